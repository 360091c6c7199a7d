package net.mimefen.starter.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import net.mimefen.result.ResultException;
import net.mimefen.utils.json.JsonHelper;

import org.apache.commons.io.FileUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.helpers.MessageFormatter;

/**
 * Configuration class for JSON files.
 *
 * @param <T> type of configuration object
 */
public abstract class JsonConfig<T> extends AbstractConfig<T> {

    /**
     * Constructor with hard coded parameter to get the correct {@link ConfigFile} instance to use this class
     * with {@link ConfigFactory} or {@link Settings}.
     *
     * @param configFile config file instance
     * @param type       type of configuration object
     */
    JsonConfig(@NotNull ConfigFile configFile, @NotNull Class<T> type) {
        super(configFile, type);
    }

    /**
     * No validation implemented for JSON configuration files.
     *
     * @param data instance of configuration object
     * @throws IOException unused throwable
     */
    @Override
    protected void validate(@NotNull T data) throws IOException {
        // JSON config validation is not implemented
    }

    /**
     * Method is invoked after the configuration has been loaded.
     *
     * @param configFile configuration file
     * @throws IOException error while invoking method
     */
    abstract void afterLoad(@NotNull File configFile) throws IOException;

    /**
     * Load configuration file.
     *
     * @param configFile configuration file
     * @param schemaFile schema file
     * @return load success?
     * @throws IOException load failed
     */
    @Override
    public boolean load(@NotNull File configFile, @Nullable File schemaFile) throws IOException {
        // The path is recorded before the existence check, so save() can later create the file
        // even when loading was skipped.
        this.configFileName = configFile;

        // An optional file that is missing or not a regular file counts as loaded, and the current
        // data is kept.
        if (!this.configFile.isRequired() && (!configFileName.exists() || !configFileName.isFile())) {
            return true;
        }

        try {
            data = JsonHelper.fromJson(FileUtils.readFileToString(configFile,
                    StandardCharsets.UTF_8), type, false);

            // This runs only after parsing succeeded. An IOException thrown here reaches the catch
            // below after data has already been replaced.
            afterLoad(configFileName);
            return true;
        } catch (ResultException | IOException ex) {
            // For a required file, any read or parse failure is rethrown wrapped. For an optional
            // one it is logged and false is returned.
            if (this.configFile.isRequired()) {
                throw new IOException(ex);
            }

            LOGGER.error("Unable to load the configuration file '{}'", configFile, ex);
        }

        return false;
    }

    /**
     * Save the configuration file.
     *
     * @return was saving successful?
     * @throws IOException save failed
     */
    @Override
    public boolean save() throws IOException {
        // A target exists only after load() has run at least once.
        if (configFileName == null) {
            LOGGER.warn("The configuration file cannot be saved because no file name is defined");

            throw new IOException("The configuration file cannot be saved because no file name is defined");
        }

        String content;
        try {
            // Serialization happens before any write, so a failure here leaves the file on disk
            // untouched.
            content = JsonHelper.toJson(data);
        } catch (ResultException ex) {
            throw new IOException(ex.getResult().getMessage());
        }

        // Only an existing read-only file is rejected here. Other write problems surface as
        // IOException from writeStringToFile.
        if (configFileName.exists() && !configFileName.canWrite()) {
            final String message = MessageFormatter.
                    format("The configuration file '{}' is not writable, maybe the file or folder is write-protected",
                            configFileName).getMessage();

            LOGGER.warn(message);
            throw new IOException(message);
        }

        FileUtils.writeStringToFile(configFileName, content, StandardCharsets.UTF_8);

        return true;
    }

    /**
     * Set updated data in configuration field of this instance.
     *
     * @param data       new data
     * @param saveConfig save changes on the file system?
     * @throws IOException error while saving config on the file system
     */
    public void updateData(@NotNull T data, boolean saveConfig) throws IOException {
        // The flag is set before saving, so Settings.hasConfigChanged reports the change even if
        // save() throws.
        configChanged.set(true);
        this.data = data;

        if (saveConfig) {
            save();
        }
    }

}
