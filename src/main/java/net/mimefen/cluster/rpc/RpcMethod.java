package net.mimefen.cluster.rpc;

/**
 * Enumeration of all Rpc requests.
 */
public enum RpcMethod {
    /**
     * Rpc requets that handles transferring a system configuration file.
     */
    CONFIG,

    /**
     * Rpc requets that handles transferring a file of a known directory.
     */
    FILE,

    /**
     * Rpc requets that handles transferring a folder as ZIP stream.
     */
    FOLDER,

    /**
     * Rpc requets that retrieves the the status of the current member.
     */
    STATUS
}
