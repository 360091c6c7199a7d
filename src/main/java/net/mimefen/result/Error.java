package net.mimefen.result;

import org.jetbrains.annotations.NotNull;

/**
 * Errors that a {@link Result} can report, each with its code and default message. A "{}" in the
 * message is filled with the parameters added to the result.
 */
public enum Error {

    /**
     * A parameter has a value that cannot be used.
     */
    PARAMETER_VALUE_ERROR(-5, "Invalid parameter value: {}"),

    /**
     * The server configuration cannot be updated.
     */
    ADMIN_CONFIG_SERVER_UPDATE_ERROR(-60, "Unable to update the server configuration: {}"),

    /**
     * The node cannot join the cluster.
     */
    CLUSTER_JOIN_ERROR(-80, "Unable to join the cluster: {}"),

    /**
     * No coordinator node was found in the cluster.
     */
    CLUSTER_COORDINATOR_NOT_FOUND(-81, "Unable to find the cluster coordinator: {}"),

    /**
     * A method called on another cluster node failed.
     */
    CLUSTER_COORDINATOR_METHOD_ERROR(-82, "Unable to call a method on the cluster node");

    private final int code;
    private final String message;

    Error(int code, @NotNull String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * @return Code of the error, always below zero
     */
    public int getCode() {
        return code;
    }

    /**
     * @return Default message of the error
     */
    @NotNull
    public String getMessage() {
        return message;
    }
}
