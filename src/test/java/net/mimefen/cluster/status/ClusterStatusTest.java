/*
 * Tests what ClusterStatus serializes when there is no cluster to describe. With a null starter,
 * and with a starter on a single-mode installation, the JSON holds one field, settings, and no
 * nodes. The file also provides CONFIGURATION, a fixed server name and namespace that
 * ClusterStarterTest reuses.
 */
package net.mimefen.cluster.status;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.file.Path;

import net.mimefen.TestInstallation;
import net.mimefen.cluster.ClusterStarter;
import net.mimefen.directories.Directories;
import net.mimefen.starter.config.Settings;
import net.mimefen.starter.info.VersionInfo;
import net.mimefen.system.configuration.IConfiguration;
import net.mimefen.utils.json.JsonHelper;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ClusterStatusTest {

    /**
     * An anonymous configuration that overrides two getters; ClusterStarterTest expects
     * "test-namespace" back in its status JSON.
     */
    public static final IConfiguration CONFIGURATION = new IConfiguration() {
        @Override
        public String getServerNameAndVersion() {
            return "mimeFen 10.0.0.0";
        }

        @Override
        public String getNamespace() {
            return "test-namespace";
        }
    };

    @Test
    void holdsOnlyTheSettingsWithoutAStarterOrANode(@TempDir Path tempDir) throws Exception {
        JsonNode withoutStarter = new ObjectMapper().readTree(JsonHelper.toJson(new ClusterStatus(CONFIGURATION, null)));
        // With a null starter, the settings still serialize, and their mode reads single.
        assertEquals(1, withoutStarter.size(), withoutStarter.toString());
        assertEquals("single", withoutStarter.get("settings").get("mode").asText());

        Directories directories = new TestInstallation(tempDir).directories();
        Settings settings = new Settings(directories, false);
        // The sample copy's settings give a starter in single mode, which has no node, so once
        // more only settings appear.
        ClusterStarter singleMode = new ClusterStarter(new VersionInfo(), settings, directories);
        JsonNode withoutNode = new ObjectMapper().readTree(JsonHelper.toJson(new ClusterStatus(CONFIGURATION, singleMode)));
        assertEquals(1, withoutNode.size(), withoutNode.toString());
        assertFalse(withoutNode.has("nodes"));
    }
}
