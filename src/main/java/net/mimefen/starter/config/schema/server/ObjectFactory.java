/*
 * Registers factory methods through @XmlRegistry so that JAXB can create empty instances of this
 * package's configuration classes while unmarshalling XML. Each method calls the no-argument
 * constructor of one class and returns a fresh object. No state is kept, and the methods can be
 * called in any order. The factory covers top-level types as well as several static nested types
 * of HostType, SSLType and ServerType.
 */
package net.mimefen.starter.config.schema.server;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the net.mimefen.starter.config.schema.server
 * package.
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Each call returns a new, independent instance; nothing is cached, so two calls never share
     * an object.
     */
    public HostType createHostType() {
        return new HostType();
    }

    public SSLType createSSLType() {
        return new SSLType();
    }

    public ServerType createServerType() {
        return new ServerType();
    }

    public ConnectorType createConnectorType() {
        return new ConnectorType();
    }

    public ShutdownType createShutdownType() {
        return new ShutdownType();
    }

    public KeystoreType createKeystoreType() {
        return new KeystoreType();
    }

    public ProxyType createProxyType() {
        return new ProxyType();
    }

    public UserStorageType createUserStorageType() {
        return new UserStorageType();
    }

    public UserDbType createUserDbType() {
        return new UserDbType();
    }

    public UserLdapType createUserLdapType() {
        return new UserLdapType();
    }

    public UserAzureAdType createUserAzureAdType() {
        return new UserAzureAdType();
    }

    public UserXmlType createUserXmlType() {
        return new UserXmlType();
    }

    public AprType createAprType() {
        return new AprType();
    }

    public UserCertificateLdapType createUserCertificateLdapType() {
        return new UserCertificateLdapType();
    }

    public UserPKCS12Type createUserPKCS12Type() {
        return new UserPKCS12Type();
    }

    public UserKeepAliveLdapType createUserKeepAliveLdapType() {
        return new UserKeepAliveLdapType();
    }

    /**
     * Returns an OAuthType whose providers field is null; createOAuthProvidersType below gives the
     * container whose provider list appears on the first getProvider call.
     */
    public OAuthType createOAuthType() {
        return new OAuthType();
    }

    /**
     * A new OAuthProviderType has every field null, so its getters return their defaults, such as
     * GENERIC and CLIENT_CREDENTIALS, and all its isSet methods return false.
     */
    public OAuthProviderType createOAuthProviderType() {
        return new OAuthProviderType();
    }

    public OAuthProviderLogoutType createOAuthProviderLogoutType() {
        return new OAuthProviderLogoutType();
    }

    public OAuthProvidersType createOAuthProvidersType() {
        return new OAuthProvidersType();
    }

    public LocalAuthType createLocalAuthType() {
        return new LocalAuthType();
    }

    public LocalAuthSoapType createLocalAuthSoapType() {
        return new LocalAuthSoapType();
    }

    public LocalAuthRestType createLocalAuthRestType() {
        return new LocalAuthRestType();
    }

    public SessionAccessTokenType createSessionAccessTokenType() {
        return new SessionAccessTokenType();
    }

    public SessionRefreshTokenType createSessionRefreshTokenType() {
        return new SessionRefreshTokenType();
    }

    public SessionLimitsType createSessionLimitsType() {
        return new SessionLimitsType();
    }

    public ConnectorConfigurationType createConnectorConfigurationType() {
        return new ConnectorConfigurationType();
    }

    public ConnectorAttributeType createConnectorAttributeType() {
        return new ConnectorAttributeType();
    }

    /**
     * These nested classes are created without an enclosing instance, which the language allows
     * only for static nested classes.
     */
    public HostType.Valve createHostTypeValve() {
        return new HostType.Valve();
    }

    public SSLType.Keystore createSSLTypeKeystore() {
        return new SSLType.Keystore();
    }

    public SSLType.Protocols createSSLTypeProtocols() {
        return new SSLType.Protocols();
    }

    public SSLType.Ciphers createSSLTypeCiphers() {
        return new SSLType.Ciphers();
    }

    public ServerType.Connectors createServerTypeConnectors() {
        return new ServerType.Connectors();
    }

    public ServerType.Truststore createServerTypeTruststore() {
        return new ServerType.Truststore();
    }

}
