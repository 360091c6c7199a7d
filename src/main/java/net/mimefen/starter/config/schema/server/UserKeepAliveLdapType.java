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
 * LDAP keep-alive settings, made up of an on/off switch and a ping interval in seconds.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserKeepAliveLdapType")
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(name = "ServerConfig_UserKeepAliveLdap", description = "When these settings are present, the server sends a ping to the configured LDAP server to keep the connection alive.")
public class UserKeepAliveLdapType {

    @XmlAttribute(name = "enabled")
    @JsonProperty(value = "enabled", defaultValue = "false")
    @Schema(name = "enabled", description = "When set to true the server sends a ping to the configured LDAP server to keep the connection alive.", defaultValue = "false")
    protected Boolean enabled;
    @XmlAttribute(name = "sendInterval")
    @JsonProperty(value = "sendInterval", defaultValue = "300")
    @Schema(name = "sendInterval", description = "The sending interval in seconds at which the ping is sent.", defaultValue = "300")
    protected Integer sendInterval;

    /**
     * When set to true the server sends a ping to the configured LDAP server to
     * keep the connection alive.
     *
     */
    public boolean isEnabled() {
        // An absent enabled reads as false, so pings are off unless enabled is set explicitly.
        if (enabled == null) {
            return  false;
        } else {
            return enabled;
        }
    }

    /**
     * When set to true the server sends a ping to the configured LDAP server to
     * keep the connection alive.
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
     * The sending interval in seconds at which the ping is sent.
     *
     */
    public int getSendInterval() {
        // An unset interval reads as 300 seconds, which is five minutes. No lower bound is
        // declared in the schema or checked here, so 0 and negative values are stored as given.
        if (sendInterval == null) {
            return  300;
        } else {
            return sendInterval;
        }
    }

    /**
     * The sending interval in seconds at which the ping is sent.
     * 
     */
    public void setSendInterval(int value) {
        // The primitive parameter can never be null; call unsetSendInterval to clear it.
        this.sendInterval = value;
    }

    /**
     * Returns true if sendInterval has been set.
     * 
     */
    public boolean isSetSendInterval() {
        return (this.sendInterval!= null);
    }

    /**
     * Sets the value of sendInterval to null
     * 
     */
    public void unsetSendInterval() {
        this.sendInterval = null;
    }

}
