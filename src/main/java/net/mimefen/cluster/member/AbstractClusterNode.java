package net.mimefen.cluster.member;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.mimefen.cluster.DefaultMembershipChangePolicy;
import net.mimefen.cluster.MessageReceiver;
import net.mimefen.cluster.protocol.AuthExtended;
import net.mimefen.cluster.protocol.SecretKeyAuthToken;
import net.mimefen.cluster.rpc.RpcMethod;
import net.mimefen.cluster.rpc.RpcServer;
import net.mimefen.cluster.settings.ClusterRole;
import net.mimefen.cluster.settings.ClusterSettings;
import net.mimefen.cluster.status.NodeClusterStatus;
import net.mimefen.directories.Directories;
import net.mimefen.license.License;
import net.mimefen.result.Error;
import net.mimefen.result.Result;
import net.mimefen.starter.info.VersionInfo;

import org.apache.commons.io.FileUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jgroups.Address;
import org.jgroups.JChannel;
import org.jgroups.View;
import org.jgroups.blocks.RpcDispatcher;
import org.jgroups.protocols.AUTH;
import org.jgroups.protocols.pbcast.GMS;
import org.jgroups.stack.ProtocolStack;
import org.jgroups.util.ExtendedUUID;
import org.jgroups.util.Rsp;
import org.jgroups.util.RspList;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common cluster node implementation
 */
public abstract class AbstractClusterNode implements ClusterNode {
    /**
     * All subclasses log under the ClusterNode category.
     */
    protected static final Logger LOGGER = LoggerFactory.getLogger(ClusterNode.class);

    /**
     * Indicate that the host running the coordinator role.
     *
     * @see org.jgroups.util.ExtendedUUID
     */
    public static final short FLAG_COORDINATOR = 128;


    /**
     * This is the node limit in demo mode; otherwise the license module value applies.
     */
    static final int MAXIMUM_CLUSTER_NODES_DEMO = 5;

    /**
     * JGroups channel
     */
    @Nullable
    protected JChannel channel = null;

    /**
     * JGroups RPC server
     */
    protected final RpcServer rpcServer;

    /**
     * JGroups RPC dispatcher including message receiver and RPC handler
     */
    @Nullable
    protected RpcDispatcher rpcDispatcher;

    /**
     * Cluster settings
     */
    protected final ClusterSettings clusterSettings;

    /**
     * Message receiver instance
     */
    @Nullable
    protected MessageReceiver messageReceiver;

    /**
     * Version of the mimeFen build process
     */
    protected final VersionInfo versionInfo;

    /**
     * License
     */
    protected License license;

    /**
     * This is fixed in the constructor from the first license. updateLicense does not recompute
     * it.
     */
    protected boolean isDemoMode;

    /**
     * Node result
     */
    private Result result = Result.SUCCESS;

    /**
     * Node state
     */
    protected NodeState nodeState = NodeState.INIT;

    /**
     * Constructor
     *
     * @param versionInfo     current properties of the build process
     * @param directories     handling of different directories
     * @param clusterSettings cluster settings
     * @param license         license
     */
    public AbstractClusterNode(@NotNull final VersionInfo versionInfo, @NotNull final Directories directories, @NotNull final ClusterSettings clusterSettings, @NotNull final License license) {

        this.versionInfo = versionInfo;
        this.clusterSettings = clusterSettings;
        this.license = license;
        this.isDemoMode = license.isDemoMode(10, 0);

        this.rpcServer = new RpcServer(this, directories);
    }

    @Override
    public abstract boolean connect(@NotNull final Directories directories);

