package net.mimefen.starter.info;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.jetbrains.annotations.NotNull;

/**
 * Application version info object
 */
public class VersionInfo {
    /**
     * First number in the version string
     */
    private int mainVersion = 10;
    /**
     * Second number in the version string
     */
    private int minorVersion = 0;
    /**
     * Third number in the version string
     */
    private int minorSubVersion = 0;
    /**
     * Last number in the version string
     */
    private int revisionNumber = 0;
    /**
     * True if beta
     */
    private boolean isBeta = false;
    /**
     * Version string date
     */
    private String versionDate = null;

    /**
     * Initialize with default values
     */
    public VersionInfo() {
        // No initialization
    }

    /**
     * Initialize with the version information from the given application base directory
     * @param serverBasePath Base directory of the application
     * @throws IOException if info could not be read or parsed
     */
    public VersionInfo(@NotNull File serverBasePath) throws IOException {
        // A missing or unreadable version.txt leaves the default values. Only content that is
        // present but cannot be parsed throws.
        parseVersion(readVersion(serverBasePath));
    }

    /**
     * Try to read the version from version.txt
     *
     * @return The content of the version.txt file or an empty string if the file could not be read
     */
    private @NotNull String readVersion(@NotNull File folder) {
        File file = new File(folder, "version.txt");
        if (!file.exists()) {
            return "";
        }
        try {
            String version = FileUtils.readFileToString(file, StandardCharsets.UTF_8);
            // "mimeFen" is removed wherever it occurs, and the rest is trimmed.
            version = version.replace("mimeFen", "").trim();
            return version;
        } catch (IOException ex) {
            return "";
        }
    }

    /**
     * Parse and validate the given version string
     *
     * @param version version string
     * @throws IOException if version could not be parsed
     */
    private void parseVersion(@NotNull String version) throws IOException {
        if (version.isEmpty()) {
            return;
        }
        try {
            // Fields are split on single whitespace characters. Two spaces in a row make an empty
            // element, which moves the date and beta marker to other positions.
            String[] versionElements = version.split("\\s");
            if (versionElements.length >= 1) {
                String[] versionNumbers = versionElements[0].split("\\.");
                for (int i = 0; i <= versionNumbers.length - 1; i++) {
                    if (i == 0) {
                        setMainVersion(Integer.parseInt(versionNumbers[i]));
                    } else if (i == 1) {
                        setMinorVersion(Integer.parseInt(versionNumbers[i]));
                    } else if (i == 2) {
                        setMinorSubVersion(Integer.parseInt(versionNumbers[i]));
                    } else if (i == 3) {
                        setRevisionNumber(Integer.parseInt(versionNumbers[i]));
                    }
                }
            }
            if (versionElements.length >= 2) {
                // Parentheses are removed anywhere in the second element, not just at its ends.
                setVersionDate(versionElements[1].trim()
                        .replace("(", "")
                        .replace(")", ""));
            }
            if (versionElements.length >= 3) {
                String beta = versionElements[2].trim();
                // The check ignores case. Any other third element sets beta to false.
                setBeta(beta.equalsIgnoreCase("[beta]"));
            }
        } catch (Exception ex) {
            throw new IOException("Unable to parse version information", ex);
        }
    }

    /**
     * @return The first number of the version string
     */
    public int getMainVersion() {
        return mainVersion;
    }

    /**
     * @param mainVersion The first number of the version string
     */
    public void setMainVersion(int mainVersion) {
        this.mainVersion = mainVersion;
    }

    /**
     * @return The second number of the version string
     */
    public int getMinorVersion() {
        return minorVersion;
    }

    /**
     * @param minorVersion The second number of the version string
     */
    public void setMinorVersion(int minorVersion) {
        this.minorVersion = minorVersion;
    }

    /**
     * @return The third number of the version string
     */
    public int getMinorSubVersion() {
        return minorSubVersion;
    }

    /**
     * @param minorSubVersion The third number of the version string
     */
    public void setMinorSubVersion(int minorSubVersion) {
        this.minorSubVersion = minorSubVersion;
    }

    /**
     * @return The fourth and last number of the version string
     */
    public int getRevisionNumber() {
        return revisionNumber;
    }

    /**
     * @param revisionNumber The fourth and last number of the version string
     */
    public void setRevisionNumber(int revisionNumber) {
        this.revisionNumber = revisionNumber;
    }

    /**
     * @return True if the version is a beta
     */
    public boolean isBeta() {
        return isBeta;
    }

    /**
     * @param beta True if the version is a beta
     */
    public void setBeta(boolean beta) {
        isBeta = beta;
    }

    /**
     * @return The date string included in the version string, empty if not set
     */
    public @NotNull String getVersionDate() {
        // An unset date is returned as "".
        return versionDate == null ? "" : versionDate;
    }

    /**
     * @param versionDate The date string included in the version string
     */
    public void setVersionDate(@NotNull String versionDate) {
        // An empty string still counts as set, so getVersion(true) then prints " ()".
        this.versionDate = versionDate;
    }

    /**
     * @param verbose true if the version information including the version suffix should be included
     * @return The version string
     */
    public @NotNull String getVersion(boolean verbose) {
        return this.mainVersion + "."
                + this.minorVersion + "."
                + this.minorSubVersion + "."
                + this.revisionNumber
                + (verbose ?
                (versionDate != null ? " (" + versionDate + ")" : "")
                        + (this.isBeta ? " [BETA]" : "") : "");
    }
}
