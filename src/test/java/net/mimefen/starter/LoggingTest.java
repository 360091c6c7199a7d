/*
 * Starts an installation, edits its conf/log4j2.xml while the process runs, and checks that the
 * new settings take effect without a restart. The test first finds the loggers added at start in
 * the file, then turns request logging on and sets org.apache to warn. It polls the installation
 * log for the apply message, stops the process and then reads both that log and
 * logs/mimefen-start.log.
 */
package net.mimefen.starter;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.mimefen.TestInstallation;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoggingTest {

    @Test
    void appliesAChangedLoggingConfigurationWhileRunning(@TempDir Path tempDir) throws Exception {
        TestInstallation installation = new TestInstallation(tempDir);
        installation.start();
        File logConfiguration = installation.file("conf/log4j2.xml");
        String content = FileUtils.readFileToString(logConfiguration, StandardCharsets.UTF_8);
        // the loggers added at the start
        assertTrue(content.contains("com.microsoft.aad.msal4j"), content);
        // The pause puts the rewrite more than a second after the start, giving the file a later
        // modification time than the one it had at start.
        Thread.sleep(1500);
        FileUtils.writeStringToFile(logConfiguration, content
                .replace("<Property name=\"requestLoggingEnabled\">false", "<Property name=\"requestLoggingEnabled\">true")
                .replace("<Loggers>", "<Loggers><Logger name=\"org.apache\" level=\"warn\"/>"), StandardCharsets.UTF_8);
        // Polls at most 100 times at 100 ms, about ten seconds, then stops the installation
        // whether or not the message appeared.
        for (int i = 0; i < 100 && !installation.log().contains("Changed logging configuration applied"); i++) {
            Thread.sleep(100);
        }
        installation.stop();
        String log = installation.log();
        assertTrue(log.contains("Request logging filter enabled"), log);
        // Tomcat logs at level warn from now on: its info lines of the stop are gone
        assertTrue(log.contains("Starting ProtocolHandler"), log);
        // If the apply message never appeared, indexOf returns -1 and substring throws, so the
        // test fails at this line.
        assertFalse(log.substring(log.indexOf("Changed logging configuration applied")).contains("Stopping ProtocolHandler"), log);
        String startLog = FileUtils.readFileToString(installation.file("logs/mimefen-start.log"), StandardCharsets.UTF_8);
        assertTrue(startLog.contains("Server is ready to process requests"), startLog);
        // The refresh message may appear only in the main log and never in the start log.
        assertFalse(startLog.contains("Refreshing logging configuration"), startLog);
    }
}
