package net.mimefen.health;

/**
 * State reported by a health check.
 */
public enum HealthState {
    /**
     * Healthy
     */
    UP,
    /**
     * Not healthy
     */
    DOWN
}
