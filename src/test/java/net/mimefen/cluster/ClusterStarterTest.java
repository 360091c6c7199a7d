/*
 * Runs a coordinator and a member in one JVM over one loopback JGroups port and checks that
 * joining copies the coordinator's configuration to the member. Each node gets its own data
 * folder, seeded from the sample conf, with a cluster.json naming its role; both share the sample
 * as server folder. After both start, the test checks the copied files, the view size, the
 * member's BOOT state and the status JSON built from the coordinator. The finally block closes
 * both nodes and clears the JVM-wide JGroups properties, even when an assertion fails.
 */
package net.mimefen.cluster;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.mimefen.TestInstallation;
import net.mimefen.cluster.member.NodeState;
import net.mimefen.cluster.status.ClusterStatus;
import net.mimefen.cluster.status.ClusterStatusTest;
import net.mimefen.directories.Directories;
import net.mimefen.directories.DirectoryName;
import net.mimefen.health.ClusterHealthCheck;
import net.mimefen.starter.config.Settings;
import net.mimefen.starter.info.VersionInfo;
import net.mimefen.utils.json.JsonHelper;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClusterStarterTest {

    /**
     * Both cluster.json files carry this same key; SecretKeyAuthTokenTest shows that a token with
     * a different key is refused.
     */
    private static final String SECRET_KEY = "00112233445566778899aabbccddeeff00112233445566778899aabbccddeeff";

    /**
     * Builds tempDir/<role> with conf, logs and keystore folders. The role doubles as node name:
     * for example, "member" gives role "member" and nodeName "member" in cluster.json, both under
     * cluster name test-cluster with a connectTimeout of 30000.
     */
    private File dataFolder(Path tempDir, String role) throws Exception {
        File data = tempDir.resolve(role).toFile();
        FileUtils.copyDirectory(new File("sample/conf"), new File(data, "conf"));
        FileUtils.forceMkdir(new File(data, "logs"));
        FileUtils.forceMkdir(new File(data, "keystore"));
        FileUtils.copyFile(new File("src/main/resources/cluster-jgroups.xml"), new File(data, "conf/cluster-jgroups.xml"));
        FileUtils.writeStringToFile(new File(data, "conf/cluster.json"), "{\"mode\":\"cluster\",\"role\":\"" + role
                + "\",\"name\":\"test-cluster\",\"nodeName\":\"" + role + "\",\"secretKey\":\"" + SECRET_KEY
                + "\",\"connectTimeout\":30000}", StandardCharsets.UTF_8);
        return data;
    }

    @Test
    void memberReceivesTheCoordinatorsConfiguration(@TempDir Path tempDir) throws Exception {
        int port = TestInstallation.freePort();
        System.setProperty("jgroups.bind_port", String.valueOf(port));
        System.setProperty("jgroups.tcpping.initial_hosts", "127.0.0.1[" + port + "]");
        File server = new File("sample");
        File coordinatorData = dataFolder(tempDir, "coordinator");
        File memberData = dataFolder(tempDir, "member");
        // The coordinator's keystore folder gets a file, so that the member's copy under
        // cluster/keystore can be checked after joining.
        FileUtils.writeStringToFile(new File(coordinatorData, "keystore/server.p12"), "key store", StandardCharsets.UTF_8);

        Directories coordinatorDirectories = new Directories(server, coordinatorData);
        Settings coordinatorSettings = new Settings(coordinatorDirectories, false);
        ClusterStarter coordinator = new ClusterStarter(new VersionInfo(), coordinatorSettings, coordinatorDirectories);
        Directories memberDirectories = new Directories(server, memberData);
        Settings memberSettings = new Settings(memberDirectories, false);
        ClusterStarter member = new ClusterStarter(new VersionInfo(), memberSettings, memberDirectories);
        try {
            // The coordinator is started and marked up first, since the member joins its view and
            // fetches files from it while starting.
            assertTrue(coordinator.start(coordinatorSettings));
            // what the coordinator's server does once it runs
            new ClusterHealthCheck(coordinator).up();
            assertTrue(member.start(memberSettings));

            File memberConf = memberDirectories.getDirectoryFile(DirectoryName.CONFIG);
            // After joining, the member's CONFIG entry points at cluster/conf in its own data
            // folder instead of its conf, which is the move Directories.updatePath makes in
            // DirectoriesTest.
            assertEquals(new File(memberData, "cluster/conf"), memberConf);
            assertArrayEquals(Files.readAllBytes(new File(coordinatorData, "conf/secret.key").toPath()),
                    Files.readAllBytes(new File(memberConf, "secret.key").toPath()));
            assertArrayEquals(Files.readAllBytes(new File(coordinatorData, "conf/users.xml").toPath()),
                    Files.readAllBytes(new File(memberConf, "users.xml").toPath()));
            assertTrue(new File(memberData, "cluster/keystore/server.p12").isFile());
            assertEquals(2, coordinator.getClusterNode().getView().getMembers().size());
            // Only the coordinator was marked up, so the member is still in BOOT.
            assertEquals(NodeState.BOOT, member.getClusterNode().getNodeState());

            // The status JSON combines the CONFIGURATION shared from ClusterStatusTest with the
            // coordinator's node data. A limit of 5 and demo mode match the node limit that
            // RpcServerTest sees, and nodes are listed coordinator first (up), then member (boot).
            JsonNode status = new ObjectMapper().readTree(JsonHelper.toJson(
                    new ClusterStatus(ClusterStatusTest.CONFIGURATION, coordinator)));
            assertEquals(5, status.get("maximumAllowedNodes").asInt());
            assertTrue(status.get("isDemoMode").asBoolean());
            assertEquals("test-namespace", status.get("namespace").asText());
            assertEquals(2, status.get("nodes").size(), status.toString());
            assertEquals("up", status.get("nodes").get(0).get("state").asText(), status.toString());
            assertEquals("boot", status.get("nodes").get(1).get("state").asText(), status.toString());
        } finally {
            member.close();
            coordinator.close();
            System.clearProperty("jgroups.bind_port");
            System.clearProperty("jgroups.tcpping.initial_hosts");
        }
    }
}
