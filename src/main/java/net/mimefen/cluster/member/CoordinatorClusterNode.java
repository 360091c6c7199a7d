/*
 * Connects a node with the coordinator role to the JGroups cluster. The channel comes from the
 * base class createChannel, which reads cluster-jgroups.xml from the CLUSTER directory, inserts
 * the extended AUTH protocol and marks this node's addresses with FLAG_COORDINATOR. On success the
 * node state moves from CONNECT to BOOT and connect returns true. Any exception is recorded as a
 * CLUSTER_JOIN_ERROR result, which also sets the state to DOWN, and connect returns false.
 */
package net.mimefen.cluster.member;

import java.io.File;

import net.mimefen.cluster.settings.ClusterSettings;
import net.mimefen.directories.Directories;
import net.mimefen.directories.DirectoryName;
import net.mimefen.license.License;
import net.mimefen.result.Error;
import net.mimefen.result.Result;
import net.mimefen.starter.info.VersionInfo;

import org.jetbrains.annotations.NotNull;

/**
 * Cluster coordinator
 */
public class CoordinatorClusterNode extends AbstractClusterNode {

    /**
     * Constructor - creates a node with the coordinator role.
     *
     * @param directories     handling of different directories
     * @param versionInfo     current properties of the build process
     * @param clusterSettings cluster settings
     * @param license         license
     */
    public CoordinatorClusterNode(@NotNull final VersionInfo versionInfo, @NotNull final Directories directories, @NotNull final ClusterSettings clusterSettings, @NotNull final License license) {
        super(versionInfo, directories, clusterSettings, license);
    }

    /**
     * Connect coordinator to cluster
     */
    @Override
    public boolean connect(@NotNull final Directories directories) {
        LOGGER.info("Joining the cluster '{}' with the name '{}' and the role '{}'", clusterSettings.getName(), clusterSettings.getNodeName(), clusterSettings.getRole());
        try {
            // The state is set before anything can throw, so a failed join shows CONNECT only
            // until setResult switches it to DOWN.
            this.nodeState = NodeState.CONNECT;
            final File configurationFile = new File(directories.getDirectoryFile(DirectoryName.CLUSTER), "cluster-jgroups.xml");
            this.channel = createChannel(configurationFile);
            // The cluster name from the settings is the JGroups group name, so only nodes
            // configured with the same name join this group.
            this.channel.connect(clusterSettings.getName());

            if (isDemoMode) {
                // A cause is appended only when the license reports a nonzero key error; otherwise
                // the message ends with an empty cause.
                LOGGER.info("The cluster uses a demo license {}", "- Cause: " + (license != null && license.getKeyError() != 0 ? license.getKeyErrorMessage(this.license.getKeyError()) : ""));
            }

            LOGGER.info("Connection established with the '{}' cluster, which allows a maximum number of {} node(s)", clusterSettings.getName(), rpcServer.getMaxNodes());
            this.nodeState = NodeState.BOOT;

            return true;
        } catch (final Exception ex) {
            // If the failure happens after createChannel, the channel field stays assigned, so a
            // later shutdown still disconnects and closes it.
            this.setResult(Result.build(Error.CLUSTER_JOIN_ERROR, ex).addParameter(ex.getMessage()));
            return false;
        }
    }
}
