package net.mimefen.starter.config.schema.server;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Settings for locating a user certificate in the directory. The lookup reads as disabled unless
 * enabled is explicitly true.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserCertificateLdapType")
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(name = "ServerConfig_UserCertificateLdap", description = "Defines the location of the user's certificate stored in the Active Directory.")
public class UserCertificateLdapType {

    @XmlAttribute(name = "enabled")
    @JsonProperty(value = "enabled", defaultValue = "false")
    @Schema(name = "enabled", description = "When set to true a user certificate can be found in the Active Directory.", defaultValue = "false")
    protected Boolean enabled;
    @XmlAttribute(name = "attributeName")
    @JsonProperty(value = "attributeName", defaultValue = "userCertificate")
    @Schema(name = "attributeName", description = "The name of the attribute selecting the user's certificate.", defaultValue = "userCertificate")
    protected String attributeName;

    /**
     * When set to true a user certificate can be found in the Active Directory.
     *
     */
    public boolean isEnabled() {
        // An absent enabled reads as false, whether or not attributeName is set.
        if (enabled == null) {
            return  false;
        } else {
            return enabled;
        }
    }

    /**
     * When set to true a user certificate can be found in the Active Directory.
     * 
     */
    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    /**
     * Returns true if enabled has been set.
     * 
     */
    public boolean isSetEnabled() {
        return (this.enabled!= null);
    }

    /**
     * Sets the value of enabled to null
     * 
     */
    public void unsetEnabled() {
        this.enabled = null;
    }

    /**
     * The name of the attribute selecting the user's certificate.
     *
     */
    public String getAttributeName() {
        // An unset attribute name reads as "userCertificate". There is no unset method;
        // setAttributeName(null) returns the getter to this fallback.
        if (attributeName == null) {
            return "userCertificate";
        } else {
            return attributeName;
        }
    }

    /**
     * The name of the attribute selecting the user's certificate.
     * 
     */
    public void setAttributeName(String value) {
        this.attributeName = value;
    }

    /**
     * Returns true if attributeName has been set.
     * 
     */
    public boolean isSetAttributeName() {
        return (this.attributeName!= null);
    }

}
