package net.mimefen.starter.config;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * Configuration class for internal.json
 */
public class InternalConfig extends JsonConfig<InternalConfigType> {

    /**
     * Constructor with hard coded parameter to get the correct {@link ConfigFile} instance to use this class
     * with {@link ConfigFactory} or {@link Settings}.
     */
    InternalConfig() {
        // Bound to INTERNAL so that ConfigFactory and Settings store this object under that
        // constant.
        super(ConfigFile.INTERNAL, InternalConfigType.class);
    }

    @Override
    @NotNull InternalConfigType initDefaults() {
        return new InternalConfigType();
    }

    @Override
    void afterLoad(@NotNull File configFile) { /* nothing to do */ }

    /**
     * Calls leave the stored data, the changed flag and the file untouched, whatever saveConfig
     * says.
     */
    @Override
    public void updateData(@NotNull InternalConfigType data, boolean saveConfig) { /* nothing to do */ }

}
