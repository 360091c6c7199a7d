package net.mimefen.starter.config;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import java.io.IOException;

import net.mimefen.starter.password.PasswordEncryptionService;

import org.jetbrains.annotations.Nullable;

/**
 * Stores values encrypted in XML while the object model holds plaintext.
 */
public class EncryptedStringXmlAdapter extends XmlAdapter<String, String> {
    private final PasswordEncryptionService passwordEncryptionService;

    /**
     * Set when a value that is not encrypted was read.
     */
    private boolean plainTextRead = false;

    /**
     * Adapter using the encryption service created last (JAXB builds it this way).
     */
    public EncryptedStringXmlAdapter() {
        this(PasswordEncryptionService.getInstance());
    }

    /**
     * @param passwordEncryptionService encryption service
     */
    public EncryptedStringXmlAdapter(PasswordEncryptionService passwordEncryptionService) {
        this.passwordEncryptionService = passwordEncryptionService;
    }

    @Override
    public String unmarshal(@Nullable String cypherText) {
        if (cypherText == null || cypherText.isEmpty()) {
            return "";
        }

        // If the key is not encrypted, return the data as it is and encrypt it next time when storing it
        if (!cypherText.matches("^[0-9a-f]+:[0-9a-f]{32}\\z")) {
            plainTextRead = true;
            return cypherText;
        }

        // Only if the key is encrypted, decrypt it
        try {
            return passwordEncryptionService.decrypt(cypherText);
        } catch (IOException ex) {
            // A decryption failure turns into an empty value, not an exception.
            return "";
        }
    }

    /**
     * @return true if a value that is not encrypted was read, which the next store encrypts
     */
    public boolean isPlainTextRead() {
        return plainTextRead;
    }

    @Override
    public String marshal(@Nullable String plainText) {
        if (plainText == null || plainText.isEmpty()) {
            return "";
        }

        // Don't encrypt a key that is already encrypted
        if (plainText.matches("^[0-9a-f]+:[0-9a-f]{32}\\z")) {
            return plainText;
        }

        try {
            return passwordEncryptionService.encrypt(plainText);
        } catch (IOException ex) {
            // An encryption failure writes an empty value instead.
            return "";
        }
    }
}
