package net.mimefen;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.mimefen.directories.Directories;

import org.apache.commons.io.FileUtils;

/**
 * Test helper: a copy of the sample installation on free ports, and the server started on it in a
 * process of its own, as a user starts it.
 */
public class TestInstallation {

    public final File folder;
    public final int httpPort;
    public final int shutdownPort;
    private Process process;

    public TestInstallation(Path tempDir) throws IOException {
        folder = tempDir.resolve("mimefen").toFile();
        FileUtils.deleteDirectory(folder);
        FileUtils.copyDirectory(new File("sample"), folder);
        httpPort = freePort();
        shutdownPort = freePort();
        editServerXml("port=\"8080\"", "port=\"" + httpPort + "\"");
        editServerXml("port=\"8005\"", "port=\"" + shutdownPort + "\"");
    }

    public static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * Create a PKCS#12 key store with a self-signed key pair "server" (password changeit) and a JKS
     * trust store holding its certificate.
     */
    public static void createKeyStores(File keyStore, File trustStore, String trustStorePassword) throws Exception {
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=localhost", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", keyStore.getAbsolutePath(), "-storepass", "changeit")
                .redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        keytool.waitFor();
        KeyStore source = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            source.load(in, "changeit".toCharArray());
        }
        KeyStore trust = KeyStore.getInstance("JKS");
        trust.load(null, null);
        trust.setCertificateEntry("server", source.getCertificate("server"));
        try (OutputStream out = new FileOutputStream(trustStore)) {
            trust.store(out, trustStorePassword.toCharArray());
        }
    }

    /**
     * @return the folders of the copy, which is both installation and data folder
     */
    public Directories directories() {
        return new Directories(folder, folder);
    }

    public File file(String name) {
        return new File(folder, name);
    }

    public void editServerXml(String from, String to) throws IOException {
        File serverXml = file("conf/server.xml");
        String content = FileUtils.readFileToString(serverXml, StandardCharsets.UTF_8);
        FileUtils.writeStringToFile(serverXml, content.replace(from, to), StandardCharsets.UTF_8);
    }

    /**
     * Start the server and wait until it answers, or until the process has ended.
     */
    public void start(String... systemProperties) throws Exception {
        List<String> command = new ArrayList<>(List.of(
                System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "-Dmimefen.folder.server=" + folder.getAbsolutePath()));
        command.addAll(List.of(systemProperties));
        command.add("net.mimefen.starter.Starter");
        process = new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(file("console.log")).start();
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end && process.isAlive()) {
            if (log().contains("Server is ready to process requests")) {
                return;
            }
            Thread.sleep(200);
        }
    }

    public String log() throws IOException {
        File log = file("console.log");
        return log.exists() ? FileUtils.readFileToString(log, StandardCharsets.UTF_8) : "";
    }

    /**
     * @return exit code of the server, waiting for it to end
     */
    public int waitFor() throws InterruptedException {
        if (!process.waitFor(60, TimeUnit.SECONDS)) {
            process.destroyForcibly();
            return -1;
        }
        return process.exitValue();
    }

    /**
     * Send the shutdown command and wait for the server to end.
     *
     * @return exit code of the server
     */
    public int stop() throws Exception {
        if (process.isAlive()) {
            try (Socket socket = new Socket("localhost", shutdownPort);
                 OutputStream out = socket.getOutputStream()) {
                out.write("SHUTDOWN".getBytes(StandardCharsets.US_ASCII));
            }
        }
        return waitFor();
    }

    /**
     * @return status code of a GET request to the HTTP connector
     */
    public int get(String path) throws IOException {
        return get(path, null);
    }

    /**
     * @param credentials "user:password" sent with basic authentication, or null
     * @return status code of a GET request to the HTTP connector
     */
    public int get(String path, String credentials) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + httpPort + path).openConnection();
        if (credentials != null) {
            connection.setRequestProperty("Authorization", "Basic "
                    + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
        }
        try {
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }
}
