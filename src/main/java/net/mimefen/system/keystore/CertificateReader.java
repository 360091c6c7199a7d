package net.mimefen.system.keystore;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.mimefen.result.Error;
import net.mimefen.result.Result;
import net.mimefen.result.ResultException;
import net.mimefen.server.worker.signature.keystore.KeyStoreType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Reads the certificates of a key store.
 */
public class CertificateReader {

    /**
     * Certificates by alias
     */
    private final Map<String, Certificate> certificates = new LinkedHashMap<>();

    /**
     * Create a reader without certificates.
     */
    public CertificateReader() {
        // empty
    }

    /**
     * Read the certificates of a key store.
     *
     * @param keyStoreType       Type of the key store
     * @param inputStream        Content of the key store
     * @param certificateOptions Password and options
     * @throws IOException     The key store cannot be read, for example because of a wrong password
     * @throws ResultException The key store type is unknown, or a private key cannot be read
     */
    public CertificateReader(@NotNull KeyStoreType keyStoreType, @NotNull InputStream inputStream,
                             @NotNull CertificateOptions certificateOptions) throws IOException, ResultException {
        try {
            KeyStore keyStore = KeyStore.getInstance(keyStoreType.getName());
            // An empty password opens the key store without checking its integrity, as the JRE's
            // trust store is read.
            char[] password = certificateOptions.getPassword();
            keyStore.load(inputStream, password.length == 0 ? null : password);
            for (String alias : Collections.list(keyStore.aliases())) {
                if (keyStore.isKeyEntry(alias)) {
                    try {
                        keyStore.getKey(alias, certificateOptions.getPassword());
                    } catch (GeneralSecurityException ex) {
                        if (certificateOptions.isSkipPrivateKeyAccessError()) {
                            continue;
                        }
                        throw new ResultException(Result.build(Error.PARAMETER_VALUE_ERROR, ex)
                                .addParameter("Unable to read the private key of '" + alias + "'"));
                    }
                }
                Certificate certificate = keyStore.getCertificate(alias);
                if (certificate != null) {
                    certificates.put(alias, certificate);
                }
            }
        } catch (GeneralSecurityException ex) {
            throw new ResultException(Result.build(Error.PARAMETER_VALUE_ERROR, ex)
                    .addParameter("Unable to read the key store (" + ex.getMessage() + ")"));
        }
    }

    /**
     * Create a key store holding the certificates read.
     *
     * @param keyStoreType Type of the new key store
     * @param password     Password of the new key store; null for none
     * @return Key store
     * @throws IOException              The key store cannot be created
     * @throws GeneralSecurityException The key store type is not available
     */
    @NotNull
    public KeyStore getTruststore(@NotNull KeyStoreType keyStoreType, @Nullable String password)
            throws IOException, GeneralSecurityException {
        KeyStore keyStore = KeyStore.getInstance(keyStoreType.getName());
        keyStore.load(null, password == null ? null : password.toCharArray());
        for (Map.Entry<String, Certificate> entry : certificates.entrySet()) {
            keyStore.setCertificateEntry(entry.getKey(), entry.getValue());
        }
        return keyStore;
    }
}
