package net.mimefen.provider;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jetbrains.annotations.NotNull;

/**
 * The file storage provider selected in provider.json.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FileStorageProvider {

    /**
     * Name of the provider
     */
    @JsonProperty("name")
    private @NotNull String name = FileStorageFactory.DEFAULT_PROVIDER_NAME;

    /**
     * @return Name of the provider
     */
    public @NotNull String getName() {
        return name;
    }
}
