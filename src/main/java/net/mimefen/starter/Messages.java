/*
 * Holds templates for informational log lines written while the server starts. They cover the host
 * name and context path, each connector with its SSL, key store, trust store and proxy settings,
 * and the configuration file and control port. They also cover JVM, process and folder details.
 * Each '{}' takes one argument, in order.
 */
package net.mimefen.starter;

/**
 * Class containing all logging messages for informational messages
 */
public final class Messages {
    // Server messages
    public static final String SERVER_HOSTNAME = "Starting server with host name '{}' and context path '{}'";
    public static final String USING_APPLICATION_BASE_FOLDER = "Using web application base folder '{}'";


    // Connector messages
    public static final String CONNECTOR_START = "Starting connector '{}'";
    public static final String CONNECTOR_START_SSL = "Starting SSL connector '{}'";
    public static final String CONNECTOR_BINDING = "Binding '{}' to IP address '{}'";
    public static final String CONNECTOR_SSL = "Using SSL protocols '{}' for '{}'";
    public static final String CONNECTOR_KEY_STORE = "Using '{}' key store '{}' for '{}'";
    public static final String CONNECTOR_TRUST_STORE = "Using '{}' trust store ('{}') for '{}'";
    /**
     * Four arguments: connector, scheme, name and port.
     */
    public static final String CONNECTOR_PROXY = "Using proxy for '{}' connector: scheme '{}' for name '{}' on port '{}'";

    // Startup information
    public static final String USING_CONFIGURATION = "Using {} configuration file '{}'";
    public static final String USING_SHUTDOWN = "Using port '{}' for server control";


    // Initialization messages
    static final String SERVER_START = "Starting server {}";
    /**
     * Four arguments: the value after 'JVM', two values in parentheses, then the folder.
     */
    static final String JVM_INFORMATION = "Application runs on 'JVM {}' ({}, {}) in folder '{}'";
    /**
     * Four arguments; the last follows the closing quote with nothing between, so the caller adds
     * any separator it needs.
     */
    static final String PROCESS_INFORMATION = "Process '{}' started with id '{}' and user '{}'{}";
    static final String INIT_ENVIRONMENT = "Initializing server environment {}";
    static final String USING_SERVER_BASE_PATH = "Using server base folder '{}'";
    static final String USING_TEMP_PATH = "Using temporary work folder '{}'";
    static final String USING_SERVER_CONFIG_PATH = "Using server configuration folder '{}'";
    static final String USING_LOG_CONFIGURATION = "Using logging configuration file '{}'";
}
