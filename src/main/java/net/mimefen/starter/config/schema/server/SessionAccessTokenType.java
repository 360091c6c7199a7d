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
@XmlType(name = "SessionAccessTokenType")
@JsonAutoDetect(
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    isGetterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(name = "ServerConfig_SessionAccessToken", description = "Defines the setting for access tokens provided by the server.")
@SuppressWarnings("WeakerAccess")
public class SessionAccessTokenType {

    /**
     * The default 3600 seconds is one hour. The minimum of 10 seconds is declared only here;
     * setExpiration stores any int.
     */
    @XmlAttribute(name = "expiration")
    @JsonProperty(value = "expiration", defaultValue = "3600")
    @Schema(name = "expiration", defaultValue = "3600", minimum = "10",
        description = "Number of seconds, before the token expires.")
    protected Integer expiration;

    /**
     * Get the value of the expiration property.
     *
     * @return the possible value of expiration
     */
    public int getExpiration() {
        // Returns 3600 when unset, matching the annotation default. The two values must be kept in
        // step.
        if (expiration == null) {
            return 3600;
        } else {
            return expiration;
        }
    }

    /**
     * Sets the value of the expiration property.
     *
     * @param value allowed value
     */
    public void setExpiration(int value) {
        this.expiration = value;
    }

    /**
     * Checks whether expiration is set
     *
     * @return true if expiration is set
     */
    public boolean isSetExpiration() {
        return (this.expiration != null);
    }

    /**
     * Unsets the value of the expiration property.
     */
    public void unsetExpiration() {
        // The int setter cannot restore null, so this is the only way back to the 3600 fallback.
        this.expiration = null;
    }

}
