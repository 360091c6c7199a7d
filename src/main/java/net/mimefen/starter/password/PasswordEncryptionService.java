package net.mimefen.starter.password;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.io.FileUtils;
import org.jetbrains.annotations.NotNull;

/**
 * Encrypts the passwords stored in the configuration files with an AES key, and provides the
 * hashing helpers of {@link PasswordHashService}.
 */
public class PasswordEncryptionService {

    /**
     * Cipher used to encrypt the configuration passwords.
     */
    private static final String CIPHER = "AES/CBC/PKCS5Padding";

    /**
     * Size of the AES key in bits.
     */
    private static final int KEY_SIZE = 256;

    /**
     * Size of the initialization vector and of the salt in bytes.
     */
    private static final int IV_SIZE = 16;

    /**
     * Algorithm and parameters of the password hash (20 bytes).
     */
    private static final String HASH_ALGORITHM = "PBKDF2WithHmacSHA1";
    private static final int HASH_ITERATIONS = 20000;
    private static final int HASH_SIZE = 160;

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private static final SecureRandom SECURE_RANDOM = new SecureRandom();

    /**
     * The instance created last.
     */
    private static volatile PasswordEncryptionService instance;

    private final SecretKey secretKey;

    private PasswordEncryptionService(@NotNull SecretKey secretKey) {
        this.secretKey = secretKey;
    }

    /**
     * Create an instance with the key of the given file, which is created with a new random key
     * when it is missing.
     *
     * @param secretKeyFile Key file (hex encoded AES key)
     * @return Instance
     * @throws NoSuchAlgorithmException AES is not available
     * @throws InvalidKeySpecException  The file does not hold a valid key
     * @throws IOException              The file cannot be read or written
     */
    @NotNull
    public static PasswordEncryptionService createInstance(@NotNull File secretKeyFile)
            throws NoSuchAlgorithmException, InvalidKeySpecException, IOException {
        final SecretKey key;
        if (secretKeyFile.exists()) {
            byte[] data = decodeHex(FileUtils.readFileToString(secretKeyFile, StandardCharsets.US_ASCII).trim().toCharArray());
            if (data.length != KEY_SIZE / 8) {
                throw new InvalidKeySpecException("Invalid key in file '" + secretKeyFile + "'");
            }
            key = new SecretKeySpec(data, "AES");
        } else {
            key = generateKey();
            FileUtils.writeStringToFile(secretKeyFile, new String(encodeHex(key.getEncoded())), StandardCharsets.US_ASCII);
        }
        instance = new PasswordEncryptionService(key);
        return instance;
    }

    /**
     * Create an instance with a random key held in memory only.
     *
     * @return Instance
     * @throws NoSuchAlgorithmException AES is not available
     */
    @NotNull
    public static PasswordEncryptionService createInstance() throws NoSuchAlgorithmException {
        instance = new PasswordEncryptionService(generateKey());
        return instance;
    }

    /**
     * @return The instance created last, or null before the first one
     */
    public static PasswordEncryptionService getInstance() {
        return instance;
    }

    @NotNull
    private static SecretKey generateKey() throws NoSuchAlgorithmException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        keyGenerator.init(KEY_SIZE, SECURE_RANDOM);
        return keyGenerator.generateKey();
    }

    /**
     * Encrypt a text.
     *
     * @param plainText Text
     * @return Hex cipher text, a colon and the hex initialization vector
     * @throws IOException Encryption failed
     */
    @NotNull
    public String encrypt(@NotNull String plainText) throws IOException {
        try {
            byte[] iv = new byte[IV_SIZE];
            SECURE_RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));
            byte[] data = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            return new String(encodeHex(data)) + ":" + new String(encodeHex(iv));
        } catch (GeneralSecurityException ex) {
            throw new IOException("Unable to encrypt the value", ex);
        }
    }

    /**
     * Decrypt a text written by {@link #encrypt(String)}.
     *
     * @param cipherText Hex cipher text, a colon and the hex initialization vector
     * @return Plain text
     * @throws IOException Decryption failed
     */
    @NotNull
    public String decrypt(@NotNull String cipherText) throws IOException {
        String[] parts = cipherText.split(":");
        if (parts.length != 2) {
            throw new IOException("Invalid encrypted value");
        }
        try {
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(decodeHex(parts[1].toCharArray())));
            return new String(cipher.doFinal(decodeHex(parts[0].toCharArray())), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException ex) {
            throw new IOException("Unable to decrypt the value", ex);
        }
    }

    /**
     * @return New random salt of 16 bytes
     */
    public static byte @NotNull [] generateSalt() {
        byte[] salt = new byte[IV_SIZE];
        SECURE_RANDOM.nextBytes(salt);
        return salt;
    }

    /**
     * Hash a password with PBKDF2.
     *
     * @param password Password
     * @param salt     Salt
     * @return Hash of 20 bytes
     * @throws NoSuchAlgorithmException The algorithm is not available
     * @throws InvalidKeySpecException  The parameters are not valid
     */
    public static byte @NotNull [] getHash(@NotNull String password, byte @NotNull [] salt)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, HASH_ITERATIONS, HASH_SIZE);
        return SecretKeyFactory.getInstance(HASH_ALGORITHM).generateSecret(spec).getEncoded();
    }

    /**
     * @param data Bytes
     * @return Lower case hex digits of the bytes
     */
    public static char @NotNull [] encodeHex(byte @NotNull [] data) {
        char[] hex = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            hex[2 * i] = HEX_DIGITS[(data[i] >> 4) & 0x0F];
            hex[2 * i + 1] = HEX_DIGITS[data[i] & 0x0F];
        }
        return hex;
    }

    /**
     * @param hex Hex digits
     * @return Bytes
     * @throws IOException The text is not a valid hex string
     */
    public static byte @NotNull [] decodeHex(char @NotNull [] hex) throws IOException {
        if (hex.length % 2 != 0) {
            throw new IOException("Invalid hex string length");
        }
        byte[] data = new byte[hex.length / 2];
        for (int i = 0; i < data.length; i++) {
            int high = Character.digit(hex[2 * i], 16);
            int low = Character.digit(hex[2 * i + 1], 16);
            if (high < 0 || low < 0) {
                throw new IOException("Invalid hex character");
            }
            data[i] = (byte) ((high << 4) | low);
        }
        return data;
    }
}
