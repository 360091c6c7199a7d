/*
 * Holds the cluster settings that Jackson fills straight from the annotated fields, because
 * getter, setter and is-getter detection is turned off and unknown JSON properties are ignored.
 * Each field starts with a default, but a JSON null can still overwrite it, so the getters
 * substitute fallbacks for null fields. Callers should read values through these getters rather
 * than rely on the raw fields.
 */
package net.mimefen.cluster.settings;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.TestOnly;

/**
 * Container of settings related to the cluster.
 */
@Schema(name = "Cluster_Settings", description = "Settings for the cluster")
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClusterSettings {

    /**
     * Mode of a node (single/cluster)
     */
    @JsonProperty("mode")
    @Schema(description = "Defines the mode in which the server node is running. "
            + "If it operates as a node in a cluster, the mode is \"CLUSTER\", "
            + "otherwise the mode is \"SINGLE\" "
            + "(stand-alone server node).")
    private ClusterMode mode = ClusterMode.SINGLE;

    /**
     * Role of a node (coordinator/member)
     */
    @JsonProperty("role")
    @Schema(description = "Defines the role of a server node. "
            + "A coordinator role defines the node that initializes the cluster "
            + "and passes on the configuration to the other nodes. "
            + "A node with a member role defines a normal working node that "
            + "receives the configuration from a coordinator.")
    private ClusterRole role = ClusterRole.MEMBER;

    /**
     * Name of the cluster
     */
    @JsonProperty("name")
    @Schema(description = "Defines the name of the cluster. If the server node has "
            + "a coordinator role, the cluster is created under this name. "
            + "If the server node has the role of a member, the node "
            + "attempts to join the cluster with this name.")
    private String name = "";

    /**
     * Name of the node
     */
    @JsonProperty("nodeName")
    @Schema(description = "Defines the name for the node. If it is empty, the "
            + "host name of the machine is used.")
    private String nodeName = "";

    /**
     * Secret key used for communication in the cluster
     */
    @JsonProperty("secretKey")
    @Schema(description = "The encryption key used for communication in the cluster "
            + "between the nodes. All nodes must use the same 64-digit hexadecimal "
            + "encryption key. The encryption key is created when the cluster "
            + "is initialized.")
    private String secretKey = "";


    /**
     * Stop on error
     */
    @JsonProperty(value = "stopOnError", defaultValue = "true")
    @Schema(description = "If 'true', the server node is also started if an "
            + "error has occurred (e.g. when joining the cluster).")
    private boolean stopOnError = true;

    /**
     * Waiting time to join the cluster
     */
    @JsonProperty("connectTimeout")
    @Schema(description = "Defines the number of milliseconds that a server node "
            + "waits when it joins the cluster (e.g. when waiting "
            + "for a coordinator server node)")
    private int timeout = 60000;

    @NotNull
    public ClusterMode getMode() {
        // A null mode, which only a JSON null can produce, falls back to SINGLE, the same as the
        // field default.
        return mode == null ? ClusterMode.SINGLE : mode;
    }

    @TestOnly
    public void setMode(@Nullable ClusterMode mode) {
        // A null argument is ignored, so the current mode stays in place instead of being cleared.
        if (mode != null) {
            this.mode = mode;
        }
    }

    @NotNull
    public ClusterRole getRole() {
        return role == null ? ClusterRole.MEMBER : role;
    }

    @TestOnly
    public void setRole(@Nullable ClusterRole role) {
        if (role != null) {
            this.role = role;
        }
    }

    @NotNull
    public String getName() {
        // The UUID is not stored, so while name is null every call returns a different random
        // name; an empty string is returned as is.
        return name == null ? UUID.randomUUID().toString() : name;
    }

    public void setName(@Nullable String name) {
        // Null is stored unchanged here, unlike setNodeName, which leaves getName to produce a
        // fresh random value on each call.
        this.name = name;
    }


    public void setNodeName(@Nullable String nodeName) {
        // Null becomes an empty string, so after this setter getNodeName never takes its random
        // UUID branch.
        this.nodeName = nodeName == null ? "" : nodeName;
    }

    /**
     * Returns node name if set, otherwise a newly generated random node name.
     *
     * @return Node name which is initialized with a random name, if it was not
     * defined else.
     */
    @NotNull
    public String getNodeName() {
        // Only a JSON null reaches the UUID branch, and the generated name is not kept, so
        // repeated calls differ.
        return nodeName == null ? UUID.randomUUID().toString() : nodeName;
    }

    /**
     * Returns whether the mimeFen-Service was started in cluster mode.
     *
     * @return true if the service is set to cluster mode, otherwise false.
     */
    public boolean isClusterMode() {
        // Reads the field directly, so a null mode gives false here, which matches getMode falling
        // back to SINGLE.
        return this.mode == ClusterMode.CLUSTER;
    }

    public String getSecretKey() {
        // A null key is reported as an empty string, so callers never receive null.
        return secretKey == null ? "" : secretKey;
    }

    public void setSecretKey(String secretKey) {
        // A null key is ignored and the previous key is kept.
        if (secretKey != null) {
            this.secretKey = secretKey;
        }
    }

    public boolean isStopOnError() {
        return stopOnError;
    }

    public int getTimeout() {
        // Value in milliseconds, 60000 unless set from JSON through the connectTimeout property.
        return timeout;
    }

}
