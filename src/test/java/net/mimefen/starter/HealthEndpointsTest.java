/*
 * Starts a real server in its own process from a sample copy and checks the HTTP status of the
 * health paths, with and without the /mimeFen prefix and a trailing slash. REST is switched off so
 * its health and requests answer 503.
 */
package net.mimefen.starter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import net.mimefen.TestInstallation;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HealthEndpointsTest {

    @Test
    void answersTheHealthPathsOfARunningServer(@TempDir Path tempDir) throws Exception {
        TestInstallation installation = new TestInstallation(tempDir);
        // Inserting localAuth right after the user entry switches REST off and leaves SOAP on, so
        // the REST check reports down while the SOAP check stays up.
        installation.editServerXml("</user>", "</user><localAuth><soap/><rest enabled=\"false\"/></localAuth>");
        installation.start();
        try {
            // The console log is the failure message, so a server that never became ready shows
            // why.
            assertEquals(200, installation.get("/health"), installation.log());
            assertEquals(200, installation.get("/mimeFen/health"));
            assertEquals(200, installation.get("/health/live"));
            assertEquals(200, installation.get("/mimeFen/health/live/"));
            assertEquals(200, installation.get("/health/ready"));
            assertEquals(200, installation.get("/health/soap"));
            // A disabled API answers 503 both on its health path and on its own requests.
            assertEquals(503, installation.get("/health/rest"));
            assertEquals(503, installation.get("/mimeFen/rest/documents"));
            // index.html needs credentials and answers 401, while the health paths above answer
            // without them.
            assertEquals(401, installation.get("/mimeFen/index.html"));
        } finally {
            installation.stop();
        }
    }
}
