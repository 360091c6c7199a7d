/*
 * Holds the refresh-token expiration setting in seconds, bound to XML and JSON through the field
 * itself, because Jackson getter and setter detection is switched off. The field stays null until
 * configured, and the getter then answers 43200.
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
@XmlType(name = "SessionRefreshTokenType")
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(name = "ServerConfig_SessionRefreshToken", description = "Defines the setting for refresh tokens provided by the server.")
public class SessionRefreshTokenType {

    /**
     * Null means not configured; isSetExpiration and unsetExpiration test and restore that state.
     */
    @XmlAttribute(name = "expiration")
    @JsonProperty(value = "expiration", defaultValue = "43200")
    @Schema(name = "expiration", description = "Number of seconds, before the token expires.", defaultValue = "43200", minimum = "10")
    protected Integer expiration;

    /**
     * Number of seconds, before the token expires.
     *
     */
    public int getExpiration() {
        if (expiration == null) {
            // Mirrors the annotated default: 43200 seconds is 12 hours.
            return  43200;
        } else {
            // Returned as stored; the schema minimum of 10 is not checked here.
            return expiration;
        }
    }

    /**
     * Number of seconds, before the token expires.
     * 
     */
    public void setExpiration(int value) {
        // After any call isSetExpiration is true, even for 43200.
        this.expiration = value;
    }

    /**
     * Returns true if expiration has been set.
     * 
     */
    public boolean isSetExpiration() {
        return (this.expiration!= null);
    }

    /**
     * Sets the value of expiration to null
     * 
     */
    public void unsetExpiration() {
        // Afterwards getExpiration falls back to 43200 again.
        this.expiration = null;
    }

}
