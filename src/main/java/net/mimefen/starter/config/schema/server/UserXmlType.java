/*
 * Marker type for the local XML user file as user source; it has no fields, so all it conveys is
 * whether an instance is present in the xml field of UserStorageType.
 */
package net.mimefen.starter.config.schema.server;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Carries the same JAXB, Jackson and schema annotations as the other configuration classes,
 * although it has no attributes or elements to write.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserXmlType")
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility=JsonAutoDetect.Visibility.NONE,
        isGetterVisibility=JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(name = "ServerConfig_UserXml", description = "Defines the local XML file \"conf/users.xml\" as the user source. The users are managed locally via the portal administration area.")
public class UserXmlType {


}
