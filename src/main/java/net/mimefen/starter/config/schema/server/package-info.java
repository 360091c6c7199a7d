/**
 * Puts every JAXB type in this package into the server configuration namespace. Qualified element
 * form means nested elements must carry that namespace as well.
 */
@XmlSchema(namespace = "http://schema.mimefen.de/1.0/configuration/server", elementFormDefault = XmlNsForm.QUALIFIED)
package net.mimefen.starter.config.schema.server;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
