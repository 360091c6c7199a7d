/*
 * Holds the URL converter web service options, adding a request timeout and a user agent text to
 * the enabled, instances, maxLatency and queueSize settings of WebserviceType. Each is kept as a
 * nullable wrapper so "not configured" stays distinct from a value. Getters substitute the
 * declared default, and isSet methods report whether a value was given.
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

import static com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility.NONE;
import static com.fasterxml.jackson.annotation.JsonInclude.Include.NON_DEFAULT;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UrlConverterWebserviceType")
@JsonAutoDetect(
        getterVisibility = NONE,
        isGetterVisibility = NONE,
        setterVisibility = NONE
)
@JsonInclude(value = NON_DEFAULT)
@Schema(
        description = "Defines a set of options specific for the \"URL Converter\" web service.",
        name = "ApplicationConfig_UrlConverterWebservice"
)
public class UrlConverterWebserviceType extends WebserviceType {

    /**
     * Null until set from XML, JSON or setTimeout; getTimeout then reports 60000, the same number
     * as the declared default.
     */
    @XmlAttribute(name = "timeout")
    @JsonProperty(value = "timeout", defaultValue = "60000")
    @Schema(
            name = "timeout",
            defaultValue = "60000",
            description = "Sets a timeout in seconds, that shall be used for the HTTP request to get the URL."
    )
    protected Integer timeout;

    /**
     * There is no unset method, but setUserAgent(null) returns it to the unset state.
     */
    @XmlAttribute(name = "userAgent")
    @JsonProperty(value = "userAgent", defaultValue = "Mozilla/5.0 (Windows; U; Windows NT 6.1; de-DE) AppleWebKit/532.4 (KHTML, like Gecko) Qt/4.6.1 Safari/532.4")
    @Schema(
            name = "userAgent",
            defaultValue = "Mozilla/5.0 (Windows; U; Windows NT 6.1; de-DE) AppleWebKit/532.4 (KHTML, like Gecko) Qt/4.6.1 Safari/532.4",
            description = "Sets the text for the user agent to send to the destination server from which the URL is to be retrieved."
    )
    protected String userAgent;

    /**
     * Gets the value of the timeout property.
     */
    public int getTimeout() {
        // Unboxing a null Integer would throw, so the null case has to be checked first.
        if (timeout == null) {
            return 60000;
        } else {
            return timeout;
        }
    }

    /**
     * Sets the value of the timeout property.
     */
    public void setTimeout(int value) {
        // Autoboxes, so afterwards isSetTimeout is true even if the value equals 60000.
        this.timeout = value;
    }

    /**
     * Returns true if timeout is not null
     */
    public boolean isSetTimeout() {
        return (timeout != null);
    }

    /**
     * Sets the value of the timeout property to null
     */
    public void unsetTimeout() {
        // Clears the value so getTimeout falls back to 60000 and JSON output omits the field.
        timeout = null;
    }

    /**
     * Gets the value of the userAgent property.
     */
    public String getUserAgent() {
        // A set empty string is returned as is; only null yields the default text.
        if (userAgent == null) {
            return "Mozilla/5.0 (Windows; U; Windows NT 6.1; de-DE) AppleWebKit/532.4 (KHTML, like Gecko) Qt/4.6.1 Safari/532.4";
        } else {
            return userAgent;
        }
    }

    /**
     * Sets the value of the userAgent property.
     */
    public void setUserAgent(String value) {
        this.userAgent = value;
    }

    /**
     * Returns true if userAgent is not null
     */
    public boolean isSetUserAgent() {
        return (userAgent != null);
    }

}
