/*
 * Starts a test installation with TLS connectors written into its server.xml and checks them with
 * a JDK HttpClient that requests the mimeFen context root using the admin credentials. The two get
 * overloads build that client, and addTls12Connector creates the key stores and adds a connector
 * limited to TLSv1.2, returning the port the requests go to. Each test edits the configuration
 * before installation.start() and stops the installation at the end; the last two tests stop it in
 * finally blocks, so a failed assertion still ends the process. Together they cover protocol
 * limits, HTTP/2, an access log valve, encryption of passwords in server.xml, client certificates
 * and a forced cipher.
 */
package net.mimefen.starter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Base64;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import net.mimefen.TestInstallation;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HttpsTest {

    /**
     * Shorthand for a request that passes no key managers of its own, used where the connector
     * does not ask for a client certificate.
     */
    private static HttpResponse<String> get(int port, String tlsProtocol) throws Exception {
        return get(port, tlsProtocol, null);
    }

    /**
     * GET the context root, trusting any server, presenting the key managers' certificate if given.
     */
    private static HttpResponse<String> get(int port, String tlsProtocol, KeyManager[] keyManagers) throws Exception {
        // The empty check methods accept whatever chain the server sends, so the certificate in
        // server.p12 needs no trust setup on the client side, and the empty issuer array names no
        // accepted authorities.
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagers, new TrustManager[]{new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, new SecureRandom());
        // SSLParameters(null, protocols) leaves the cipher suites at their defaults and enables
        // only the given protocol, so asking a TLSv1.3-only connector for TLSv1.2 fails the
        // handshake with an IOException. HTTP_2 is only a preference: the client falls back to
        // HTTP/1.1 if the server does not agree, which is why the first test checks
        // response.version().
        HttpClient client = HttpClient.newBuilder().sslContext(sslContext)
                .sslParameters(new SSLParameters(null, new String[]{tlsProtocol}))
                .version(HttpClient.Version.HTTP_2).build();
        // Basic credentials are "admin:admin" encoded as UTF-8 bytes and then Base64, so each
        // request is authenticated as the sample admin.
        return client.send(HttpRequest.newBuilder(URI.create("https://localhost:" + port + "/mimeFen/"))
                .header("Authorization", "Basic " + Base64.getEncoder().encodeToString("admin:admin".getBytes(StandardCharsets.UTF_8)))
                .build(), HttpResponse.BodyHandlers.ofString());
    }

    /**
     * Create the key stores of {@link TestInstallation#createKeyStores} and add a TLSv1.2 connector with
     * the key store server.p12 and the given ssl attributes and further elements.
     *
     * @return the connector's port
     */
    private static int addTls12Connector(TestInstallation installation, String sslAttributes, String sslElements)
            throws Exception {
        // Both tests that use this helper rely on server.p12 opening with "changeit", the password
        // given to the keystore element below and used for the client key store in the clientAuth
        // test.
        TestInstallation.createKeyStores(installation.file("keystore/server.p12"),
                installation.file("keystore/trust.jks"), "trustpw");
        int httpsPort = TestInstallation.freePort();
        // The replacement text closes connectors again, so the new connector becomes its last
        // child. sslAttributes goes straight into the ssl start tag and so must begin with a
        // space, as " clientAuth=\"true\"" does, while sslElements sits between keystore and
        // protocols.
        installation.editServerXml("</connectors>", "<connector port=\"" + httpsPort + "\"><ssl" + sslAttributes + ">"
                + "<keystore file=\"server.p12\" password=\"changeit\" type=\"PKCS12\"/>" + sslElements
                + "<protocols><protocol>TLSv1.2</protocol></protocols></ssl></connector></connectors>");
        return httpsPort;
    }

    /**
     * The connector below speaks HTTP/2 over TLSv1.3 only. An AccessLogValve with the pattern "%r
     * %s" writes each request line and its status into logs/access.log, unbuffered and never
     * rotated, so the file can be read right after stop.
     */
    @Test
    void servesHttpsWithTheConfiguredStoresProtocolsAndValves(@TempDir Path tempDir) throws Exception {
        TestInstallation installation = new TestInstallation(tempDir);
        TestInstallation.createKeyStores(installation.file("keystore/server.p12"),
                installation.file("keystore/trust.jks"), "trustpw");
        int httpsPort = TestInstallation.freePort();
        // Here truststore is placed after </connectors>, at server level, unlike the per-connector
        // truststore in the clientAuth test; the log check below expects it reported as the global
        // trust store.
        installation.editServerXml("</connectors>", "<connector port=\"" + httpsPort + "\" protocol=\"HTTP/2.0\"><ssl>"
                + "<keystore file=\"server.p12\" password=\"changeit\" type=\"PKCS12\"/>"
                + "<protocols><protocol>TLSv1.3</protocol></protocols></ssl></connector></connectors>"
                + "<truststore file=\"trust.jks\" password=\"trustpw\"/>");
        installation.editServerXml("<host name=\"localhost\" contextPath=\"mimeFen\"/>",
                "<host name=\"localhost\" contextPath=\"mimeFen\"><valve className=\"org.apache.catalina.valves.AccessLogValve\""
                        + " directory=\"" + installation.file("logs").getAbsolutePath() + "\" prefix=\"access\" suffix=\".log\""
                        + " rotatable=\"false\" buffered=\"false\" pattern=\"%r %s\"/></host>");
        installation.start();
        HttpResponse<String> response = get(httpsPort, "TLSv1.3");
        assertEquals(200, response.statusCode(), installation.log());
        assertEquals(HttpClient.Version.HTTP_2, response.version());
        // The connector lists only TLSv1.3, so a client that offers only TLSv1.2 cannot complete
        // the handshake.
        assertThrows(IOException.class, () -> get(httpsPort, "TLSv1.2"));
        installation.stop();

        // The start must have replaced both plain passwords in server.xml, since neither
        // "changeit" nor "trustpw" may remain in the file.
        String serverXml = FileUtils.readFileToString(installation.file("conf/server.xml"), StandardCharsets.UTF_8);
        assertFalse(serverXml.contains("changeit") || serverXml.contains("trustpw"), serverXml);
        String accessLog = FileUtils.readFileToString(installation.file("logs/access.log"), StandardCharsets.UTF_8);
        // With "%r %s" the line is the request line followed by the status: method, path and
        // protocol, here "GET /mimeFen/ HTTP/2.0", then 200.
        assertTrue(accessLog.contains("GET /mimeFen/ HTTP/2.0 200"), accessLog);
        assertTrue(installation.log().contains("Using the global trust store '"
                + installation.file("keystore/trust.jks").getAbsolutePath()), installation.log());

        // the encrypted password still opens the key store
        installation.start();
        assertEquals(200, get(httpsPort, "TLSv1.3").statusCode(), installation.log());
        installation.stop();
    }

    @Test
    void demandsAClientCertificateFromTheTrustStoreWhenClientAuthIsOn(@TempDir Path tempDir) throws Exception {
        TestInstallation installation = new TestInstallation(tempDir);
        // the client presents the server's own key pair, whose certificate the trust store holds
        int httpsPort = addTls12Connector(installation, " clientAuth=\"true\"",
                "<truststore file=\"trust.jks\" password=\"trustpw\" type=\"JKS\"/>");
        installation.start();
        try {
            // Without key managers the client sends no certificate, and with clientAuth="true" the
            // handshake then fails, which surfaces as an IOException from send.
            assertThrows(IOException.class, () -> get(httpsPort, "TLSv1.2"));
            // The client key store is server.p12 itself, opened with "changeit" both for the store
            // and for its key entry.
            KeyStore clientKeyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(installation.file("keystore/server.p12"))) {
                clientKeyStore.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(clientKeyStore, "changeit".toCharArray());
            assertEquals(200, get(httpsPort, "TLSv1.2", keyManagerFactory.getKeyManagers()).statusCode(), installation.log());
        } finally {
            installation.stop();
        }
    }

    /**
     * Only one cipher is listed and forceOrder is set, so the session must report exactly that
     * suite.
     */
    @Test
    void negotiatesTheConfiguredCipher(@TempDir Path tempDir) throws Exception {
        TestInstallation installation = new TestInstallation(tempDir);
        int httpsPort = addTls12Connector(installation, "",
                "<ciphers forceOrder=\"true\"><cipher>TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256</cipher></ciphers>");
        installation.start();
        try {
            HttpResponse<String> response = get(httpsPort, "TLSv1.2");
            assertEquals(200, response.statusCode(), installation.log());
            // sslSession() is empty for a response that did not come over TLS; orElseThrow then
            // fails the test before the cipher is compared.
            assertEquals("TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256", response.sslSession().orElseThrow().getCipherSuite());
        } finally {
            installation.stop();
        }
    }
}
