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
 * Java-Klasse für HostCspType complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="HostCspType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="headerValue" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="enabled" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HostCspType", propOrder = {
        "headerValue"
})
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(name = "ServerConfig_HostCsp")
public class HostCspType {

    // No default is given: getHeaderValue returns null when the element is absent, even if enabled
    // is true. The `${nonce}` placeholder is stored literally; this class does no substitution.
    @Schema(name = "headerValue",
            description =
                    "Defines the value for the HTTP header `Content-Security-Policy`."
                            + " Use `${nonce}` to insert a nonce value from the server for the entry"
                            + " `'nonce-...'`.")
    @JsonProperty(value = "headerValue")
    protected String headerValue;

    // Unlike the connector flag, this one defaults to false, so the CSP applies only when
    // explicitly switched on.
    @Schema(name = "enabled",
            defaultValue = "false",
            description = "When set to true, the CSP is activated."
                    + " The HTTP header \"Content-Security-Policy\" is added, and a \"nonce\" is added to"
                    + " the required resources.")
    @JsonProperty(value = "enabled", defaultValue = "false")
    @XmlAttribute(name = "enabled")
    protected Boolean enabled;

    /**
     * Ruft den Wert der headerValue-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getHeaderValue() {
        return headerValue;
    }

    /**
     * Legt den Wert der headerValue-Eigenschaft fest.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setHeaderValue(String value) {
        this.headerValue = value;
    }

    /**
     * Gibt zurück, ob die headerValue-Eigenschaft gesetzt ist.
     *
     */
    public boolean isSetHeaderValue() {
        return (this.headerValue != null);
    }

    /**
     * Ruft den Wert der enabled-Eigenschaft ab.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public boolean isEnabled() {
        // A missing attribute reads as false.
        if (enabled == null) {
            return false;
        } else {
            return enabled;
        }
    }

    /**
     * Legt den Wert der enabled-Eigenschaft fest.
     *
     * @param value allowed object is
     * {@link Boolean }
     */
    public void setEnabled(boolean value) {
        // Takes a primitive, so it cannot clear the field. unsetEnabled returns to the false
        // default.
        this.enabled = value;
    }

    /**
     * Gibt zurück, ob die enabled-Eigenschaft gesetzt ist.
     *
     */
    public boolean isSetEnabled() {
        return (this.enabled != null);
    }

    /**
     * Setzt das enabled-Feld zurück.
     *
     */
    public void unsetEnabled() {
        this.enabled = null;
    }

}
