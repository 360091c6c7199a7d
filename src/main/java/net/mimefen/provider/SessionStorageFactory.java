package net.mimefen.provider;

import org.jetbrains.annotations.NotNull;

/**
 * Factory of the session storage provider.
 */
public final class SessionStorageFactory {

    /**
     * Name of the provider used when provider.json names none.
     */
    public static final String DEFAULT_PROVIDER_NAME = "default";

    private SessionStorageFactory() {
    }

    /**
     * @return The default session storage provider
     */
    public static @NotNull SessionStorageProvider getDefaultProvider() {
        return new SessionStorageProvider();
    }
}
