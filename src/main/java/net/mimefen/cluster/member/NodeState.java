package net.mimefen.cluster.member;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(name = "Cluster_NodeState", enumAsRef = true, defaultValue = "init", description = "Defines the state for the cluster node.")
public enum NodeState {
    /**
     * Node is in undefined state.
     */
    @JsonProperty("unknown")
    @Schema(name = "unknown", description = "Node is in undefined state.")
    UNKNOWN,

    /**
     * Node initializes the resources.
     */
    @JsonProperty("init")
    @Schema(name = "init", description = "Node initializes the resources.")
    INIT,

    /**
     * Node connects to the cluster.
     */
    @JsonProperty("connect")
    @Schema(name = "connect", description = "Node connects to the cluster.")
    CONNECT,

    /**
     * Member node waits for coordinator.
     */
    @JsonProperty("wait")
    @Schema(name = "wait", description = "Member node waits for coordinator.")
    WAIT,

    /**
     * Node is connected and starts the application.
     */
    @JsonProperty("boot")
    @Schema(name = "boot", description = "Node is connected and starts the application.")
    BOOT,

    /**
     * Node is locked (e.g. when leaving the cluster or a restart is required).
     */
    @JsonProperty("locked")
    @Schema(name = "locked", description = "Node is locked (e.g. when leaving the cluster or a restart is required).")
    LOCKED,

    /**
     * Node is up and ready for use.
     */
    @JsonProperty("up")
    @Schema(name = "up", description = "Node is up and ready for use.")
    UP,

    /**
     * Node has failed due to an error.
     */
    @JsonProperty("down")
    @Schema(name = "down", description = "Node has failed due to an error.")
    DOWN
}
