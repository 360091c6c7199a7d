package net.mimefen.starter.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import net.mimefen.result.ResultException;
import net.mimefen.utils.json.JsonHelper;

import org.apache.commons.io.IOUtils;
import org.jetbrains.annotations.NotNull;

/**
 * Configuration class for provider.json
 */
public class ProviderConfig extends JsonConfig<ProviderConfigType> {

    /**
     * Constructor with hard coded parameter to get the correct {@link ConfigFile} instance to use this class
     * with {@link ConfigFactory} or {@link Settings}.
     */
    ProviderConfig() {
        // Bound to PROVIDER so that ConfigFactory and Settings store this object under that
        // constant.
        super(ConfigFile.PROVIDER, ProviderConfigType.class);
    }

    /**
     * Read default configuration from resources
     *
     * @return default configuration
     */
    private @NotNull String readDefaultFromResource() {
        try {
            // The resource "provider.json" is looked up at the class loader root. A missing or
            // unreadable resource yields an empty string.
            return IOUtils.resourceToString(ConfigFile.PROVIDER.getConfig(), StandardCharsets.UTF_8,
                    this.getClass().getClassLoader());
        } catch (IOException ignored) {
            /* ignored and use default values */
            return "";
        }
    }

    @Override
    @NotNull ProviderConfigType initDefaults() {
        // A missing resource, empty content or unparsable JSON all fall back to
        // ProviderConfigType's constructor defaults.
        final String defaultContent = readDefaultFromResource();
        if (defaultContent.isEmpty()) {
            return new ProviderConfigType();
        } else {
            try {
                return JsonHelper.fromJson(defaultContent, ProviderConfigType.class, false);
            } catch (ResultException e) {
                return new ProviderConfigType();
            }
        }
    }

    @Override
    void afterLoad(@NotNull File configFile) { /* nothing to do */ }
}
