package net.mimefen.starter.config.schema.application;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import net.mimefen.starter.config.EncryptedStringXmlAdapter;

import static com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility.NONE;
import static com.fasterxml.jackson.annotation.JsonInclude.Include.NON_DEFAULT;

/**
 * Both JAXB and Jackson read and write the raw fields, because Jackson is barred from getters and
 * setters. The defaults the getters supply are therefore never written out, and fields left null
 * are omitted from JSON.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SharePointBridgeType")
@JsonAutoDetect(
        getterVisibility = NONE,
        isGetterVisibility = NONE,
        setterVisibility = NONE
)
@JsonInclude(value = NON_DEFAULT)
@Schema(
        description = "Defines the settings for the MS SharePoint Bridge. The SharePoint Bridge can be used as an " +
                "alternative (to the built-in conversion) for converting Office documents. The SharePoint Bridge " +
                "requires an external installed and configured SharePoint Server.",
        name = "ApplicationConfig_SharePointBridge"
)
public class SharePointBridgeType {

    /**
     * Boxed so an absent attribute stays null and can be told apart from an explicit false.
     * isSetEnabled depends on this.
     */
    @XmlAttribute(name = "enabled")
    @JsonProperty(value = "enabled", defaultValue = "false")
    @Schema(
            name = "enabled",
            defaultValue = "false",
            description = "When set to true the MS SharePoint bridge shall be enabled."
    )
    protected Boolean enabled;

    @XmlAttribute(name = "url")
    @JsonProperty(value = "url", defaultValue = "")
    @Schema(
            name = "url",
            defaultValue = "",
            description = "Sets the URL where the MS SharePoint converter can be contacted."
    )
    protected String url;

    @XmlAttribute(name = "username")
    @JsonProperty(value = "username", defaultValue = "")
    @Schema(
            name = "username",
            defaultValue = "",
            description = "The username used to authenticate at the MS SharePoint converter."
    )
    protected String username;

    /**
     * JAXB passes this attribute through EncryptedStringXmlAdapter. The JSON mapping names no
     * adapter.
     */
    @XmlAttribute(name = "password")
    @XmlJavaTypeAdapter(EncryptedStringXmlAdapter.class)
    @JsonProperty(value = "password", defaultValue = "")
    @Schema(
            name = "password",
            defaultValue = "",
            description = "The password used to authenticate at the MS SharePoint converter."
    )
    protected String password;

    /**
     * Gets the value of the enabled property.
     */
    public boolean isEnabled() {
        // Null means unset. The fallback false must match the defaultValue declared on the field.
        if (enabled == null) {
            return false;
        } else {
            return enabled;
        }
    }

    /**
     * Sets the value of the enabled property.
     */
    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    /**
     * Returns true if enabled is not null
     */
    public boolean isSetEnabled() {
        return (enabled != null);
    }

    /**
     * Sets the value of the enabled property to null
     */
    public void unsetEnabled() {
        enabled = null;
    }

    /**
     * Gets the value of the url property.
     */
    public String getUrl() {
        // An absent url reads as an empty string, so only isSetUrl can tell unset from blank.
        if (url == null) {
            return "";
        } else {
            return url;
        }
    }

    /**
     * Sets the value of the url property.
     */
    public void setUrl(String value) {
        // There is no unset method for the string properties. Passing null here, or to setUsername
        // or setPassword, clears the value.
        this.url = value;
    }

    /**
     * Returns true if url is not null
     */
    public boolean isSetUrl() {
        return (url != null);
    }

    /**
     * Gets the value of the username property.
     */
    public String getUsername() {
        if (username == null) {
            return "";
        } else {
            return username;
        }
    }

    /**
     * Sets the value of the username property.
     */
    public void setUsername(String value) {
        this.username = value;
    }

    /**
     * Returns true if username is not null
     */
    public boolean isSetUsername() {
        return (username != null);
    }

    /**
     * Gets the value of the password property.
     */
    public String getPassword() {
        if (password == null) {
            return "";
        } else {
            return password;
        }
    }

    /**
     * Sets the value of the password property.
     */
    public void setPassword(String value) {
        this.password = value;
    }

    /**
     * Returns true if password is not null
     */
    public boolean isSetPassword() {
        return (password != null);
    }

}
