/*
 * Checks that a coordinator's cluster membership is set up and later torn down in the CLUSTER
 * folder. Initialization writes the JGroups configuration and provider.json and gives the settings
 * a secret key of 64 lowercase hex digits. Termination then removes those files along with any
 * provider-storage file.
 */
package net.mimefen.cluster;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.mimefen.cluster.settings.ClusterRole;
import net.mimefen.cluster.settings.ClusterSettings;
import net.mimefen.directories.Directories;
import net.mimefen.directories.DirectoryEntry;
import net.mimefen.directories.DirectoryName;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClusterHelperTest {

    @Test
    void initializesAndTerminatesACoordinatorsMembership(@TempDir Path tempDir) throws Exception {
        File data = tempDir.toFile();
        // Installation and data folder are both the temp folder, so the CLUSTER entry lies inside
        // it. The folder is created before the helper runs, because the test expects files to be
        // written there.
        DirectoryEntry conf = new Directories(data, data).getDirectoryEntry(DirectoryName.CLUSTER);
        FileUtils.forceMkdir(conf.getFile());
        ClusterSettings clusterSettings = new ClusterSettings();
        clusterSettings.setRole(ClusterRole.COORDINATOR);

        assertFalse(ClusterHelper.initializeClusterMembership(clusterSettings, conf).isError());
        assertTrue(new File(conf.getFile(), "cluster-jgroups.xml").isFile());
        assertTrue(new File(conf.getFile(), "provider.json").isFile());
        // The key itself is the failure message, so a key of the wrong form shows up in the
        // report.
        assertTrue(clusterSettings.getSecretKey().matches("[0-9a-f]{64}"), clusterSettings.getSecretKey());

        File providerFile = new File(conf.getFile(), "provider-storage.json");
        // A provider-storage file is written by hand, so the test shows that termination deletes
        // it as well as the files initialization wrote.
        FileUtils.writeStringToFile(providerFile, "{}", StandardCharsets.UTF_8);
        ClusterHelper.terminateClusterMembership(conf);
        assertFalse(new File(conf.getFile(), "cluster-jgroups.xml").exists());
        assertFalse(new File(conf.getFile(), "provider.json").exists());
        assertFalse(providerFile.exists());
    }
}