    /**
     * Create node cluster channel
     *
     * @param configurationFile cluster configuration file
     * @return cluster channel
     * @throws Exception if the configuration file is missing or the channel cannot be created
     */
    protected JChannel createChannel(@NotNull final File configurationFile) throws Exception {
        // Fails early and names the full path that was expected.
        if (!configurationFile.exists()) {
            throw new FileNotFoundException("Unable to find JGroups configuration file '" + configurationFile.getAbsolutePath() + "'");
        }

        final JChannel channel;
        // The file is read fully into memory, so it is not held open while JGroups parses the
        // stack.
        final byte[] configurationContent = FileUtils.readFileToByteArray(configurationFile);

        try (final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(configurationContent)) {
            channel = new JChannel(byteArrayInputStream);
        }

        final boolean isCoordinator = clusterSettings.getRole().equals(ClusterRole.COORDINATOR);

        channel.setName(clusterSettings.getNodeName());
        final AUTH auth = new AuthExtended().setAuthToken(new SecretKeyAuthToken(versionInfo, clusterSettings, license));
        // AUTH is placed directly below GMS so that join requests carry the secret key token. The
        // stack file therefore has to contain GMS, and this must happen before connect.
        channel.getProtocolStack().insertProtocol(auth, ProtocolStack.Position.BELOW, "GMS");

        final GMS gms = channel.getProtocolStack().findProtocol(GMS.class);

        // Set the membership change policy used by the group membership service
        gms.setMembershipChangePolicy(new DefaultMembershipChangePolicy());


        // The dispatcher and receiver are set up before connect, so RPC calls and view changes
        // arriving right after the join are handled.
        rpcDispatcher = new RpcDispatcher(channel, rpcServer);
        messageReceiver = new MessageReceiver(clusterSettings.getNodeName());
        rpcDispatcher.setReceiver(messageReceiver);

        if (isCoordinator) {
            // Only the coordinator's RPC server gets the message receiver.
            rpcServer.setMessageReceiver(messageReceiver);
        }

        // The generator has to be set before connect, because the address is created at that
        // point. Every node gets a random UUID, and only the coordinator's UUID carries
        // FLAG_COORDINATOR.
        channel.addAddressGenerator(() -> {
            final ExtendedUUID extendedUUID = ExtendedUUID.randomUUID();
            if (isCoordinator) {
                extendedUUID.setFlag(FLAG_COORDINATOR);
            }
            return extendedUUID;
        });

        return channel;
    }

    /**
     * Get current cluster channel
     *
     * @return cluster channel
     */
    @Override
    @Nullable
    public JChannel getChannel() {
        return channel;
    }

    /**
     * Update license which is validated by the connection method
     *
     * @param license the license which is validated by the connection method
     */
    @Override
    public void updateLicense(@NotNull final License license) {
        // isDemoMode is not recalculated from the new license.
        this.license = license;
    }

    /**
     * Get cluster view only available if the node has joined the cluster
     *
     * @return cluster view
     */
    @Override
    @Nullable
    public View getView() {
        if (messageReceiver == null) {
            // Before createChannel there is no receiver and therefore no view.
            return null;
        }

        return messageReceiver.getView();
    }

    /**
     * Set node state which will be shared with other cluster nodes.
     *
     * @param nodeState node state
     */
    @Override
    public void setNodeState(@NotNull final NodeState nodeState) {
        this.nodeState = nodeState;
    }

    /**
     * Get node state
     *
     * @return node state
     */
    @Override
    @NotNull
    public NodeState getNodeState() {
        return nodeState;
    }

    /**
     * Get node result
     *
     * @return node result
     */
    @Override
    @NotNull
    public Result getResult() {
        return result;
    }

    /**
     * Set node result and log error
     *
     * @param result node result
     */
    public void setResult(@NotNull final Result result) {
        // Any error result also marks the node DOWN.
        this.result = result;
        if (this.result.isError()) {
            this.nodeState = NodeState.DOWN;
        }
        // The message is logged at error level for every result passed in.
        LOGGER.error("{}", result.getMessage(), result.getException());
    }

