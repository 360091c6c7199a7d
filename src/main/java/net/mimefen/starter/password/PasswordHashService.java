package net.mimefen.starter.password;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PasswordHashService {

    /**
     * Computes the password hash.
     * @param password the plain text password
     * @return the hash. A hex-encoded concatenation of salt/hash.
     * @throws NoSuchAlgorithmException No such algorithm found
     * @throws InvalidKeySpecException Invalid key spec
     */
    public static @NotNull String getHashedPassword(@NotNull String password) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // A fresh salt on each call means the same password gives a different string every time.
        // Verify only by re-hashing with the stored salt, never by comparing strings.
        byte[] salt = PasswordEncryptionService.generateSalt();

        return new String(PasswordEncryptionService.encodeHex(salt)) +
                ":" +
                new String(PasswordEncryptionService.encodeHex(PasswordEncryptionService.getHash(password, salt)));
    }

    private static boolean authenticate(@NotNull String attemptedPassword, byte @NotNull [] encryptedPassword, byte @NotNull [] salt)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Encrypt the clear-text password using the same salt that was used to
        // encrypt the original password
        byte[] encryptedAttemptedPassword = PasswordEncryptionService.getHash(attemptedPassword, salt);

        // Authentication succeeded if both encrypted passwords are the same
        return Arrays.equals(encryptedPassword, encryptedAttemptedPassword);
    }

    public static boolean verifyHashedPassword(@Nullable String attemptedPassword, @Nullable String hexEncodedPassword)
            throws NoSuchAlgorithmException, InvalidKeySpecException, IOException {
        // A null or empty attempt throws instead of returning false, so callers must handle both
        // outcomes.
        if ((attemptedPassword == null) || attemptedPassword.isEmpty()) {
            throw new IOException("No password");
        }

        // The stored form is salt:hash in hex, so 32 + 1 + 40 = 73 characters. The part check
        // below still rejects a misplaced or extra colon.
        if ((hexEncodedPassword == null) || (hexEncodedPassword.length() != 73)) {
            throw new IOException("Invalid hash length");
        }

        String[] parts = hexEncodedPassword.split(":");

        if ((parts.length != 2) || (parts[0].length() != 32) || (parts[1].length() != 40)) {
            throw new IOException("Invalid size of hash parts");
        }

        byte[] salt = PasswordEncryptionService.decodeHex(parts[0].toCharArray());
        byte[] encryptedPassword = PasswordEncryptionService.decodeHex(parts[1].toCharArray());

        return authenticate(attemptedPassword, encryptedPassword, salt);
    }

}
