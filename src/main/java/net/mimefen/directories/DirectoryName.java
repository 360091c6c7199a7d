package net.mimefen.directories;

/**
 * Each constant pairs a folder name with a recreate flag. Only TEMP sets the flag. SERVER and DATA
 * have an empty folder name, so callers that build paths must handle an empty name.
 */
public enum DirectoryName {

    /**
     * Server directory
     */
    SERVER("", false),

    /**
     * Data storage directory
     */
    DATA("", false),

    /**
     * Configuration directory
     */
    CONFIG("conf", false),

    /**
     * Library directory
     */
    LIB("lib", false),

    /**
     * Log directory
     */
    LOGS("logs", false),

    /**
     * Temporary directory. Is recreated.
     */
    TEMP("temp", true),

    /**
     * Keystore directory
     */
    KEYSTORE("keystore", false),

    /**
     * Template directory
     */
    TEMPLATES("templates", false),

    /**
     * Resources directory
     */
    RESOURCES("resources", false),

    /**
     * Web service directory
     */
    WEBSERVICE("webservice", false),

    /**
     * PdfTools subdirectory
     */
    PDFTOOLS("pdftools", false),

    /**
     * Outside In directory
     */
    OUTSDEIN("outsidein", false),

    /**
     * Tesseract directory
     */
    TESSERACT("tesseract", false),

    /**
     * Cluster configuration directory (cluster.json and cluster-jgroups.xml), the data side's
     * configuration folder
     */
    CLUSTER("conf", false),

    /**
     * Chromium directory
     */
    CHROMIUM("chromium", false);

    private final String folderName;
    private final boolean recreate;

    DirectoryName(String folderName, boolean recreate) {
        this.folderName = folderName;
        this.recreate = recreate;
    }

    public String getFolderName() {
        return this.folderName;
    }

    /**
     * True only for TEMP among the current constants.
     */
    public boolean recreateFolder() {
        return this.recreate;
    }
}