    /**
     * Fetch member status
     *
     * @param targetAddresses targetAddresses
     * @param rpcDispatcher   JGroups RPC dispatcher including message receiver and RPC handler
     * @return cluster status
     */
    @NotNull
    private List<NodeClusterStatus> fetchMemberStatus(@NotNull final Collection<Address> targetAddresses, @NotNull final RpcDispatcher rpcDispatcher) {
        final List<NodeClusterStatus> nodeClusterStatuses = new ArrayList<>();

        try {
            // One STATUS call goes to all targets with a 10 second timeout.
            RspList<NodeStatus> memberStatusRspList = RpcServer.callMethod(targetAddresses, rpcDispatcher, RpcMethod.STATUS, new Object[]{}, 10000);

            // When nothing comes back, the list is empty rather than holding one "no response"
            // entry per node.
            if (memberStatusRspList == null || memberStatusRspList.isEmpty()) {
                return nodeClusterStatuses;
            }

            // The loop walks the targets rather than the responses, so every target gets exactly
            // one entry. A target with no reply is marked "no response".
            for (final Address targetAddress : targetAddresses) {
                final Rsp<NodeStatus> rsp = memberStatusRspList.get(targetAddress);
                final NodeClusterStatus nodeClusterStatus;
                if (rsp != null) {
                    if (rsp.hasException())
                        nodeClusterStatus = new NodeClusterStatus(targetAddress, Result.build(Error.CLUSTER_COORDINATOR_METHOD_ERROR).replaceDefaultMessage(rsp.getException().getMessage()));
                    else
                        nodeClusterStatus = new NodeClusterStatus(targetAddress, rsp.getValue());
                } else {
                    nodeClusterStatus = new NodeClusterStatus(targetAddress, Result.build(Error.CLUSTER_COORDINATOR_METHOD_ERROR).replaceDefaultMessage("no response"));
                }
                nodeClusterStatuses.add(nodeClusterStatus);
            }

            return nodeClusterStatuses;
        } catch (final Throwable ex) {
            // Any failure, including Errors, is logged and returns the entries collected so far.
            LOGGER.error("Unable to fetch the status of the cluster members", ex);
            return nodeClusterStatuses;
        }
    }


    /**
     * Get cluster settings
     *
     * @return cluster settings
     */
    @Override
    @NotNull
    public ClusterSettings getClusterSettings() {
        return clusterSettings;
    }

    @Override
    public int getMaximumClusterNode() {
        // For example, a demo license gives 5; otherwise the license module value is used.
        return isDemoMode ? MAXIMUM_CLUSTER_NODES_DEMO : license.getModuleValue();
    }

    @Override
    @NotNull
    public NodeStatus getNodeStatus() {
        return new NodeStatus(nodeState, result);
    }

    @Override
    public boolean isDemoMode() {
        return isDemoMode;
    }

    /**
     * Fetch specified cluster node cluster status
     *
     * @param targetAddress targetAddress
     * @return node status or null if unavailable
     */
    @Nullable
    protected NodeStatus fetchCoordinatorStatus(@NotNull final Address targetAddress) {

        // Only a connected channel can be asked. Otherwise, and on any failure, null is returned.
        if (channel != null && channel.isConnected() && rpcDispatcher != null) {
            try {
                return RpcServer.callMethod(targetAddress, rpcDispatcher, RpcMethod.STATUS, new Object[]{}, 10000);
            } catch (Throwable ex) {
                // Does nothing by intent
            }
        }

        return null;
    }

    /**
     * Fetch the cluster status of all available cluster nodes
     *
     * @return list including cluster status object for each cluster node
     */
    @Override
    @NotNull
    public List<NodeClusterStatus> fetchAllNodeStates() {
        final ArrayList<NodeClusterStatus> memberStatuses = new ArrayList<>();

        if (channel != null && channel.isConnected() && rpcDispatcher != null) {

            final View view = getView();
            // The view is null until the receiver has seen its first view.
            if (view == null) {
                return memberStatuses;
            }

            final List<Address> viewMembers = view.getMembers();
            if (!viewMembers.isEmpty()) {
                final List<NodeClusterStatus> nodeClusterStatuses = fetchMemberStatus(viewMembers, rpcDispatcher);
                memberStatuses.addAll(nodeClusterStatuses);
            }

            return memberStatuses;
        }

        return memberStatuses;
    }

    /**
     * Close existing cluster channel
     */
    @Override
    public void shutdown() {
        if (channel != null) {
            LOGGER.info("Cluster: Closing channel '{}' to cluster '{}'", channel.getName(), channel.getClusterName());
            // Disconnects before closing. The field is then cleared so that a second shutdown does
            // nothing.
            channel.disconnect();
            channel.close();
            channel = null;
        }
    }

}
