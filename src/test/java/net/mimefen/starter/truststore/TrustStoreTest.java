/*
 * Checks how TrustStore.read picks a truststore: a store configured in ServerType comes first,
 * then the javax.net.ssl system properties, then the JRE's cacerts. After a successful read the
 * chosen file and type are left in those properties. A configured store that cannot be opened
 * makes the read fail and leaves them unset. Each test starts with the three properties cleared
 * and ends with all system properties put back.
 */
package net.mimefen.starter.truststore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Properties;

import net.mimefen.TestInstallation;
import net.mimefen.server.worker.signature.keystore.KeyStoreType;
import net.mimefen.starter.config.schema.server.ServerType;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TrustStoreTest {

    /**
     * Static, so the folder and the stores in it are shared by both tests; createStores builds
     * them only when trust.jks does not exist yet.
     */
    @TempDir
    static Path keystoreFolder;

    private final Properties savedProperties = new Properties();

    @BeforeEach
    void createStores() throws Exception {
        // Copies every property before any is changed, so restoreProperties can put back the state
        // from before the test.
        savedProperties.putAll(System.getProperties());
        for (String suffix : new String[]{"", "Type", "Password"}) {
            System.clearProperty("javax.net.ssl.trustStore" + suffix);
        }
        if (!keystoreFolder.resolve("trust.jks").toFile().exists()) {
            TestInstallation.createKeyStores(keystoreFolder.resolve("server.p12").toFile(),
                    keystoreFolder.resolve("trust.jks").toFile(), "trustpw");
        }
    }

    @AfterEach
    void restoreProperties() {
        // The saved copy itself becomes the system properties object, undoing every change the
        // test made, including the clears above.
        System.setProperties(savedProperties);
    }

    /**
     * A null password gives a ServerType with no truststore element, the case where read must fall
     * back to the properties or the JRE.
     */
    private static ServerType serverType(String password) {
        ServerType serverType = new ServerType();
        if (password != null) {
            ServerType.Truststore truststore = new ServerType.Truststore();
            truststore.setFile("trust.jks");
            truststore.setPassword(password);
            serverType.setTruststore(truststore);
        }
        return serverType;
    }

    private static int certificates(TrustStore trustStore) throws Exception {
        KeyStore keyStore = trustStore.getCertificateReader().getTruststore(KeyStoreType.JKS, null);
        return keyStore.size();
    }

    @Test
    void prefersTheConfiguredStoreThenTheEnvironmentThenTheJre() throws Exception {
        File folder = keystoreFolder.toFile();
        System.setProperty("javax.net.ssl.trustStore", new File(folder, "server.p12").getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        // The properties point at server.p12, yet the configured trust.jks wins and read rewrites
        // the path and type to it; the store holds one entry.
        TrustStore configured = TrustStore.read(false, true, folder, serverType("trustpw"));
        assertTrue(configured.isOk());
        assertEquals(new File(folder, "trust.jks").getAbsolutePath(), System.getProperty("javax.net.ssl.trustStore"));
        assertEquals("JKS", System.getProperty("javax.net.ssl.trustStoreType"));
        assertEquals(1, certificates(configured));

        System.setProperty("javax.net.ssl.trustStore", new File(folder, "server.p12").getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        TrustStore environment = TrustStore.read(false, true, folder, serverType(null));
        assertTrue(environment.isOk());
        assertEquals(1, certificates(environment));

        for (String suffix : new String[]{"", "Type", "Password"}) {
            System.clearProperty("javax.net.ssl.trustStore" + suffix);
        }
        TrustStore jre = TrustStore.read(false, true, folder, serverType(null));
        assertTrue(jre.isOk());
        // With no properties and nothing configured, read fills in the JRE's cacerts file, which
        // holds more than one certificate.
        assertTrue(System.getProperty("javax.net.ssl.trustStore").endsWith("cacerts"));
        assertTrue(certificates(jre) > 1);
    }

    @Test
    void failsForAConfiguredStoreThatCannotBeRead() {
        File folder = keystoreFolder.toFile();
        assertFalse(TrustStore.read(false, true, folder, serverType("wrong")).isOk());
        ServerType missing = serverType("trustpw");
        missing.getTruststore().setFile("missing.jks");
        assertFalse(TrustStore.read(false, true, folder, missing).isOk());
        // The property stays unset after the failed reads, so read did not fall back to the JRE's
        // cacerts.
        assertEquals(null, System.getProperty("javax.net.ssl.trustStore"));
    }
}
