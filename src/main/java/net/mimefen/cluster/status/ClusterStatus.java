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

    /**
     * The current cluster view ID.
     */
    @JsonProperty("id")
    private String id;
    
    /**
     * The namespace of the cluster.
     */
    @JsonProperty("namespace")
    private String namespace;
    
    /**
     * The UUID of the node from which the data were loaded.
     */
    @JsonProperty("localAddress")
    private String localAddress;

    /**
     * Information about errors that prevented an update of the current cluster status.
     */
    @JsonProperty("error")
    private Result result;

    /**
     * The maximum amount of nodes in a cluster.
     */
    @JsonProperty("maximumAllowedNodes")
    private Integer maximumAllowedNodes;

    /**
     * Information if the cluster is running in demo mode.
     */
    @JsonProperty("isDemoMode")
    private Boolean isDemoMode;

    /**
     * Configuration setting of the cluster.
     */
    @JsonProperty("settings")
    private ClusterSettings clusterSettings = new ClusterSettings();

    /**
     * Array of cluster nodes. Does not have to have a specific length.
     */
    @JsonProperty("nodes")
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
        this.nodeClusterStatuses = new ArrayList<>(clusterNode.fetchAllNodeStates());
    }

}
