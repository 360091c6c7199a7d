package net.mimefen.server.status;

import net.mimefen.health.HealthState;

import org.jetbrains.annotations.NotNull;

/**
 * The changing health state of a part of the server, shared by everything that holds it.
 */
public class ServerStatus {

    private volatile HealthState state;

    private ServerStatus(@NotNull HealthState state) {
        this.state = state;
    }

    /**
     * @param state Initial state
     * @return New status
     */
    public static @NotNull ServerStatus create(@NotNull HealthState state) {
        return new ServerStatus(state);
    }

    /**
     * @return Current state
     */
    public @NotNull HealthState getState() {
        return state;
    }

    /**
     * @param state New state
     */
    public void setState(@NotNull HealthState state) {
        this.state = state;
    }
}
