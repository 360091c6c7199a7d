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
 * Reference to the tomcat documentation: <a href="https://tomcat.apache.org/tomcat-10.0-doc/config/listeners.html">...</a>
 * XML representation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AprType")
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(
    name = "ServerConfig_Apr",
    description = "Configures an "
        + "[APR Lifecycle Listener](https://tomcat.apache.org/tomcat-10.0-doc/config/listeners.html) for the underlying tomcat server."
)
public class AprType
{

    /**
     * Field representation in XML.
     */
    @XmlAttribute(name = "enabled")
    @JsonProperty(value = "enabled", defaultValue = "false")
    @Schema(
        name = "enabled",
        defaultValue = "false",
        description = "When set to true, the APR Lifecycle Listener shall be activated."
    )
    protected Boolean enabled;

    /**
     * Returns enabled of AprType, or false when not set.
     * @see this#enabled
     */
    public boolean isEnabled()
    {
        // An unset field reads as false but stays null, so isSetEnabled can still tell an explicit
        // false from an absent attribute. Field-only detection with NON_DEFAULT inclusion keeps
        // the absent value out of JSON output.
        if ( enabled == null )
        {
            return false;
        }
        return enabled;
    }

    /**
     * Sets enabled of AprType.
     * @param value
     *     Object is {@link Boolean }
     */
    public void setEnabled( boolean value )
    {
        // The parameter is primitive, so this setter can never clear the field; unsetEnabled does
        // that.
        this.enabled = value;
    }

    /**
     * Tests if enabled is set in AprType.
     * @return
     *     returns true if not null
     */
    public boolean isSetEnabled()
    {
        // This is true after setEnabled(false) as well. Only unsetEnabled or an absent attribute
        // makes it false.
        return ( this.enabled != null );
    }

    /**
     * Unsets enabled in AprType.
     */
    public void unsetEnabled()
    {
        this.enabled = null;
    }

    /**
     * Field representation in XML.
     */
    @XmlAttribute(name = "useAprConnector")
    @JsonProperty(value = "useAprConnector", defaultValue = "false")
    @Schema(
        name = "useAprConnector",
        defaultValue = "false",
        description = "This field currently is unused."
    )
    protected Boolean useAprConnector;

    /**
     * Returns useAprConnector of AprType, or false when not set.
     * @see this#useAprConnector
     */
    public boolean isUseAprConnector()
    {
        // Same rule as enabled: a null field reads as false and stays null.
        if ( useAprConnector == null )
        {
            return false;
        }
        return useAprConnector;
    }

    /**
     * Sets useAprConnector of AprType.
     * @param value
     *     Object is {@link Boolean }
     */
    public void setUseAprConnector( boolean value )
    {
        // Storing false still marks the attribute as explicitly set.
        this.useAprConnector = value;
    }

    /**
     * Tests if useAprConnector is set in AprType.
     * @return
     *     returns true if not null
     */
    public boolean isSetUseAprConnector()
    {
        return ( this.useAprConnector != null );
    }

    /**
     * Unsets useAprConnector in AprType.
     */
    public void unsetUseAprConnector()
    {
        this.useAprConnector = null;
    }

    /**
     * Field representation in XML.
     */
    @XmlAttribute(name = "SSLEngine")
    @JsonProperty(value = "sslEngine", defaultValue = "on")
    @Schema(
        name = "sslEngine",
        defaultValue = "on",
        description = "Selects the "
            + "[SSL](https://www.openssl.org/) engine to use, possible values are \"off\" (do not use SSL)"
            + " \"on\" (use SSL without specifying the engine)."
    )
    protected String sslEngine;

    /**
     * Returns sslEngine of AprType, or "on" when not set.
     * @see this#sslEngine
     */
    public String getSSLEngine()
    {
        // The XML attribute is "SSLEngine" while the JSON property is "sslEngine"; both bind to
        // this field. Unset reads as "on".
        if ( sslEngine == null )
        {
            return "on";
        }
        return sslEngine;
    }

    /**
     * Sets sslEngine of AprType.
     * @param value
     *     Object is {@link String }
     */
    public void setSSLEngine( String value )
    {
        // The value is stored without checking it against "on" or "off". Passing null clears it,
        // since there is no separate unset method.
        this.sslEngine = value;
    }

    /**
     * Tests if sslEngine is set in AprType.
     * @return
     *     returns true if not null
     */
    public boolean isSetSSLEngine()
    {
        return ( this.sslEngine != null );
    }

