/*
 * Keeps the cluster settings loaded through JsonConfig and ensures a node name is set. The local
 * host name is used whenever the defaults or the loaded file leave the name empty.
 */
package net.mimefen.starter.config;

import java.io.File;
import java.net.InetAddress;

import net.mimefen.cluster.settings.ClusterSettings;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

public class ClusterConfig extends JsonConfig<ClusterSettings> {

    /**
     * Create an ClusterConfig and initialize the file with its defaults.
     */
    public ClusterConfig() {
        super(ConfigFile.CLUSTER, ClusterSettings.class);
    }

    @NotNull
    private String getHostName() {
        // Any failure to resolve the local host yields an empty string, so the node name stays
        // empty rather than the lookup throwing.
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (Exception ignored) {
            return "";
        }
    }

    @Override
    @NotNull
    ClusterSettings initDefaults() {
        ClusterSettings clusterSettings = new ClusterSettings();
        if (StringUtils.isEmpty(clusterSettings.getNodeName())) {
            clusterSettings.setNodeName(getHostName());
        }
        return clusterSettings;
    }

    @Override
    void afterLoad(@NotNull File configFile) {
        // Applied after every load, so a file with a blank node name still receives the host name.
        if (StringUtils.isEmpty(data.getNodeName())) {
            data.setNodeName(getHostName());
        }
    }

}
