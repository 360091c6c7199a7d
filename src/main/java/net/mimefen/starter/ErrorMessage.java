/*
 * Holds message templates for log lines about failures and successful setup: missing folders, the
 * JDBC, LDAP, XML and AzureAD realms, server start, configuration files and JVM start-up details.
 * Most use '{}' placeholders that take one argument each, filled in order. The folder messages use
 * '%s' instead, for String.format. Constants with no access modifier are usable only within their
 * own package.
 */
package net.mimefen.starter;

/**
 * Class containing all logging messages for errors
 */
public final class ErrorMessage {
    public static final String UNKNOWN_EXCEPTION = "Unknown exception";
    /**
     * Takes '%s' rather than '{}', so the folder name must be inserted with String.format before
     * logging.
     */
    public static final String UNABLE_TO_FIND_PATH = "Directory '%s' does not exist";
    /**
     * Same '%s' form, for when the missing folder also could not be created.
     */
    public static final String UNABLE_TO_FIND_PATH_RECREATE = "Directory '%s' does not exist. Unable to create the directory.";

    // JDBC realm errors
    public static final String JDBC_REALM_INVALID_DRIVER_NAME = "Unable to find driver name '{}'";
    /**
     * One argument: the connection URL.
     */
    public static final String JDBC_REALM_INVALID_CONNECTION_URL = "Unable to connect to users database with URL '{}'";
    public static final String JDBC_REALM_INVALID_DATABASE_SETTINGS = "Unable to execute SQL request on the database '{}'";

    // LDAP Realm Errors
    public static final String LDAP_REALM_EXCEPTION = "Unable to connect to LDAP at '{}'";


    // JDBC access messages
    public static final String JDBC_REALM_SELECT_ERROR = "Unable to get users from the database '{}'";
    /**
     * A success message kept beside the failures; its '{}' takes the database.
     */
    public static final String JDBC_REALM_ALL_OK = "Using JDBC realm database '{}'";

    // LDAP access messages
    public static final String LDAP_REALM_ALL_OK = "Using LDAP realm database '{}'";

    // XML access messages
    public static final String XML_REALM_ALL_OK = "Using XML realm database";

    // AzureAD access messages
    public static final String AZURE_AD_REALM_ALL_OK = "Using AzureAD realm with authority '{}', client id '{}' and scope '{}'";
    /**
     * Has no placeholder, so it is logged as is.
     */
    public static final String AZURE_UNABLE_TO_CONNECT = "Unable to connect to AzureAD realm";

    // Server controlling messages
    public static final String UNABLE_TO_START_CONNECTORS = "Unable to start server, because no connectors are available";
    /**
     * One argument: the shutdown port that is already taken.
     */
    public static final String SHUTDOWN_PORT_IN_USE = "Unable to start server, because the shutdown port '{}' is in use";
    public static final String NO_CONNECTORS = "Unable to start the server, because there are no connectors available";
    /**
     * One argument: the connector that failed.
     */
    public static final String CONNECTOR_FAILED_TO_START = "Unable to start the server, because the connector '{}' failed to start";

    // Configuration loading messages
    public static final String UNABLE_TO_LOAD_CONFIG = "Unable to load the configuration file '{}'";
    /**
     * Has no placeholder; it covers the case where no file name is set.
     */
    public static final String UNABLE_TO_SAVE_CONFIG = "The configuration file cannot be saved because no file name is defined";
    /**
     * One argument: the path of the configuration file.
     */
    public static final String CANT_WRITE_CONFIG = "The configuration file '{}' is not writable, maybe the file or folder is write-protected";
    public static final String UNABLE_TO_CREATE_USERS_FILE = "Unable to create default users file";

    // Initialization errors
    static final String UNABLE_TO_START_SERVER = "Unable to start the server";
    /**
     * Package-private constants are only reachable from net.mimefen.starter.
     */
    static final String UNABLE_TO_GET_CHARACTER_ENCODING = "Unable to get character encoding";

    // Initialization messages
    static final String CHARACTER_ENCODING = "Current character encoding: {} (Default: {})";
    /**
     * Three arguments in order: language, country and time zone.
     */
    static final String DEFAULT_LANGUAGE = "Current locale settings: Language: {} - Country: {} - Time zone: {}";
    static final String UNABLE_TO_GET_JVM_INFORMATION = "Unable to get information about the JVM";
}
