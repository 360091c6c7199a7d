package net.mimefen.system.keystore;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Options for reading the certificates of a key store.
 */
public class CertificateOptions {

    private final char[] password;

    private boolean skipPrivateKeyAccessError = false;

    private CertificateOptions(char @NotNull [] password) {
        this.password = password;
    }

    /**
     * @param password Password of the key store and its keys; null for none
     * @return Options
     */
    @NotNull
    public static CertificateOptions createInstance(@Nullable String password) {
        return new CertificateOptions(password == null ? new char[0] : password.toCharArray());
    }

    /**
     * @return Password of the key store and its keys
     */
    public char @NotNull [] getPassword() {
        return password;
    }

    /**
     * @return True to skip key entries whose private key cannot be read
     */
    public boolean isSkipPrivateKeyAccessError() {
        return skipPrivateKeyAccessError;
    }

    /**
     * @param skipPrivateKeyAccessError True to skip key entries whose private key cannot be read
     */
    public void setSkipPrivateKeyAccessError(boolean skipPrivateKeyAccessError) {
        this.skipPrivateKeyAccessError = skipPrivateKeyAccessError;
    }
}
