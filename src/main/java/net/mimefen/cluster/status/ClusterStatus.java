package net.mimefen.cluster.status;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;

import net.mimefen.cluster.ClusterStarter;
import net.mimefen.cluster.member.ClusterNode;
import net.mimefen.cluster.settings.ClusterSettings;
import net.mimefen.result.Result;
import net.mimefen.system.configuration.IConfiguration;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jgroups.JChannel;
import org.jgroups.View;

/**
 * A representation of the current cluster state.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Schema(name = "Cluster_Status", accessMode = Schema.AccessMode.READ_ONLY, description = "General information about the cluster status and detailed information about each node.")
public class ClusterStatus {

    @JsonProperty("id")
    /**
     * The current cluster view ID.
     */
    private String id;
    
    @JsonProperty("namespace")
    /**
     * The namespace of the cluster.
     */
    private String namespace;
    
    @JsonProperty("localAddress")
    /**
     * The UUID of the node from which the data were loaded.
     */
    private String localAddress;

    @JsonProperty("error")
    /**
     * Information about errors that prevented an update of the current cluster status.
     */
    private Result result;

    @JsonProperty("maximumAllowedNodes")
    /**
     * The maximum amount of nodes in a cluster.
     */
    private Integer maximumAllowedNodes;

    @JsonProperty("isDemoMode")
    /**
     * Information if the cluster is running in demo mode.
     */
    private Boolean isDemoMode;

    @JsonProperty("settings")
    /**
     * Configuration setting of the cluster.
     */
    private ClusterSettings clusterSettings = new ClusterSettings();

    @JsonProperty("nodes")
    /**
     * Array of cluster nodes. Does not have to have a specific length.
     */
    private List<NodeClusterStatus> nodeClusterStatuses;


    @JsonCreator
    public ClusterStatus() {
    }

    /**
     * Fills only as much as the current state allows and stops at the first missing piece. Fields
     * not reached stay null and are left out of the JSON. The exception is settings, which keeps
     * its default instance when there is no starter.
     */
    public ClusterStatus(@NotNull IConfiguration configuration, @Nullable ClusterStarter clusterStarter) {
        if (clusterStarter == null) {
            return;
        }
        this.clusterSettings = clusterStarter.getClusterSettings();
        final ClusterNode clusterNode = clusterStarter.getClusterNode();
        if (clusterNode == null) {
            return;
        }
        this.result = clusterNode.getResult();
        this.maximumAllowedNodes = clusterNode.getMaximumClusterNode();
        this.isDemoMode = clusterNode.isDemoMode();
        JChannel channel = clusterNode.getChannel();
        // Result, node limit and demo flag are reported even for a disconnected channel. Address,
        // view ID, namespace and nodes need a connected channel.
        if (channel == null || !channel.isConnected()) {
            return;
        }

        this.localAddress = channel.getAddressAsUUID();
        View view = channel.getView();
        // Without a view, the local address is still reported, but id, namespace and nodes stay
        // null together.
        if (view == null) {
            return;
        }
        this.id = view.getViewId().toString();
        this.namespace = configuration.getNamespace();
        // Copied into a new list, so the status does not hold the list returned by
        // fetchAllNodeStates.
        this.nodeClusterStatuses = new ArrayList<>(clusterStarter.getClusterNode().fetchAllNodeStates());
    }

}
