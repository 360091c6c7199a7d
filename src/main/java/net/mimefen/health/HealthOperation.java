package net.mimefen.health;

/**
 * How a health check combines its own state with the states of its child checks.
 */
public enum HealthOperation {
    /**
     * UP only when the check's own state and every child's state are UP
     */
    AND
}
