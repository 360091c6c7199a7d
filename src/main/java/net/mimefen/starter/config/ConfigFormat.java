/*
 * Lists the formats in which a configuration file can be stored.
 */
package net.mimefen.starter.config;

public enum ConfigFormat {
    XML, JSON, YAML
}
