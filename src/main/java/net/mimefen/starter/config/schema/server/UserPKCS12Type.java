/*
 * Describes whether a user's keystore is read from a directory attribute, and which attribute
 * holds it; the class is used as the userPKCS12 block of the LDAP user source. Both fields are
 * nullable so that an absent setting stays distinct from an explicit one. When a field is null the
 * getters supply the schema defaults, false and "userPKCS12".
 */
package net.mimefen.starter.config.schema.server;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserPKCS12Type")
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility=JsonAutoDetect.Visibility.NONE,
        isGetterVisibility=JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(name = "ServerConfig_UserPKCS12", description = "Defines the location of the user's keystore stored in the active directory.")
public class UserPKCS12Type {

    @XmlAttribute(name = "enabled")
    @Schema(name = "enabled", defaultValue = "false", description = "When set to true a user keystore can be found in the Active Directory.")
    @JsonProperty(value = "enabled", defaultValue = "false")
    protected Boolean enabled;
    @XmlAttribute(name = "attributeName")
    @Schema(name = "attributeName", defaultValue = "userPKCS12", description = "The name of the attribute selecting the user's keystore.")
    @JsonProperty(value = "attributeName", defaultValue = "userPKCS12")
    protected String attributeName;


    /**
     * Null and an explicit false both yield false; isSetEnabled tells them apart. Because
     * setEnabled takes only a primitive, unsetEnabled is the only way back to the null state.
     */
    public boolean isEnabled() {
        if (enabled == null) {
            return false;
        } else {
            return enabled;
        }
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public boolean isSetEnabled() {
        return (this.enabled != null);
    }

    public void unsetEnabled() {
        this.enabled = null;
    }

    /**
     * Only null falls back to "userPKCS12"; an explicit empty string is returned unchanged.
     */
    public String getAttributeName() {
        if (attributeName == null) {
            return "userPKCS12";
        } else {
            return attributeName;
        }
    }

    public void setAttributeName(String value) {
        this.attributeName = value;
    }

    public boolean isSetAttributeName() {
        return (this.attributeName != null);
    }

}
