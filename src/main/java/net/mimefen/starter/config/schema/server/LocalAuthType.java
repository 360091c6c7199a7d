package net.mimefen.starter.config.schema.server;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for LocalAuthType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="LocalAuthType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="soap" type="LocalAuthSoapType"/>
 *         &lt;element name="rest" type="LocalAuthRestType"/>
 *       &lt;/all>
 *       &lt;attribute name="enabled" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LocalAuthType", propOrder = {

})
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(name = "ServerConfig_LocalAuth", description = "Defines the local authorization provider that authenticates users and provides authorization tokens for API access.")
public class LocalAuthType {

    // The schema marks soap and rest as required, but nothing in this class enforces it. A new
    // instance, or JSON without the key, leaves the field null.
    @XmlElement(required = true)
    @JsonProperty("soap")
    @Schema(name = "soap", description = "Defines the settings for accessing the server's SOAP API (web services).")
    protected LocalAuthSoapType soap;

    @XmlElement(required = true)
    @JsonProperty("rest")
    @Schema(name = "rest", description = "Defines the settings for accessing the server's REST API (web services).")
    protected LocalAuthRestType rest;

    // Held as a Boolean so null means "not set"; isEnabled then reports true.
    @XmlAttribute(name = "enabled")
    @JsonProperty(value = "enabled", defaultValue = "true")
    @Schema(name = "enabled", description = "If enabled, the local authorization provider is available to authenticate the user login and provide tokens for accessing the server API. If disabled, only external (e.g., OAuth) access tokens are allowed for API calls.", defaultValue = "true")
    protected Boolean enabled;

    /**
     * Gets the value of the soap property.
     *
     * @return possible object is {@link LocalAuthSoapType }
     */
    public LocalAuthSoapType getSoap() {
        // May return null despite the required flag, because no default object is created here.
        return soap;
    }

    /**
     * Sets the value of the soap property.
     *
     * @param value allowed object is {@link LocalAuthSoapType }
     */
    public void setSoap(LocalAuthSoapType value) {
        this.soap = value;
    }

    public boolean isSetSoap() {
        return (this.soap != null);
    }

    /**
     * Gets the value of the rest property.
     *
     * @return possible object is {@link LocalAuthRestType }
     */
    public LocalAuthRestType getRest() {
        // Same for rest: check isSetRest or null before reading nested settings.
        return rest;
    }

    /**
     * Sets the value of the rest property.
     *
     * @param value allowed object is {@link LocalAuthRestType }
     */
    public void setRest(LocalAuthRestType value) {
        this.rest = value;
    }

    public boolean isSetRest() {
        return (this.rest != null);
    }

    /**
     * Gets the value of the enabled property.
     *
     * @return possible object is {@link Boolean }
     */
    public boolean isEnabled() {
        // Unset reads as true. This flag is separate from the enabled flags in soap and rest, and
        // none of these getters consults the others.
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
        // The parameter is a primitive; only unsetEnabled brings back the unset state.
        this.enabled = value;
    }

    public boolean isSetEnabled() {
        return (this.enabled != null);
    }

    public void unsetEnabled() {
        this.enabled = null;
    }

}