    /**
     * Field representation in XML.
     */
    @XmlAttribute(name = "SSLRandomSeed")
    @JsonProperty(value = "sslRandomSeed", defaultValue = "builtin")
    @Schema(
        name = "sslRandomSeed",
        defaultValue = "builtin",
        description = "An entropy source to seed the SSL engine's random number generation with."
            + " To allow for quicker start time, set this to \"/dev/urandom\"."
    )
    protected String sslRandomSeed;

    /**
     * Returns sslRandomSeed of AprType, or "builtin" when not set.
     * @see this#sslRandomSeed
     */
    public String getSSLRandomSeed()
    {
        // Unset reads as "builtin". An explicit "builtin" reads the same, and only
        // isSetSSLRandomSeed tells them apart.
        if ( sslRandomSeed == null )
        {
            return "builtin";
        }
        return sslRandomSeed;
    }

    /**
     * Sets sslRandomSeed of AprType.
     * @param value
     *     Object is {@link String }
     */
    public void setSSLRandomSeed( String value )
    {
        // Any string is kept as given. Null clears the field back to the "builtin" default.
        this.sslRandomSeed = value;
    }

    /**
     * Tests if sslRandomSeed is set in AprType.
     * @return
     *     returns true if not null
     */
    public boolean isSetSSLRandomSeed()
    {
        return ( this.sslRandomSeed != null );
    }

    /**
     * Field representation in XML.
     */
    @XmlAttribute(name = "FIPSMode")
    @JsonProperty(value = "fipsMode", defaultValue = "off")
    @Schema(
        name = "fipsMode",
        defaultValue = "off",
        description = "Set this to \"on\" to request SSL to operate in FIPS (Federal Information Processing "
            + "Standards) mode.\n"
            + "\n*   \"enter\" to force OpenSSL to enter FIPS mode.\n"
            + "*   \"require\" to require that OpenSSL already operates in FIPS mode.\n"
            + "*   \"off\" to disable the FIPS mode.\n"
            + "\nFor this to take effect \"useOpenSSL\" must be set to true. "
            + "(It is highly recommended to refer to https://tomcat.apache.org/tomcat-10.0-doc/config/listeners.html)"
    )
    protected String fipsMode;

    /**
     * Returns fipsMode of AprType, or "off" when not set.
     * @see this#fipsMode
     */
    public String getFIPSMode()
    {
        // Unset reads as "off". Any string is kept as is, so values other than those listed in the
        // schema pass through unchanged.
        if ( fipsMode == null )
        {
            return "off";
        }
        return fipsMode;
    }

    /**
     * Sets fipsMode of AprType.
     * @param value
     *     Object is {@link String }
     */
    public void setFIPSMode( String value )
    {
        this.fipsMode = value;
    }

    /**
     * Tests if fipsMode is set in AprType.
     * @return
     *     returns true if not null
     */
    public boolean isSetFIPSMode()
    {
        return ( this.fipsMode != null );
    }

    /**
     * Field representation in XML.
     */
    @XmlAttribute(name = "useOpenSSL")
    @JsonProperty(value = "useOpenSSL", defaultValue = "true")
    @Schema(
        name = "useOpenSSL",
        defaultValue = "true",
        description = "When set to true this activates the usage of OpenSSL for NIO and "
            + "NIO2 connectors."
    )
    protected Boolean useOpenSSL;

    /**
     * Returns useOpenSSL of AprType, or true when not set.
     * @see this#useOpenSSL
     */
    public boolean isUseOpenSSL()
    {
        // Unlike enabled and useAprConnector, this flag defaults to true when unset.
        if ( useOpenSSL == null )
        {
            return true;
        }
        return useOpenSSL;
    }

    /**
     * Sets useOpenSSL of AprType.
     * @param value
     *     Object is {@link Boolean }
     */
    public void setUseOpenSSL( boolean value )
    {
        // Calling setUseOpenSSL(true) marks the field as set even though the value read back is
        // unchanged.
        this.useOpenSSL = value;
    }

    /**
     * Tests if useOpenSSL is set in AprType.
     * @return
     *     returns true if not null
     */
    public boolean isSetUseOpenSSL()
    {
        return ( this.useOpenSSL != null );
    }

    /**
     * Unsets useOpenSSL in AprType.
     */
    public void unsetUseOpenSSL()
    {
        this.useOpenSSL = null;
    }

}
