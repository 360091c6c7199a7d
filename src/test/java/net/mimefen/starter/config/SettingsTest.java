/*
 * Loads the sample configuration through Settings directly, with no server started, and checks
 * validation, migration and password handling in its files. Before each test a fresh installation
 * is created in the JUnit temp directory, and serverXml points at its conf/server.xml. load()
 * builds a new Settings from the directories on every call, so a test that calls it twice reads
 * the files back from disk.
 */
package net.mimefen.starter.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.mimefen.TestInstallation;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingsTest {

    @TempDir
    Path tempDir;

    private TestInstallation installation;
    private File serverXml;

    @BeforeEach
    void copySample() throws Exception {
        installation = new TestInstallation(tempDir);
        serverXml = installation.file("conf/server.xml");
    }

    private Settings load() throws Exception {
        return new Settings(installation.directories(), false);
    }

    @Test
    void loadsTheSampleConfiguration() throws Exception {
        File applicationXml = installation.file("conf/application.xml");
        // Replacing the empty webservices element adds a converter whose fontPath can then be read
        // back through the ApplicationConfig data.
        FileUtils.writeStringToFile(applicationXml, FileUtils.readFileToString(applicationXml, StandardCharsets.UTF_8)
                .replace("<webservices/>", "<webservices><converter fontPath=\"/srv/fonts\"/></webservices>"), StandardCharsets.UTF_8);
        Settings settings = load();
        assertEquals("/srv/fonts", settings.get(ConfigFile.APPLICATION, ApplicationConfig.class)
                .getData().getWebservices().getConverter().getFontPath());
        ServerConfig serverConfig = settings.get(ConfigFile.SERVER, ServerConfig.class);
        // The sample's first connector listens on the installation's httpPort.
        assertEquals(installation.httpPort, serverConfig.getData().getConnectors().getConnector().get(0).getPort());
        assertEquals("mimeFen", serverConfig.getContextPath());
        // After loading, users.xml must exist and hold two users.
        assertTrue(installation.file("conf/users.xml").isFile());
        assertEquals(2, settings.get(ConfigFile.USER, UserConfig.class).getData().getUser().size());
    }

    @Test
    void rejectsAValueTheSchemaForbids() throws Exception {
        // 99999 is above the highest TCP port, 65535; the test accepts any Exception from load.
        installation.editServerXml("port=\"" + installation.httpPort + "\"", "port=\"99999\"");
        assertThrows(Exception.class, this::load);
    }

    @Test
    void rewritesAFileWithAnOutdatedStructure() throws Exception {
        // The extra outdated element must no longer be in server.xml once load has written the
        // file again.
        installation.editServerXml("<xml/>", "<xml/><outdated/>");
        load();
        assertFalse(FileUtils.readFileToString(serverXml, StandardCharsets.UTF_8).contains("outdated"));
    }

    @Test
    void storesAPasswordEncryptedAndReadsItBackPlain() throws Exception {
        installation.editServerXml("</connectors>", "</connectors><truststore file=\"trust.jks\" password=\"secret\"/>");
        load();
        String content = FileUtils.readFileToString(serverXml, StandardCharsets.UTF_8);
        assertFalse(content.contains("\"secret\""), content);
        // The stored form is lowercase hex, a colon, then exactly 32 hex digits, the same shape
        // encrypt produces in PasswordHashServiceTest.
        assertTrue(content.matches("(?s).*password=\"[0-9a-f]+:[0-9a-f]{32}\".*"), content);
        // A second load gives back the plain value, so getPassword returns "secret".
        assertEquals("secret", load().get(ConfigFile.SERVER, ServerConfig.class).getData().getTruststore().getPassword());
    }
}
