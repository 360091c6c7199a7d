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
 * Reference to the tomcat documentation.
 * <a href="https://tomcat.apache.org/tomcat-9.0-doc/config/http.html">Tomcat Reference</a>
 * XML representation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConnectorType", propOrder = {})
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(
    name = "ServerConfig_Connector",
    description = "A [connector](https://tomcat.apache.org/tomcat-9.0-doc/config/http.html) defines "
        + "the properties of a port the server can be accessed by."
)
public class ConnectorType
{

    /**
     * Field representation in XML.
     */
    @JsonProperty("configuration")
    @Schema(
        name = "configuration"
    )
    protected ConnectorConfigurationType configuration;

    /**
     * Returns configuration of ConnectorType.
     * @see this#configuration
     */
    public ConnectorConfigurationType getConfiguration()
    {
        // configuration, proxy and ssl have no defaults; their getters return null when the child
        // element is absent.
        return configuration;
    }

    /**
     * Sets configuration of ConnectorType.
     * @param value
     *     Object is {@link ConnectorConfigurationType }
     */
    public void setConfiguration( ConnectorConfigurationType value )
    {
        this.configuration = value;
    }

    /**
     * Tests if configuration is set in ConnectorType.
     * @return
     *     returns true if not null
     */
    public boolean isSetConfiguration()
    {
        return ( this.configuration != null );
    }

    /**
     * Field representation in XML.
     */
    @JsonProperty("proxy")
    @Schema(
        name = "proxy",
        description = "Defines proxy configuration for the connector."
    )
    protected ProxyType proxy;

    /**
     * Returns proxy of ConnectorType.
     * @see this#proxy
     */
    public ProxyType getProxy()
    {
        // Returns null when no proxy child is present.
        return proxy;
    }

    /**
     * Sets proxy of ConnectorType.
     * @param value
     *     Object is {@link ProxyType }
     */
    public void setProxy( ProxyType value )
    {
        this.proxy = value;
    }

    /**
     * Tests if proxy is set in ConnectorType.
     * @return
     *     returns true if not null
     */
    public boolean isSetProxy()
    {
        return ( this.proxy != null );
    }

    /**
     * Field representation in XML.
     */
    @JsonProperty("ssl")
    @Schema(
        name = "ssl",
        description = "Defines settings for an SSL (TLS) connector."
    )
    protected SSLType ssl;

    /**
     * Returns ssl of ConnectorType.
     * @see this#ssl
     */
    public SSLType getSsl()
    {
        // Returns null when no ssl child is present, so callers check isSetSsl or null before use.
        return ssl;
    }

    /**
     * Sets ssl of ConnectorType.
     * @param value
     *     Object is {@link SSLType }
     */
    public void setSsl( SSLType value )
    {
        this.ssl = value;
    }

    /**
     * Tests if ssl is set in ConnectorType.
     * @return
     *     returns true if not null
     */
    public boolean isSetSsl()
    {
        return ( this.ssl != null );
    }

    /**
     * Field representation in XML.
     */
    @XmlAttribute(name = "enabled")
    @JsonProperty(value = "enabled", defaultValue = "true")
    @Schema(
        name = "enabled",
        defaultValue = "true",
        description = "When set to true this connector is active and may be used to connect to the server."
    )
    protected Boolean enabled;

    /**
     * Returns enabled of ConnectorType, or true when not set.
     * @see this#enabled
     */
    public boolean isEnabled()
    {
        // An absent enabled attribute means the connector is active.
        if ( enabled == null )
        {
            return true;
        }
        return enabled;
    }

    /**
     * Sets enabled of ConnectorType.
     * @param value
     *     Object is {@link Boolean }
     */
    public void setEnabled( boolean value )
    {
        // Storing true still marks the attribute as explicitly set.
        this.enabled = value;
    }

    /**
     * Tests if enabled is set in ConnectorType.
     * @return
     *     returns true if not null
     */
    public boolean isSetEnabled()
    {
        return ( this.enabled != null );
    }

