package net.mimefen.cluster.rpc;

/**
 * Enumeration of all Rpc requests.
 */
public enum RpcMethod {
    /**
     * Rpc request that handles transferring a system configuration file.
     */
    CONFIG,

    /**
     * Rpc request that handles transferring a file of a known directory.
     */
    FILE,

    /**
     * Rpc request that handles transferring a folder as ZIP stream.
     */
    FOLDER,

    /**
     * Rpc request that retrieves the status of the current member.
     */
    STATUS
}
