package net.mimefen.cluster;

import java.io.File;
import java.io.FileFilter;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.spec.SecretKeySpec;

import net.mimefen.cluster.settings.ClusterRole;
import net.mimefen.cluster.settings.ClusterSettings;
import net.mimefen.directories.DirectoryEntry;
import net.mimefen.result.Error;
import net.mimefen.result.Result;
import net.mimefen.starter.config.ConfigFile;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.filefilter.WildcardFileFilter;
import org.jetbrains.annotations.NotNull;

/**
 * Cluster helper methods
 */
public final class ClusterHelper {

    /**
     * Convert byte array to base 16 string representation.
     *
     * @param byteBuffer byte array to convert
     * @param length     buffer length
     * @return hex string representation
     */
    private static String toHexString(final byte[] byteBuffer, final int length) {
        // A length larger than the buffer is capped, so the loop never reads past the end of the
        // array.
        final int validatedLength = Math.min(length, byteBuffer.length);

        final StringBuilder outputBuilder = new StringBuilder(validatedLength * 2); // 2 characters are needed for each byte, in order to represent byte as hex
        for (int i = 0; i < validatedLength; i++) {
            // Masking keeps negative bytes from being sign-extended. For example, (byte) 0xF0 is
            // -16, and masking turns it into 240, which prints as "f0".
            final int asInt = byteBuffer[i] & (0xFF);
            // Values below 16 get a leading zero so that every byte yields exactly two characters.
            // For example, 10 becomes "0a" rather than "a".
            if (asInt < 16) {
                outputBuilder.append("0");
            }

            outputBuilder.append(Integer.toHexString(asInt));
        }

        return outputBuilder.toString();
    }

    /**
     * Get the secure random key as hex string
     *
     * @param key random generated secret key
     * @return hex string representation
     */
    @NotNull
    static String getSecureRandomKeyAsHex(@NotNull final Key key) {
        // A 32-byte key from getSecureRandomKey gives a 64-character lowercase hex string.
        return toHexString(key.getEncoded(), key.getEncoded().length);
    }

    /**
     * Get the secure random key
     *
     * @param cipher key algorithm
     * @return random generated secret key
     */
    @NotNull
    static Key getSecureRandomKey(final String cipher) {
        final byte[] secureRandomKeyBytes = new byte[32]; // 256-bit key

        final SecureRandom secureRandom = new SecureRandom();
        secureRandom.nextBytes(secureRandomKeyBytes);

        // The algorithm name only labels the key, and SecretKeySpec does not check the bytes
        // against it.
        return new SecretKeySpec(secureRandomKeyBytes, cipher);
    }

    /**
     * Terminate the node from the cluster membership
     *
     * @param configDirectoryEntry config directory entry
     */
    public static void terminateClusterMembership(@NotNull final DirectoryEntry configDirectoryEntry) {
        File file = new File(configDirectoryEntry.getFile(), "cluster-jgroups.xml");
        if (file.exists()) {
            // deleteQuietly ignores failures, so a file that cannot be deleted is left behind
            // without any report.
            FileUtils.deleteQuietly(file);
        }

        // remove configuration file used by coordinator
        file = new File(configDirectoryEntry.getFile(), ConfigFile.CLUSTER.getConfig());
        if (file.exists()) {
            FileUtils.deleteQuietly(file);
        }

        // remove provider configuration file used by coordinator
        file = new File(configDirectoryEntry.getFile(), ConfigFile.PROVIDER.getConfig());
        if (file.exists()) {
            FileUtils.deleteQuietly(file);
        }

        // Matches only plain names starting with "provider-" that contain a dot. Directories that
        // match are skipped in the loop below.
        FileFilter fileFilter = WildcardFileFilter.builder().setWildcards("provider-*.*").get();
        File[] files = configDirectoryEntry.getFile().listFiles(fileFilter);

        // listFiles returns null when the directory is missing or cannot be read, and then there
        // is nothing more to remove.
        if (files == null) {
            return;
        }

        for (final File fileEntry : files) {
            if (fileEntry.exists() && !fileEntry.isDirectory()) {
                FileUtils.deleteQuietly(fileEntry);
            }
        }
    }

    /**
     * Copy a resource file to the target file
     *
     * @param resourceFileName file name within the resources folder
     * @param destinationFile  destination file
     * @return result including exception only if an error occurred
     */
    private static Result copyResourceFile(@NotNull final String resourceFileName, @NotNull final File destinationFile) {
        try {
            final String resourceContent = IOUtils.resourceToString(
                    resourceFileName,
                    StandardCharsets.UTF_8,
                    ClusterHelper.class.getClassLoader()
            );

            FileUtils.writeStringToFile(destinationFile, resourceContent, StandardCharsets.UTF_8);

            return Result.SUCCESS;
        } catch (final Exception ex) {
            // Failures reading the resource or writing the file come back as an error result
            // instead of an exception.
            return Result.build(Error.ADMIN_CONFIG_SERVER_UPDATE_ERROR, ex).addParameter("Unable to write cluster configuration file '" + destinationFile + "'");
        }
    }

    /**
     * Initialize the node in order to create a cluster
     *
     * @param clusterSettings      cluster settings which receive the generated secret key
     * @param configDirectoryEntry config directory entry
     * @return result including exception only if an error occurred
     */
    public static Result initializeClusterMembership(@NotNull final ClusterSettings clusterSettings, @NotNull final DirectoryEntry configDirectoryEntry) {
        Result result;
        File file;

        // Every role gets the JGroups stack file. Only the coordinator also gets the provider
        // configuration and a new secret key.
        file = new File(configDirectoryEntry.getFile(), "cluster-jgroups.xml");
        result = copyResourceFile("cluster-jgroups.xml", file);
        if (result.isError()) {
            return result;
        }

        if (clusterSettings.getRole().equals(ClusterRole.COORDINATOR)) {
            file = new File(configDirectoryEntry.getFile(), ConfigFile.PROVIDER.getConfig());
            result = copyResourceFile(ConfigFile.PROVIDER.getConfig(), file);
            if (result.isError()) {
                return result;
            }

            // generate secret key for cluster communication
            final Key key = getSecureRandomKey("AES");
            final String secretAsHex = getSecureRandomKeyAsHex(key);
            // The key is stored as hex, for example 64 characters for 32 bytes. For a member, the
            // secret key in the settings is left untouched.
            clusterSettings.setSecretKey(secretAsHex);
        }

        return Result.SUCCESS;
    }
}
