package net.mimefen.system;

/**
 * Names of the schemas used for validation.
 */
public final class SchemaNames {

    /**
     * Schema of generic file validator
     */
    public static final String ADMIN_GENERIC_FILE_DATASTORE = "Admin_GenericFileDataStore";

    /**
     * Schema of logo file validator
     */
    public static final String ADMIN_LOGO_FILE_DATASTORE = "Admin_LogoFileDataStore";

    /**
     * Schema of background file validator
     */
    public static final String ADMIN_BACKGROUND_FILE_DATASTORE = "Admin_BackgroundFileDataStore";

    /**
     * Schema of theme file validator (css)
     */
    public static final String ADMIN_THEME_FILE_DATASTORE = "Admin_ThemeFileDataStore";

    /**
     * Schema validation of TruststoreServerCheckDTO
     */
    public static final String ADMIN_TRUSTSTORE_SERVER_CHECK = "Admin_TrustStoreServerCheck";

    /**
     * Schema validation of UserServerCheckDTO
     */
    public static final String ADMIN_USER_SERVER_CHECK = "Admin_UserServerCheck";

    /**
     * Schema validation of ConnectorServerCheckDTO
     */
    public static final String ADMIN_CONNECTOR_SERVER_CHECK = "Admin_ConnectorServerCheck";

    /**
     * Schema validation of ExecutableApplicationCheckDTO
     */
    public static final String ADMIN_EXECUTABLE_APP_CHECK = "Admin_ExecutableApplicationCheck";

    /**
     * Schema validation of the TSA application check
     */
    public static final String ADMIN_TSA_APP_CHECK = "Admin_TsaApplicationCheck";

    /**
     * Schema validation of the license application check
     */
    public static final String ADMIN_LICENSE_APP_CHECK = "Admin_LicenseApplicationCheck";

    /**
     * Schema validation of SignatureApplicationCheckDTO
     */
    public static final String ADMIN_SIGNATURE_APP_CHECK = "Admin_SignatureApplicationCheck";

    /**
     * Schema validation of UserLimitsDTO
     */
    public static final String AUTH_USER_LIMITS = "Auth_UserLimits";

    /**
     * Schema validation of AnonymousLimitsDTO
     */
    public static final String AUTH_ANONYMOUS_LIMITS = "Auth_AnonymousLimits";

    /**
     * Schema validation of ApplicationConfigurationDTO
     */
    public static final String ADMIN_APPLICATION_CONFIGURATION = "Admin_ApplicationConfiguration";

    /**
     * Schema validation of ServerConfigurationDTO
     */
    public static final String ADMIN_SERVER_CONFIGURATION = "Admin_ServerConfiguration";

    /**
     * Schema validation of UserConfigurationDTO
     */
    public static final String ADMIN_USER_CONFIGURATION = "Admin_UserConfiguration";

    /**
     * Schema validation of LogConfigurationDTO
     */
    public static final String ADMIN_LOG_CONFIGURATION = "Admin_LogConfiguration";

    /**
     * Schema validation of WebserviceException
     */
    public static final String WEBSERVICE_EXCEPTION = "Webservice_Exception";
}
