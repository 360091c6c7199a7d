package net.mimefen.starter.realm;

import com.unboundid.asn1.ASN1OctetString;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.BindResult;
import com.unboundid.ldap.sdk.DisconnectHandler;
import com.unboundid.ldap.sdk.DisconnectType;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.JSONLDAPConnectionLogger;
import com.unboundid.ldap.sdk.JSONLDAPConnectionLoggerProperties;
import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.LDAPConnectionOptions;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.LDAPURL;
import com.unboundid.ldap.sdk.ResultCode;
import com.unboundid.ldap.sdk.RootDSE;
import com.unboundid.ldap.sdk.SearchRequest;
import com.unboundid.ldap.sdk.SearchResult;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;
import com.unboundid.ldap.sdk.SimpleBindRequest;
import com.unboundid.util.ssl.SSLUtil;
import com.unboundid.util.ssl.TrustAllSSLSocketVerifier;
import com.unboundid.util.ssl.TrustAllTrustManager;

import java.io.ByteArrayInputStream;
import java.security.GeneralSecurityException;
import java.security.Principal;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import net.mimefen.starter.config.schema.server.UserLdapCertificatesTrustModeType;
import net.mimefen.starter.config.schema.server.UserLdapType;
import net.mimefen.starter.config.schema.server.UserStorageType;

import org.apache.catalina.LifecycleException;
import org.apache.catalina.realm.RealmBase;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.TestOnly;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements a configurable LDAP realm to authenticate users by using an LDAP directory
 */
public class LdapRealm extends RealmBase implements AutoCloseable {

  /**
   * Logger
   */
  private static final Logger LOGGER = LoggerFactory.getLogger(LdapRealm.class);

  /**
   * Name for the connection.
   */
  private static final String AUTH_CONNECTION_NAME = "LDAP-AUTH";

  /**
   * Attribute name of certificate information in user entry
   */
  private static final String ATTRIBUTE_USER_CERTIFICATE = "usercertificate";

  /**
   * Attribute name of PKCS12 information in user entry
   */
  private static final String ATTRIBUTE_USER_PKCS12 = "userpkcs12";

  /**
   * Attribute name of the object GUID in the user entry
   */
  private static final String ATTRIBUTE_OBJECT_GUID = "objectGUID";

  /**
   * LDAP server configuration.
   */
  @NotNull
  private UserLdapType userLdapType;

  /**
   * List of role names
   */
  @NotNull
  private final List<String> roleNames = new ArrayList<>();

  /**
   * LDAP authentication connection.
   */
  private final AtomicReference<LDAPConnection> ldapAuthConnection = new AtomicReference<>(null);

  /**
   * {@link LDAPConnection} options
   */
  private final LDAPConnectionOptions ldapConnectionOptions;

  /**
   * {@link LDAPURL} object
   */
  private LDAPURL ldapUrl;

  /**
   * {@link SSLSocketFactory} for client connection if needed
   */
  @Nullable
  private SSLSocketFactory sslSocketFactory = null;

  /**
   * Trust manager for secure connections when not all certificates are trusted
   */
  @Nullable
  private TrustManager trustManager = null;

  /**
   * Certificate factory
   */
  @Nullable
  private CertificateFactory factory;

  /**
   * Use referral?
   */
  private final boolean useReferral;

  /**
   * Accept all remote certificates?
   */
  private final boolean trustAllCertificates;

  /**
   * User name for the referral
   */
  protected String referralUserName = "";

  /**
   * Password for the referral
   */
  protected String referralPassword = "";

  /**
   * Indicates whether the realm is shutting down
   */
  private final AtomicBoolean isShuttingDown = new AtomicBoolean(false);

  /**
   * Executor service for the LDAP ping thread of this realm
   */
  private ScheduledExecutorService pingExecutorService = null;