    /**
     * Unsets enabled in ConnectorType.
     */
    public void unsetEnabled()
    {
        this.enabled = null;
    }

    /**
     * Field representation in XML.
     */
    @XmlAttribute(name = "address")
    @JsonProperty(value = "address", defaultValue = "")
    @Schema(
        name = "address",
        defaultValue = "",
        description = "The IP address to which the port should listen."
    )
    protected String address;

    /**
     * Returns address of ConnectorType, or an empty string when not set.
     * @see this#address
     */
    public String getAddress()
    {
        // Unset reads as an empty string. An explicitly empty address reads the same, and only
        // isSetAddress tells them apart.
        if ( address == null )
        {
            return "";
        }
        return address;
    }

    /**
     * Sets address of ConnectorType.
     * @param value
     *     with constraints
     */
    public void setAddress( String value )
    {
        // Null clears the field; there is no separate unset method.
        this.address = value;
    }

    /**
     * Tests if address is set in ConnectorType.
     * @return
     *     returns true if not null
     */
    public boolean isSetAddress()
    {
        return ( this.address != null );
    }

    /**
     * Field representation in XML.
     */
    @XmlAttribute(name = "port")
    @JsonProperty(value = "port", defaultValue = "8080")
    @Schema(
        name = "port",
        defaultValue = "8080",
        description = "The port the connector is listening to.",
        minimum = "1"
    )
    protected Integer port;

    /**
     * Returns port of ConnectorType, or 8080 when not set.
     * @see this#port
     */
    public int getPort()
    {
        // Unset reads as 8080.
        if ( port == null )
        {
            return 8080;
        }
        return port;
    }

    /**
     * Sets port of ConnectorType.
     * @param value
     *     Object is {@link Integer }
     */
    public void setPort( int value )
    {
        // No range check happens here; 0 or negative values are stored despite the schema minimum
        // of 1.
        this.port = value;
    }

    /**
     * Tests if port is set in ConnectorType.
     * @return
     *     returns true if not null
     */
    public boolean isSetPort()
    {
        return ( this.port != null );
    }

    /**
     * Unsets port in ConnectorType.
     */
    public void unsetPort()
    {
        this.port = null;
    }

    /**
     * Field representation in XML.
     */
    @XmlAttribute(name = "compression")
    @JsonProperty(value = "compression", defaultValue = "on")
    @Schema(
        name = "compression",
        defaultValue = "on",
        description = "Specifies whether to apply GZIP compression to the message to save bandwidth.\n"
            + "\n"
            + "*   off = disable compression.\n"
            + "*   on = allow compression, which causes text data to be compressed.\n"
            + "*   force = forces compression in all cases."
    )
    protected CompressionModeType compression;

    /**
     * Returns compression of ConnectorType, or {@link CompressionModeType#ON} when not set.
     * @see this#compression
     */
    public CompressionModeType getCompression()
    {
        // An absent compression attribute reads as ON, matching the schema default "on".
        if ( compression == null )
        {
            return CompressionModeType.ON;
        }
        return compression;
    }

    /**
     * Sets compression of ConnectorType.
     * @param value
     *     Object is {@link CompressionModeType }
     */
    public void setCompression( CompressionModeType value )
    {
        // Passing null clears the field, after which the getter reads ON again.
        this.compression = value;
    }

    /**
     * Tests if compression is set in ConnectorType.
     * @return
     *     returns true if not null
     */
    public boolean isSetCompression()
    {
        return ( this.compression != null );
    }

    /**
     * Field representation in XML.
     */
    @XmlAttribute(name = "compressionMinSize")
    @JsonProperty(value = "compressionMinSize", defaultValue = "2048")
    @Schema(
        name = "compressionMinSize",
        defaultValue = "2048",
        description = "Sets the minimum amount of bytes a message must reach "
            + "before GZIP compression shall be applied."
    )
    protected Integer compressionMinSize;

