/**
 * Binds every JAXB type in this package to one XML namespace with qualified local elements.
 */
@XmlSchema(namespace = "http://schema.mimefen.de/1.0/configuration/application", elementFormDefault = XmlNsForm.QUALIFIED)
package net.mimefen.starter.config.schema.application;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
