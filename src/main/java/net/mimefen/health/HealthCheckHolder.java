package net.mimefen.health;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the health checks of the server.
 */
public class HealthCheckHolder {

    /**
     * Check types whose path is also the path of an API of the server
     */
    private static final List<HealthCheckType> API_TYPES = List.of(HealthCheckType.REST, HealthCheckType.SOAP);

    private final List<AbstractHealthCheck> healthChecks = new CopyOnWriteArrayList<>();

    /**
     * Register a check.
     *
     * @param healthCheck Check
     */
    public void add(@NotNull AbstractHealthCheck healthCheck) {
        healthChecks.add(healthCheck);
    }

    /**
     * Get the state of the checks of a type; UP when no check of the type is registered.
     *
     * @param type Type of the checks, null for all checks
     * @return State of the checks
     */
    public @NotNull HealthStateBean getState(@Nullable HealthCheckType type) {
        HealthStateBean healthStateBean = new HealthStateBean();
        for (AbstractHealthCheck healthCheck : healthChecks) {
            if (type == null || healthCheck.getType() == type) {
                healthStateBean.add(healthCheck);
            }
        }
        return healthStateBean;
    }

    /**
     * Check whether a request path lies under the path of an API whose check is not UP.
     *
     * @param path Request path below the context path, for example "/rest/documents"
     * @return True if the request must not reach the API
     */
    public boolean isUnhealthyPath(@NotNull String path) {
        for (HealthCheckType type : API_TYPES) {
            if ((path.equals(type.getPath()) || path.startsWith(type.getPath() + "/"))
                    && getState(type).isUnhealthy()) {
                return true;
            }
        }
        return false;
    }
}