    /**
     * Returns compressionMinSize of ConnectorType, or 2048 when not set.
     * @see this#compressionMinSize
     */
    public int getCompressionMinSize()
    {
        // Unset reads as 2048 bytes.
        if ( compressionMinSize == null )
        {
            return 2048;
        }
        return compressionMinSize;
    }

    /**
     * Sets compressionMinSize of ConnectorType.
     * @param value
     *     Object is {@link Integer }
     */
    public void setCompressionMinSize( int value )
    {
        // Any int is stored as given, including 0 or negative values.
        this.compressionMinSize = value;
    }

    /**
     * Tests if compressionMinSize is set in ConnectorType.
     * @return
     *     returns true if not null
     */
    public boolean isSetCompressionMinSize()
    {
        return ( this.compressionMinSize != null );
    }

    /**
     * Unsets compressionMinSize in ConnectorType.
     */
    public void unsetCompressionMinSize()
    {
        this.compressionMinSize = null;
    }

    /**
     * Field representation in XML.
     */
    @XmlAttribute(name = "compressibleMimeType")
    @JsonProperty(value = "compressibleMimeType", defaultValue = "text/html,text/xml,text/css,application/json,"
        + "application/javascript")
    @Schema(
        name = "compressibleMimeType",
        defaultValue = "text/html,text/xml,text/css,application/json,application/javascript",
        description = "Selects the MIME Types of message contents, "
            + "that may be compressed via GZIP compression."
    )
    protected String compressibleMimeType;

    /**
     * Returns compressibleMimeType of ConnectorType, or the default MIME type list when not set.
     * @see this#compressibleMimeType
     */
    public String getCompressibleMimeType()
    {
        // The default is one comma-separated string of five MIME types. It is returned as is,
        // without splitting.
        if ( compressibleMimeType == null )
        {
            return "text/html,text/xml,text/css,application/json,application/javascript";
        }
        return compressibleMimeType;
    }

    /**
     * Sets compressibleMimeType of ConnectorType.
     * @param value
     *     Object is {@link String }
     */
    public void setCompressibleMimeType( String value )
    {
        this.compressibleMimeType = value;
    }

    /**
     * Tests if compressibleMimeType is set in ConnectorType.
     * @return
     *     returns true if not null
     */
    public boolean isSetCompressibleMimeType()
    {
        return ( this.compressibleMimeType != null );
    }

    /**
     * Field representation in XML.
     */
    @XmlAttribute(name = "protocol")
    @JsonProperty(value = "protocol", defaultValue = "HTTP/1.1")
    @Schema(
        name = "protocol",
        defaultValue = "HTTP/1.1",
        description = "The protocol to use for a connector.\n"
            + "\n"
            + "*   HTTP/1.1 = Non blocking java NIO connector.\n"
            + "*   HTTP/2.0 = Non blocking java NIO2 connector.\n"
            + "*   AJP/1.3 = The APR/native connector."
    )
    protected ConnectorProtocolType protocol;

    /**
     * Returns protocol of ConnectorType, or {@link ConnectorProtocolType#HTTP_1_1} when not set.
     * @see this#protocol
     */
    public ConnectorProtocolType getProtocol()
    {
        // Unset reads as HTTP_1_1, matching the schema default "HTTP/1.1".
        if ( protocol == null )
        {
            return ConnectorProtocolType.HTTP_1_1;
        }
        return protocol;
    }

    /**
     * Sets protocol of ConnectorType.
     * @param value
     *     Object is {@link ConnectorProtocolType }
     */
    public void setProtocol( ConnectorProtocolType value )
    {
        // Null clears the field; the getter then reads HTTP_1_1.
        this.protocol = value;
    }

    /**
     * Tests if protocol is set in ConnectorType.
     * @return
     *     returns true if not null
     */
    public boolean isSetProtocol()
    {
        return ( this.protocol != null );
    }

}
