package net.mimefen.system;

import java.io.File;

/**
 * All constant values that are used in more than one place.
 */
public final class Constants {

    /**
     * Version of webService-server build
     */
    public static final int PRODUCT_VERSION_MAIN = 9;

    /**
     * Version of webService-server build
     */
    public static final int PRODUCT_VERSION_MINOR = 0;

    /**
     * Version of webService-server build
     */
    public static final int PRODUCT_VERSION_PATCH = 6;

    /**
     * Version of webService-server build
     */
    public static final int PRODUCT_VERSION_REVISION = 0;

    /**
     * The product name
     */
    public static final String PRODUCT_NAME = "mimeFen";

    /**
     * URL to website
     */
    public static final String PRODUCT_WEBSITE = "https://www.vendor.example";

    /**
     * Draws different boxes used for OCR
     */
    public static final boolean IS_DEBUG_OCR_DRAW_BOXES = "true".equalsIgnoreCase(System.getProperty("mimefen.debug.ocr.drawBoxes"));

    /**
     * Draws OCR text output
     */
    public static final boolean IS_DEBUG_OCR_DRAW_TEXT = "true".equalsIgnoreCase(System.getProperty("mimefen.debug.ocr.drawText"));

    /**
     * Enables debug mode for redaction
     */
    public static final boolean IS_DEBUG_REDACT = "true".equalsIgnoreCase(System.getProperty("mimefen.debug.redact"));

    /**
     * Property with main path of the service
     */
    public static final String PROPERTY_MIMEFEN_FOLDER_SERVER = "mimefen.folder.server";

    /**
     * Property with main path of the service data
     */
    public static final String PROPERTY_MIMEFEN_FOLDER_DATA = "mimefen.folder.data";

    /**
     * Property with log-file path of the service
     */
    public static final String PROPERTY_MIMEFEN_FOLDER_LOGS = "mimefen.folder.logs";

    /**
     * SHA-1 hash algorithm identifier
     */
    public static final String HASH_ALGORITHM_SHA1 = "SHA1";

    /**
     * SHA-256 hash algorithm identifier
     */
    public static final String HASH_ALGORITHM_SHA256 = "SHA256";

    /**
     * RSA key algorithm identifier
     */
    public static final String KEY_ALGORITHM_RSA = "RSA";

    /**
     * DSA key algorithm identifier
     */
    public static final String KEY_ALGORITHM_DSA = "DSA";

    /**
     * EC key algorithm identifier
     */
    public static final String KEY_ALGORITHM_EC = "EC";

    /**
     * SHA1 with DSA signature algorithm identifier
     */
    public static final String SIGNATURE_ALGORITHM_SHA1_WITH_DSA = "SHA1withDSA";

    /**
     * SHA256 with DSA signature algorithm identifier
     */
    public static final String SIGNATURE_ALGORITHM_SHA256_WITH_DSA = "SHA256withDSA";

    /**
     * SHA1 with ECDSA signature algorithm identifier
     */
    public static final String SIGNATURE_ALGORITHM_SHA1_WITH_ECDSA = "SHA1withECDSA";

    /**
     * SHA256 with ECDSA signature algorithm identifier
     */
    public static final String SIGNATURE_ALGORITHM_SHA256_WITH_ECDSA = "SHA256withECDSA";

    /**
     * SHA1 with RSA signature algorithm identifier
     */
    public static final String SIGNATURE_ALGORITHM_SHA1_WITH_RSA = "SHA1withRSA";

    /**
     * SHA256 with RSA signature algorithm identifier
     */
    public static final String SIGNATURE_ALGORITHM_SHA256_WITH_RSA = "SHA256withRSA";

    /**
     * SHA384 with RSA signature algorithm identifier
     */
    public static final String SIGNATURE_ALGORITHM_SHA384_WITH_RSA = "SHA384withRSA";

    /**
     * SHA512 with RSA signature algorithm identifier
     */
    public static final String SIGNATURE_ALGORITHM_SHA512_WITH_RSA = "SHA512withRSA";

    /**
     * Default signature algorithm
     */
    public static final String SIGNATURE_ALGORITHM_DEFAULT = "SHA256withRSA";

    /**
     * AES-256 with CBC encryption algorithm identifier
     */
    public static final String CERTIFICATE_ENCRYPTION_AES256_CBC = "AES-256-CBC";

    /**
     * 3DES with CBC encryption algorithm identifier
     */
    public static final String CERTIFICATE_ENCRYPTION_DES_ED3_CBC = "DES-EDE3-CBC";

