package net.mimefen.starter.config.schema.server;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import net.mimefen.starter.config.EncryptedStringXmlAdapter;

/**
 * This is the root element <server> of the XML document. Binding is field-based as in the other
 * schema types, and the empty propOrder leaves the order of child elements free.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {})
@XmlRootElement(name = "server")
@JsonAutoDetect(
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    isGetterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Schema(name = "ServerConfig_Server",
    description = "The server element defines "
        + "settings for the server such as the ports, user sources or authorization settings. "
        + "Some of these changes might require a server restart to take effect.")
@SuppressWarnings("WeakerAccess")
public class ServerType {

    // host, shutdown, connectors and user are required by the XML schema, yet each can still be
    // null here. The isSet methods report which ones are present, and none of them has an unset
    // method.
    @XmlElement(required = true)
    @JsonProperty(value = "host")
    @Schema(name = "host", description = "Defines the host name and context path of the server.")
    protected HostType host;

    @XmlElement(required = true)
    @JsonProperty(value = "shutdown")
    @Schema(name = "shutdown", description = "Defines the port and command for server shutdown commands.")
    protected ShutdownType shutdown;

    // A connectors element that is present but holds no connector gives a non-null Connectors
    // whose isSetConnector is false.
    @XmlElement(required = true)
    @JsonProperty(value = "connectors")
    @Schema(name = "connectors", description = "Defines a set of connectors on which the server listens. "
        + "These can provide encrypted or unencrypted access to the server.")
    protected Connectors connectors;

    @XmlElement(required = true)
    @JsonProperty(value = "user")
    @Schema(name = "user",
        description = "Sets the user store settings for the server. This source is used for user authentication "
            + "when the server issues authorization tokens.")
    protected UserStorageType user;

    // Optional. It stays null when absent, and then it is left out of JSON output.
    @JsonProperty(value = "apr")
    @Schema(name = "apr", description = "Configures an [APR Lifecycle Listener](https://tomcat.apache.org/tomcat-10.0-doc/config/listeners.html) "
        + "for the underlying tomcat server.")
    protected AprType apr;

    // This is the nested Truststore of this class, with only password and file. It is a different
    // type from the KeystoreType truststore of an SSL connector.
    @JsonProperty(value = "truststore")
    @Schema(name = "truststore", description = "Defines the access information for the server's truststore, which contains all third-party "
        + "certificates that the server should trust. This applies to connections that the server establishes to external "
        + "servers, such as HTTP SSL connections or LDAPS connections.")
    protected Truststore truststore;

    // Optional and independent of oauth below. Both may be null at the same time.
    @JsonProperty(value = "localAuth")
    @Schema(name = "localAuth", description = "Defines the local authorization provider that authenticates users and provides authorization tokens for API access.")
    protected LocalAuthType localAuth;

    @JsonProperty(value = "oauth")
    @Schema(name = "oauth",
        description = "Defines settings for external OAuth2 providers that issue authorization tokens to clients required for API access. "
            + "The settings are necessary to validate the validity of the tokens by the server.")
    protected OAuthType oauth;

    /**
     * Gets the value of the host property.
     *
     * @return possible object is
     * {@link HostType }
     */
    public HostType getHost() {
        return host;
    }

    /**
     * Sets the value of the host property.
     *
     * @param value allowed object is
     *              {@link HostType }
     */
    public void setHost(HostType value) {
        this.host = value;
    }

    /**
     * Checks whether host is set
     *
     * @return true if host is set
     */
    public boolean isSetHost() {
        return (this.host != null);
    }

    /**
     * Gets the value of the shutdown property.
     *
     * @return possible object is
     * {@link ShutdownType }
     */
    public ShutdownType getShutdown() {
        return shutdown;
    }

    /**
     * Sets the value of the shutdown property.
     *
     * @param value allowed object is
     *              {@link ShutdownType }
     */
    public void setShutdown(ShutdownType value) {
        this.shutdown = value;
    }

    /**
     * Checks whether shutdown is set
     *
     * @return true if shutdown is set
     */
    public boolean isSetShutdown() {
        return (this.shutdown != null);
    }

    /**
     * Gets the value of the connectors property.
     *
     * @return possible object is
     * {@link Connectors }
     */
    public Connectors getConnectors() {
        return connectors;
    }

    /**
     * Sets the value of the connectors property.
     *
     * @param value allowed object is
     *              {@link Connectors }
     */
    public void setConnectors(Connectors value) {
        this.connectors = value;
    }

    /**
     * Checks whether connectors is set
     *
     * @return true if connectors is set
     */
    public boolean isSetConnectors() {
        return (this.connectors != null);
    }

    /**
     * Gets the value of the user property.
     *
     * @return possible object is
     * {@link UserStorageType }
     */
    public UserStorageType getUser() {
        return user;
    }

    /**
     * Sets the value of the user property.
     *
     * @param value allowed object is
     *              {@link UserStorageType }
     */
    public void setUser(UserStorageType value) {
        this.user = value;
    }

    /**
     * Checks whether user is set
     *
     * @return true if user is set
     */
    public boolean isSetUser() {
        return (this.user != null);
    }

    /**
     * Gets the value of the apr property.
     *
     * @return possible object is
     * {@link AprType }
     */
    public AprType getApr() {
        return apr;
    }

    /**
     * Sets the value of the apr property.
     *
     * @param value allowed object is
     *              {@link AprType }
     */
    public void setApr(AprType value) {
        this.apr = value;
    }

    /**
     * Checks whether apr is set
     *
     * @return true if apr is set
     */
    public boolean isSetApr() {
        return (this.apr != null);
    }

    /**
     * Gets the value of the truststore property.
     *
     * @return possible object is
     * {@link Truststore }
     */
    public Truststore getTruststore() {
        return truststore;
    }

    /**
     * Sets the value of the truststore property.
     *
     * @param value allowed object is
     *              {@link Truststore }
     */
    public void setTruststore(Truststore value) {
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
     * Gets the value of the localAuth property.
     *
     * @return possible object is
     * {@link LocalAuthType }
     */
    public LocalAuthType getLocalAuth() {
        return localAuth;
    }

    /**
     * Sets the value of the localAuth property.
     *
     * @param value allowed object is
     *              {@link LocalAuthType }
     */
    public void setLocalAuth(LocalAuthType value) {
        this.localAuth = value;
    }

    /**
     * Checks whether localAuth is set
     *
     * @return true if localAuth is set
     */
    public boolean isSetLocalAuth() {
        return (this.localAuth != null);
    }

    /**
     * Gets the value of the oauth property.
     *
     * @return possible object is
     * {@link OAuthType }
     */
    public OAuthType getOauth() {
        return oauth;
    }

    /**
     * Sets the value of the oauth property.
     *
     * @param value allowed object is
     *              {@link OAuthType }
     */
    public void setOauth(OAuthType value) {
        this.oauth = value;
    }

    /**
     * Checks whether oauth is set
     *
     * @return true if oauth is set
     */
    public boolean isSetOauth() {
        return (this.oauth != null);
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "connector"
    })
    @JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonInclude(JsonInclude.Include.NON_DEFAULT)
    @Schema(name = "ServerConfig_ConnectorsServer")
    public static class Connectors {

        @JsonProperty(value = "connector")
        @Schema(name = "connector")
        protected List<ConnectorType> connector;

        /**
         * Gets the value of the connector property.
         * <p<>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the connector property.
         * <p>
         * For example, to add a new item, do as follows:
         *
         * <pre>
         * getConnector().add(newItem);
         * </pre>
         * <p>
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ConnectorType }
         *
         * @return list of {@link ConnectorType}
         */
        public List<ConnectorType> getConnector() {
            // Created on first access. The returned list is the stored one, so additions through
            // it become part of this object.
            if (connector == null) {
                connector = new ArrayList<>();
            }
            return this.connector;
        }

        /**
         * Checks whether connector is set
         *
         * @return true if connector is set
         */
        public boolean isSetConnector() {
            // Both null and an empty list count as not set.
            return ((this.connector != null) && (!this.connector.isEmpty()));
        }

        /**
         * Unsets the value of the connector property.
         */
        public void unsetConnector() {
            // A list obtained earlier from getConnector is detached. The next getConnector call
            // returns a new empty list.
            this.connector = null;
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
    @Schema(name = "ServerConfig_TruststoreServer")
    public static class Truststore {

        @XmlAttribute(name = "password")
        @XmlJavaTypeAdapter(EncryptedStringXmlAdapter.class)
        @JsonProperty(value = "password", defaultValue = "")
        @Schema(name = "password", defaultValue = "", description = "The password required to access the truststore.")
        protected String password;

        /**
         * This is a bare file name without a path, as the schema description states.
         */
        @XmlAttribute(name = "file")
        @JsonProperty(value = "file", defaultValue = "")
        @Schema(name = "file", defaultValue = "", description = "The name (without path) of the JKS keystore file (in the \"keystore/\" folder) that is to serve as the server's truststore.")
        protected String file;

        /**
         * Get the value of the password property.
         *
         * @return the possible value of password
         */
        public String getPassword() {
            // Returns "" when unset. Use isSetPassword to tell that apart from an explicitly empty
            // password. There is no unset method; setPassword(null) clears it.
            if (password == null) {
                return "";
            } else {
                return password;
            }
        }

        /**
         * Sets the value of the password property.
         *
         * @param value allowed value
         */
        public void setPassword(String value) {
            this.password = value;
        }

        /**
         * Checks whether password is set
         *
         * @return true if password is set
         */
        public boolean isSetPassword() {
            return (this.password != null);
        }

        /**
         * Get the value of the file property.
         *
         * @return the possible value of file
         */
        public String getFile() {
            // Returns "" when unset; isSetFile separates an absent file from an empty one.
            if (file == null) {
                return "";
            } else {
                return file;
            }
        }

        /**
         * Sets the value of the file property.
         *
         * @param value allowed value
         */
        public void setFile(String value) {
            this.file = value;
        }

        /**
         * Checks whether file is set
         *
         * @return true if file is set
         */
        public boolean isSetFile() {
            return (this.file != null);
        }

    }

}
