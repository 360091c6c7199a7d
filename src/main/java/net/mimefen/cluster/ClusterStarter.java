package net.mimefen.cluster;

import java.io.IOException;

import net.mimefen.cluster.member.ClusterNode;
import net.mimefen.cluster.member.CoordinatorClusterNode;
import net.mimefen.cluster.member.MemberClusterNode;
import net.mimefen.cluster.protocol.AuthExtended;
import net.mimefen.cluster.settings.ClusterMode;
import net.mimefen.cluster.settings.ClusterRole;
import net.mimefen.cluster.settings.ClusterSettings;
import net.mimefen.directories.Directories;
import net.mimefen.license.License;
import net.mimefen.starter.config.ApplicationConfig;
import net.mimefen.starter.config.ClusterConfig;
import net.mimefen.starter.config.ConfigFile;
import net.mimefen.starter.config.ServerConfig;
import net.mimefen.starter.config.Settings;
import net.mimefen.starter.config.schema.application.LicenseType;
import net.mimefen.starter.config.schema.server.ServerType;
import net.mimefen.starter.info.VersionInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jgroups.conf.ClassConfigurator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Cluster starter
 */
public class ClusterStarter {
    protected static final Logger LOGGER = LoggerFactory.getLogger(ClusterStarter.class);

    /**
     * This is read once when the class loads. Only the value "true", in any case, turns on the
     * port shift in reloadConfiguration.
     */
    public static final boolean INCREMENT_PORT = "true".equalsIgnoreCase(System.getProperty("mimefen.debug.cluster.incrementPort"));

    private final boolean isClusterMode;

    private ClusterSettings clusterSettings;

    @Nullable
    private ClusterNode clusterNode;

    private final Directories directories;

    /**
     * Cluster starter constructor
     *
     * @param versionInfo current properties of the build process
     * @param settings    configuration settings and their implementing objects
     * @param directories handling of different directories
     */
    public ClusterStarter(@NotNull final VersionInfo versionInfo, @NotNull final Settings settings, @NotNull final Directories directories) {
        this.directories = directories;

        final ClusterConfig clusterConfig = settings.get(ConfigFile.CLUSTER, ClusterConfig.class);
        this.clusterSettings = clusterConfig.getData();

        // Any mode other than CLUSTER leaves clusterNode null, so start() returns true and close()
        // does nothing.
        this.isClusterMode = clusterSettings.getMode().equals(ClusterMode.CLUSTER);
        if (isClusterMode) {
            // register the extended AUTH protocol if not yet available
            if (ClassConfigurator.getProtocol(AuthExtended.ID) == null) {
                ClassConfigurator.addProtocol(AuthExtended.ID, AuthExtended.class);
            }

            this.clusterSettings = clusterConfig.getData();
            final License license = getLicense(settings);
            // Any role other than COORDINATOR, including MEMBER, builds a member node.
            this.clusterNode = isCoordinator() ?
                    new CoordinatorClusterNode(versionInfo, directories, clusterSettings, license) :
                    new MemberClusterNode(versionInfo, directories, clusterSettings, license);
        }
    }

    /**
     * Check if it is a cluster installation
     *
     * @return true if it is a installation within a cluster
     */
    public boolean isClusterMode() {
        return isClusterMode;
    }

    /**
     * Get license
     *
     * @param settings configuration settings and their implementing objects
     * @return license
     */
    @NotNull
    private License getLicense(@NotNull final Settings settings) {
        final ApplicationConfig applicationConfig = settings.get(ConfigFile.APPLICATION, ApplicationConfig.class);
        final LicenseType licenseType = applicationConfig.getData().getLicense();

        return License.build(licenseType.getKey(), licenseType.getLicensee(), 1);
    }

    /**
     * Start connection to the cluster
     *
     * @param settings configuration settings and their implementing objects
     * @return false if there is an error while connecting to the cluster
     */
    public boolean start(@NotNull final Settings settings) {
        // Without a cluster node there is nothing to join, and startup counts as successful.
        if (clusterNode == null) {
            return true;
        }

        boolean ok = clusterNode.connect(directories);

        // If the join fails and stopOnError is off, the node is shut down and true is returned.
        // Startup then carries on without the cluster, and the configuration is not reloaded.
        if (!ok && !clusterSettings.isStopOnError()) {
            clusterNode.shutdown();
            return true;
        }

        if (ok) {
            // The configuration is reloaded only after a successful connect.
            ok = reloadConfiguration(settings);
        }

        return ok;
    }

    /**
     * Reload configuration is called when the member node is connected to the cluster and receives
     * the configuration from the coordinator node.
     *
     * @param settings configuration settings and their implementing objects
     * @return false is an exception occurred
     */
    private boolean reloadConfiguration(@NotNull final Settings settings) {
        try {
            // Only members reload; the coordinator keeps its local configuration.
            if (isMember()) {
                LOGGER.info("Reloading the updated configuration received from the cluster coordinator");

                settings.reload(directories);
                if (clusterNode != null) {
                    // The license is read again because the reloaded application configuration may
                    // hold a different key.
                    clusterNode.updateLicense(getLicense(settings));
                }

                if (INCREMENT_PORT) {
                    final ServerType serverType = settings.get(ConfigFile.SERVER, ServerConfig.class).getData();
                    // Shifts the shutdown port and the first connector port up by one, for example
                    // 8080 becomes 8081. An empty connector list makes get(0) throw, and reload
                    // then returns false.
                    serverType.getShutdown().setPort(serverType.getShutdown().getPort() + 1);
                    serverType.getConnectors().getConnector().get(0).setPort(serverType.getConnectors().getConnector().get(0).getPort() + 1);
                }
            }
        } catch (IOException | RuntimeException ex) {
            // IO and runtime failures are reported only as false, without being logged here.
            return false;
        }
        return true;
    }

    /**
     * Check if it is the cluster coordinator
     *
     * @return true if it is the cluster coordinator
     */
    public boolean isCoordinator() {
        return clusterSettings.getRole().equals(ClusterRole.COORDINATOR);
    }

    /**
     * Check if it is a cluster member node
     *
     * @return true if it is a cluster member node
     */
    public boolean isMember() {
        return clusterSettings.getRole().equals(ClusterRole.MEMBER);
    }

    /**
     * Close cluster connection
     */
    public void close() {
        if (clusterNode != null) {
            clusterNode.shutdown();
        }
    }

    /**
     * Get cluster node which is null if there is no cluster installation
     *
     * @return cluster node or null
     */
    @Nullable
    public ClusterNode getClusterNode() {
        return clusterNode;
    }

    /**
     * Get cluster settings
     *
     * @return cluster settings
     */
    @NotNull
    public ClusterSettings getClusterSettings() {
        return clusterSettings;
    }
}
