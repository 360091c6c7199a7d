/*
 * Holds the server.xml settings as a ServerType tree. initDefaults builds a full tree with a host,
 * one connector, shutdown, user storage with an XML child and local auth with SOAP and REST parts.
 * afterLoad repairs a loaded tree by adding any of those parts that are missing and by storing
 * back each unset host, connector and SSL value that its getter reports. getContextPath and
 * getProxy read from the current data, and updateData swaps in a whole new tree, flags the change
 * and optionally saves.
 */
package net.mimefen.starter.config;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.mimefen.starter.config.schema.server.ConnectorType;
import net.mimefen.starter.config.schema.server.HostType;
import net.mimefen.starter.config.schema.server.LocalAuthRestType;
import net.mimefen.starter.config.schema.server.LocalAuthSoapType;
import net.mimefen.starter.config.schema.server.LocalAuthType;
import net.mimefen.starter.config.schema.server.ProxyType;
import net.mimefen.starter.config.schema.server.SSLType;
import net.mimefen.starter.config.schema.server.ServerType;
import net.mimefen.starter.config.schema.server.ShutdownType;
import net.mimefen.starter.config.schema.server.UserStorageType;
import net.mimefen.starter.config.schema.server.UserXmlType;
import net.mimefen.starter.password.PasswordEncryptionService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Configuration class for server.xml
 */
public class ServerConfig extends BaseConfig<ServerType> {

    /**
     * Constructor with hard coded parameter to get the correct {@link ConfigFile} instance to use this class
     * with {@link ConfigFactory} or {@link Settings}.
     *
     * @param passwordEncryptionService password encryption service
     */
    ServerConfig(@Nullable PasswordEncryptionService passwordEncryptionService) {
        // Binds this class to the SERVER entry and the ServerType class; the encryption service
        // may be null, as ConfigFactory passes it through unchanged.
        super(ConfigFile.SERVER, ServerType.class, passwordEncryptionService);
    }

    @Override
    @NotNull ServerType initDefaults() {
        final ServerType serverType = new ServerType();
        serverType.setHost(new HostType());
        serverType.setConnectors(new ServerType.Connectors());
        // Starts with exactly one connector, added to the list held by the new Connectors element.
        serverType.getConnectors().getConnector().add(new ConnectorType());
        serverType.setShutdown(new ShutdownType());
        serverType.setUser(new UserStorageType());
        serverType.getUser().setXml(new UserXmlType());
        serverType.setLocalAuth(new LocalAuthType());
        serverType.getLocalAuth().setSoap(new LocalAuthSoapType());
        serverType.getLocalAuth().setRest(new LocalAuthRestType());

        return serverType;
    }

    @Override
    void beforeLoad(@NotNull File configFile) { /* nothing to do */ }

