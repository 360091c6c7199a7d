package net.mimefen.health;

import org.jetbrains.annotations.NotNull;

/**
 * Kinds of health checks, each answered under /health followed by its path.
 */
public enum HealthCheckType {
    /**
     * The server is running
     */
    LIVE("/live"),
    /**
     * The server is ready to process requests
     */
    READY("/ready"),
    /**
     * The REST API is available
     */
    REST("/rest"),
    /**
     * The SOAP API is available
     */
    SOAP("/soap");

    private final String path;

    HealthCheckType(@NotNull String path) {
        this.path = path;
    }

    /**
     * @return Path of the check, which is also the path of its API
     */
    public @NotNull String getPath() {
        return path;
    }
}
