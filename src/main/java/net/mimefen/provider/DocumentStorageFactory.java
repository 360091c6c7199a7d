package net.mimefen.provider;

import org.jetbrains.annotations.NotNull;

/**
 * Factory of the document storage provider.
 */
public final class DocumentStorageFactory {

    /**
     * Name of the provider used when provider.json names none.
     */
    public static final String DEFAULT_PROVIDER_NAME = "default";

    private DocumentStorageFactory() {
    }

    /**
     * @return The default document storage provider
     */
    public static @NotNull DocumentStorageProvider getDefaultProvider() {
        return new DocumentStorageProvider();
    }
}
