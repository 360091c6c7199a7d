package net.mimefen.starter.config.schema.server;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * All binding goes through the fields, for both JAXB and Jackson. Getters and setters are hidden
 * from Jackson, so the fallback defaults in the getters never reach JSON output, and a field left
 * null is omitted there. The empty propOrder lets the child elements appear in any order in XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SSLType", propOrder = {})
@JsonAutoDetect(
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    isGetterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(name = "ServerConfig_SSL", description = "Defines settings for an SSL (TLS) connector.")
@SuppressWarnings("WeakerAccess")
public class SSLType {

    // This is optional. It stays null when absent, and there is no unset method, so
    // setConfiguration(null) is how it is cleared.
    @JsonProperty(value = "configuration")
    @Schema(name = "configuration")
    protected ConnectorConfigurationType configuration;

    // Marked required for the XML schema, but an input without it still leaves this field null, so
    // callers must check isSetKeystore. The nested Keystore type adds an alias to the KeystoreType
    // fields that the truststore below uses alone.
    @XmlElement(required = true)
    @JsonProperty(value = "keystore")
    @Schema(name = "keystore",
        description = "Sets the keystore information for the server key and certificate to be used to cipher the connection. "
        + "This keystore may only contain exactly one certificate or certificate chain with one private key.")
    protected Keystore keystore;

    @JsonProperty(value = "truststore")
    @Schema(name = "truststore",
        description = "Defines the keystore containing the trusted certificates (truststore).")
    protected KeystoreType truststore;

    // Required in the XML schema like keystore. The names themselves sit in the list inside
    // Protocols, and that list can still be empty.
    @XmlElement(required = true)
    @JsonProperty(value = "protocols")
    @Schema(name = "protocols",
        description = "Lists the protocols, that are accepted by the TLS connector.")
    protected Protocols protocols;

    @JsonProperty(value = "ciphers")
    @Schema(name = "ciphers",
        description = "Selects encryption algorithms (ciphers) used by the TLS connector.")
    protected Ciphers ciphers;

    // defaultValue and minimum only describe the property. The default callers actually get comes
    // from the null fallback in getMaxThreads, so both must change together. Nothing in this class
    // checks a value against the minimum.
    @XmlAttribute(name = "maxThreads")
    @JsonProperty(value = "maxThreads", defaultValue = "150")
    @Schema(name = "maxThreads", defaultValue = "150", minimum = "1",
        description = "The maximum number of request processing threads created by this connector.")
    protected Integer maxThreads;

    @XmlAttribute(name = "scheme")
    @JsonProperty(value = "scheme", defaultValue = "https")
    @Schema(name = "scheme", defaultValue = "https",
        description = "The TLS connection scheme. (e.g. \"https\")")
    protected String scheme;

    @XmlAttribute(name = "clientAuth")
    @JsonProperty(value = "clientAuth", defaultValue = "false")
    @Schema(name = "clientAuth", defaultValue = "false",
        description = "Whether a client must provide a valid certificate before being accepted by the connector.")
    protected Boolean clientAuth;

    // The default 86400 seconds is 24 hours. The minimum of 0 is a schema declaration only;
    // setSessionTimeout stores any int.
    @XmlAttribute(name = "sessionTimeout")
    @JsonProperty(value = "sessionTimeout", defaultValue = "86400")
    @Schema(name = "sessionTimeout", defaultValue = "86400", minimum = "0",
        description = "The time in seconds before a session is encountering it's timeout.")
    protected Integer sessionTimeout;

    @XmlAttribute(name = "sessionCacheSize")
    @JsonProperty(value = "sessionCacheSize", defaultValue = "0")
    @Schema(name = "sessionCacheSize", defaultValue = "0", minimum = "0",
        description = "The number of SSL sessions to maintain in the session cache.")
    protected Integer sessionCacheSize;

    /**
     * Gets the value of the configuration property.
     *
     * @return possible object is
     * {@link ConnectorConfigurationType }
     */
    public ConnectorConfigurationType getConfiguration() {
        return configuration;
    }

    /**
     * Sets the value of the configuration property.
     *
     * @param value allowed object is
     *              {@link ConnectorConfigurationType }
     */
    public void setConfiguration(ConnectorConfigurationType value) {
        this.configuration = value;
    }

    /**
     * Checks whether configuration is set
     *
     * @return true if configuration is set
     */
    public boolean isSetConfiguration() {
        return (this.configuration != null);
    }

    /**
     * Gets the value of the keystore property.
     *
     * @return possible object is
     * {@link Keystore }
     */
    public Keystore getKeystore() {
        return keystore;
    }

    /**
     * Sets the value of the keystore property.
     *
     * @param value allowed object is
     *              {@link Keystore }
     */
    public void setKeystore(Keystore value) {
        this.keystore = value;
    }

    /**
     * Checks whether keystore is set
     *
     * @return true if keystore is set
     */
    public boolean isSetKeystore() {
        return (this.keystore != null);
    }

    /**
     * Gets the value of the truststore property.
     *
     * @return possible object is
     * {@link KeystoreType }
     */
    public KeystoreType getTruststore() {
        return truststore;
    }

    /**
     * Sets the value of the truststore property.
     *
     * @param value allowed object is
     *              {@link KeystoreType }
     */
    public void setTruststore(KeystoreType value) {
        this.truststore = value;
    }

    /**
     * Checks whether truststore is set
     *
     * @return true if truststore is set
     */
    public boolean isSetTruststore() {
        return (this.truststore != null);
    }

    /**
     * Gets the value of the protocols property.
     *
     * @return possible object is
     * {@link Protocols }
     */
    public Protocols getProtocols() {
        return protocols;
    }

    /**
     * Sets the value of the protocols property.
     *
     * @param value allowed object is
     *              {@link Protocols }
     */
    public void setProtocols(Protocols value) {
        this.protocols = value;
    }

    /**
     * Checks whether protocols is set
     *
     * @return true if protocols is set
     */
    public boolean isSetProtocols() {
        return (this.protocols != null);
    }

    /**
     * Gets the value of the ciphers property.
     *
     * @return possible object is
     * {@link Ciphers }
     */
    public Ciphers getCiphers() {
        return ciphers;
    }

    /**
     * Sets the value of the ciphers property.
     *
     * @param value allowed object is
     *              {@link Ciphers }
     */
    public void setCiphers(Ciphers value) {
        this.ciphers = value;
    }

    /**
     * Checks whether ciphers is set
     *
     * @return true if ciphers is set
     */
    public boolean isSetCiphers() {
        return (this.ciphers != null);
    }

    /**
     * Get the value of the maxThreads property.
     *
     * @return the possible value of maxThreads
     */
    public int getMaxThreads() {
        // A null field means the attribute was absent, and the getter then returns 150, the same
        // as the annotations. Only isSetMaxThreads tells an explicit 150 apart from an absent
        // value.
        if (maxThreads == null) {
            return 150;
        } else {
            return maxThreads;
        }
    }

    /**
     * Sets the value of the maxThreads property.
     *
     * @param value allowed value
     */
    public void setMaxThreads(int value) {
        // The int parameter is boxed, so this setter can never restore null. unsetMaxThreads is
        // the way back to the fallback of 150.
        this.maxThreads = value;
    }

    /**
     * Checks whether maxThreads is set
     *
     * @return true if maxThreads is set
     */
    public boolean isSetMaxThreads() {
        return (this.maxThreads != null);
    }

    /**
     * Unsets the value of the maxThreads property.
     */
    public void unsetMaxThreads() {
        this.maxThreads = null;
    }

    /**
     * Get the value of the scheme property.
     *
     * @return the possible value of scheme
     */
    public String getScheme() {
        // Falls back to "https" when unset. There is no unset method; setScheme(null) brings the
        // fallback back.
        if (scheme == null) {
            return "https";
        } else {
            return scheme;
        }
    }

    /**
     * Sets the value of the scheme property.
     *
     * @param value allowed value
     */
    public void setScheme(String value) {
        this.scheme = value;
    }

    /**
     * Checks whether scheme is set
     *
     * @return true if scheme is set
     */
    public boolean isSetScheme() {
        return (this.scheme != null);
    }

    /**
     * Get the value of the clientAuth property.
     *
     * @return the possible value of clientAuth
     */
    public boolean isClientAuth() {
        // Unboxing happens only after the null check, so an absent clientAuth reads as false
        // instead of throwing.
        if (clientAuth == null) {
            return false;
        } else {
            return clientAuth;
        }
    }

    /**
     * Sets the value of the clientAuth property.
     *
     * @param value allowed value
     */
    public void setClientAuth(boolean value) {
        this.clientAuth = value;
    }

    /**
     * Checks whether clientAuth is set
     *
     * @return true if clientAuth is set
     */
    public boolean isSetClientAuth() {
        return (this.clientAuth != null);
    }

    /**
     * Unsets the value of the clientAuth property.
     */
    public void unsetClientAuth() {
        this.clientAuth = null;
    }

    /**
     * Get the value of the sessionTimeout property.
     *
     * @return the possible value of sessionTimeout
     */
    public int getSessionTimeout() {
        // This 86400 must match the annotation default above.
        if (sessionTimeout == null) {
            return 86400;
        } else {
            return sessionTimeout;
        }
    }

    /**
     * Sets the value of the sessionTimeout property.
     *
     * @param value allowed value
     */
    public void setSessionTimeout(int value) {
        this.sessionTimeout = value;
    }

    /**
     * Checks whether sessionTimeout is set
     *
     * @return true if sessionTimeout is set
     */
    public boolean isSetSessionTimeout() {
        return (this.sessionTimeout != null);
    }

    /**
     * Unsets the value of the sessionTimeout property.
     */
    public void unsetSessionTimeout() {
        this.sessionTimeout = null;
    }

    /**
     * Get the value of the sessionCacheSize property.
     *
     * @return the possible value of sessionCacheSize
     */
    public int getSessionCacheSize() {
        // Returns 0 both when unset and when explicitly set to 0. Only isSetSessionCacheSize
        // separates the two.
        if (sessionCacheSize == null) {
            return 0;
        } else {
            return sessionCacheSize;
        }
    }

    /**
     * Sets the value of the sessionCacheSize property.
     *
     * @param value allowed value
     */
    public void setSessionCacheSize(int value) {
        this.sessionCacheSize = value;
    }

    /**
     * Checks whether sessionCacheSize is set
     *
     * @return true if sessionCacheSize is set
     */
    public boolean isSetSessionCacheSize() {
        return (this.sessionCacheSize != null);
    }

    /**
     * Unsets the value of the sessionCacheSize property.
     */
    public void unsetSessionCacheSize() {
        this.sessionCacheSize = null;
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "cipher"
    })
    @JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonInclude(JsonInclude.Include.NON_DEFAULT)
    @Schema(name = "ServerConfig_CiphersSSL")
    public static class Ciphers {

        // Entries keep the order they had in the input and the order in which they were added.
        // Duplicates are not filtered.
        @XmlElement(defaultValue = "TLS_RSA_WITH_AES_256_CBC_SHA")
        @XmlSchemaType(name = "string")
        @JsonProperty(value = "cipher", defaultValue = "TLS_RSA_WITH_AES_256_CBC_SHA")
        @Schema(name = "cipher", defaultValue = "TLS_RSA_WITH_AES_256_CBC_SHA",
            description = "Selects a cipher that shall be supported.")
        protected List<SSLCipherType> cipher;

        // Like the other Boolean attributes, null means absent and reads as false through
        // isForceOrder.
        @XmlAttribute(name = "forceOrder")
        @JsonProperty(value = "forceOrder", defaultValue = "false")
        @Schema(name = "forceOrder", defaultValue = "false",
            description = "When set to true, this forces the user to honor the TLS connector's cipher preference order.")
        protected Boolean forceOrder;

        /**
         * Gets the value of the cipher property.
         * <p<>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the cipher property.
         * <p>
         * For example, to add a new item, do as follows:
         *
         * <pre>
         * getCipher().add(newItem);
         * </pre>
         * <p>
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link SSLCipherType }
         *
         * @return list of {@link SSLCipherType}
         */
        public List<SSLCipherType> getCipher() {
            // Creates the list on first access so callers can add to it directly. The stored list
            // itself is returned, so changes to it change this object.
            if (cipher == null) {
                cipher = new ArrayList<>();
            }
            return this.cipher;
        }

        /**
         * Checks whether cipher is set
         *
         * @return true if cipher is set
         */
        public boolean isSetCipher() {
            // An empty list counts as not set, the same as null. Calling getCipher alone therefore
            // does not make this true.
            return ((this.cipher != null) && (!this.cipher.isEmpty()));
        }

        /**
         * Unsets the value of the cipher property.
         */
        public void unsetCipher() {
            // A list obtained earlier from getCipher is detached by this. The next getCipher call
            // returns a new empty list.
            this.cipher = null;
        }

        /**
         * Get the value of the forceOrder property.
         *
         * @return the possible value of forceOrder
         */
        public boolean isForceOrder() {
            if (forceOrder == null) {
                return false;
            } else {
                return forceOrder;
            }
        }

        /**
         * Sets the value of the forceOrder property.
         *
         * @param value allowed value
         */
        public void setForceOrder(boolean value) {
            this.forceOrder = value;
        }

        /**
         * Checks whether forceOrder is set
         *
         * @return true if forceOrder is set
         */
        public boolean isSetForceOrder() {
            return (this.forceOrder != null);
        }

        /**
         * Unsets the value of the forceOrder property.
         */
        public void unsetForceOrder() {
            this.forceOrder = null;
        }

    }

    /**
     * <p>
     * Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    @JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonInclude(JsonInclude.Include.NON_DEFAULT)
    @Schema(name = "ServerConfig_KeystoreSSL")
    public static class Keystore
        extends KeystoreType {

        @XmlAttribute(name = "alias")
        @JsonProperty(value = "alias", defaultValue = "")
        @Schema(name = "alias", defaultValue = "",
            description = "The alias used for the server key and certificate in the keystore.")
        protected String alias;

        /**
         * Get the value of the alias property.
         *
         * @return the possible value of alias
         */
        public String getAlias() {
            // Returns "" when no alias is given. isSetAlias separates that from an explicitly
            // empty alias.
            if (alias == null) {
                return "";
            } else {
                return alias;
            }
        }

        /**
         * Sets the value of the alias property.
         *
         * @param value allowed value
         */
        public void setAlias(String value) {
            this.alias = value;
        }

        /**
         * Checks whether alias is set
         *
         * @return true if alias is set
         */
        public boolean isSetAlias() {
            return (this.alias != null);
        }

    }

    /**
     * <p>
     * Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "protocol"
    })
    @JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonInclude(JsonInclude.Include.NON_DEFAULT)
    @Schema(name = "ServerConfig_ProtocolsSSL")
    public static class Protocols {

        // required makes at least one protocol element mandatory in the XML schema. The TLSv1.2
        // default is only declared here; an empty or absent list is not filled with it.
        @XmlElement(required = true, defaultValue = "TLSv1.2")
        @XmlSchemaType(name = "string")
        @JsonProperty(value = "protocol", defaultValue = "TLSv1.2")
        @Schema(name = "protocol", defaultValue = "TLSv1.2", description = "Selects a TLS protocol for the connector.")
        protected List<SSLProtocolType> protocol;

        /**
         * Gets the value of the protocol property.
         * <p<>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the protocol property.
         * <p>
         * For example, to add a new item, do as follows:
         *
         * <pre>
         * getProtocol().add(newItem);
         * </pre>
         * <p>
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link SSLProtocolType }
         *
         * @return list of {@link SSLProtocolType}
         */
        public List<SSLProtocolType> getProtocol() {
            // Same lazy creation and live-list rule as getCipher.
            if (protocol == null) {
                protocol = new ArrayList<>();
            }
            return this.protocol;
        }

        /**
         * Checks whether protocol is set
         *
         * @return true if protocol is set
         */
        public boolean isSetProtocol() {
            // An empty list reports false, the same as null.
            return ((this.protocol != null) && (!this.protocol.isEmpty()));
        }

        /**
         * Unsets the value of the protocol property.
         */
        public void unsetProtocol() {
            this.protocol = null;
        }

    }

}
