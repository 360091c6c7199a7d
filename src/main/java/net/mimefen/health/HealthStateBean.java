package net.mimefen.health;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * JSON body of a health request: the combined state and the state of each check.
 */
public class HealthStateBean {

    /**
     * State of one check
     */
    public static class Check {
        @JsonProperty("type")
        private final HealthCheckType type;

        @JsonProperty("state")
        private final HealthState state;

        Check(@NotNull HealthCheckType type, @NotNull HealthState state) {
            this.type = type;
            this.state = state;
        }
    }

    @JsonProperty("state")
    private HealthState state = HealthState.UP;

    @JsonProperty("checks")
    private final List<Check> checks = new ArrayList<>();

    /**
     * Add the state of a check; any check that is not UP makes the combined state DOWN.
     *
     * @param healthCheck Check
     */
    void add(@NotNull AbstractHealthCheck healthCheck) {
        HealthState checkState = healthCheck.getState();
        checks.add(new Check(healthCheck.getType(), checkState));
        if (checkState != HealthState.UP) {
            state = HealthState.DOWN;
        }
    }

    /**
     * @return The combined state
     */
    public @NotNull HealthState getState() {
        return state;
    }

    /**
     * @return True if the combined state is not UP
     */
    @JsonIgnore
    public boolean isUnhealthy() {
        return state != HealthState.UP;
    }
}