    @Override
    void afterLoad(@NotNull File configFile) {
        // The host must exist before the name and context path checks below, which read through
        // getHost().
        if (!getData().isSetHost()) {
            getData().setHost(new HostType());
        }

        if (!getData().getHost().isSetName()) {
            // Writes the value the getter reports for an unset name back into the field so it is
            // held explicitly; the same pattern repeats for the other unset values below.
            getData().getHost().setName(getData().getHost().getName());
        }

        if (!getData().getHost().isSetContextPath()) {
            getData().getHost().setContextPath(getData().getHost().getContextPath());
        }

        if (!getData().isSetShutdown()) {
            getData().setShutdown(new ShutdownType());
        }

        // User storage and its XML child are added together only when the user element is missing
        // entirely; an existing user element without an XML child is left as read.
        if (!getData().isSetUser()) {
            getData().setUser(new UserStorageType());
            getData().getUser().setXml(new UserXmlType());
        }

        // Same rule as for user storage: SOAP and REST parts are added only along with a new local
        // auth element.
        if (!getData().isSetLocalAuth()) {
            getData().setLocalAuth(new LocalAuthType());
            getData().getLocalAuth().setSoap(new LocalAuthSoapType());
            getData().getLocalAuth().setRest(new LocalAuthRestType());
        }

        if (!getData().isSetConnectors()) {
            getData().setConnectors(new ServerType.Connectors());
        }

        List<ConnectorType> connectorTypeList = getData().getConnectors().getConnector();
        // An empty or new connector list gets one default connector, so the loop below always
        // fills in at least one connector.
        if (connectorTypeList.isEmpty()) {
            getData().getConnectors().getConnector().add(new ConnectorType());
            connectorTypeList = getData().getConnectors().getConnector();
        }

        for (final ConnectorType connectorType : connectorTypeList) {
            if (!connectorType.isSetEnabled()) {
                connectorType.setEnabled(connectorType.isEnabled());
            }

            if (!connectorType.isSetAddress()) {
                connectorType.setAddress(connectorType.getAddress());
            }

            if (!connectorType.isSetPort()) {
                connectorType.setPort(connectorType.getPort());
            }

            if (!connectorType.isSetCompression()) {
                connectorType.setCompression(connectorType.getCompression());
            }

            if (!connectorType.isSetCompressionMinSize()) {
                connectorType.setCompressionMinSize(connectorType.getCompressionMinSize());
            }

            if (!connectorType.isSetCompressibleMimeType()) {
                connectorType.setCompressibleMimeType(connectorType.getCompressibleMimeType());
            }

            // SSL values are filled in only for connectors that already have an SSL element; none
            // is created for the others.
            if (connectorType.isSetSsl()) {
                final SSLType sslType = connectorType.getSsl();

                if (!sslType.isSetMaxThreads()) {
                    sslType.setMaxThreads(sslType.getMaxThreads());
                }

                // A missing keystore is created before its file, password and type are read below.
                if (!sslType.isSetKeystore()) {
                    sslType.setKeystore(new SSLType.Keystore());
                }

                final SSLType.Keystore keystore = sslType.getKeystore();

                if (!keystore.isSetFile()) {
                    keystore.setFile(keystore.getFile());
                }

                if (!keystore.isSetPassword()) {
                    keystore.setPassword(keystore.getPassword());
                }

                if (!keystore.isSetType()) {
                    keystore.setType(keystore.getType());
                }
            }
        }
    }

    /**
     * Returns the configured context path without leading and trailing slash.
     *
     * @return context path, not null
     */
    public @NotNull String getContextPath() {
        // Removes at most one slash at each end: "/app/" gives "app", "/" gives "" and "//app//"
        // gives "/app/".
        String contextPath = getData().getHost().getContextPath();

        if (contextPath.endsWith("/")) {
            contextPath = contextPath.substring(0, contextPath.length() - 1);
        }

        if (contextPath.startsWith("/")) {
            contextPath = contextPath.substring(1);
        }

        return contextPath;
    }

    /**
     * Get the proxy settings of a connector identified by a port number.
     *
     * @param port port number of the connector
     * @return {@link ProxyType} instance, could be null
     */
    public @Nullable ProxyType getProxy(int port) {
        // Returns null when there is no connectors element; otherwise the first connector in list
        // order with a matching port decides, even if its proxy is null, so two connectors on port
        // 8080 yield the first one's proxy.
        if (getData().getConnectors() == null) {
            return null;
        }

        final List<ConnectorType> connectors = getData().getConnectors().getConnector();
        for (final ConnectorType connector : connectors) {
            if (connector.getPort() == port) {
                return connector.getProxy();
            }
        }

        return null;
    }

    @Override
    public void updateData(@NotNull ServerType serverType, boolean saveConfig) throws IOException {
        // The change flag is set before the data is replaced and saved, so even if save throws,
        // Settings.hasConfigChanged reports true.
        configChanged.set(true);
        setData(serverType);

        if (saveConfig) {
            save();
        }
    }

}
