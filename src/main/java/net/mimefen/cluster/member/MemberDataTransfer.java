/*
 * Waits until the coordinator node reports UP, then copies the secret key, the keystore folder,
 * the provider configuration files and the main configuration files over RPC into this member's
 * local directories. call() is the entry point. It reads the member's messageReceiver and
 * rpcDispatcher directly, so both must exist before it runs. The four fetches run in a fixed order
 * and stop at the first failure. Each private fetch stores any exception text in message, and
 * call() wraps that text into a fuller reason that getMessage() returns.
 */
package net.mimefen.cluster.member;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import net.mimefen.cluster.rpc.RpcMethod;
import net.mimefen.cluster.rpc.RpcServer;
import net.mimefen.directories.Directories;
import net.mimefen.directories.DirectoryName;
import net.mimefen.starter.config.ConfigFile;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.TrueFileFilter;
import org.apache.commons.io.filefilter.WildcardFileFilter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jgroups.Address;
import org.jgroups.blocks.RpcDispatcher;
import org.jgroups.util.ExtendedUUID;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Transfers the secret key, the keystore and the configuration files from the coordinator to
 * the member. The files are copied as soon as the coordinator reports the state UP.
 */
public class MemberDataTransfer implements Callable<Boolean> {

    /**
     * Logs under the ClusterNode category, like the node classes.
     */
    protected final static Logger LOGGER = LoggerFactory.getLogger(ClusterNode.class);

    /**
     * The member node whose receiver and dispatcher are read directly, and whose
     * fetchCoordinatorStatus is used to poll the coordinator.
     */
    private final MemberClusterNode clusterMember;

    private final Directories directories;

    /**
     * Address of this member, sent as the first argument of every FILE, FOLDER and CONFIG call.
     */
    private final Address senderAddress;
    /**
     * Holds the last failure reason. It starts empty so that call() can use isEmpty() when it
     * builds its message.
     */
    private String message = "";

    /**
     * Create new instance
     *
     * @param clusterMember Related cluster member
     * @param directories   Server directories
     * @param senderAddress Address of this member sent along with the requests
     */
    public MemberDataTransfer(@NotNull MemberClusterNode clusterMember, @NotNull Directories directories, @NotNull Address senderAddress) {
        this.clusterMember = clusterMember;
        this.directories = directories;
        this.senderAddress = senderAddress;
    }

    /**
     * Fetch secret key
     *
     * @param coordinatorAddress Address of coordinator
     * @param rpcDispatcher      RPC-Dispatcher
     * @return true if the secret key was fetched and stored, false otherwise
     */
    private boolean fetchSecretKey(@NotNull Address coordinatorAddress, @NotNull RpcDispatcher rpcDispatcher) {
        try {
            LOGGER.info("Fetching file '{}' from  coordinator '{}' with the local address '{}'",
                    "secret.key",
                    coordinatorAddress,
                    ((ExtendedUUID) coordinatorAddress).toStringLong()
            );
            // Waits up to 30 seconds for the reply. A null or empty reply counts as a failure and
            // leaves message unchanged.
            final byte[] data = RpcServer.callMethod(coordinatorAddress, rpcDispatcher, RpcMethod.FILE,
                    new Object[]{senderAddress, DirectoryName.CONFIG, "secret.key"}, 30000);
            if (data == null || data.length == 0) {
                return false;
            }
            File outputFolder = directories.getDirectoryFile(DirectoryName.CONFIG);
            File secretKeyFile = new File(outputFolder, "secret.key");
            // Writes into the CONFIG directory and replaces any existing file of the same name.
            FileUtils.writeByteArrayToFile(secretKeyFile, data);
            return true;
        } catch (Throwable ex) {
            // Every throwable, including Errors, becomes false. A null exception message is stored
            // as an empty string, so the isEmpty() checks in call() never see null.
            this.message = ex.getMessage() == null ? "" : ex.getMessage();
            return false;
        }
    }

