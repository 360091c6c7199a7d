package net.mimefen.provider;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jetbrains.annotations.NotNull;

/**
 * The document storage provider selected in provider.json.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocumentStorageProvider {

    /**
     * Name of the provider
     */
    @JsonProperty("name")
    private @NotNull String name = DocumentStorageFactory.DEFAULT_PROVIDER_NAME;

    /**
     * @return Name of the provider
     */
    public @NotNull String getName() {
        return name;
    }
}
