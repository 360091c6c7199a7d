package net.mimefen.server.status;

import net.mimefen.health.HealthState;

import org.jetbrains.annotations.NotNull;

/**
 * A health state as a value.
 */
public class HealthStatus {

    private final HealthState state;

    private HealthStatus(@NotNull HealthState state) {
        this.state = state;
    }

    /**
     * @return Status UP
     */
    public static @NotNull HealthStatus createUp() {
        return new HealthStatus(HealthState.UP);
    }

    /**
     * @return Status DOWN
     */
    public static @NotNull HealthStatus createDown() {
        return new HealthStatus(HealthState.DOWN);
    }

    /**
     * @return The state
     */
    public @NotNull HealthState getState() {
        return state;
    }
}
