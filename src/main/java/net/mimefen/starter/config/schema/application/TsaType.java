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
 * Fields are bound directly in XML and JSON. Getter defaults reach only Java callers, and null
 * fields are left out of JSON.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TsaType")
@JsonAutoDetect(
        getterVisibility = NONE,
        isGetterVisibility = NONE,
        setterVisibility = NONE
)
@JsonInclude(value = NON_DEFAULT)
@Schema(
        description = "Defines a TSA (Time Stamp Authority which supports [RFC3161](https://www.ietf.org/rfc/rfc3161.txt)) " +
                "that shall be used by the server.",
        name = "ApplicationConfig_Tsa"
)
public class TsaType {

    @XmlAttribute(name = "url")
    @JsonProperty(value = "url", defaultValue = "")
    @Schema(
            name = "url",
            defaultValue = "",
            description = "The URL where the TSA can be reached."
    )
    protected String url;

    @XmlAttribute(name = "user")
    @JsonProperty(value = "user", defaultValue = "")
    @Schema(
            name = "user",
            defaultValue = "",
            description = "The username required for authentication with the TSA."
    )
    protected String user;

    /**
     * JAXB applies EncryptedStringXmlAdapter to this attribute.
     */
    @XmlAttribute(name = "password")
    @XmlJavaTypeAdapter(EncryptedStringXmlAdapter.class)
    @JsonProperty(value = "password", defaultValue = "")
    @Schema(
            name = "password",
            defaultValue = "",
            description = "The password required for authentication with the TSA."
    )
    protected String password;

    /**
     * Stays null when absent. The SHA-1 default lives both in getHashAlgorithm and in these
     * annotations, and the two must agree.
     */
    @XmlAttribute(name = "hashAlgorithm")
    @JsonProperty(value = "hashAlgorithm", defaultValue = "SHA-1")
    @Schema(
            name = "hashAlgorithm",
            defaultValue = "SHA-1",
            description = "The hashing algorithm used to check the validity of the timestamp."
    )
    protected TsaHashAlgorithm hashAlgorithm;

    /**
     * Gets the value of the url property.
     */
    public String getUrl() {
        // Returns "" for an unset url; use isSetUrl to tell unset from blank. The string
        // properties have no unset method, so setUrl(null) clears the value.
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
        this.url = value;
    }

    /**
     * Returns true if url is not null
     */
    public boolean isSetUrl() {
        return (url != null);
    }

    /**
     * Gets the value of the user property.
     */
    public String getUser() {
        if (user == null) {
            return "";
        } else {
            return user;
        }
    }

    /**
     * Sets the value of the user property.
     */
    public void setUser(String value) {
        this.user = value;
    }

    /**
     * Returns true if user is not null
     */
    public boolean isSetUser() {
        return (user != null);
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

    /**
     * Gets the value of the hashAlgorithm property.
     */
    public TsaHashAlgorithm getHashAlgorithm() {
        // Falls back to SHA_1, whose value() is "SHA-1", matching the declared default.
        if (hashAlgorithm == null) {
            return TsaHashAlgorithm.SHA_1;
        } else {
            return hashAlgorithm;
        }
    }

    /**
     * Sets the value of the hashAlgorithm property.
     */
    public void setHashAlgorithm(TsaHashAlgorithm value) {
        // Passing null clears the value. The getter then reports SHA_1 again and
        // isSetHashAlgorithm returns false.
        this.hashAlgorithm = value;
    }

    /**
     * Returns true if hashAlgorithm is not null
     */
    public boolean isSetHashAlgorithm() {
        return (hashAlgorithm != null);
    }

}
