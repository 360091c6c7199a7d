package net.mimefen.starter.truststore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.util.Properties;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import net.mimefen.result.ResultException;
import net.mimefen.server.worker.signature.keystore.KeyStoreType;
import net.mimefen.starter.config.schema.server.ServerType;
import net.mimefen.system.keystore.CertificateOptions;
import net.mimefen.system.keystore.CertificateReader;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility class to read the connected or all common keystores
 */
public class TrustStore {
    private static final Logger LOGGER = LoggerFactory.getLogger(TrustStore.class);
    /**
     * Java property to access the current keystore
     */
    protected static final String JAVA_PROPERTY_TRUST_STORE = "javax.net.ssl.trustStore";
    /**
     * Java property to access the current keystore type
     */
    protected static final String JAVA_PROPERTY_TRUST_STORE_TYPE = "javax.net.ssl.trustStoreType";
    /**
     * Java property to access the current keystore password
     */
    protected static final String JAVA_PROPERTY_TRUST_STORE_PASSWORD = "javax.net.ssl.trustStorePassword";
    /**
     * Default trust store entry of the Java environment
     */
    @Nullable
    private TrustStoreEntry defaultTrustStoreEntry = null;
    /**
     * Trust store entry defined via the environment
     */
    @Nullable
    private TrustStoreEntry environmentTrustStoreEntry = null;
    /**
     * Trust store entry defined via the server configuration
     */
    @Nullable
    private TrustStoreEntry configurationTrustStoreEntry = null;
    /**
     * Update the Java environment properties
     */
    private boolean isUpdateEnvironment;
    /**
     * Certificate reader containing the trusted certificates
     */
    private CertificateReader certificateReader = new CertificateReader();
    /**
     * Initialization state
     */
    private boolean isOk = false;

    /**
     * Discover the trust store from the configuration and from the current Java environment
     * @param isWindows <code>true</code> if running on Windows
     * @param updateEnvironment <code>true</code> to set "javax.net" properties
     * @param keystoreFolder configuration folder to resolve relative keystores
     * @param serverType server configuration
     * @return trust store reader
     */
    @NotNull
    public static TrustStore read(boolean isWindows, boolean updateEnvironment, @NotNull final File keystoreFolder, @NotNull final ServerType serverType) {
        TrustStore trustStore = new TrustStore(isWindows, updateEnvironment);
        trustStore.isUpdateEnvironment = updateEnvironment;
        // isOk reflects only whether process() found a usable store. A failed JRE or environment
        // read in the constructor does not make it false when another source succeeds.
        trustStore.isOk = trustStore.process(keystoreFolder, serverType);
        return trustStore;
    }

    /**
     * Creates the trust store holder from the JRE and the environment trust stores
     * @param isWindows running on Window
     * @param updateEnvironment system settings
     */
    TrustStore(boolean isWindows, boolean updateEnvironment) {
        // Order matters: the JRE store is read first and the environment store second. Each
        // successful read replaces certificateReader, so the last store read successfully supplies
        // the certificates.
        isUpdateEnvironment = updateEnvironment;
        initJreTruststore();
        detectEnvironmentTrustStore(isWindows);
    }

    /**
     * Is this trust store correctly initialized
     * @return <code>true</code> if the certificates may be used
     */
    public boolean isOk() {return isOk;}

