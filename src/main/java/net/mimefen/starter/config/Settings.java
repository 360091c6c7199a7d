package net.mimefen.starter.config;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.EnumMap;

import net.mimefen.directories.Directories;
import net.mimefen.directories.DirectoryName;
import net.mimefen.starter.password.PasswordEncryptionService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.TestOnly;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Configuration settings.
 */
public class Settings {

    private final static Logger LOGGER = LoggerFactory.getLogger(Settings.class);

    /**
     * createDefault fills one entry per ConfigFile, so each constant is mapped before any load.
     */
    private final EnumMap<ConfigFile, AbstractConfig<?>> settings = new EnumMap<>(ConfigFile.class);
    private final boolean showLoadMessage;
    private PasswordEncryptionService passwordEncryptionService;

    /**
     * Create general instance with encryption and all initialized config objects for tests.
     *
     * @param configs one instance of each config required for tests that use any configuration
     * @return instance of {@link Settings}
     * @throws IOException creating the password encryption service failed
     */
    @TestOnly
    public static @NotNull Settings createInstance(@Nullable AbstractConfig<?>... configs) throws IOException {
        // A null service makes the constructor create one with
        // PasswordEncryptionService.createInstance().
        return new Settings(null, configs);
    }

    /**
     * Create general instance with all initialized config objects for tests.
     *
     * @param passwordEncryptionService password encryption service
     * @param configs             one instance of each config required for tests that use any configuration
     * @return instance of {@link Settings}
     * @throws IOException creating the password encryption service failed
     */
    @TestOnly
    public static @NotNull Settings createInstance(@NotNull PasswordEncryptionService passwordEncryptionService, @Nullable AbstractConfig<?>... configs) throws IOException {
        return new Settings(passwordEncryptionService, configs);
    }

    /**
     * Private constructor to create a general instance with all initialized config objects for tests.
     *
     * @param passwordEncryptionService password encryption service
     * @param configs    config objects
     * @throws IOException creating the password encryption service failed
     */
    @TestOnly
    private Settings(@Nullable PasswordEncryptionService passwordEncryptionService, @Nullable AbstractConfig<?>... configs) throws IOException {
        try {
            // The service must exist before createDefault, because the XML configs receive it on
            // construction.
            this.passwordEncryptionService = passwordEncryptionService == null ?
                    PasswordEncryptionService.createInstance() : passwordEncryptionService;
        } catch (Exception ex) {
            throw new IOException(ex);
        }

        // Test instances never log load messages.
        this.showLoadMessage = false;

        createDefault();

        // Given configs replace the defaults under their own ConfigFile. Null elements are
        // skipped, and for duplicates the later one wins.
        for (final AbstractConfig<?> config : configs) {
            if (config != null) {
                settings.put(config.getConfigFile(), config);
            }
        }
    }

    /**
     * Create a new configuration settings instance.
     *
     * @param directories     instance of {@link Directories}
     * @param showLoadMessage common info message for the load configuration
     * @throws IOException error while loading and creating the configuration {@link ConfigFile} enum.
     */
    public Settings(@NotNull Directories directories, boolean showLoadMessage) throws IOException {
        // The service is set up first, because createDefault and load pass it to every XML config.
        this.passwordEncryptionService = initPasswordEncryption(directories);
        this.showLoadMessage = showLoadMessage;

        createDefault();
        load(directories);
    }

    /**
     * Reload Config
     *
     * @param directories instance of {@link Directories}
     * @throws IOException reload failed
     */
    public void reload(@NotNull Directories directories) throws IOException {
        // The service is rebuilt from the key file before loading, so reloaded configs get the new
        // one. Entries not flagged loadInStarter keep their current objects.
        this.passwordEncryptionService = initPasswordEncryption(directories);

        load(directories);
    }

    /**
     * Create default, empty configuration objects of all {@link ConfigFile} instances.
     */
    private void createDefault() {
        for (final ConfigFile configFile : ConfigFile.values()) {
            // This replaces any existing entry with a fresh object.
            settings.put(configFile, ConfigFactory.create(configFile, passwordEncryptionService));
        }
    }

