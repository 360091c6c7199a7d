/*
 * Exposes configuration data of type T and replaces it, optionally saving it.
 */
package net.mimefen.starter.config;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface Config<T> {
    @NotNull T getData();
    void updateData(@NotNull T data, boolean saveConfig) throws IOException;
}