  /**
   * Constructor
   *
   * @param userStorageType configuration of the LDAP server
   */
  public LdapRealm(@NotNull final UserStorageType userStorageType) {
    this.ldapConnectionOptions = new LDAPConnectionOptions();

    if (LOGGER.isDebugEnabled()) {
      JSONLDAPConnectionLoggerProperties properties = new JSONLDAPConnectionLoggerProperties();
      JSONLDAPConnectionLogger logger = new JSONLDAPConnectionLogger(new LdapLogHandler(), properties);
      this.ldapConnectionOptions.setConnectionLogger(logger);
    }
    ldapConnectionOptions.setDisconnectHandler(new LdapDisconnectHandler(this));

    this.userLdapType = userStorageType.getLdap();
    roleNames.add(userStorageType.getRoleUserGroup());
    roleNames.add(userStorageType.getRoleAdminGroup());

    this.trustAllCertificates = userLdapType.getCertificatesTrustMode().equals(UserLdapCertificatesTrustModeType.ACCEPT_ALL);
    if (this.trustAllCertificates) {
      this.ldapConnectionOptions.setSSLSocketVerifier(TrustAllSSLSocketVerifier.getInstance());
    }

    this.useReferral = this.userLdapType.isFollowReferral();
    this.ldapConnectionOptions.setFollowReferrals(this.useReferral);

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("LDAP: Init with default role names: {}", roleNames);
    }

    if (this.userLdapType.isSetKeepAlive() && this.userLdapType.getKeepAlive().isEnabled()) {
      final int sendInterval = this.userLdapType.getKeepAlive().getSendInterval();

      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("LDAP ping: Send LDAP ping every {} second(s) to keep the connection alive.", sendInterval);
      }

      final LDAPPing ldapPing = new LDAPPing(this);

      // Create an executor service with one thread
      pingExecutorService = Executors.newScheduledThreadPool(1);

