package net.mimefen.starter.config;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.TestOnly;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds one configuration object of type T. It starts from defaults and is replaced by load or
 * setData.
 */
public abstract class AbstractConfig<T> implements Config<T> {

    protected static final Logger LOGGER = LoggerFactory.getLogger(AbstractConfig.class);

    protected final ConfigFile configFile;
    /**
     * Null until load is called; save throws while it is null.
     */
    @Nullable
    protected File configFileName;
    protected final Class<T> type;
    protected T data;
    /**
     * Defaults to true, so loading tolerates invalid or outdated files and rewrites them in the
     * current structure.
     */
    protected boolean ignoreErrors = true;
    /**
     * Set to true by ApplicationConfig.updateData; nothing in this class resets it.
     */
    protected AtomicBoolean configChanged = new AtomicBoolean(false);

    /**
     * Create an AbstractConfig and initialize the file with its defaults.
     *
     * @param configFile the possible configuration file data.
     * @param type       the type of the configuration.
     */
    AbstractConfig(@NotNull ConfigFile configFile,
                   @NotNull Class<T> type) {
        this.type = type;
        this.configFile = configFile;
        // initDefaults runs inside this constructor, before subclass fields are assigned. It must
        // not rely on them; for example, passwordEncryptionService is still null at this point.
        this.data = initDefaults();
    }

    /**
     * Initialize the configuration with default values.
     *
     * @return the inner configuration.
     */
    @NotNull
    abstract T initDefaults();

    /**
     * Set the backend configuration data.
     *
     * @param data the backend configuration data.
     * @throws IOException If validation of the XML data fails a IOException is thrown.
     */
    public void setData(@NotNull T data) throws IOException {
        // Validation runs first, so rejected data leaves the previous data in place.
        validate(data);
        this.data = data;
    }

    /**
     * Get the current configuration data.
     *
     * @return the current configuration data.
     */
    @NotNull
    public T getData() {
        return data;
    }

    /**
     * To validate the configuration.
     *
     * @param data the configuration to validate.
     * @throws IOException in case of an error.
     */
    protected abstract void validate(@NotNull T data) throws IOException;

    /**
     * Load settings from a file.
     *
     * @param configFile Configuration file to load the settings.
     * @param schema     the schema file to validate the incoming data.
     * @return true if settings were loaded or skipped.
     * @throws IOException in case of an error.
     */
    public abstract boolean load(@NotNull File configFile, @Nullable File schema) throws IOException;

    /**
     * Save the settings into its configuration file.
     *
     * @return true if configuration was written, false if nothing was done.
     * @throws IOException in case of an error.
     */
    public abstract boolean save() throws IOException;

    /**
     * Configure behaviour for invalid/outdated configuration files.
     *
     * @param ignoreErrors true to ignore errors and migrate outdated configuration files.
     */
    @TestOnly
    public void setIgnoreErrors(boolean ignoreErrors) {
        this.ignoreErrors = ignoreErrors;
    }

    /**
     * Returns the current name of the configuration file.
     *
     * @return the current name.
     */
    @NotNull
    public ConfigFile getConfigFile() {
        return configFile;
    }
}
