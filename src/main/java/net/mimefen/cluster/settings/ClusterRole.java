package net.mimefen.cluster.settings;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import org.jetbrains.annotations.Nullable;

/**
 * Role of a node in the cluster. Only relevant if the cluster is active (see
 * {@link ClusterMode#CLUSTER}).
 */
@Schema(name = "Cluster_Role", enumAsRef = true, defaultValue = "member")
public enum ClusterRole {
    /**
     * Coordinator initializes the cluster and passes on the configuration
     * to the other nodes.
     */
    @JsonProperty("coordinator")
    COORDINATOR,
    /**
     * Members receive their configuration from the coordinator.
     */
    @JsonProperty("member")
    MEMBER;

    /**
     * Matching ignores case, e.g. "Member" maps to MEMBER. Null gives null, and an unknown name
     * throws IllegalArgumentException from valueOf.
     */
    @Nullable
    public static ClusterRole fromString(@Nullable String role) throws IllegalArgumentException {
        return role == null ? null : valueOf(role.toUpperCase());
    }

    /**
     * Gives the same lower-case form as the JSON names, e.g. "coordinator".
     */
    public String value() {
        return name().toLowerCase();
    }
}
