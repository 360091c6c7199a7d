package net.mimefen.cluster.settings;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import org.jetbrains.annotations.Nullable;

/**
 * Mode of a node in the cluster. Determines if a node is running as a standalone
 * service or if it is a member of a cluster.
 */
@Schema(name = "Cluster_Mode", enumAsRef = true, defaultValue = "single")
public enum ClusterMode {
    /**
     * Single mode does not allow any cluster behavior.
     */
    @JsonProperty("single")
    SINGLE,
    /**
     * Cluster mode defines the server node as a node that participates on a cluster.
     */
    @JsonProperty("cluster")
    CLUSTER;

    /**
     * Matching ignores case, e.g. "Cluster" maps to CLUSTER. Null gives null, and an unknown name
     * throws IllegalArgumentException from valueOf.
     */
    @Nullable
    public static ClusterMode fromString(@Nullable String mode) throws IllegalArgumentException {
        return mode == null ? null : valueOf(mode.toUpperCase());
    }

    /**
     * Gives the same lower-case form as the JSON names, e.g. "single".
     */
    public String value() {
        return name().toLowerCase();
    }
}