    /**
     * Unpack zip file to folder
     *
     * @param data       zip file data
     * @param outputPath Output path
     * @return true on success, false otherwise
     */
    private boolean extractZip(byte[] data, File outputPath) {
        try (ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
             ZipInputStream zipInputStream = new ZipInputStream(byteArrayInputStream)) {
            ZipEntry zipEntry = zipInputStream.getNextEntry();
            while (zipEntry != null) {
                // Directory entries are skipped, and no parent folders are created. An entry whose
                // folder is missing locally makes FileOutputStream throw, and the method then
                // returns false.
                if (!zipEntry.isDirectory()) {
                    File entryFile = new File(outputPath, zipEntry.getName());
                    // entries resolving outside the output path are skipped
                    if (outputPath == null || entryFile.getCanonicalFile().toPath().startsWith(outputPath.getCanonicalFile().toPath())) {
                        try (FileOutputStream fileOutputStream = new FileOutputStream(entryFile)) {
                            zipInputStream.transferTo(fileOutputStream);
                        }
                    }
                }
                zipInputStream.closeEntry();
                zipEntry = zipInputStream.getNextEntry();
            }
            // Returns true even when the archive had no entries or every entry was skipped.
            return true;
        } catch (IOException ex) {
            // IO failures are logged here but do not set message, so call() reports only its step
            // text for them.
            LOGGER.error("", ex);
            return false;
        }
    }

    /**
     * Fetch folder
     *
     * @param coordinatorAddress Address of coordinator
     * @param rpcDispatcher      RPC-Dispatcher
     * @param directoryName      Directory name
     * @param filter             Wildcard filter (like provider-*.* or *.*)
     * @return true if the folder was fetched and extracted, false otherwise
     */
    private boolean fetchFolder(@NotNull Address coordinatorAddress, @NotNull RpcDispatcher rpcDispatcher, @NotNull DirectoryName directoryName, @Nullable String filter) {
        try {
            // A null filter sends TrueFileFilter, so every file is requested. Otherwise a wildcard
            // such as "provider-*.*" selects the matching names.
            IOFileFilter fileFilter = (filter == null ? TrueFileFilter.INSTANCE :
                    WildcardFileFilter.builder().setWildcards(filter).get());
            LOGGER.info("Fetching folder '{}'{} from coordinator '{}' with the local address '{}'",
                    directoryName.getFolderName(),
                    (filter == null ? "" : (" with filter '" + filter + "'")),
                    coordinatorAddress,
                    ((ExtendedUUID) coordinatorAddress).toStringLong()
            );
            final byte[] data = RpcServer.callMethod(coordinatorAddress, rpcDispatcher, RpcMethod.FOLDER,
                    new Object[]{senderAddress, directoryName, fileFilter}, 30000);
            if (data == null || data.length == 0) {
                return false;
            }
            // The reply is treated as zip data and unpacked into the local directory with the same
            // DirectoryName.
            File outputFolder = directories.getDirectoryFile(directoryName);
            return extractZip(data, outputFolder);
        } catch (Throwable ex) {
            this.message = ex.getMessage() == null ? "" : ex.getMessage();
            return false;
        }
    }

    /**
     * Fetch configuration files
     *
     * @param coordinatorAddress Address of coordinator
     * @param rpcDispatcher      RPC-Dispatcher
     * @return true on success, false otherwise
     */
    private boolean fetchConfigFiles(@NotNull Address coordinatorAddress, @NotNull RpcDispatcher rpcDispatcher) {
        // The five files are fetched in this order. A failure partway through leaves the files
        // already written in place.
        final ConfigFile[] configFiles = new ConfigFile[]{ConfigFile.USER, ConfigFile.SERVER, ConfigFile.APPLICATION, ConfigFile.PROVIDER, ConfigFile.INTERNAL};

        try {
            for (ConfigFile configFile : configFiles) {
                LOGGER.info("Fetching configuration file '{}' from  coordinator '{}' with the local address '{}'",
                        configFile.getConfig(),
                        coordinatorAddress,
                        ((ExtendedUUID) coordinatorAddress).toStringLong()
                );
                final byte[] content = RpcServer.callMethod(coordinatorAddress, rpcDispatcher, RpcMethod.CONFIG,
                        new Object[]{senderAddress, configFile}, 30000);
                // A null reply stops the loop with false, while an empty array means the
                // coordinator has no such file.
                if (content == null) {
                    return false;
                }
                File outputFolder = directories.getDirectoryFile(DirectoryName.CONFIG);
                File file = new File(outputFolder, configFile.getConfig());
                // The local copy is then deleted, so the member matches the coordinator. For
                // example, if the coordinator has no PROVIDER file, an older local one is removed
                // and the loop moves on to INTERNAL.
                if (content.length == 0) {
                    if (file.exists()) {
                        FileUtils.deleteQuietly(file);
                    }
                    continue;
                }
                FileUtils.writeByteArrayToFile(file, content);
            }
            return true;
        } catch (Throwable ex) {
            this.message = ex.getMessage() == null ? "" : ex.getMessage();
            return false;
        }
    }

