package net.mimefen.cluster.member;

import java.util.List;

import net.mimefen.cluster.settings.ClusterSettings;
import net.mimefen.cluster.status.NodeClusterStatus;
import net.mimefen.directories.Directories;
import net.mimefen.license.License;
import net.mimefen.result.Result;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jgroups.JChannel;
import org.jgroups.View;

/**
 * Cluster node
 */
public interface ClusterNode {

    /**
     * Shutdown cluster node
     */
    void shutdown();

    /**
     * Connect to cluster
     *
     * @param directories directories
     * @return true if connected, false if something was wrong
     */
    boolean connect(final @NotNull Directories directories);

    /**
     * Returns the channel
     *
     * @return channel
     */
    @Nullable
    JChannel getChannel();

    /**
     * Returns the view
     *
     * @return view
     */
    @Nullable
    View getView();

    /**
     * Returns the node state
     *
     * @return node state
     */
    @NotNull
    NodeState getNodeState();

    /**
     * Returns the result
     *
     * @return result
     */
    @NotNull
    Result getResult();

    /**
     * Update license
     *
     * @param license the license
     */
    void updateLicense(final @NotNull License license);

    /**
     * Returns the cluster settings
     *
     * @return cluster settings
     */
    @NotNull
    ClusterSettings getClusterSettings();

    /**
     * Returns the maximum cluster node
     *
     * @return maximum cluster node
     */
    int getMaximumClusterNode();

    /**
     * Returns if the demo mode is active
     *
     * @return true if demo mode is active
     */
    boolean isDemoMode();

    /**
     * Returns the node status
     *
     * @return node status
     */
    @NotNull
    NodeStatus getNodeStatus();

    /**
     * Sets the node state
     *
     * @param nodeState the node state
     */
    void setNodeState(final @NotNull NodeState nodeState);

    /**
     * Fetch node states
     *
     * @return status of nodeUuid in cluster
     */
    @NotNull
    List<NodeClusterStatus> fetchAllNodeStates();

}
