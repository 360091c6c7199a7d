/*
 * Picks one authentication realm for an embedded Tomcat engine from the user section of the server
 * configuration, installs it, and reports the outcome as zero or a negative error code. For LDAP
 * and the database it first tests connectivity and installs the realm only if that test passes;
 * XML and AzureAD are installed without a separate test. The database path builds a DBCP2 pool,
 * binds it into a new global naming context so DataSourceRealm can find it by name, and keeps it
 * in a static holder that close() later shuts. The trust manager given to setup is kept on the
 * instance and handed to the LDAP realm.
 */
package net.mimefen.starter.realm;

import com.unboundid.ldap.sdk.LDAPException;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicReference;

import javax.naming.NamingException;
import javax.net.ssl.TrustManager;

import net.mimefen.starter.config.ServerConfig;
import net.mimefen.starter.config.UserConfig;
import net.mimefen.starter.config.schema.server.UserAzureAdType;
import net.mimefen.starter.config.schema.server.UserDbType;
import net.mimefen.starter.config.schema.server.UserLdapType;

import org.apache.catalina.core.StandardServer;
import org.apache.catalina.realm.DataSourceRealm;
import org.apache.catalina.startup.Tomcat;
import org.apache.naming.NamingContext;
import org.apache.tomcat.dbcp.dbcp2.BasicDataSource;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Server support for MimeFen user management methods
 *
 */
public class ServerRealm {
    //Server Realm Error list
    public static final int ERROR_REALM_NONE = 0;
    /**
     * Success is zero and every error is negative, so these codes never collide with the positive
     * user count that verifyJDBCRealm returns on success.
     */
    public static final int ERROR_REALM_INVALID_DRIVER_NAME = -1;
    public static final int ERROR_REALM_INVALID_CONNECTION_URL = -2;
    public static final int ERROR_REALM_INVALID_DATABASE_SETTINGS = -3;
    public static final int ERROR_REALM_NO_USER = -4;
    public static final int ERROR_REALM_LDAP_EXCEPTION = -5;
    public static final int ERROR_REALM_NO_DATA_SOURCE = -6;
    public static final int ERROR_REALM_UNKNOWN_DATA_SOURCE = -7;
    public static final int ERROR_REALM_NAMING_DATA_SOURCE = -8;
    public static final int ERROR_REALM_AZURE_AD_EXCEPTION = -9;

    private static final Logger LOGGER = LoggerFactory.getLogger(ServerRealm.class);

    /**
     * Temporary field name for terms count
     */
    private static final String COUNT_FIELD_NAME = "record_count";
    /**
     * Temporary table or test SQLs
     */
    private static final String TOMCAT_JDBC_REALM_TEST_CONNECTION = "SELECT count(%s) as %s from %s";
    /**
     * Defines the binding context name for the tomcat global resources access
     */
    private static final String NAMING_CONTEXT = "jdbc";
    /**
     * JNDI lookup name for the Tomcat DBCP2 data source
     */
    private static final String DATA_SOURCE_RESOURCE_NAME = "DataSource";
    /**
     * Current active basic data source instance
     */
    private static final AtomicReference<BasicDataSource> BASIC_DATA_SOURCE = new AtomicReference<>();
    /**
     * Realm configuration data
     */
    private final ServerConfig serverConfig;
    /**
     * User configuration data
     */
    private final UserConfig userConfig;
    /**
     * Trust manager
     */
    @Nullable
    private TrustManager trustManager = null;

    /**
     * Creates the realm
     *
     * @param serverConfig server configuration
     * @param userConfig   user data configuration
     */
    public ServerRealm(@NotNull final ServerConfig serverConfig, @NotNull final UserConfig userConfig) {
        this.serverConfig = serverConfig;
        this.userConfig = userConfig;
    }