    /**
     * Reads the current trust settings from the environment, try to instantiate them and uses them as default for the other streams
     * @param isWindows <code>true</code> if running on Window, keystore Windows-ROOT is valid
     */
    private void detectEnvironmentTrustStore(boolean isWindows) {
        // These are the standard javax.net.ssl system properties, not OS environment variables.
        String currentTrustStore = System.getProperty(JAVA_PROPERTY_TRUST_STORE);
        String currentTrustStorePassword = System.getProperty(JAVA_PROPERTY_TRUST_STORE_PASSWORD);
        String currentTrustStoreType = System.getProperty(JAVA_PROPERTY_TRUST_STORE_TYPE);

        // Detection stops only when both the path and the type are unset. A path alone still goes
        // through type detection.
        if(currentTrustStoreType == null && currentTrustStore == null) {
            return;
        }


        final KeyStoreType keyStoreType = KeyStoreType.fromJdkName(currentTrustStoreType);
        // Windows certificate stores are rejected on other platforms before the unknown-type check
        // runs.
        if(!isWindows && keyStoreType.isWindowsCertStore()) {
            LOGGER.warn("Unable to use the environment trust store settings because the server is not running on Windows");
            return;
        }
        if(keyStoreType.equals(KeyStoreType.NONE)) {
            LOGGER.warn("Unable to use the environment trust store settings because the trust store type '{}' is unknown", currentTrustStoreType);
            return;
        }
        // A null path becomes "" so that new File() below does not throw.
        currentTrustStore = StringUtils.isEmpty(currentTrustStore) ? "" : currentTrustStore;
        // Windows certificate stores have no file, so only file-based stores need an existing,
        // readable path.
        if(!keyStoreType.isWindowsCertStore()) {
            File file = new File(currentTrustStore);
            if(!file.exists() || !file.canRead()) {
                LOGGER.warn("Unable to find the truststore file '{}' configured via the environment", currentTrustStore);
                return;
            }
        }
        TrustStoreEntry trustStoreEntry = new TrustStoreEntry();
        // The path is left blank for Windows certificate stores.
        trustStoreEntry.trustStore = keyStoreType.isWindowsCertStore() ? "" : currentTrustStore;
        trustStoreEntry.trustStoreType = keyStoreType;
        trustStoreEntry.trustStorePassword = currentTrustStorePassword;

        try {
            // On failure certificateReader keeps the JRE certificates and
            // environmentTrustStoreEntry stays null.
            certificateReader = readTrustStore(trustStoreEntry);
            environmentTrustStoreEntry= trustStoreEntry;

        } catch (IOException | ResultException ex) {
            LOGGER.warn("Unable to read the truststore '{}' defined via the environment.", StringUtils.isEmpty(trustStoreEntry.trustStore) ? trustStoreEntry.trustStoreType : trustStoreEntry.trustStore + " (" + trustStoreEntry.trustStoreType.getName() + ")" , ex);
        }
    }

    /**
     * Reads the default JRE trusts and registers them as internal cert reader. If this is not possible this trust
     * reader will be empty.
     */
    private void initJreTruststore() {
        Properties properties = System.getProperties();
        // java.home is a system property. Without it no default entry is recorded and the reader
        // keeps its initial state.
        Object jrePath = properties.get("java.home");
        if(!(jrePath instanceof String)) {
            LOGGER.warn("Unable to determine the default trust store of the Java runtime environment because the environment variable 'java.home' is not defined");
            return;
        }
        // Example: java.home "/opt/jre" gives "/opt/jre/lib/security/cacerts".
        final File jreFile = new File(new File(String.valueOf(jrePath)), "lib" + File.separator + "security" + File.separator + "cacerts");
        if(!jreFile.exists()) {
            LOGGER.warn("The default trust store '{}' of the Java runtime environment is not available", jreFile.getAbsolutePath());
            return;
        }

        final TrustStoreEntry trustStoreEntry = new TrustStoreEntry();

        trustStoreEntry.trustStore = jreFile.getAbsolutePath();
        trustStoreEntry.trustStoreType  = KeyStoreType.JKS;
        // The JRE store is always opened as JKS with an empty password.
        trustStoreEntry.trustStorePassword = "";

        try {
            certificateReader = readTrustStore(trustStoreEntry);
            defaultTrustStoreEntry = trustStoreEntry;
        } catch (IOException | ResultException ex) {
            LOGGER.warn("Unable to read the default trust store '{}' of the Java runtime environment", jreFile.getAbsolutePath(), ex);
        }
    }