    /**
     * Default certificate encryption algorithm
     */
    public static final String CERTIFICATE_ENCRYPTION_DEFAULT = "DES-EDE3-CBC";

    /**
     * Certificate encryption key-size 1024
     */
    public static final int CERTIFICATE_ENCRYPTION_KEY_SIZE_1024 = 1024;

    /**
     * Certificate encryption key-size 2048
     */
    public static final int CERTIFICATE_ENCRYPTION_KEY_SIZE_2048 = 2048;

    /**
     * Certificate encryption key-size 4096
     */
    public static final int CERTIFICATE_ENCRYPTION_KEY_SIZE_4096 = 4096;

    /**
     * Name for a generic self-signed certificate
     */
    public static final String GENERIC_CERTIFICATE_NAME = "Generic self-signed certificate";

    /**
     * Default maximum latency
     */
    public static final int MAX_LATENCY_DEFAULT = 180000;

    /**
     * Default maximum office bridge runtime
     */
    public static final int MAX_OFFICE_BRIDGE_RUNTIME_DEFAULT = 0;

    /**
     * Default number of instances
     */
    public static final int INSTANCES_DEFAULT = 2;

    /**
     * Default queue size
     */
    public static final int QUEUE_SIZE_DEFAULT = 100;

    /**
     * Log4j file name
     */
    public static final String FILE_NAME_LOG4J_CONFIG = "log4j2.xml";

    /**
     * Name of the log file for service startup
     */
    public static final String FILE_NAME_START_LOG = "mimefen-start.log";

    /**
     * Name of the version identifier file
     */
    public static final String WEBSERVICE_VERSION_FILE = "version.txt";

    /**
     * Filetype config file name
     */
    public static final String FILE_TYPES_CONFIG_FILE = "filetypes.properties";

    /**
     * Keystore name
     */
    public static final String FILE_KEYSTORE = "keystore";

    /**
     * Truststore name
     */
    public static final String FILE_TRUSTSTORE = "truststore";

    /**
     * SSL name
     */
    public static final String FILE_SSL = "ssl";

    /**
     * Secret key file name
     */
    public static final String FILE_NAME_SECRET_KEY = "secret.key";

    /**
     * OCR language config file name
     */
    public static final String OCR_LANGUAGE_FILE = "languages.xml";

    /**
     * PKCS#11 config file name
     */
    public static final String FILE_PKCS11_CONFIG = "pkcs11.cfg";

    /**
     * Base path for fonts on linux
     */
    public static final String FONT_BASE_PATH_LINUX = "/usr/share/fonts";

    /**
     * Font path on windows
     */
    public static final String FONT_PATH_WINDOWS = "Fonts";

    /**
     * Font home path on linux
     */
    public static final String FONT_HOME_PATH_LINUX = ".fonts";

    /**
     * Font path delimiter for linux
     */
    public static final String FONT_PATH_DELIMITER_LINUX = ":";

    /**
     * Font path delimiter for windows
     */
    public static final String FONT_PATH_DELIMITER_WINDOWS = ";";

    /**
     * Font path maximum length
     */
    public static final int FONT_PATH_MAX_LENGTH = 255;

    /**
     * Name of the font used in mimeFen - Arial Unicode
     */
    public static final String FONT_ARIAL_UNICODE_MS = "Arial Unicode MS";

    /**
     * Name of the font used in mimeFen - Arial
     */
    public static final String FONT_ARIAL = "Arial";

    /**
     * Name of the font used in mimeFen - Go Noto Current
     */
    public static final String FONT_GO_NOTO_CURRENT = "Go Noto Current";

    /**
     * Name of the font used in mimeFen - DejaVu Sans
     */
    public static final String FONT_DEJA_VU_SANS = "DejaVu Sans";

    /**
     * Sub-path location for ICC color profiles
     */
    public static final String ICC_SUB_PATH = "Icc";

    /**
     * Default sub-path location for ICC color profiles
     */
    public static final String ICC_SUB_PATH_WINDOWS_DEFAULT = "system32" + File.separator + "spool" + File.separator + "drivers" + File.separator + "color";

    /**
     * Used system-specific line separator
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Operating system name environment variable
     */
    public static final String ENV_OS_NAME = "os.name";

    /**
     * Operating system architecture environment variable
     */
    public static final String ENV_OS_ARCHITECTURE = "os.arch";

    /**
     * Java version environment variable
     */
    public static final String ENV_JAVA_VERSION = "java.version";