      // Schedules the LDAP ping in the given interval
      pingExecutorService.scheduleWithFixedDelay(ldapPing, 0, sendInterval, TimeUnit.SECONDS);
    }
  }

  /**
   * Set credentials to establish a referral or to be able to follow it.
   *
   * @param userName The user name for the referral
   * @param password The password for the referral
   */
  @TestOnly
  public void setReferralCredentials(@NotNull final String userName, @NotNull final String password) {
    this.referralUserName = userName;
    this.referralPassword = password;
  }

  /**
   * Set the trust manager used for secure connections when not all certificates are trusted.
   *
   * @param trustManager The trust manager, null for the JVM's default
   */
  public void setTrustManager(@Nullable final TrustManager trustManager) {
    this.trustManager = trustManager;
  }

  /**
   * Update the LDAP server configuration.
   *
   * @param userStorageType The server configuration
   */
  @TestOnly
  public void updateServerSettings(@NotNull final UserStorageType userStorageType) {
    this.userLdapType = userStorageType.getLdap();
  }

  /**
   * Connect to the LDAP server
   *
   * @throws LDAPException At runtime if connection to the LDAP server cannot be established
   */
  public void connect() throws LDAPException {
    // Create certificate factory if needed
    try {
      if (this.factory == null) {
        this.factory = CertificateFactory.getInstance("X.509");
      }
    } catch (CertificateException e) {
      throw new LDAPException(ResultCode.UNAVAILABLE, "Unable to create certificate factory");
    }

    // Get the URL string
    String urlText = this.userLdapType.getConnectionURL();

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("LDAP: Connect to server with URL '{}'", urlText);
    }

    // Create the LDAP URL
    this.ldapUrl = new LDAPURL(urlText);

    if (ldapUrl.getHost() == null || ldapUrl.getScheme() == null) {
      throw new LDAPException(ResultCode.UNAVAILABLE, "Invalid LDAP URL (host name or schema not available)");
    }

    // Create a SSL socket factory if needed
    try {
      if (ldapUrl.getScheme().equalsIgnoreCase("ldaps")) {
        SSLUtil sslUtil;

        if (this.trustAllCertificates) {
          // Create SSLUtil object based on the trust all trust manager.
          sslUtil = new SSLUtil(new TrustAllTrustManager());
        } else if (this.trustManager != null) {
          // Create SSLUtil object based on the given trust manager.
          sslUtil = new SSLUtil(this.trustManager);
        } else {
          // Create SSLUtil object based on the JVM trust manager (default).
          sslUtil = new SSLUtil();
        }

        if (this.sslSocketFactory == null) {
          this.sslSocketFactory = sslUtil.createSSLSocketFactory();
        }
      }
    } catch (GeneralSecurityException ex) {
      throw new LDAPException(ResultCode.UNAVAILABLE, "Unable to create SSL socket factory", ex);
    }

    //  Create a simply bind request for the authenticator connection (the admin connection)
    SimpleBindRequest adminBindRequest = new SimpleBindRequest(this.userLdapType.getConnectionName(), this.userLdapType.getConnectionPassword());

    this.referralUserName = this.userLdapType.getConnectionName();
    this.referralPassword = this.userLdapType.getConnectionPassword();

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("LDAP: Binding '{}' with user '{}' and password '{}'",
              LdapRealm.AUTH_CONNECTION_NAME,
              this.userLdapType.getConnectionName().isEmpty() ? "<NOT SET>" : this.userLdapType.getConnectionName(),
              this.userLdapType.getConnectionPassword().isEmpty() ? "<NOT SET>" : "***");
    }

    if (this.ldapAuthConnection.get() != null) {
      // close the current LDAP bind connection
      this.internalClose(false);
    }

    // create the connection to the LDAP server
    this.ldapAuthConnection.set(createConnection(ldapUrl, LdapRealm.AUTH_CONNECTION_NAME));

    // authentication on the LDAP server
    final BindResult bindResult = this.ldapAuthConnection.get().bind(adminBindRequest);

    if (!bindResult.getResultCode().equals(ResultCode.SUCCESS)) {
      throw new LDAPException(bindResult);
    }
  }

  /**
   * Create an LDAP connection to a host. If an SSL socket factory is available, it is used for the connection.
   *
   * @param ldapUrl        LDAP URL for the connection
   * @param connectionName Name of the connection
   * @return LDAP connection
   */
  @NotNull
  protected LDAPConnection createConnection(@NotNull final LDAPURL ldapUrl, @NotNull final String connectionName) throws LDAPException {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("LDAP: Create connection '{}' with options: {}", connectionName, ldapConnectionOptions);
    }

    final LDAPConnection createdLdapConnection;
    if (sslSocketFactory == null) {
      createdLdapConnection = new LDAPConnection(this.ldapConnectionOptions, ldapUrl.getHost(), ldapUrl.getPort());
    } else {
      createdLdapConnection = new LDAPConnection(this.sslSocketFactory, this.ldapConnectionOptions,
              ldapUrl.getHost(), ldapUrl.getPort());
    }

    createdLdapConnection.setConnectionName(connectionName);

    return createdLdapConnection;
  }

  /**
   * Check whether the connection of the LDAP is still active.
   * If the LDAP server connection is not active, a new connection is established.
   *
   * @return true, if the LDAP still exists at this time or if it could be reestablished; otherwise false
   */
  protected synchronized boolean validateConnection() {
    if (this.ldapAuthConnection.get() == null) {
      return false;
    }

    if (this.ldapAuthConnection.get().isConnected()) {
      return true;
    }

    // Get the disconnect type of the LDAP connection
    final DisconnectType disconnectType = this.ldapAuthConnection.get().getDisconnectType();

    if (disconnectType != null && DisconnectType.isExpected(disconnectType)) {
      try {
        LOGGER.error("The connection to the LDAP server is not established. An attempt is made to " +
                "re-establish the connection.");

        this.ldapAuthConnection.get().reconnect();

        LOGGER.info("The connection to the LDAP server has been re-established.");

        return true;
      } catch (LDAPException ex) {
        LOGGER.error("The connection to the LDAP server could not be re-established. {}", ex.getMessage());
      }
    }

    try {
      LOGGER.error("The connection to the LDAP server is not established. An attempt is made to reconnect to " +
              "the LDAP server.");

      connect();

      LOGGER.info("The connection to the LDAP server has been re-established.");

      return true;
    } catch (LDAPException ex) {
      LOGGER.error("The connection to the LDAP server could not be established. {}", ex.getMessage());
      return false;
    }
  }

  /**
   * Password lookup is not supported by this realm.
   *
   * @param username for the password to look up
   * @return Always null
   */
  @Nullable
  protected String getPassword(@Nullable final String username) {
    return null;
  }

  /**
   * Attempt to read a LDAP {@link SearchResultEntry} object from LDAP. If the user can be found exactly one
   * {@link SearchResultEntry} object is expected. Neither more nor less than one object of {@link SearchResultEntry},
   * otherwise the function will return null.
   *
   * @param userName             Name of the User to be searched
   * @param ldapReferralConnector Connector to establish a connection when the next server follows a referral (optional)
   * @return Found {@link SearchResultEntry} object or null if user is not found
   */
  @Nullable
  private SearchResultEntry findUser(@Nullable final String userName, @Nullable final LdapReferralConnector ldapReferralConnector) {
    // If no connection is available
    if (this.ldapAuthConnection.get() == null) {
      // ...return
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("LDAP: No LDAP connection available");
      }
      return null;
    }

    // Validate the current LDAP connection status and try to re-establish the connection if necessary
    if (!this.validateConnection()) {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("LDAP: The status of the current LDAP connection cannot be validated");
      }
      return null;
    }

    // Valid user name?
    if (userName == null || userName.isEmpty()) {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("LDAP: User name '{}'", userName == null ? " is NULL" : " has length zero");
      }
      return null;
    }

    // Encode user name
    final String escapedUserName = Filter.encodeValue(userName);

    try {
      final String userToSearch = this.userLdapType.getUserSearch().replace("{0}", escapedUserName);

      // Create a search request to find the user
      SearchRequest searchRequest = new SearchRequest(this.userLdapType.getUserBase(),
              SearchScope.SUB, userToSearch);

      if (ldapReferralConnector != null) {
        searchRequest.setFollowReferrals(true);
        searchRequest.setReferralConnector(ldapReferralConnector);
      }

      // Send search request
      final SearchResult searchResult = this.ldapAuthConnection.get().search(searchRequest);

      final List<SearchResultEntry> searchResultEntries = searchResult.getSearchEntries();

      // Try to get user entry
      if (searchResultEntries == null || searchResult.getEntryCount() == 0) {
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("LDAP: User '{}' not found", escapedUserName);
        }
        return null;
      }

      // Exactly one entry?
      if (searchResultEntries.size() > 1) {
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("LDAP: Too many entries for user '{}' found: {}", escapedUserName, searchResult.getEntryCount());
        }
        return null;
      }

      return searchResultEntries.get(0);
    } catch (LDAPException ex) {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("LDAP search error", ex);
      } else {
        LOGGER.error("LDAP search error: {}", ex.getMessage());
      }

      return null;
    }
  }

  /**
   * Implemented by container to look up a {@link Principal} object
   *
   * @param username used for the {@link Principal} object
   * @return {@link Principal} object for user
   */
  @Override
  @Nullable
  protected Principal getPrincipal(@NotNull final String username) {
    // Create a referral connector for the LDAP search if a redirection should happen.
    LdapReferralConnector ldapReferralConnector = null;
    if (this.useReferral) {
      ldapReferralConnector = new LdapReferralConnector(this);
    }

    // Search for the user on the LDAP server
    final SearchResultEntry searchResultEntry = findUser(username, ldapReferralConnector);

    if (searchResultEntry == null) {
      return null;
    }

    // Search for the roles of the user on the LDAP server
    final List<String> roles = searchRoles(ldapAuthConnection.get(), searchResultEntry.getDN(),
            ldapReferralConnector);

    // Create the principal
    return createPrincipalForUser(username, searchResultEntry, roles);
  }

  /**
   * Search for names of roles for the given user name DN if possible.
   *
   * @param ldapConnection        LdapConnection to use for the LDAP search
   * @param userDN                UserDN to use for the search (roles for this user)
   * @param ldapReferralConnector Connector to establish a connection when the next server follows a referral (optional)
   * @return List with roles. If roles cannot be found, empty list will be returned.
   */
  @NotNull
  private List<String> searchRoles(@Nullable final LDAPConnection ldapConnection,
                                   @Nullable final String userDN, @Nullable final LdapReferralConnector ldapReferralConnector) {
    final List<String> roles = new ArrayList<>();

    if (userDN == null || userDN.isEmpty()) {
      return roles;
    }

    if (ldapConnection == null || !ldapConnection.isConnected()) {
      return roles;
    }

    // Encode user name before for use
    final String escapedUserDn = Filter.encodeValue(userDN);

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("LDAP: Search roles for user '{}'", escapedUserDn);
    }

    // Create the search filter
    final String searchFilter = this.userLdapType.getRoleSearch().replace("{0}", escapedUserDn);

    // Create the search base
    final String searchGroupBase = this.userLdapType.getRoleBase();

    try {
      SearchRequest searchRequest = new SearchRequest(searchGroupBase, SearchScope.SUB, searchFilter);

      // Set referral connector for the search request if needed
      if (ldapReferralConnector != null) {
        searchRequest.setReferralConnector(ldapReferralConnector);
      }

      // Execute LDAP search
      SearchResult searchResult = ldapConnection.search(searchRequest);

      if (searchResult.getEntryCount() <= 0) {
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("LDAP: No roles found for '{}'", escapedUserDn);
        }
        return roles;
      }

      final String fieldNameForRoles = this.userLdapType.getRoleField();
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("LDAP: Role name field in group is '{}'", fieldNameForRoles);
      }

      // Get all search result entries
      final List<SearchResultEntry> searchResultEntries = searchResult.getSearchEntries();

      // Search result entries set?
      if (searchResultEntries == null) {
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("LDAP: No roles found for user '{}' (collection is empty)", escapedUserDn);
        }
        return roles;
      }

      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("LDAP: {} groups for user '{}' found: {}", searchResultEntries.size(), escapedUserDn, searchResultEntries);
      }

      // Go through the entries in order to find the group entries
      for (final SearchResultEntry searchResultEntry : searchResultEntries) {
        // Get the attribute of the name in the group entry
        final Attribute attribute = searchResultEntry.getAttribute(fieldNameForRoles);

        // Failed to read attribute, so skip group
        if (attribute == null) {
          continue;
        }

        // Map roles from the LDAP server to configuration
        for (final String role : this.roleNames) {
          if (role.equals(attribute.getValue())) {
            roles.add(role);
          }
        }
      }

      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("LDAP: Found roles for user '{}': {}", escapedUserDn, roles);
      }
    } catch (LDAPException ex) {
      LOGGER.error("LDAP role search error: {}", ex.getMessage());
    }

    return roles;
  }

  /**
   * Extract raw value from search result
   *
   * @param searchResultEntry Search result containing the attribute name and it value
   * @param attributeName     Name of the attribute for which the value should be extracted
   * @return Raw value of the attribute (if exists) or null
   */
  private ASN1OctetString @Nullable [] extractValue(@NotNull final SearchResultEntry searchResultEntry,
                                                    @NotNull final String attributeName) {
    Attribute attribute = searchResultEntry.getAttribute(attributeName);

    // Try alternative name if nothing found
    if (attribute == null) {
      attribute = searchResultEntry.getAttribute(attributeName + ";binary");

      // Give up if nothing found
      if (attribute == null) {
        return null;
      }
    }

    // Get the raw values of the attribute
    final ASN1OctetString[] attributeRawValues = attribute.getRawValues();
    return attributeRawValues == null || attributeRawValues.length == 0 ? null : attributeRawValues;
  }

  /**
   * Get all PKCS12 keystores from field of user object.
   *
   * @param searchResultEntry SearchResultEntry for the user to extract the keystores
   * @return List of byte arrays representing all found PKCS12 keystores
   */
  @NotNull
  private List<byte[]> readKeyStores(@NotNull final SearchResultEntry searchResultEntry) {
    final List<byte[]> keyStores = new ArrayList<>();

    // Feature disabled?
    if (!this.userLdapType.isSetUserPKCS12() || !this.userLdapType.getUserPKCS12().isEnabled()) {
      return keyStores;
    }

    // Get attribute name for the PKCS12 keystore
    final String attributeName = this.userLdapType.getUserPKCS12().getAttributeName().isEmpty() ?
            ATTRIBUTE_USER_PKCS12 : this.userLdapType.getUserPKCS12().getAttributeName();

    // Get raw data from PKCS field
    final ASN1OctetString[] attributeRawValues = extractValue(searchResultEntry, attributeName);

    // Nothing found?
    if (attributeRawValues == null) {
      return keyStores;
    }

    // Create keyStores from PKCS field value
    for (final ASN1OctetString asn1OctetString : attributeRawValues) {
      try (final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(asn1OctetString.getValue())) {
        keyStores.add(byteArrayInputStream.readAllBytes());
      } catch (Exception ex) {
        LOGGER.error("LDAP: Unable to parse PKCS12 field '{}': {}", attributeName, ex.getMessage());
      }
    }

    return keyStores;
  }

  /**
   * Build unique identifier for user principal using the object GUID
   *
   * @param loginName         Login name used as fallback if no GUID is available
   * @param searchResultEntry SearchResultEntry for the user
   * @return Unique ID for the user
   */
  @NotNull
  private String buildUniqueId(@NotNull final String loginName, @NotNull final SearchResultEntry searchResultEntry) {
    final String value = searchResultEntry.getAttributeValue(ATTRIBUTE_OBJECT_GUID);
    return value == null ? loginName : value;
  }

  /**
   * Get all user certificates from field of user object.
   *
   * @param searchResultEntry SearchResultEntry for the user to extract the certificates
   * @return List of certificate objects
   */
  @NotNull
  private List<X509Certificate> readCertificates(@NotNull final SearchResultEntry searchResultEntry) {
    final List<X509Certificate> x509Certificates = new ArrayList<>();

    // Get certificates if active
    if (!this.userLdapType.isSetUserCertificates() || !this.userLdapType.getUserCertificates().isEnabled()) {
      return x509Certificates;
    }

    if (this.factory == null) {
      return x509Certificates;
    }

    // Get attribute name for the certificate
    final String attributeName = this.userLdapType.getUserCertificates().getAttributeName().isEmpty() ?
            ATTRIBUTE_USER_CERTIFICATE : this.userLdapType.getUserCertificates().getAttributeName();

    // Get raw data from certificate field
    final ASN1OctetString[] attributeRawValues = extractValue(searchResultEntry, attributeName);

    // Nothing found?
    if (attributeRawValues == null) {
      return x509Certificates;
    }

    // Create certificates from certificate field value
    for (final ASN1OctetString asn1OctetString : attributeRawValues) {
      try {
        // Parse certificate from byte array
        Certificate cert = this.factory.generateCertificate(new ByteArrayInputStream(asn1OctetString.getValue()));

        // Add read certificate
        if (cert instanceof X509Certificate) {
          x509Certificates.add((X509Certificate) cert);

          if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("LDAP: Certificate '{}' found", cert);
          }
        }
      } catch (Exception ex) {
        LOGGER.error("LDAP: Unable to parse certificate field '{}': {}", attributeName, ex.getMessage());
      }
    }

    return x509Certificates;
  }

  /**
   * Create a user principal for a given user.
   *
   * @param userName          Name of the user to create the principal from
   * @param searchResultEntry SearchResultEntry related to the user name
   * @param roles             Roles of the user
   * @return Created principal
   */
  @NotNull
  private UserPrincipal createPrincipalForUser(@NotNull final String userName,
                                               @NotNull final SearchResultEntry searchResultEntry,
                                               @NotNull final List<String> roles) {
    return new UserPrincipal(userName, buildUniqueId(userName, searchResultEntry), roles,
            readCertificates(searchResultEntry), readKeyStores(searchResultEntry));
  }

  /**
   * Validates the credentials of an user against his bind information on the LDAP server.
   * A LDAPException or error message is not thrown or displayed on incorrect validation.
   *
   * @param userDN                The user DN
   * @param userPassword          The password of the user
   * @param ldapReferralConnector Connector to establish a connection when the next server follows a referral (optional)
   * @return true if user and password was verified successfully, otherwise false
   */
  private boolean validateUser(@NotNull final String userDN, @Nullable final String userPassword,
                               @Nullable final LdapReferralConnector ldapReferralConnector) {
    final SimpleBindRequest userBindRequest = new SimpleBindRequest(userDN, userPassword);

    try {
      final LDAPURL ldapUrl;
      if (ldapReferralConnector != null && ldapReferralConnector.getReferralURL() != null) {
        ldapUrl = ldapReferralConnector.getReferralURL();
      } else {
        ldapUrl = this.ldapUrl;
      }

      try (final LDAPConnection ldapConnection = createConnection(ldapUrl, userDN)) {
        if (ldapReferralConnector != null) {
          ldapConnection.setReferralConnector(ldapReferralConnector);
        }

        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("LDAP: Using connection '{}'", ldapConnection);
        }

        ldapConnection.bind(userBindRequest);
      }

      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("LDAP: User '{}' successful bind (authenticated)", userDN);
      }

      // ...and return successful
      return true;
    } catch (LDAPException ex) {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("LDAP: Unable to send bind request for user '{}' with password '{}'", userDN,
                userPassword == null || userPassword.isEmpty() ? "<NOT SET>" : "***");
      }

      return false;
    }
  }

  /**
   * Validate the user credentials on LDAP server
   *
   * @param userName   Name of the user to authenticate
   * @param credentials Credentials (password)
   * @param validateCredentials Validate credentials of user by LDAP bind if set. Set to false to skip the
   *                            credential validation.
   * @return {@link Principal} if user exists and is authenticated; otherwise, null
   */
  @Nullable
  public Principal validateUser(@Nullable final String userName, @Nullable final String credentials,
                                boolean validateCredentials) {
    if (this.ldapAuthConnection.get() == null && LOGGER.isDebugEnabled()) {
      LOGGER.debug("LDAP: Auth connection is null");
    }

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("LDAP: Connection state for '{}': connected = {}", LdapRealm.AUTH_CONNECTION_NAME,
              this.ldapAuthConnection.get() != null && this.ldapAuthConnection.get().isConnected());
    }

    // No user name set?
    if (userName == null || userName.isEmpty()) {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("LDAP: Username not set or empty");
      }
      return null;
    }

    // If credential not set or empty ...
    if (validateCredentials) {
      if (credentials == null || credentials.isEmpty()) {
        // ... return
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("LDAP: User credentials not set or empty");
        }
        return null;
      }
    }

    // Create a referral connector for the LDAP search if a redirection should happen.
    LdapReferralConnector ldapReferralConnector = null;
    if (this.useReferral) {
      ldapReferralConnector = new LdapReferralConnector(this);
    }

    // Search for the user in the LDAP server
    final SearchResultEntry searchResultEntry = findUser(userName, ldapReferralConnector);

    // User exists?
    if (searchResultEntry == null) {
      // ...return
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("LDAP: User '{}' not found", userName);
      }
      return null;
    }

    // Search for the roles of the user on the LDAP server
    final List<String> roles = searchRoles(ldapAuthConnection.get(), searchResultEntry.getDN(),
            ldapReferralConnector);

    // Validate user credentials by binding
    if (validateCredentials) {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("LDAP: Validation of user credentials by binding to LDAP");
      }

      // Validate user
      if (!validateUser(searchResultEntry.getDN(), credentials, ldapReferralConnector)) {
        // ...and return
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("LDAP: Unable to authenticate user '{}' with credentials", searchResultEntry.getDN());
        }
        return null;
      }
    }

    // Create principal object for user
    final Principal principal = createPrincipalForUser(userName, searchResultEntry, roles);

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("LDAP: Principal object for user: {}", principal);
    }

    return principal;
  }

  /**
   * Attempts to authenticate the user by validating its user name and credentials against the LDAP server.
   *
   * @param userName      Name of the user to authenticate
   * @param credentials Credentials (password)
   * @return {@link Principal} if user exists and is authenticated; otherwise, null
   */
  @Override
  @Nullable
  public Principal authenticate(@Nullable final String userName, @Nullable final String credentials) {
    return validateUser(userName, credentials, true);
  }

  public void internalClose(boolean stopPingThread) {
    try {
      try {
        if (stopPingThread && pingExecutorService != null) {
          // Graceful shutdown
          pingExecutorService.shutdown();

          // Wait for the executor service to complete current tasks
          if (!pingExecutorService.awaitTermination(30, TimeUnit.SECONDS)) {
            LOGGER.error("LDAP Ping: The LDAP ping thread cannot be stopped");
          }
        }
      } catch (Exception ex) {
        LOGGER.error("LDAP ping: LDAP ping thread executor cannot be shut down", ex);
      }

      if (this.ldapAuthConnection.get() != null) {
        // close the LDAP bind connection
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("LDAP: Closing LDAP connection: [{}]", this.ldapAuthConnection.get());
        }

        this.ldapAuthConnection.get().close();
      }
    } catch (Exception ex) {
      LOGGER.error("Unable to close the connection to the LDAP server", ex);
    }
  }

  /**
   * Close the connection to the LDAP server.
   */
  @Override
  public void close() {
    this.internalClose(true);
  }

  /**
   * Shutdown tasks at the realm
   *
   * @throws LifecycleException In the event of unrecoverable error at runtime
   */
  @Override
  protected void stopInternal() throws LifecycleException {
    // Change status of realm to shutting down mode
    this.isShuttingDown.set(true);

    // Close LDAP connection
    this.internalClose(true);

    // Do default shutdown and clean up
    super.stopInternal();
  }

  /**
   * Handler class for disconnect information of the LDAP server
   */
  public static class LdapDisconnectHandler implements DisconnectHandler {

    private final LdapRealm ldapRealm;

    public LdapDisconnectHandler(@NotNull final LdapRealm ldapRealm) {
      this.ldapRealm = ldapRealm;
    }

    public synchronized void handleDisconnect(@NotNull LDAPConnection connection, @NotNull String host,
                                              int port, @NotNull DisconnectType disconnectType,
                                              @Nullable String message, @Nullable Throwable cause) {

      // if the disconnect is not expected and the component is not in the shutdown phase then log to error level
      if (!DisconnectType.isExpected(disconnectType) && !this.ldapRealm.isShuttingDown.get()) {
        LOGGER.error("The connection to the LDAP server was interrupted (cause: {} - code: {}).",
                disconnectType.getDescription(), disconnectType.getResultCode().toString());
      }
    }

  }

  /**
   * Logging messages from LDAP lib to log handler
   */
  public static class LdapLogHandler extends Handler {

    @Override
    public void publish(LogRecord record) {
      // Get the logging message
      final String message = getFormatter() != null ? getFormatter().format(record) : record.getMessage();

      // Get the exception of the log entry (if any)
      final Throwable exception = record.getThrown();

      // Ignore connect exceptions
      if (message.contains("\"connect-exception\"")) {
        return;
      }

      LOGGER.debug("LDAP: Connection {}", message, exception);
    }

    @Override
    public void flush() {
      // no action necessary
    }

    @Override
    public void close() throws SecurityException {
      // no action necessary
    }
  }

  /**
   * Thread to perform an LDAP ping to keep the connection alive
   */
  private static class LDAPPing implements Runnable {

    /**
     * Main LDAP realm object of the LDAP ping thread
     */
    private final LdapRealm ldapRealm;

    public LDAPPing(@NotNull final LdapRealm ldapRealm) {
      this.ldapRealm = ldapRealm;
    }

    /**
     * Perform an ldap ping (get the ROOT DSE from LDAP server) to keep the connection alive.
     */
    @Override
    public void run() {
      // If connection does not exist...
      if (this.ldapRealm.ldapAuthConnection.get() == null) {
        // ...just return.
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("LDAP ping: No authentication connection available");
        }
        return;
      }

      try {
        // Read the ROOT DSE from LDAP (equivalent to a ping)
        final RootDSE rootDSE = this.ldapRealm.ldapAuthConnection.get().getRootDSE();

        if (rootDSE == null) {
          LOGGER.error("LDAP ping: Unable to get ROOT DS of the LDAP server");
          return;
        }

        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("LDAP ping: ROOT DSE `{}` with version", rootDSE);
        }
      } catch (LDAPException ex) {
        LOGGER.error("LDAP ping: Unable to get ROOT DS of the LDAP server", ex);
      }
    }
  }
}
