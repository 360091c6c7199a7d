package net.mimefen.health;

import java.util.ArrayList;
import java.util.List;

import net.mimefen.server.status.HealthStatus;
import net.mimefen.server.status.ServerStatus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base of the health checks: a state of its own, switched by {@link #up()} and {@link #down()},
 * and child checks combined with it under the check's {@link HealthOperation}.
 */
public abstract class AbstractHealthCheck {

    @Nullable
    private final HealthOperation operation;

    private final List<AbstractHealthCheck> children = new ArrayList<>();

    private final ServerStatus status;

    /**
     * Check without child checks.
     */
    protected AbstractHealthCheck() {
        this(null);
    }

    /**
     * Check combining its child checks under the given operation.
     *
     * @param operation Operation combining the states
     */
    protected AbstractHealthCheck(@Nullable HealthOperation operation) {
        this.operation = operation;
        this.status = ServerStatus.create(initState().getState());
    }

    /**
     * @return Initial state of the check itself, DOWN unless a check knows better
     */
    protected HealthStatus initState() {
        return HealthStatus.createDown();
    }

    /**
     * @return Type of the check
     */
    public abstract @NotNull HealthCheckType getType();

    /**
     * Add a child check, combined under the operation.
     *
     * @param child Child check
     */
    public void addChild(@NotNull AbstractHealthCheck child) {
        children.add(child);
    }

    /**
     * @return State of the check combined with its children
     */
    public @NotNull HealthState getState() {
        if (operation == HealthOperation.AND) {
            for (AbstractHealthCheck child : children) {
                if (child.getState() != HealthState.UP) {
                    return HealthState.DOWN;
                }
            }
        }
        return status.getState();
    }

    /**
     * Set the check's own state to UP.
     */
    public void up() {
        status.setState(HealthState.UP);
    }

    /**
     * Set the check's own state to DOWN.
     */
    public void down() {
        status.setState(HealthState.DOWN);
    }
}
