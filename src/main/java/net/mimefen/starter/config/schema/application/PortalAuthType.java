/*
 * Holds the portal login settings, bound by JAXB through its fields and by Jackson through its
 * fields only, since getter and setter detection is turned off. The nested timeout settings sit
 * beside two Boolean flags that are XML attributes. A null field means "not configured": the
 * is-methods then return true, isSet-methods report whether a value was given, and unset-methods
 * return a flag to that state. Callers should read values through the is-methods so the defaults
 * apply.
 */
package net.mimefen.starter.config.schema.application;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Settings related to authentication and logins in the portal.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PortalAuthType", propOrder = {})
@Schema(
        name = "ApplicationConfig_PortalAuth",
        description = "Defines which settings apply for authentication to the portal."
)
@JsonAutoDetect(
    isGetterVisibility = JsonAutoDetect.Visibility.NONE,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class PortalAuthType {

    // With field access and no XmlAttribute, JAXB maps this as a child element rather than an
    // attribute. When it is absent, getTimeout returns null and no default object is made, so
    // callers must check isSetTimeout first.
    @JsonProperty(value = "timeout")
    @Schema(
        name = "timeout",
        description = "Defines the timeout settings related to authentication and session."
    )
    protected PortalAuthTimeoutType timeout;

    // Boxed Boolean so a missing setting stays null and can be told apart from an explicit false.
    @XmlAttribute(name = "enabled")
    @JsonProperty(value = "enabled", defaultValue = "true")
    @Schema(
        name = "enabled",
        defaultValue = "true",
        description = "Defines whether the login for the front end portal page is available or not. This has no " +
            "effect on the admin page, which is always available."
    )
    protected Boolean enabled;

    @XmlAttribute(name = "allowAnonymous")
    @JsonProperty(value = "allowAnonymous", defaultValue = "true")
    @Schema(
        name = "allowAnonymous",
        defaultValue = "true",
        description = "If enabled, then anonymous login (without username and password) are allowed on the front " +
            "end portal page. This has no effect on the admin page, which always denies anonymous access."
    )
    protected Boolean allowAnonymous;

    /**
     * Gets the value of the timeout property.
     *
     * @return possible object is {@link PortalAuthTimeoutType }
     */
    public PortalAuthTimeoutType getTimeout() {
        return timeout;
    }

    /**
     * Sets the value of the timeout property.
     *
     * @param value allowed object is {@link PortalAuthTimeoutType }
     */
    public void setTimeout(PortalAuthTimeoutType value) {
        this.timeout = value;
    }

    /**
     * Returns true if the timeout property is set.
     */
    public boolean isSetTimeout() {
        return (this.timeout != null);
    }

    public boolean isEnabled() {
        // A null value falls back to true. For example, a missing attribute gives isEnabled() true
        // and isSetEnabled() false.
        if (enabled == null) {
            return true;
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

    // After this call isEnabled returns true again, not false, because the default applies.
    public void unsetEnabled() {
        this.enabled = null;
    }

    public boolean isAllowAnonymous() {
        // Follows the same null-to-true rule as isEnabled. Anonymous login counts as allowed
        // unless it is explicitly set to false.
        if (allowAnonymous == null) {
            return true;
        } else {
            return allowAnonymous;
        }
    }

    public void setAllowAnonymous(boolean value) {
        this.allowAnonymous = value;
    }

    public boolean isSetAllowAnonymous() {
        return (this.allowAnonymous != null);
    }

    // Clearing the flag brings back the default, so isAllowAnonymous then returns true.
    public void unsetAllowAnonymous() {
        this.allowAnonymous = null;
    }

}
