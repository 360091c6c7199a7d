/*
 * Checks the password hashing and the encryption of passwords with a key file, the two services
 * that store user and configuration passwords.
 */
package net.mimefen.starter.password;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PasswordHashServiceTest {

    @Test
    void verifiesOnlyTheRightPassword() throws Exception {
        String hash = PasswordHashService.getHashedPassword("geheim");
        // Every hash is 73 characters long, and two hashes of the same password differ, yet each
        // one still verifies "geheim" and rejects "Geheim".
        assertEquals(73, hash.length());
        assertNotEquals(hash, PasswordHashService.getHashedPassword("geheim"));
        assertTrue(PasswordHashService.verifyHashedPassword("geheim", hash));
        assertFalse(PasswordHashService.verifyHashedPassword("Geheim", hash));
        // An empty password, or a stored value that is not a hash, makes verifyHashedPassword
        // throw IOException instead of returning false.
        assertThrows(IOException.class, () -> PasswordHashService.verifyHashedPassword("", hash));
        assertThrows(IOException.class, () -> PasswordHashService.verifyHashedPassword("geheim", "plain"));
    }

    @Test
    void keepsTheKeyFileAcrossInstances(@TempDir Path tempDir) throws Exception {
        File keyFile = tempDir.resolve("secret.key").toFile();
        // A second instance on the same key file decrypts the text, so the key is kept in the file
        // across instances; \z anchors the pattern at the very end of the input.
        String cipherText = PasswordEncryptionService.createInstance(keyFile).encrypt("secret");
        assertTrue(cipherText.matches("^[0-9a-f]+:[0-9a-f]{32}\\z"), cipherText);
        assertEquals("secret", PasswordEncryptionService.createInstance(keyFile).decrypt(cipherText));
    }
}
