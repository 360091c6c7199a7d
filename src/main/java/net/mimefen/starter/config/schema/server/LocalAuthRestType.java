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
 * <p>Java class for LocalAuthRestType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="LocalAuthRestType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="accessToken" type="SessionAccessTokenType" minOccurs="0"/>
 *         &lt;element name="refreshToken" type="SessionRefreshTokenType" minOccurs="0"/>
 *         &lt;element name="limits" type="SessionLimitsType" minOccurs="0"/>
 *       &lt;/all>
 *       &lt;attribute name="enabled" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *       &lt;attribute name="allowAnonymous" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *       &lt;attribute name="maxTimeSkew" type="{http://www.w3.org/2001/XMLSchema}int" default="0" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LocalAuthRestType", propOrder = {

})
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(name = "ServerConfig_LocalAuthRest", description = "Defines the settings for accessing the server's REST API (web services).")
public class LocalAuthRestType {

    // The three nested settings carry no XML annotation, so field access maps them to child
    // elements named after the fields. The empty propOrder matches the schema's all group, so they
    // may come in any order and each may be absent. Unlike the attributes below, they have no
    // default object.
    @JsonProperty("accessToken")
    @Schema(name = "accessToken", description = "Defines the setting for access tokens provided by the server.")
    protected SessionAccessTokenType accessToken;

    @JsonProperty("refreshToken")
    @Schema(name = "refreshToken", description = "Defines the setting for refresh tokens provided by the server.")
    protected SessionRefreshTokenType refreshToken;

    @JsonProperty("limits")
    @Schema(name = "limits", description = "Defines the restrictions and limits that apply when using the REST API and user sessions on the server.")
    protected SessionLimitsType limits;

    // The attributes are wrapper types so null can mean "not set". The is/get methods then return
    // the schema default, and the unset methods return a property to that state. Getters are
    // hidden from Jackson, so an unset attribute is left out of JSON output.
    @XmlAttribute(name = "enabled")
    @JsonProperty(value = "enabled", defaultValue = "true")
    @Schema(name = "enabled", description = "If enabled, then the REST API is available.", defaultValue = "true")
    protected Boolean enabled;

    @XmlAttribute(name = "allowAnonymous")
    @JsonProperty(value = "allowAnonymous", defaultValue = "true")
    @Schema(name = "allowAnonymous", description = "If enabled, then anonymous logins (without username and password) are allowed.", defaultValue = "true")
    protected Boolean allowAnonymous;

    @XmlAttribute(name = "maxTimeSkew")
    @JsonProperty(value = "maxTimeSkew", defaultValue = "0")
    @Schema(name = "maxTimeSkew", description = "The maximum time skew that may occur between the local time of the client and the local time of the token issuer (the local server).", defaultValue = "0")
    protected Integer maxTimeSkew;

    /**
     * Gets the value of the accessToken property.
     *
     * @return possible object is {@link SessionAccessTokenType }
     */
    public SessionAccessTokenType getAccessToken() {
        // Returns null when the element was not given, so check isSetAccessToken or null before
        // use.
        return accessToken;
    }

    /**
     * Sets the value of the accessToken property.
     *
     * @param value allowed object is {@link SessionAccessTokenType }
     */
    public void setAccessToken(SessionAccessTokenType value) {
        this.accessToken = value;
    }

    public boolean isSetAccessToken() {
        return (this.accessToken != null);
    }

    /**
     * Gets the value of the refreshToken property.
     *
     * @return possible object is {@link SessionRefreshTokenType }
     */
    public SessionRefreshTokenType getRefreshToken() {
        // Same null-when-absent rule as the access token.
        return refreshToken;
    }

    /**
     * Sets the value of the refreshToken property.
     *
     * @param value allowed object is {@link SessionRefreshTokenType }
     */
    public void setRefreshToken(SessionRefreshTokenType value) {
        this.refreshToken = value;
    }

    public boolean isSetRefreshToken() {
        return (this.refreshToken != null);
    }

    /**
     * Gets the value of the limits property.
     *
     * @return possible object is {@link SessionLimitsType }
     */
    public SessionLimitsType getLimits() {
        return limits;
    }

    /**
     * Sets the value of the limits property.
     *
     * @param value allowed object is {@link SessionLimitsType }
     */
    public void setLimits(SessionLimitsType value) {
        this.limits = value;
    }

    public boolean isSetLimits() {
        return (this.limits != null);
    }

    /**
     * Gets the value of the enabled property.
     *
     * @return possible object is {@link Boolean }
     */
    public boolean isEnabled() {
        // Unset reads as true, so the REST API counts as enabled unless false is given explicitly.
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
        // The parameter is a primitive, so this cannot clear the value; use unsetEnabled for that.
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
        // Unset reads as true, so anonymous logins stay allowed until false is set.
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
        this.allowAnonymous = value;
    }

    public boolean isSetAllowAnonymous() {
        return (this.allowAnonymous != null);
    }

    public void unsetAllowAnonymous() {
        this.allowAnonymous = null;
    }

    /**
     * Gets the value of the maxTimeSkew property.
     *
     * @return possible object is {@link Integer }
     */
    public int getMaxTimeSkew() {
        // Unset reads as 0; isSetMaxTimeSkew tells an explicit 0 apart from an absent attribute.
        if (maxTimeSkew == null) {
            return 0;
        } else {
            return maxTimeSkew;
        }
    }

    /**
     * Sets the value of the maxTimeSkew property.
     *
     * @param value allowed object is {@link Integer }
     */
    public void setMaxTimeSkew(int value) {
        this.maxTimeSkew = value;
    }

    public boolean isSetMaxTimeSkew() {
        return (this.maxTimeSkew != null);
    }

    public void unsetMaxTimeSkew() {
        this.maxTimeSkew = null;
    }

}
