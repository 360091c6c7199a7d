/*
 * Joins the cluster as a member node and waits for the coordinator to supply its data. Before
 * joining, it copies the keystore directory and the config directory's log4j2.xml from their
 * current locations to the locations set by updatePath. It then creates and connects the channel
 * and runs a MemberDataTransfer on a single-thread executor, waiting up to the configured timeout
 * for its Boolean result. The state goes CONNECT, then WAIT, then BOOT on success; every failure
 * path calls setResult, which sets DOWN and returns false. shutdown cancels the pending transfer
 * before the base class closes the channel.
 */
package net.mimefen.cluster.member;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import net.mimefen.cluster.settings.ClusterSettings;
import net.mimefen.directories.Directories;
import net.mimefen.directories.DirectoryName;
import net.mimefen.license.License;
import net.mimefen.result.Error;
import net.mimefen.result.Result;
import net.mimefen.starter.info.VersionInfo;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.NameFileFilter;
import org.jetbrains.annotations.NotNull;

/**
 * Cluster member node
 */
public class MemberClusterNode extends AbstractClusterNode {

    /**
     * Executor service used to wait for the coordinator node to become available
     */
    private ExecutorService executorService = null;

    /**
     * Future which can be awaited
     */
    private Future<Boolean> future = null;


    /**
     * Constructor - creates a node with the member role.
     *
     * @param directories     handling of different directories
     * @param versionInfo     current properties of the build process
     * @param clusterSettings cluster settings
     * @param license         license
     */
    public MemberClusterNode(@NotNull final VersionInfo versionInfo, @NotNull final Directories directories, @NotNull final ClusterSettings clusterSettings, @NotNull final License license) {
        super(versionInfo, directories, clusterSettings, license);
    }

    /**
     * Copy keystore and logging configuration
     *
     * @param directories directories object
     * @throws IOException this exception gets thrown, if there are any issues during copying files and folders
     */
    private void cloneConfiguration(@NotNull final Directories directories) throws IOException {
        // The source folder is read before updatePath, because afterwards getDirectoryFile returns
        // the new location and source and destination would be the same.
        File localFolder = directories.getDirectoryFile(DirectoryName.KEYSTORE);

        directories.updatePath(DirectoryName.KEYSTORE);
        FileUtils.copyDirectory(localFolder, directories.getDirectoryFile(DirectoryName.KEYSTORE));

        localFolder = directories.getDirectoryFile(DirectoryName.CONFIG);

        directories.updatePath(DirectoryName.CONFIG);

        // NameFileFilter matches the exact file name, so log4j2.xml is the only file copied from
        // the config directory.
        NameFileFilter nameFileFilter = new NameFileFilter("log4j2.xml");
        FileUtils.copyDirectory(localFolder, directories.getDirectoryFile(DirectoryName.CONFIG), nameFileFilter);
    }


    /**
     * Connect member to cluster
     *
     * @param directories directories object
     */
    @Override
    public boolean connect(@NotNull final Directories directories) {
        LOGGER.info("Joining the cluster '{}' with the name '{}' and the role '{}'", clusterSettings.getName(), clusterSettings.getNodeName(), clusterSettings.getRole());
        try {
            this.nodeState = NodeState.CONNECT;
            // Cloning happens before the channel exists, so an IOException here ends in the outer
            // catch as CLUSTER_JOIN_ERROR.
            cloneConfiguration(directories);
            final File configurationFile = new File(directories.getDirectoryFile(DirectoryName.CLUSTER), "cluster-jgroups.xml");
            this.channel = createChannel(configurationFile);
            this.channel.connect(clusterSettings.getName());

            // request the initial data asynchronously and wait for it
            LOGGER.info("Waiting for coordinator node to become available");
            this.nodeState = NodeState.WAIT;

            // The transfer gets this node and the node's own channel address, which is only known
            // after connect.
            final MemberDataTransfer memberDataTransfer = new MemberDataTransfer(this, directories, channel.getAddress());

            executorService = Executors.newSingleThreadExecutor();
            future = executorService.submit(memberDataTransfer);

            try {
                // The timeout is in milliseconds; for example, a value of 30000 waits at most 30
                // seconds. A false result means the transfer finished without success, and its
                // message becomes the node result.
                final Boolean coordinatorFound = future.get(clusterSettings.getTimeout(), TimeUnit.MILLISECONDS);
                if (!coordinatorFound) {
                    this.setResult(Result.build(Error.CLUSTER_COORDINATOR_METHOD_ERROR).replaceDefaultMessage(memberDataTransfer.getMessage()));
                    return false;
                } else {
                    LOGGER.info("Connection established with the '{}' cluster", clusterSettings.getName());
                    this.nodeState = NodeState.BOOT;
                    return true;
                }
            } catch (final TimeoutException | CancellationException ex) {
                // A TimeoutException means the wait expired. A CancellationException means
                // shutdown cancelled the future during the wait, and it is reported as an
                // interruption.
                this.setResult(Result.build(Error.CLUSTER_COORDINATOR_NOT_FOUND, ex).addParameter((ex instanceof TimeoutException ? "Timeout" : "Interruption") + " while waiting for the coordinator node"));
                return false;
            } catch (final Exception ex) {
                // An ExecutionException wrapping a failure inside the transfer, or an
                // InterruptedException from the wait, is reported as coordinator not found.
                this.setResult(Result.build(Error.CLUSTER_COORDINATOR_NOT_FOUND, ex).addParameter(ex.getMessage()));
                return false;
            }
        } catch (final Exception ex) {
            // This catch covers cloning, channel creation and channel connect failures.
            this.setResult(Result.build(Error.CLUSTER_JOIN_ERROR, ex).addParameter(ex.getMessage()));
            return false;
        }
    }

    @Override
    public void shutdown() {
        try {
            // The null checks cover a shutdown call made before connect reached the executor.
            // cancel(true) interrupts the transfer thread if it is still running.
            if (future != null) {
                future.cancel(true);
            }
            if (executorService != null) {
                executorService.shutdownNow();
            }
        } finally {
            // The finally block makes sure the channel is closed even if stopping the executor
            // throws.
            super.shutdown();
        }
    }
}