    @Nullable
    public String getMessage() {
        // A null message is mapped to an empty string.
        return message == null ? "" : message;
    }

    @Override
    public Boolean call() throws Exception {
        // Fails at once, naming whichever of the two is missing, before any waiting starts.
        if (clusterMember.messageReceiver == null || clusterMember.rpcDispatcher == null) {
            this.message = (clusterMember.messageReceiver == null ? "Message receiver" : "RCP dispatcher") + " not initialized";
            return false;
        }
        boolean showMessage = true;
        try {
            // The wait has no upper bound. The loop ends only on a fetch result, a missing
            // coordinator address or an interrupt.
            while (true) {
                // The sleep comes first, so even a coordinator that is already ready is asked only
                // after at least one second.
                TimeUnit.SECONDS.sleep(1);
                // While the receiver yields false, nothing is logged and the loop only sleeps.
                if (clusterMember.messageReceiver.getAsBoolean()) {
                    final ExtendedUUID address = clusterMember.messageReceiver.getCoordinatorAddress();
                    if (address == null) {
                        this.message = "Coordinator address is not defined";
                        return false;
                    }
                    // The "found" line is logged only once. Later rounds log only the not-ready
                    // line below.
                    if (showMessage) {
                        LOGGER.info("Coordinator '{}' (local address '{}') found, wait until the server is online",
                                address,
                                address.toStringLong()
                        );
                        showMessage = false;
                    }
                    // A null status means the channel is not connected or the STATUS call failed.
                    // It is treated like a not-ready state and the loop tries again.
                    NodeStatus nodeStatus = clusterMember.fetchCoordinatorStatus(address);
                    if (nodeStatus != null && nodeStatus.getNodeState().equals(NodeState.UP)) {
                        LOGGER.info("Coordinator '{}' (local address '{}') is ready to provide configuration",
                                address,
                                address.toStringLong()
                        );
                        // Each failed step returns false. Its message starts with the step's text
                        // and, when an inner reason was recorded, ends with it, for example "The
                        // keystore could not be fetched from the coordinator, because <reason>".
                        boolean ok = fetchSecretKey(address, clusterMember.rpcDispatcher);
                        if (!ok) {
                            this.message = "The secret key could not be fetched from the coordinator" + (message.isEmpty() ? "" : ", because " + message);
                            return false;
                        }
                        ok = fetchFolder(address, clusterMember.rpcDispatcher, DirectoryName.KEYSTORE, null);
                        if (!ok) {
                            this.message = "The keystore could not be fetched from the coordinator" + (message.isEmpty() ? "" : ", because " + message);
                            return false;
                        }
                        ok = fetchFolder(address, clusterMember.rpcDispatcher, DirectoryName.CONFIG, "provider-*.*");
                        if (!ok) {
                            this.message = "The configuration files for the provider could not be fetched from the coordinator" + (message.isEmpty() ? "" : ", because " + message);
                            return false;
                        }
                        ok = fetchConfigFiles(address, clusterMember.rpcDispatcher);
                        if (!ok) {
                            this.message = "The configuration files could not be fetched from the coordinator" + (message.isEmpty() ? "" : ", because " + message);
                            return false;
                        }
                        return true;
                    }
                    // Logged on every polling round while the coordinator is not UP, showing
                    // UNKNOWN when no status came back.
                    LOGGER.info("Coordinator '{}' (local address '{}'; state: {}) found, but server is not yet ready to provide configuration",
                            address,
                            address.toStringLong(),
                            (nodeStatus != null ? nodeStatus.getNodeState() : NodeState.UNKNOWN)

                    );
                }
            }
        } catch (InterruptedException ignore) {
            // An interrupt ends the wait with false and leaves message as it was, which may be
            // empty.
            return false;
        }
    }
}
