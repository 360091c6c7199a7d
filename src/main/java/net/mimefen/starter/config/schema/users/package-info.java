/**
 * Puts this package's JAXB-bound elements, including local ones, into the users configuration
 * namespace.
 */
@XmlSchema(namespace = "http://schema.mimefen.de/1.0/configuration/users", elementFormDefault = XmlNsForm.QUALIFIED)
package net.mimefen.starter.config.schema.users;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
