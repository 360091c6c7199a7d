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
 * <p>Java class for LocalAuthSoapType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="LocalAuthSoapType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="enabled" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *       &lt;attribute name="allowAnonymous" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LocalAuthSoapType")
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(name = "ServerConfig_LocalAuthSoap", description = "Defines the settings for accessing the server's SOAP API (web services).")
public class LocalAuthSoapType {

    /**
     * Wrapper types let null stand for "not set", and the is methods then return the schema
     * default of true. Because getters are hidden from Jackson, an unset attribute is left out of
     * JSON.
     */
    @XmlAttribute(name = "enabled")
    @JsonProperty(value = "enabled", defaultValue = "true")
    @Schema(name = "enabled", description = "If enabled, then the SOAP API is available.", defaultValue = "true")
    protected Boolean enabled;

    @XmlAttribute(name = "allowAnonymous")
    @JsonProperty(value = "allowAnonymous", defaultValue = "true")
    @Schema(name = "allowAnonymous", description = "If enabled, then anonymous logins (without username and password) are allowed.", defaultValue = "true")
    protected Boolean allowAnonymous;

    /**
     * Gets the value of the enabled property.
     *
     * @return possible object is {@link Boolean }
     */
    public boolean isEnabled() {
        // Unset reads as true, so the SOAP API counts as enabled until false is set explicitly.
        if (enabled == null) {
            return true;
        } else {
            return enabled;
        }
    }

    /**
     * Sets the value of the enabled property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setEnabled(boolean value) {
        // The primitive parameter cannot clear the value; unsetEnabled restores the default.
        this.enabled = value;
    }

    public boolean isSetEnabled() {
        return (this.enabled != null);
    }

    public void unsetEnabled() {
        this.enabled = null;
    }

    /**
     * Gets the value of the allowAnonymous property.
     *
     * @return possible object is {@link Boolean }
     */
    public boolean isAllowAnonymous() {
        // Unset reads as true; isSetAllowAnonymous tells this apart from an explicit true.
        if (allowAnonymous == null) {
            return true;
        } else {
            return allowAnonymous;
        }
    }

    /**
     * Sets the value of the allowAnonymous property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setAllowAnonymous(boolean value) {
        // As with enabled, only unsetAllowAnonymous returns this to the unset state.
        this.allowAnonymous = value;
    }

    public boolean isSetAllowAnonymous() {
        return (this.allowAnonymous != null);
    }

    public void unsetAllowAnonymous() {
        this.allowAnonymous = null;
    }

}
