/*
 * Starts and stops the embedded Tomcat against a test installation whose server.xml is edited for
 * each case. It checks that startTomcat reports false for unusable connectors and for valves it
 * cannot build, and true for a well-formed access log valve.
 */
package net.mimefen.starter.tomcat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import net.mimefen.TestInstallation;
import net.mimefen.cluster.ClusterStarter;
import net.mimefen.directories.Directories;
import net.mimefen.starter.config.Settings;
import net.mimefen.starter.info.StartInfo;
import net.mimefen.starter.log.LogSettingsWatcher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerTest {

    /**
     * Opens an ssl element with a keystore and a TLSv1.3 protocol but leaves it unclosed, so each
     * case appends its own children and the closing tag.
     */
    private static final String SSL = "<ssl><keystore file=\"server.p12\" password=\"changeit\" type=\"PKCS12\"/>"
            + "<protocols><protocol>TLSv1.3</protocol></protocols>";

    @TempDir
    Path tempDir;

    private boolean start(String connectors, String valves) throws Exception {
        TestInstallation installation = new TestInstallation(tempDir);
        // Replaces the installation's default HTTP connector with the case's connectors; the next
        // edit puts the valves inside the host element.
        installation.editServerXml("<connector port=\"" + installation.httpPort + "\" protocol=\"HTTP/1.1\"/>", connectors);
        installation.editServerXml("<host name=\"localhost\" contextPath=\"mimeFen\"/>",
                "<host name=\"localhost\" contextPath=\"mimeFen\">" + valves + "</host>");
        File folder = installation.folder;
        Directories directories = installation.directories();
        directories.checkDirectories();
        Settings settings = new Settings(directories, false);
        Server server = new Server(new StartInfo(folder), settings, directories,
                new LogSettingsWatcher(new File(folder, "conf/log4j2.xml")),
                new ClusterStarter(new StartInfo(folder).getVersionInfo(), settings, directories));
        try {
            // stopTomcat runs in finally, so neither a failed nor a successful start leaves a
            // server running before the next start in the same test.
            return server.startTomcat();
        } finally {
            server.stopTomcat();
        }
    }

    @Test
    void refusesConnectorsThatCannotWork() throws Exception {
        // An AJP connector with SSL, an SSL connector with an empty cipher list, and a disabled
        // connector as the only one must each fail the start.
        assertFalse(start("<connector port=\"0\" protocol=\"AJP/1.3\">" + SSL + "</ssl></connector>", ""));
        assertFalse(start("<connector port=\"0\">" + SSL + "<ciphers/></ssl></connector>", ""));
        assertFalse(start("<connector port=\"0\" enabled=\"false\"/>", ""));
    }

    @Test
    void refusesUnknownValvesAndValveAttributes() throws Exception {
        String accessLog = "org.apache.catalina.valves.AccessLogValve";
        assertTrue(start("<connector port=\"0\"/>", "<valve className=\"" + accessLog + "\" directory=\""
                + tempDir.resolve("access").toString() + "\" rotatable=\"false\" maxDays=\"2\"/>"));
        // A missing class, a property the valve lacks, a non-numeric maxDays and a class that is
        // not a valve must each fail the start.
        assertFalse(start("<connector port=\"0\"/>", "<valve className=\"org.example.MissingValve\"/>"));
        assertFalse(start("<connector port=\"0\"/>", "<valve className=\"" + accessLog + "\" noSuchProperty=\"1\"/>"));
        assertFalse(start("<connector port=\"0\"/>", "<valve className=\"" + accessLog + "\" maxDays=\"many\"/>"));
        assertFalse(start("<connector port=\"0\"/>", "<valve className=\"java.lang.String\"/>"));
    }
}
