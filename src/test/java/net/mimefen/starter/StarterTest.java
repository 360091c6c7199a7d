/*
 * Runs the sample installation as a process, sends it HTTP requests and checks its exit codes and
 * the files it leaves behind. The first test logs in with right and wrong Basic credentials, stops
 * the process and inspects the generated key, the users file and the logs. The second deletes the
 * webservice folder so the start fails. Both use the tempDir field, which JUnit fills for each
 * test.
 */
package net.mimefen.starter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.mimefen.TestInstallation;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StarterTest {

    @TempDir
    Path tempDir;

    @Test
    void startsServesAndStopsThroughTheShutdownPort() throws Exception {
        TestInstallation installation = new TestInstallation(tempDir);
        installation.start();
        // installation.get returns only the status code; with no credentials, or with a wrong
        // password, the answer is 401.
        assertEquals(200, installation.get("/mimeFen/index.html", "admin:admin"), installation.log());
        assertEquals(200, installation.get("/mimeFen/", "user:user"));
        assertEquals(401, installation.get("/mimeFen/"));
        assertEquals(401, installation.get("/mimeFen/", "admin:user"));
        // restart is true by default: the process ends with the restart exit code
        assertEquals(100, installation.stop(), installation.log());

        assertTrue(installation.file("conf/secret.key").isFile());
        String users = FileUtils.readFileToString(installation.file("conf/users.xml"), StandardCharsets.UTF_8);
        assertTrue(users.contains("username=\"admin\"") && users.contains("username=\"user\""), users);
        String startLog = FileUtils.readFileToString(installation.file("logs/mimefen-start.log"), StandardCharsets.UTF_8);
        assertTrue(startLog.contains("Server is ready to process requests"), startLog);
        // the sample's log file lies in the logs folder, and the start shows its command once
        assertTrue(installation.file("logs/mimefen.log").isFile());
        // The text between "Process '" and "started with id" is the logged command; equal first
        // and last positions of the Starter class name mean it is written only once.
        String process = startLog.substring(startLog.indexOf("Process '"), startLog.indexOf("started with id"));
        assertEquals(process.indexOf("net.mimefen.starter.Starter"), process.lastIndexOf("net.mimefen.starter.Starter"), process);
    }

    @Test
    void endsWithExitCodeOneWhenAFolderIsMissing() throws Exception {
        TestInstallation installation = new TestInstallation(tempDir);
        FileUtils.deleteDirectory(installation.file("webservice"));
        installation.start();
        // waitFor returns the exit code of the process, and 1 marks the failed start.
        assertEquals(1, installation.waitFor());
        assertTrue(installation.log().contains("does not exist"), installation.log());
    }
}