    /**
     * Test connection and get result
     *
     * @param userDbType configuration
     * @return get result
     */
    protected int verifyJDBCRealm(@NotNull final UserDbType userDbType) {
        try {
            // Loading the driver class before connecting means a wrong driver name is reported as
            // ERROR_REALM_INVALID_DRIVER_NAME rather than as a connection failure.
            Class.forName(userDbType.getDriverName());

            // With user column "user_name" and table "users" this gives "SELECT count(user_name)
            // as record_count from users", so the query checks that both the table and the column
            // exist.
            String sql = String.format(TOMCAT_JDBC_REALM_TEST_CONNECTION, userDbType.getUserNameCol(),
                    COUNT_FIELD_NAME, userDbType.getUserTable());

            try (Connection conn = DriverManager.getConnection(userDbType.getConnectionURL(),
                    userDbType.getConnectionName(), userDbType.getConnectionPassword())) {
                // The nested try blocks keep the two failures apart: a query failure, such as a
                // missing table or column, returns -3, while a failure to open the connection
                // returns -2.
                try (Statement stmt = conn.createStatement(); ResultSet rs = stmt.executeQuery(sql)) {
                    rs.next();
                    int user = rs.getInt(COUNT_FIELD_NAME);
                    // On success the count itself comes back, so 12 users returns 12; a count of
                    // zero becomes ERROR_REALM_NO_USER, which makes every success positive and
                    // every failure negative.
                    return user <= 0 ? ERROR_REALM_NO_USER : user;
                } catch (SQLException ex) {
                    LOGGER.error("Unable to execute SQL request on the database '{}'", userDbType.getConnectionURL());
                    return ERROR_REALM_INVALID_DATABASE_SETTINGS;
                }
            } catch (SQLException ex) {
                LOGGER.error("Unable to connect to users database with URL '{}'", userDbType.getConnectionURL(), ex);
                return ERROR_REALM_INVALID_CONNECTION_URL;
            }
        } catch (ClassNotFoundException e) {
            LOGGER.error("Unable to find driver name '{}'", userDbType.getDriverName());
            return ERROR_REALM_INVALID_DRIVER_NAME;
        }
    }

