package net.mimefen.starter.config;

import java.io.File;

import net.mimefen.directories.DirectoryName;

import org.jetbrains.annotations.NotNull;

/**
 * Enumeration of config files with hard coded filenames.
 */
public enum ConfigFile {
    /**
     * Server configuration - server.xml
     */
    SERVER("server", ConfigFormat.XML, DirectoryName.CONFIG, "server.xml", true, true, "schemas" + File.separator + "configuration" + File.separator + "server.xsd"),
    /**
     * Application configuration - application.xml
     */
    APPLICATION("application", ConfigFormat.XML, DirectoryName.CONFIG, "application.xml", true, true, "schemas" + File.separator + "configuration" + File.separator + "application.xsd"),
    /**
     * User configuration - users.xml
     */
    USER("user", ConfigFormat.XML, DirectoryName.CONFIG, "users.xml", true, true, "schemas" + File.separator + "configuration" + File.separator + "users.xsd"),
    /**
     * Internal configuration, used for internal purpose - internal.json
     */
    INTERNAL("internal", ConfigFormat.JSON, DirectoryName.CONFIG, "internal.json", false, true, ""),
    /**
     * Cluster configuration - cluster.json
     */
    CLUSTER("cluster", ConfigFormat.JSON, DirectoryName.CLUSTER, "cluster.json", false, true, ""),
    /**
     * Provider configuration - provider.json
     */
    PROVIDER("provider", ConfigFormat.JSON, DirectoryName.CONFIG, "provider.json", false, false, "");

    /**
     * Fields are assigned in the constructor, where the parameter order (name, format, directory,
     * file, required, loadInStarter, schema) differs from this field order.
     */
    private final String config;
    private final boolean hasSchema;
    private final String schema;
    private final DirectoryName directoryName;
    private final String name;
    private final ConfigFormat format;
    private final boolean required;
    private final boolean loadInStarter;

    /**
     * Constructor
     *
     * @param name          name of config
     * @param format        configuration format
     * @param directoryName name of directory
     * @param config        name of configuration file
     * @param required      is this configuration required?
     * @param loadInStarter load configuration in Starter?
     * @param schema        configuration schema
     */
    ConfigFile(@NotNull String name, @NotNull ConfigFormat format, @NotNull DirectoryName directoryName, @NotNull String config, boolean required, boolean loadInStarter, String schema) {
        this.name = name;
        this.format = format;
        this.directoryName = directoryName;
        this.config = config;
        this.required = required;
        this.loadInStarter = loadInStarter;

        // An empty or null schema means "no schema", as for all JSON entries. A path such as
        // "schemas/configuration/server.xsd" is relative and uses the platform separator.
        // Settings.load resolves it under the RESOURCES directory.
        this.hasSchema = schema != null && !schema.isEmpty();
        this.schema = schema;
    }

    /**
     * Name of config file.
     *
     * @return name of file
     */
    public @NotNull String getConfig() {
        // This is the bare file name; the directory comes from getDirectoryName.
        return this.config;
    }

    /**
     * Directory where the configuration file is stored.
     *
     * @return directory
     */
    public @NotNull DirectoryName getDirectoryName() {
        return this.directoryName;
    }

    /**
     * Does this config file a validation schema assigned?
     *
     * @return schema available?
     */
    public boolean hasSchema() {
        return this.hasSchema;
    }

    /**
     * XML schema to validate the config file, might be empty.
     *
     * @return name of schema file
     */
    public @NotNull String getSchema() {
        // This never returns null, even though the constructor accepts a null schema.
        return this.schema == null ? "" : this.schema;
    }

    /**
     * Name of the configuration.
     *
     * @return name
     */
    public @NotNull String getName() {
        return this.name;
    }

    /**
     * Configuration file format.
     *
     * @return config file format
     */
    public @NotNull ConfigFormat getFormat() {
        return this.format;
    }

    /**
     * Is this configuration file required?
     *
     * @return configuration required?
     */
    public boolean isRequired() {
        // When false, JsonConfig.load accepts a missing file and only logs read or parse errors
        // instead of throwing. The XML entries are all required.
        return this.required;
    }

    /**
     * Load this configuration file in Starter on init phase?
     *
     * @return configuration should be loaded in Starter?
     */
    public boolean isLoadInStarter() {
        // Settings loads only flagged files at construction and on reload. PROVIDER is false, so
        // it keeps its defaults unless loaded through Settings.load(ConfigFile, Directories).
        return this.loadInStarter;
    }
}