    /**
     * Loads the accepted issuers of the default trust manager. Used to debug
     */
    private void dump() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("PKIX");
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
            trustManager.getAcceptedIssuers();
        } catch (Exception ex) {

        }
    }

    /**
     * Reads the given trust store from the disk
     * @param trustStoreEntry disk location
     * @return certificate reader
     * @throws IOException errors
     * @throws ResultException errors
     */
    @NotNull
    private CertificateReader readTrustStore(@NotNull final TrustStoreEntry trustStoreEntry) throws IOException, ResultException {
        try(FileInputStream fileInputStream = new FileInputStream(trustStoreEntry.trustStore)) {
            CertificateOptions certificateOptions = CertificateOptions.createInstance(trustStoreEntry.trustStorePassword);
            // Entries whose private keys can't be accessed are skipped rather than failing the
            // read, since a trust store needs only certificates.
            certificateOptions.setSkipPrivateKeyAccessError(true);
            return new CertificateReader(trustStoreEntry.trustStoreType, fileInputStream, certificateOptions);
        }
    }


    /**
     * Read the trust store defined via the server configuration and register the certificates
     * @param keystoreFolder configuration folder
     * @param truststore configuration
     */
    @Nullable
    private TrustStoreEntry readConfigurationTrustStore(@NotNull final File keystoreFolder , @NotNull final ServerType.Truststore truststore) {
        // Relative paths resolve against keystoreFolder, so "trust.jks" with folder "/etc/mimefen"
        // gives "/etc/mimefen/trust.jks". Absolute paths are used as given.
        final File keystoreFile = new File(truststore.getFile()).isAbsolute() ? new File(truststore.getFile()) : new File(keystoreFolder, truststore.getFile());
        if(!keystoreFile.isFile() || !keystoreFile.exists() || !keystoreFile.canRead()) {
            LOGGER.error("Unable to read configured truststore '{}'", keystoreFile);
            return null;
        }

        final TrustStoreEntry trustStoreEntry = new TrustStoreEntry();

        trustStoreEntry.trustStore = keystoreFile.getAbsolutePath();
        // The configured file is always read as JKS.
        trustStoreEntry.trustStoreType = KeyStoreType.JKS;
        trustStoreEntry.trustStorePassword = truststore.getPassword();

        try {
            // A successful read replaces the certificates loaded earlier from the JRE or
            // environment store.
            certificateReader = readTrustStore(trustStoreEntry);
            configurationTrustStoreEntry = trustStoreEntry;
            return trustStoreEntry;
        } catch (IOException |ResultException ex) {
            LOGGER.warn("Unable to read the configured trust store '{}' ", trustStoreEntry.trustStore, ex);
        }
        return null;
    }

    /**
     * Updates the Java environment properties
     * @param trustStoreEntry properties
     */
    private void applyTrustStore(@Nullable TrustStoreEntry trustStoreEntry) {
        if(trustStoreEntry == null) {
            return;
        }
        // These properties are process-wide and are read by the JVM's default SSL setup.
        System.setProperty(JAVA_PROPERTY_TRUST_STORE, trustStoreEntry.trustStore);
        System.setProperty(JAVA_PROPERTY_TRUST_STORE_TYPE, trustStoreEntry.trustStoreType.getName());
        System.setProperty(JAVA_PROPERTY_TRUST_STORE_PASSWORD, trustStoreEntry.trustStorePassword);
    }

    /**
     * Prepares the trust store
     *
     * @param keystoreFolder - configuration folder
     * @param serverType        - server configuration
     */
    boolean process(@NotNull final File keystoreFolder, @NotNull final ServerType serverType) {
        // Precedence is the configured store, then the environment store, then the JRE store. When
        // a store is configured but can't be read, false is returned without falling back to the
        // others.
        if (serverType.isSetTruststore()) {
            ServerType.Truststore truststore = serverType.getTruststore();
            TrustStoreEntry trustStoreEntry = readConfigurationTrustStore(keystoreFolder, truststore);
            // System properties change only when updateEnvironment was requested and the
            // configured store was read successfully.
            if(trustStoreEntry != null && isUpdateEnvironment) {
                applyTrustStore(configurationTrustStoreEntry);
                LOGGER.info("Using the global trust store '{}' from server configuration", trustStoreEntry.trustStore);
            }
            return trustStoreEntry != null;
        } else if(environmentTrustStoreEntry != null) {
            if(isUpdateEnvironment) {
                applyTrustStore(configurationTrustStoreEntry);
                LOGGER.info("Using the global trust store '{}' from the environment configuration", StringUtils.isEmpty(environmentTrustStoreEntry.trustStore) ? environmentTrustStoreEntry.trustStoreType.getName() : environmentTrustStoreEntry.trustStore + " (" + environmentTrustStoreEntry.trustStoreType.getName() + ")");
            }
            return true;
        } else if (defaultTrustStoreEntry != null) {
            if(isUpdateEnvironment) {
                applyTrustStore(defaultTrustStoreEntry);
                LOGGER.info("Using the global trust store '{}' of the Java runtime environment", defaultTrustStoreEntry.trustStore);
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the certificate reader
     * @return reader
     */
    @NotNull
    public CertificateReader getCertificateReader() {
        return certificateReader;
    }

    /**
     * Returns a trust manager using keystore
     * @return available keystore trust managers
     */
    @Nullable
    public TrustManager createTrustManager() {
        try {
            // Built from the reader's certificates at call time, so it reflects whichever store
            // was read last.
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(certificateReader.getTruststore(KeyStoreType.JKS, null));
            // Only the first trust manager is returned, and any failure yields null instead of an
            // exception.
            return trustManagerFactory.getTrustManagers()[0];
        } catch (Exception ignored) {
            return null;
        }
    }


    /**
     * Certificate storage entry
     */
    static class TrustStoreEntry {
        /** Certificate type */
        protected KeyStoreType trustStoreType = KeyStoreType.NONE;
        /** Storage path */
        protected String trustStore = "";
        /** Password */
        protected String trustStorePassword = "";
    }

}