    /**
     * Java vendor environment variable
     */
    public static final String ENV_JAVA_VENDOR = "java.vendor";

    /**
     * Java VM name environment variable
     */
    public static final String ENV_JAVA_NAME = "java.vm.name";

    /**
     * Java home path environment variable
     */
    public static final String ENV_JAVA_HOME = "java.home";

    /**
     * Java temp path environment variable
     */
    public static final String ENV_JAVA_IO_TEMP = "java.io.tmpdir";

    /**
     * User dir environment variable
     */
    public static final String ENV_USER_DIR = "user.dir";

    /**
     * User home environment variable
     */
    public static final String ENV_USER_HOME = "user.home";

    /**
     * Windows directory environment variable
     */
    public static final String ENV_WINDOWS_DIR = "windir";

    /**
     * Windows system root environment variable
     */
    public static final String ENV_SYSTEM_ROOT = "SystemRoot";

    /**
     * Filename extension constant for temporary files
     */
    public static final String FILE_EXTENSION_TMP = ".tmp";

    /**
     * Filename extension constant for PDF files
     */
    public static final String FILE_EXTENSION_PDF = ".pdf";

    /**
     * Filename extension constant for TXT files
     */
    public static final String FILE_EXTENSION_TXT = ".txt";

    /**
     * Filename extension constant for HTML files
     */
    public static final String FILE_EXTENSION_HTML = ".html";

    /**
     * Filename extension constant for ZIP files
     */
    public static final String FILE_EXTENSION_ZIP = ".zip";

    /**
     * Filename extension constant for ICC files
     */
    public static final String FILE_EXTENSION_ICC = ".icc";

    /**
     * Filename extension constant for ICM files
     */
    public static final String FILE_EXTENSION_ICM = ".icm";

    /**
     * Filename extension constant for TIF files
     */
    public static final String FILE_EXTENSION_TIF = ".tif";

    /**
     * Filename extension constant for HOCR files
     */
    public static final String FILE_EXTENSION_HOCR = ".hocr";

    /**
     * Filename extension constant for xsd files
     */
    public static final String FILE_EXTENSION_XSD = ".xsd";

    /**
     * Filename extension constant for MSG files
     */
    public static final String FILE_EXTENSION_MSG = ".msg";

    /**
     * Filename extension constant for EML files
     */
    public static final String FILE_EXTENSION_EML = ".eml";

    /**
     * Plain display text. Its value is not a keystore type.
     */
    public static final String KEYSTORE_SMART_CARD_DISPLAY_NAME = "Cryptographic Token";

    /**
     * Takes three arguments, and the third is joined to the second with no space, so it must bring
     * its own separator. For example, "GET", "/convert" and "?id=1" log as "GET /convert?id=1".
     */
    public static final String LOG_TEMPLATE_WEBSERVICE_WITH_QUERY = "{} {}{}";
    /**
     * Takes two arguments separated by one space, the same layout as the template above without
     * the appended part.
     */
    public static final String LOG_TEMPLATE_WEBSERVICE = "{} {}";
    /**
     * Takes six arguments, in the order Id, Valid, User, isAdmin, isUser, Roles. With fewer
     * arguments the remaining placeholders are logged as a literal "{}". Extra arguments are not
     * shown.
     */
    public static final String LOG_TEMPLATE_SESSION_INFO = "Session info: Id: {}, Valid: {}, User: {}, isAdmin: {}, isUser: {}, Roles: {}";

    /**
     * These are bare file names with no directory part. Each one must be combined with a directory
     * before it can be used as a path.
     */
    public static final String FILE_THEME_CSS = "theme.css";
    public static final String FILE_LOGO_PORTAL = "logo.png";
    public static final String FILE_BACKGROUND_PORTAL = "background.png";

    /**
     * HTTP header names are case-insensitive, so the capitalisation here does not need to match
     * what a proxy sends. The values arrive with the request rather than from local configuration.
     */
    public static final String HEADER_FIELD_X_FORWARDED_PROTO = "X-Forwarded-Proto";
    public static final String HEADER_FIELD_X_FORWARDED_HOST = "X-Forwarded-Host";
    public static final String HEADER_FIELD_X_FORWARDED_PORT = "X-Forwarded-Port";

    /**
     * The string value is the key. Renaming the constant changes nothing at runtime, but changing
     * the value changes which feature is meant.
     */
    public static final String INTERNAL_FEATURE_SHAREPOINT_ONLINE_BRIDGE = "sharePointOnlineBridge";
}
