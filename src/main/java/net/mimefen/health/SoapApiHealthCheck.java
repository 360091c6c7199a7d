/*
 * Reports whether the SOAP interface is available. The starting state is derived from the local
 * auth settings of the server configuration and kept in a ServerStatus owned by this check. After
 * that, only up and down change it.
 */
package net.mimefen.health;

import net.mimefen.server.status.ServerStatus;
import net.mimefen.starter.config.ServerConfig;
import net.mimefen.starter.config.schema.server.LocalAuthType;

import org.jetbrains.annotations.NotNull;

public class SoapApiHealthCheck extends AbstractHealthCheck {

    private final ServerStatus status;

    private final ServerConfig serverConfig;

    public SoapApiHealthCheck(@NotNull ServerConfig config) {
        this.serverConfig = config;
        // The configuration is read once here; getState never reads it again.
        status = ServerStatus.create(init());
    }

    /**
     * A missing local auth block, a missing SOAP section, or a disabled SOAP section each give
     * DOWN.
     */
    private @NotNull HealthState init() {
        LocalAuthType localAuthType = serverConfig.getData().getLocalAuth();
        if (localAuthType == null) {
            return HealthState.DOWN;
        }
        if (!localAuthType.isSetSoap()) {
            return HealthState.DOWN;
        }
        return localAuthType.getSoap().isEnabled() ? HealthState.UP : HealthState.DOWN;
    }

    @Override
    public @NotNull HealthCheckType getType() {
        return HealthCheckType.SOAP;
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
