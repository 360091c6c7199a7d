/*
 * Reports the liveness state by reading and writing a ServerStatus handed in by the caller, so up
 * and down change that shared object.
 */
package net.mimefen.health;

import net.mimefen.server.status.ServerStatus;

import org.jetbrains.annotations.NotNull;

public class ApiHealthCheck extends AbstractHealthCheck {

    /**
     * The same instance the caller passed in, so its state changes are visible wherever it is
     * held.
     */
    private final ServerStatus status;

    public ApiHealthCheck(@NotNull ServerStatus status) {
        this.status = status;
    }

    @Override
    public @NotNull HealthCheckType getType() {
        return HealthCheckType.LIVE;
    }

    @Override
    public @NotNull HealthState getState() {
        return status.getState();
    }

    @Override
    public void down() {
        status.setState(HealthState.DOWN);
    }

    @Override
    public void up() {
        status.setState(HealthState.UP);
    }

}