    /**
     * Test connection and get result
     *
     * @param urlDC    configuration
     * @param ldapRealm for testing
     * @return get result
     */
    protected int verifyLdapRealm(@NotNull final String urlDC, final LdapRealm ldapRealm) {
        // The connect call is the whole test. Debug logging records the full exception, while
        // other levels log only its message.
        try {
            ldapRealm.connect();
        } catch (final LDAPException ex) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Unable to connect to LDAP at '{}'", urlDC, ex);
            } else {
                LOGGER.error("Unable to connect to LDAP at '{}': {}", urlDC, ex.getExceptionMessage());
            }
            return ERROR_REALM_LDAP_EXCEPTION;
        }
        return ERROR_REALM_NONE;
    }

    private int prepareLdap(@NotNull Tomcat tomcat) {
        LOGGER.info("Initializing LDAP realm at '{}'", serverConfig.getData().getUser().getLdap().getConnectionURL());
        final UserLdapType userLdapType = serverConfig.getData().getUser().getLdap();

        // The trust manager is set before verifyLdapRealm runs, and the test connects through this
        // same realm instance.
        final LdapRealm realm = new LdapRealm(serverConfig.getData().getUser());
        realm.setTrustManager(trustManager);


        final int error = verifyLdapRealm(userLdapType.getConnectionURL(), realm);

        if (error != ERROR_REALM_NONE) {
            return error;
        }
        // The realm is installed only after a successful connect, so a failing LDAP server leaves
        // the engine's realm unchanged.
        tomcat.getEngine().setRealm(realm);
        LOGGER.info("Using LDAP realm database '{}'", userLdapType.getConnectionURL());

        return ERROR_REALM_NONE;
    }

    private int prepareAzureAd(@NotNull Tomcat tomcat) {
        LOGGER.info("Initializing AzureAD realm at '{}'", serverConfig.getData().getUser().getAzureAd().getAuthority());
        final UserAzureAdType userAzureAdType = serverConfig.getData().getUser().getAzureAd();

        final AzureAdRealm realm;
        try {
            // The constructor's IOException is the only failure checked on this path, and it maps
            // to ERROR_REALM_AZURE_AD_EXCEPTION.
            realm = new AzureAdRealm(serverConfig.getData().getUser());
        } catch (IOException ex) {
            LOGGER.error("Unable to connect to AzureAD realm", ex);
            return ERROR_REALM_AZURE_AD_EXCEPTION;
        }

        tomcat.getEngine().setRealm(realm);
        LOGGER.info("Using AzureAD realm with authority '{}', client id '{}' and scope '{}'",
                userAzureAdType.getAuthority(), userAzureAdType.getClientId(), userAzureAdType.getScope());

        return ERROR_REALM_NONE;
    }


    /**
     * Prepares the DB user realm
     *
     * @param tomcat instance
     * @return {@link #ERROR_REALM_NONE} on success, otherwise negative error code
     */
    private int prepareDb(@NotNull final Tomcat tomcat) {
        // The cast requires Tomcat's server to be a StandardServer, because setting the global
        // naming context below needs that type.
        StandardServer standardServer = (StandardServer) tomcat.getServer();
        LOGGER.info("Initializing JDBC realm at '{}'", serverConfig.getData().getUser().getDb().getConnectionURL());
        final UserDbType userDbType = serverConfig.getData().getUser().getDb();
        BasicDataSource basicDataSource = new BasicDataSource();
        basicDataSource.setDriverClassName(userDbType.getDriverName());
        basicDataSource.setUrl(userDbType.getConnectionURL());
        // Username and password are set only when a connection name is configured; otherwise the
        // pool connects with the URL alone.
        if (!userDbType.getConnectionName().isEmpty()) {
            basicDataSource.setUsername(userDbType.getConnectionName());
            basicDataSource.setPassword(userDbType.getConnectionPassword());
        }

        // The pool is stored before binding and verification, so close() can still shut it down
        // even if a later step returns an error.
        BASIC_DATA_SOURCE.set(basicDataSource);
        try {
            // The new context replaces the server's global naming context, and DataSourceRealm
            // looks up DATA_SOURCE_RESOURCE_NAME in it. A NamingException returns -8 without being
            // logged.
            NamingContext namingContext = new NamingContext(new Hashtable<>(), NAMING_CONTEXT);
            namingContext.bind(DATA_SOURCE_RESOURCE_NAME, basicDataSource);
            standardServer.setGlobalNamingContext(namingContext);
        } catch (NamingException ex) {
            return ERROR_REALM_NAMING_DATA_SOURCE;
        }

        DataSourceRealm jdbcRealm = new DataSourceRealm();
        jdbcRealm.setDataSourceName(DATA_SOURCE_RESOURCE_NAME);
        jdbcRealm.setUserTable(userDbType.getUserTable());
        jdbcRealm.setUserNameCol(userDbType.getUserNameCol());
        jdbcRealm.setUserCredCol(userDbType.getUserCredCol());
        jdbcRealm.setUserRoleTable(userDbType.getUserRoleTable());
        jdbcRealm.setRoleNameCol(userDbType.getRoleNameCol());

        // Verification opens its own DriverManager connection with the same settings instead of
        // using the pool. Any result of zero or below is passed on to the caller unchanged.
        final int error = verifyJDBCRealm(userDbType);
        if (error <= 0) {
            LOGGER.error("Unable to get users from the database '{}'", userDbType.getConnectionURL());
            return error;
        }
        // The realm is installed only after verification reports at least one user.
        tomcat.getEngine().setRealm(jdbcRealm);
        LOGGER.info("Using JDBC realm database '{}'", userDbType.getConnectionURL());

        return ERROR_REALM_NONE;
    }

    /**
     * Prepares the XML user realm
     *
     * @param tomcat instance
     * @return {@link #ERROR_REALM_NONE}
     */
    private int prepareXml(@NotNull Tomcat tomcat) {
        LOGGER.info("Initializing XML realm");
        // The XML realm reads users from userConfig and needs no connectivity check, so this path
        // always returns ERROR_REALM_NONE.
        final UserRealm memoryRealm = new UserRealm(userConfig);
        tomcat.getEngine().setRealm(memoryRealm);
        LOGGER.info("Using XML realm database");

        return ERROR_REALM_NONE;
    }

    /**
     * Setups the server realm
     *
     * @param tomcat instance
     * @return negative number on error, otherwise {@link #ERROR_REALM_NONE}
     */
    public int setup(@NotNull Tomcat tomcat) {
        // The public entry point passes no trust manager.
        return setup(tomcat, null);
    }

    /**
     * Sets the server realm
     *
     * @param tomcat      instance
     * @param trustManager use for secure LDAP connections
     * @return negative number on error, otherwise {@link #ERROR_REALM_NONE}
     */
    int setup(@NotNull Tomcat tomcat, @Nullable TrustManager trustManager) {
        // Without a user section, the method returns -6 before the trust manager is stored.
        if (!serverConfig.getData().isSetUser()) {
            return ERROR_REALM_NO_DATA_SOURCE;
        }
        this.trustManager = trustManager;
        // The branch order sets precedence: if several sources are configured, only the first one
        // found in the order LDAP, database, XML, AzureAD is used.
        if (serverConfig.getData().getUser().isSetLdap()) {
            return prepareLdap(tomcat);
        } else if (serverConfig.getData().getUser().isSetDb()) {
            return prepareDb(tomcat);
        } else if (serverConfig.getData().getUser().isSetXml()) {
            return prepareXml(tomcat);
        } else if (serverConfig.getData().getUser().isSetAzureAd()) {
            return prepareAzureAd(tomcat);
        }

        // This is reached when a user section exists but none of the four source types is set.
        return ERROR_REALM_UNKNOWN_DATA_SOURCE;
    }

    /**
     * Closes any open database connection
     */
    public void close() {
        // Only the database path fills the holder. Because it is static, close() on any instance
        // shuts down the pool most recently stored by any instance. The reference is not cleared
        // after closing.
        if (BASIC_DATA_SOURCE.get() != null) {
            try {
                LOGGER.info("Closing JDBC realm at '{}'", BASIC_DATA_SOURCE.get().getUrl());
                BASIC_DATA_SOURCE.get().close();
            } catch (SQLException ex) {
                LOGGER.error("Unable to close JDBC realm", ex);
            }
        }
    }

}
