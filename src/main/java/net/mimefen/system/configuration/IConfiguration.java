package net.mimefen.system.configuration;

import org.jetbrains.annotations.NotNull;

/**
 * What the server tells about itself; the administration side implements it and hands it in.
 */
public interface IConfiguration {

    /**
     * @return Name and version of the server
     */
    @NotNull
    String getServerNameAndVersion();

    /**
     * @return Namespace of the server
     */
    @NotNull
    String getNamespace();
}
