/*
 * Runs LogModifier.applyChanges on a minimal log4j2.xml and checks that it adds the missing
 * loggers, leaves an existing one as it is and does not rewrite the file on a second run.
 */
package net.mimefen.starter.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LogModifierTest {

    @Test
    void addsTheMissingLoggersOnce(@TempDir Path tempDir) throws Exception {
        File logFile = tempDir.resolve("log4j2.xml").toFile();
        FileUtils.writeStringToFile(logFile, "<Configuration><Loggers>"
                + "<Logger name=\"org.apache.poi\" level=\"warn\"/><Root level=\"info\"/></Loggers></Configuration>",
                StandardCharsets.UTF_8);
        LogModifier.applyChanges(logFile);
        String modified = FileUtils.readFileToString(logFile, StandardCharsets.UTF_8);
        assertTrue(modified.contains("name=\"com.microsoft.aad.msal4j\""), modified);
        assertTrue(modified.contains("name=\"org.apache.fontbox\""), modified);
        // an existing logger keeps its level and is not added again
        assertEquals(1, StringUtils.countMatches(modified, "org.apache.poi"));
        // The input lists name before level, but the result must list level first, so this
        // assertion depends on the attribute order the rewrite produces.
        assertTrue(modified.contains("level=\"warn\" name=\"org.apache.poi\""), modified);

        // Content and modification time both unchanged after the second call show that
        // applyChanges did not write the file again.
        long lastModified = logFile.lastModified();
        Thread.sleep(20);
        LogModifier.applyChanges(logFile);
        assertEquals(modified, FileUtils.readFileToString(logFile, StandardCharsets.UTF_8));
        assertEquals(lastModified, logFile.lastModified());
    }
}
