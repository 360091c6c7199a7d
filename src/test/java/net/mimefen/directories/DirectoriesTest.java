/*
 * Tests Directories on a fresh copy of the sample installation, where installation and data folder
 * are the same. checkDirectories fails with a message naming a required folder that is missing. It
 * also clears old files from the temp folder without following a symbolic link out of it.
 * updatePath moves the CONFIG entry to the data side's cluster/conf and creates it, while CLUSTER
 * stays on conf, and getDirectoryAsZip writes only the files that a filter accepts.
 */
package net.mimefen.directories;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import net.mimefen.TestInstallation;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.WildcardFileFilter;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DirectoriesTest {

    /**
     * JUnit injects a new folder for each test; the sample copy and the link target both live in
     * it.
     */
    @TempDir
    Path tempDir;

    private Directories sampleCopy() throws Exception {
        return new TestInstallation(tempDir).directories();
    }

    @Test
    void reportsAMissingFolder() throws Exception {
        Directories directories = sampleCopy();
        FileUtils.deleteDirectory(directories.getDirectoryFile(DirectoryName.KEYSTORE));
        assertFalse(directories.checkDirectories());
        assertTrue(directories.getErrorMessage().contains("keystore"), directories.getErrorMessage());
        // CHROMIUM still resolves to the chromium folder under SERVER, even after a failed check.
        assertEquals(new File(directories.getDirectoryFile(DirectoryName.SERVER), "chromium"),
                directories.getDirectoryFile(DirectoryName.CHROMIUM));
    }

    @Test
    void recreatesTheTemporaryFolder() throws Exception {
        Directories directories = sampleCopy();
        File leftOver = new File(directories.getDirectoryFile(DirectoryName.TEMP), "old.tmp");
        FileUtils.writeStringToFile(leftOver, "x", StandardCharsets.UTF_8);
        // a link to a folder elsewhere goes, the folder and its files stay
        File elsewhere = tempDir.resolve("elsewhere").toFile();
        FileUtils.writeStringToFile(new File(elsewhere, "kept.txt"), "x", StandardCharsets.UTF_8);
        // Creating a symbolic link needs extra rights on Windows, so on such a system the test can
        // fail at this step.
        Files.createSymbolicLink(new File(directories.getDirectoryFile(DirectoryName.TEMP), "link").toPath(), elsewhere.toPath());
        // The check passes and recreates temp, even though temp held a file and a link.
        assertTrue(directories.checkDirectories(), directories.getErrorMessage());
        assertTrue(directories.getDirectoryFile(DirectoryName.TEMP).isDirectory());
        assertFalse(leftOver.exists());
        assertTrue(new File(elsewhere, "kept.txt").exists());
    }

    @Test
    void pointsAnEntryAtTheClusterCopyAndZipsItsFiles() throws Exception {
        Directories directories = sampleCopy();
        File data = directories.getDirectoryFile(DirectoryName.DATA);
        directories.updatePath(DirectoryName.CONFIG);
        // File.separator makes the expected path compare equal on any platform.
        File clusterConf = new File(data, "cluster" + File.separator + "conf");
        assertEquals(clusterConf, directories.getDirectoryFile(DirectoryName.CONFIG));
        assertTrue(clusterConf.isDirectory());
        // the cluster settings stay in the data side's own conf folder
        assertEquals(new File(data, "conf"), directories.getDirectoryFile(DirectoryName.CLUSTER));

        // One file matches "provider-*.*" and one doesn't, so the zip must hold exactly
        // provider-a.json.
        FileUtils.writeStringToFile(new File(clusterConf, "provider-a.json"), "a", StandardCharsets.UTF_8);
        FileUtils.writeStringToFile(new File(clusterConf, "other.json"), "b", StandardCharsets.UTF_8);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // The zip is closed by the try block before its bytes are read, so that the archive is
            // complete.
            directories.getDirectoryAsZip(DirectoryName.CONFIG,
                    WildcardFileFilter.builder().setWildcards("provider-*.*").get(), zip);
        }
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            assertEquals("provider-a.json", zip.getNextEntry().getName());
            // A null next entry shows that other.json was filtered out.
            assertEquals(null, zip.getNextEntry());
        }
    }
}
