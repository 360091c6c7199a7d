/*
 * Holds the proxy settings of a connector as three XML attributes, using the nullable-field
 * pattern: getters return a default for a missing value, and isSet methods report whether the
 * value was given. JAXB and Jackson both work on the fields, so the defaults appear only through
 * the getters.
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

/**
 * Proxy configuration for the connector.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProxyType")
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(name = "ServerConfig_Proxy", description = "Defines proxy configuration for the connector.")
public class ProxyType {

    /**
     * Stored as free text rather than an enum, so values other than "http" or "https" are kept as
     * given, and null reads as "http".
     */
    @XmlAttribute(name = "scheme")
    @JsonProperty(value = "scheme", defaultValue = "http")
    @Schema(name = "scheme", defaultValue = "http", description = "The protocol scheme for the proxy (e.g. \"http\" or \"https\").")
    protected String scheme;

    @XmlAttribute(name = "host")
    @JsonProperty(value = "host", defaultValue = "")
    @Schema(name = "host", defaultValue = "", description = "The proxy host's name.")
    protected String host;

    /**
     * Boxed to record absence. A null port reads as 0 through getPort, and only unsetPort can
     * return it to null, because setPort takes an int.
     */
    @XmlAttribute(name = "port")
    @JsonProperty(value = "port", defaultValue = "0")
    @Schema(name = "port", defaultValue = "0", description = "The port on which the proxy listens.\".")
    protected Integer port;

    /**
     * The protocol scheme for the proxy (e.g. "http" or "https").
     */
    public String getScheme() {
        if (scheme == null) {
            return "http";
        } else {
            return scheme;
        }
    }

    public void setScheme(String value) {
        this.scheme = value;
    }

    public boolean isSetScheme() {
        return (this.scheme!= null);
    }

    /**
     * The proxy host's name.
     */
    public String getHost() {
        if (host == null) {
            return "";
        } else {
            return host;
        }
    }

    public void setHost(String value) {
        this.host = value;
    }

    public boolean isSetHost() {
        return (this.host!= null);
    }

    /**
     * The port on which the proxy listens.
     */
    public int getPort() {
        // Returns 0 both when no port was given and when 0 was set explicitly; isSetPort separates
        // the two cases.
        if (port == null) {
            return 0;
        } else {
            return port;
        }
    }

    public void setPort(int value) {
        this.port = value;
    }

    public boolean isSetPort() {
        return (this.port!= null);
    }

    public void unsetPort() {
        this.port = null;
    }

}