    /**
     * Initialize password encryption service
     *
     * @param directories instance of {@link Directories}
     * @return instance of {@link PasswordEncryptionService}
     * @throws IOException Service init failed
     */
    private @NotNull PasswordEncryptionService initPasswordEncryption(@NotNull Directories directories) throws IOException {
        try {
            File secretKeyFile = new File(directories.getDirectoryFile(DirectoryName.CONFIG), "secret.key");

            LOGGER.info("Using password encryption key file '{}'", secretKeyFile);

            return PasswordEncryptionService.createInstance(secretKeyFile);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | IOException ex) {
            LOGGER.error("Unable to initialize encryption service", ex);
            throw new IOException(ex);
        }
    }

    /**
     * Get a typed configuration object from the configuration settings.
     *
     * @param configFile config file
     * @param type       type of the configuration object
     * @param <T>        The specific generic subtype of the {@link AbstractConfig}
     * @return instance of {@link AbstractConfig}
     */
    public @NotNull <T extends AbstractConfig<?>> T get(ConfigFile configFile, Class<T> type) {
        // Throws ClassCastException when type does not fit the stored object. For example,
        // get(ConfigFile.SERVER, ServerConfig.class) fits.
        return type.cast(settings.get(configFile));
    }

    /**
     * Load the configuration based on a config file.
     * @param configFile config file
     * @param directories instance of {@link Directories}
     * @throws IOException load failed
     */
    public void load(@NotNull ConfigFile configFile, @NotNull Directories directories) throws IOException {
        // The config file sits in the directory named by the ConfigFile. A schema, when present,
        // is taken from the RESOURCES directory.
        final File configFileName = new File(directories.getDirectoryFile(configFile.getDirectoryName()), configFile.getConfig());
        final File schemaFileName = configFile.hasSchema() ?
                new File(directories.getDirectoryFile(DirectoryName.RESOURCES), configFile.getSchema()) : null;

        try {
            // A fresh object is loaded. If load throws, the map keeps the previous entry.
            final AbstractConfig<?> baseConfig = ConfigFactory.create(configFile, passwordEncryptionService);
            boolean loaded = baseConfig.load(configFileName, schemaFileName);

            // The object is stored even when load returned false, so a failed optional file still
            // replaces the old entry.
            settings.put(configFile, baseConfig);

            if (showLoadMessage && loaded) {
                LOGGER.info("Using {} configuration file '{}'", configFile.getName(),
                        configFileName.getAbsolutePath());
            }

            // An existing read-only file is only warned about; the loaded data is still used.
            if (loaded && configFileName.exists() && !configFileName.canWrite()) {
                LOGGER.warn("The configuration file '{}' is not writable, "
                                + "maybe the file or folder is write-protected",
                        configFileName.getAbsolutePath());
            }

        } catch (IOException ex) {
            LOGGER.error("Unable to load the configuration file '{}'", configFileName, ex);
            throw ex;
        }
    }

    /**
     * Load all configs that are marked to be loaded in Starter.
     *
     * @param directories instance of {@link Directories}
     * @throws IOException load failed
     */
    private void load(@NotNull Directories directories) throws IOException {
        // Files load in enum declaration order. The first failure stops the rest, leaving them at
        // their previous objects.
        for (final ConfigFile configFile : ConfigFile.values()) {
            if (configFile.isLoadInStarter()) {
                load(configFile, directories);
            }
        }
    }

    /**
     * Check all configuration objects, if any configuration was changed since last initialization.
     * @return configuration object was changed
     */
    public boolean hasConfigChanged() {
        // Every entry is checked, including defaults that were never loaded from a file.
        for (final AbstractConfig<?> abstractConfig : settings.values()) {
            if (abstractConfig.configChanged.get()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Get instance of {@link PasswordEncryptionService}.
     *
     * @return Password encryption service instance
     */
    public @NotNull PasswordEncryptionService getPasswordEncryptionService() {
        return passwordEncryptionService;
    }

}
