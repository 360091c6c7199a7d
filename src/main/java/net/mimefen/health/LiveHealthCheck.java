package net.mimefen.health;

import net.mimefen.server.status.HealthStatus;

import org.jetbrains.annotations.NotNull;

/**
 * LiveHealthCheck.java
 * <p>
 * This class represents the overall health status of the application.
 * It aggregates the results of various child health checks to determine the final status.
 * The health status is considered UP if all child checks are UP, and DOWN otherwise.
 */
public class LiveHealthCheck extends AbstractHealthCheck {

  public LiveHealthCheck() {
    super(HealthOperation.AND);
  }

  @Override
  public @NotNull HealthCheckType getType() {
    return HealthCheckType.LIVE;
  }

  @Override
  protected HealthStatus initState() {
    // Own state is always up; under AND the overall result depends only on the children.
    return HealthStatus.createUp();
  }
}
