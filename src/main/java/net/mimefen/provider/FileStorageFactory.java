package net.mimefen.provider;

import org.jetbrains.annotations.NotNull;

/**
 * Factory of the file storage provider.
 */
public final class FileStorageFactory {

    /**
     * Name of the provider used when provider.json names none.
     */
    public static final String DEFAULT_PROVIDER_NAME = "default";

    private FileStorageFactory() {
    }

    /**
     * @return The default file storage provider
     */
    public static @NotNull FileStorageProvider getDefaultProvider() {
        return new FileStorageProvider();
    }
}
