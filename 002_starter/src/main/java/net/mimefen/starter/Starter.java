package net.mimefen.starter;

import jakarta.servlet.ServletException;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.CodeSource;
import java.security.NoSuchAlgorithmException;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.print.PrintServiceLookup;

import net.mimefen.cluster.ClusterStarter;
import net.mimefen.directories.Directories;
import net.mimefen.directories.DirectoryName;
import net.mimefen.starter.config.ConfigFile;
import net.mimefen.starter.config.Log4jStream;
import net.mimefen.starter.config.ServerConfig;
import net.mimefen.starter.config.Settings;
import net.mimefen.starter.info.StartInfo;
import net.mimefen.starter.log.LogModifier;
import net.mimefen.starter.log.LogSettingsWatcher;
import net.mimefen.starter.tomcat.Server;
import net.mimefen.starter.truststore.TrustStore;
import net.mimefen.system.environment.Environment;
import net.mimefen.system.environment.EnvironmentReader;

import org.apache.catalina.LifecycleException;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.SystemUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.RollingFileAppender;
import org.apache.logging.log4j.core.appender.rolling.NoOpTriggeringPolicy;
import org.apache.logging.log4j.core.appender.rolling.TriggeringPolicy;
import org.apache.logging.log4j.core.config.AbstractConfiguration;
import org.apache.logging.log4j.core.config.ConfigurationSource;
import org.apache.logging.log4j.core.config.Configurator;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.apache.logging.log4j.core.layout.PatternLayout;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.bridge.SLF4JBridgeHandler;

/**
 * Tomcat Starter for mimeFen
 */
public class Starter {

  static {
    // Runs before main. Removing the root JUL handlers first keeps java.util.logging output from
    // being printed both by its console handler and through SLF4J.
    SLF4JBridgeHandler.removeHandlersForRootLogger();
    SLF4JBridgeHandler.install();
  }

  private static final String JAVA_PROPERTY_PDFBOX_FONT_CACHE = "pdfbox.fontcache";
  private static final String TOMCAT_PROPERTY_EXIT_ON_FAILURE = "org.apache.catalina.startup.EXIT_ON_INIT_FAILURE";
  private static final String ENV_PROGRAM_DATA = "ProgramData";
  private static final String THREAD_NAME_SERVER = "Application Server";
  private static final String THREAD_NAME_SHUTDOWN_CONTROLLER = "Shutdown Hook";
  private static final String LOG4J_START_APPENDER_NAME = "$START";
  /**
   * Used only on non-Windows systems when a restart was requested and the process is not running
   * in a container.
   */
  private static final int RESTART_EXIT_CODE = 100;

  /**
   * One thread is enough because only one log settings watcher runs at a time. It is stopped with
   * shutdownNow at the end of main.
   */
  private static final ExecutorService LOG_EXECUTOR_SERVICE = Executors.newFixedThreadPool(1);

  /**
   * Flag for the restart loop
   */
  private static final AtomicReference<Boolean> USE_RESTART_LOOP = new AtomicReference<>(false);

  /**
   * Flag if a normal shutdown should be a restart
   */
  private static final AtomicReference<Boolean> EXECUTE_RESTART = new AtomicReference<>(false);

  /**
   * Flag if an error has occurred during operation
   */
  private static final AtomicReference<Boolean> HAS_SERVER_ERROR = new AtomicReference<>(false);

  /**
   * This atomic boolean should control the shutdown request. If some code is responsible for a shutdown by getting the
   * object and executing {@link AtomicBoolean#getAndSet(boolean)} with the return value of {@code false} then the
   * shutdown process is already initialized by this request. The shutdown hook will initialize this object for the
   * first {@link AtomicBoolean#getAndSet(boolean)}.
   */
  private static final AtomicBoolean SHUTDOWN_REQUIRED = new AtomicBoolean(true);

  /**
   * Set by the environment scan in the constructor. When true, initializeStartLog returns null and
   * both start-logger methods do nothing.
   */
  @Environment(name = "mimefen.starter.log.disabled")
  private boolean isStarterLogDisabled = false;

  /**
   * All available java system methods and additional information
   */
  private final StartInfo startInfo;

  /**
   * Log4j2 stream helper for STDOUT and STDERR
   */
  private final List<Log4jStream> log4jStreams = new ArrayList<>();

  /**
   * Log4j2 configuration file
   */
  private File logFile;

  /**
   * Logger instance
   */
  private Logger logger = null;

  /**
   * Log4j2 context
   */
  private LoggerContext loggerContext = null;

  /**
   * Log4j2 configuration
   */
  private AbstractConfiguration loggerConfiguration = null;

  /**
   * Log4j2 root logger
   */
  private LoggerConfig loggerConfigRoot = null;

  /**
   * Base folder path for the server base files
   */
  @Environment(name = "mimefen.folder.server")
  private File serverBasePath;

  /**
   * Base folder path for the server data files
   */
  @Environment(name = "mimefen.folder.data")
  private File dataBasePath;

  /**
   * Tomcat instance
   */
  private Server server = null;

  /**
   * Instance of the cluster starter
   */
  private ClusterStarter clusterStarter;

  /**
   * Future for the log settings watcher
   */
  private Future<?> logSettingsWatcherFuture;

  /**
   * Starter logger initialized with the first delayed configuration/initialization
   */
  @Nullable
  private RollingFileAppender rollingFileAppender;

  /**
   * Starter class for the mimeFen server
   *
   * @throws IOException If an I/O error occurs
   */
  public Starter() throws IOException {
    // Load environment
    EnvironmentReader.forInstance(this).scan();

    // Check and resolve server base path
    serverBasePath = checkPathAccess(serverBasePath);
    // Fallback order: the folder holding this class's jar or class folder, then the current
    // working directory.
    if (serverBasePath == null) {
      File tempBasePath = getBasePath();
      serverBasePath = tempBasePath == null
                       ?
                       new File(new File(".").getCanonicalPath())
                       :
                       new File(tempBasePath.getCanonicalPath());
    }

    // Check and resolve data base path
    dataBasePath = checkPathAccess(dataBasePath);
    // On Windows, there is an application data directory located, use it in this case
    if (dataBasePath == null && SystemUtils.IS_OS_WINDOWS) {
      // Read program data path from the OS
      String programDataPath = System.getenv(ENV_PROGRAM_DATA);
      // An unset or empty ProgramData variable skips the Windows location.
      if (programDataPath != null && !programDataPath.isEmpty()) {
        // Check windows location
        File appDataMimeFen = new File(programDataPath, "mimeFen");
        // The folder must already exist and be writable, otherwise the server base path is used.
        if (appDataMimeFen.exists() && appDataMimeFen.canWrite()) {
          // Use program data on Windows
          dataBasePath = appDataMimeFen;
        }
      }
    }
    // Now fallback to server base path if no directory was set
    if (dataBasePath == null) {
      // Server files and data then share one folder.
      dataBasePath = serverBasePath;
    }

    // Store logs directory in system property before logging is initialized
    System.setProperty("mimefen.folder.logs",
                       new File(dataBasePath, DirectoryName.LOGS.getFolderName()).getAbsolutePath() + File.separator);

    // Initialize logging
    initLogging();

    // Create start logging
    rollingFileAppender = initializeStartLog();

    // Get start info from the OS
    this.startInfo = new StartInfo(serverBasePath);
  }

  /**
   * Main method to start the tomcat instance
   *
   * @param args Program arguments
   */
  public static void main(String[] args) throws IOException {
    // Set system properties for headless mode
    System.setProperty("java.awt.headless", "true");

    // Force Tomcat to exit on startup failures
    System.setProperty(TOMCAT_PROPERTY_EXIT_ON_FAILURE, "true");

    // Set the thread name for logging
    Thread.currentThread().setName(THREAD_NAME_SERVER);

    // Initialize and execute the starter
    final Starter starter = new Starter();

    // Create a shutdown controller
    final Thread shutdownThread = new Thread(THREAD_NAME_SHUTDOWN_CONTROLLER) {
      @Override
      public void run() {
        // Ignore any restart during a force shutdown
        LoggerFactory.getLogger(Starter.class).info("Shutdown request detected");
        // A JVM shutdown (signal or exit) clears both flags, so it never counts as a restart
        // request or an error.
        EXECUTE_RESTART.set(false);
        HAS_SERVER_ERROR.set(false);
        // SHUTDOWN_REQUIRED starts as true, and only the first getAndSet(false) sees it, so
        // shutdown() runs once, either here or at the end of main, never both.
        if (SHUTDOWN_REQUIRED.getAndSet(false)) {
          LoggerFactory.getLogger(Starter.class).info("Starting server shutdown");
          starter.shutdown();
        }
      }
    };

    // Install shutdown hook
    Runtime.getRuntime().addShutdownHook(shutdownThread);

    // Start loop for applications that supports a restart loop
    do {

      // Start the server
      if (!starter.execute()) {
        // Restart is not supported with errors
        HAS_SERVER_ERROR.set(true);
        // A failed start must not restart. main exits with code 1.
        EXECUTE_RESTART.set(false);
        // Force shutdown
        break;
      }

      // Wait for the tomcat running
      if (!starter.join()) {
        // Disable restart on server problems
        EXECUTE_RESTART.set(false);
        break;
      }

      // Close the cluster starter
      if (USE_RESTART_LOOP.get() && starter.clusterStarter != null) {
        // The cluster starter is closed only when the loop continues, because the next execute()
        // creates a new one. On the last pass, shutdown() handles the rest.
        starter.clusterStarter.close();
      }

      // Stop all additional threads.
      if (starter.logSettingsWatcherFuture != null) {
        // Each loop pass submits a new watcher to the single-thread executor, so the old one is
        // cancelled with interruption to give up that thread first.
        starter.logSettingsWatcherFuture.cancel(true);
      }

      // Check if a restart is required and execute this restart
    } while (USE_RESTART_LOOP.get());

    // Shutdown logging
    starter.stopStartLogger();

    // Check if an application shutdown is still required
    if (SHUTDOWN_REQUIRED.getAndSet(false)) {
      // Execute the shutdown without any running listener
      starter.shutdown();
    }

    // Shutdown log executor service
    LOG_EXECUTOR_SERVICE.shutdownNow();

    // Close all references to the log file
    starter.closeLogging();

    // Exit with error code
    if (HAS_SERVER_ERROR.get()) {
      // Remove the shutdown hook before exiting
      Runtime.getRuntime().removeShutdownHook(shutdownThread);
      // Error code
      System.exit(1);
    }

    // Execute a server restart in some cases only
    // Windows has a dedicated restarter
    if (!SystemUtils.IS_OS_WINDOWS && EXECUTE_RESTART.get()) {
      // Remove the shutdown hook before exiting
      Runtime.getRuntime().removeShutdownHook(shutdownThread);
      // Exit with restart after the close of all services
      Runtime.getRuntime().exit(starter.startInfo.isContainer() ? 0 : RESTART_EXIT_CODE);
    }
  }

  /**
   * Akzeptiere nur einen lesbaren Pfad oder {@code NULL}
   *
   * @param file Einzulesender Pfad oder {@code NULL}
   *
   * @return Kanonischer Pfad oder {@code NULL}
   *
   * @throws IOException Pfad nicht ok
   */
  @Nullable
  private File checkPathAccess(@Nullable File file) throws IOException {
    // null means the location was not configured and lets the caller pick a default. A configured
    // but unreadable path aborts startup with an IOException.
    if (file == null) {
      return null;
    }
    if (file.exists() && file.canRead()) {
      return new File(file.getCanonicalPath());
    }
    throw new IOException(String.format("Unable to access directory '%s'", file.getAbsolutePath()));
  }

  /**
   * Ermittle das Maximum fuer Java UCE
   *
   * @return Maximum der Laenge fuer Schluessel in Bits
   */
  private int getUCELength() {
    try {
      // Returns Integer.MAX_VALUE when no key length limit applies. The 0 fallback is only
      // reported in the warning in execute().
      return Cipher.getMaxAllowedKeyLength("AES");
    } catch (NoSuchAlgorithmException ignored) {
      return 0;
    }
  }

  /**
   * Initialisiert die Umgebung
   */
  private void initEnvironment() {
    Toolkit.getDefaultToolkit();

    final GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
    boolean isHeadless = ge.isHeadlessInstance();
    logger.info("Initializing server environment {}", isHeadless ? "(headless mode)" : "");

    // Initiiere globalen Druckdienst
    PrintServiceLookup.lookupPrintServices(null, null);
  }

  /**
   * Erzeuge Log4j2-Konfiguration
   *
   * @throws IOException Fehler bei der Initialisierung
   */
  private void initLogging() throws IOException {
    // Liste fuer keine fruehe Log-Konfiguration
    final ArrayList<String> delayedMessages = new ArrayList<>();

    // Erzeuge die Datei mit der Log-Konfiguration
    this.logFile = new File(new File(dataBasePath, DirectoryName.CONFIG.getFolderName()), "log4j2.xml");

    InputStream inputStream = null;
    try {
      // A missing or unreadable file sets logFile to null, and from then on null means the bundled
      // default configuration is in use.
      boolean isAvailable = this.logFile.exists() && this.logFile.canRead();
      if (isAvailable) {
        // Log-Konfiguration aus einer Datei einlesen
        inputStream = new FileInputStream(this.logFile.getAbsolutePath());
      } else {
        // Standard-Log-Konfiguration einlesen
        this.logFile = null;
        inputStream = this.getClass().getClassLoader().getResourceAsStream("default/log4j2.xml");
        if (inputStream == null) {
          throw new IOException("Unable to load default logging configuration from classpath");
        }
      }

      // Versuche Konfigurationsdatei zu aktualisieren
      try {
        LogModifier.applyChanges(this.logFile);
      } catch (IOException ex) {
        // Ausgabe zu einem spaeteren Zeitpunkt mit dem Logger vornehmen
        delayedMessages.add("Logging configuration cannot be updated: " + ex.getMessage());
      }

      // Fuehre die Konfiguration ein
      final ConfigurationSource source = this.logFile == null
                                         ?
                                         new ConfigurationSource(inputStream)
                                         :
                                         new ConfigurationSource(inputStream, logFile);
      // The input stream must stay open until this call has read it, so it is only closed in the
      // finally block. closeQuietly also accepts null.
      this.loggerContext = Configurator.initialize(null, source);
      if (this.loggerContext.getConfiguration() instanceof AbstractConfiguration) {
        this.loggerConfiguration = (AbstractConfiguration) this.loggerContext.getConfiguration();
      }
    } finally {
      IOUtils.closeQuietly(inputStream);
    }

    // Sichere den Namen der Konfigurationsdatei
    if (this.logFile != null) {
      // Only set for a real file, so later Log4j contexts pick up the same configuration file.
      System.setProperty("log4j.configurationFile", this.logFile.toURI().toString());
    }

    // Erzeuge die Logger-Instanz, die Logger-Konfiguration sowie den Root-Logger
    this.logger = LoggerFactory.getLogger(Starter.class);
    this.loggerConfigRoot = this.loggerConfiguration.getRootLogger();
    if (this.logger == null) {
      throw new IOException("Unable to initialize logging system");
    }

    // Erzeuge die Log4j2-Streams
    log4jStreams.add(new Log4jStream(Log4jStream.Type.OUT, this.logger));
    // Both streams are closed and dropped again in closeLogging().
    log4jStreams.add(new Log4jStream(Log4jStream.Type.ERR, this.logger));

    // Gebe alle gepufferten Texte aus
    if (!delayedMessages.isEmpty()) {
      for (String message : delayedMessages) {
        if (this.logger != null) {
          this.logger.warn("{}", message);
        } else {
          System.out.println(message);
        }
      }
    }
  }


  /**
   * Schliesst die Protokollierung und die Log-Dateien, wie das Umleiten waehrend
   * der Ausfuehrung
   */
  public void closeLogging() {
    // LoggerContext shutdown is skipped if LogManager.shutdown already stopped the context, so it
    // is never stopped twice.
    LogManager.shutdown();
    // Schliesse die Log4j2-Streams
    for (Log4jStream log4jStream : log4jStreams) {
      if (log4jStream != null) {
        log4jStream.close();
      }
    }
    // Clearing the list keeps a second call from closing the same streams again.
    log4jStreams.clear();
    // Fahre den Log-Kontext sauber herunter
    if (loggerContext != null && !loggerContext.isStopped()) {
      Configurator.shutdown(loggerContext);
    }
  }

  /**
   * Shutdown the server properly after the Tomcat server has stopped
   */
  private void shutdown() {
    // Shutdown the application
    try {
      // Disable the restart controller-Loop
      USE_RESTART_LOOP.set(false);

      // Free application resources
      if (this.server != null) {
        // server is null if execute() failed before creating it, so shutdown works after an early
        // failure too.
        this.server.shutdownApplication();
      }
      // Stop the internal Tomcat server without waiting
      if (this.server != null) {
        this.server.stopTomcat(false);
      }
      // Have we got a restart command?
      if (EXECUTE_RESTART.get() && SystemUtils.IS_OS_WINDOWS) {
        // Windows only. On other systems main exits with RESTART_EXIT_CODE instead.
        logger.info("Executing the restart using the external restarter under Windows");
        // Execute the restart
        startInfo.runRestarter(serverBasePath);
      }
    } finally {
      // Write end of logging
      logger.info("Server shutdown finished");
    }
  }

  /**
   * Wait for Tomcat application to stop
   *
   * @return {@code true} if the server shutdown properly or {@code false} on an error
   */
  private boolean join() {
    // false when no server or await thread exists, or when waiting is interrupted. main then
    // leaves the loop without a restart.
    if (this.server != null && this.server.getTomcatAwaitThread() != null) {
      try {
        this.server.getTomcatAwaitThread().join();
        return true;
      } catch (InterruptedException ignored) {
        // Waiting was interrupted
      }
    }
    return false;
  }

  /**
   * Get only the path name without the file name
   *
   * @param fullPath Full system path name with filename
   *
   * @return Path name without the file name
   */
  private String getPathFromFileName(@NotNull String fullPath) {
    // fullPath must contain at least one separator, otherwise substring(0, -1) throws
    // StringIndexOutOfBoundsException, which getBasePath does not catch. Example:
    // "/opt/mimefen/mimefen.jar" gives "/opt/mimefen", and a class folder "/opt/app/classes" gives
    // "/opt/app".
    int sep = fullPath.lastIndexOf(File.separator);
    // Extrahiere den Pfad vor dem Dateinamen
    return fullPath.substring(0, sep);
  }

  /**
   * Get the base path from by check of the class paths or from the jar file
   *
   * @return Calculated base path or {@code NULL}
   */
  @Nullable
  private File getBasePath() {
    // Each missing piece of the code source returns null, and the constructor then falls back to
    // the working directory.
    try {
      final ProtectionDomain pd = Starter.class.getProtectionDomain();
      if (pd == null) {
        return null;
      }
      final CodeSource cs = pd.getCodeSource();
      if (cs == null) {
        return null;
      }
      final URL url = cs.getLocation();
      if (url == null) {
        return null;
      }
      final File file = new File(url.toURI().normalize());
      return new File(getPathFromFileName(file.getCanonicalPath()));
    } catch (URISyntaxException | IOException ignored) {
      return null;
    }
  }

  /**
   * Start the tomcat instance
   *
   * @return {@code true} if the server was started successfully
   */
  private synchronized boolean execute() {
    // Initialize the start logging event logger
    this.startStartLogger();

    // Version ausgeben
    logger.info("Starting server {}", "mimeFen " + startInfo.getFullVersion());

    // JVM-Informationen ausgeben
    try {
      logger.info("Application runs on 'JVM {}' ({}, {}) in folder '{}'",
                  System.getProperty("java.version"),
                  System.getProperty("java.vm.name"),
                  System.getProperty("java.vendor"),
                  System.getProperty("java.home"));
      logger.info("Process '{}' started with process id '{}' and user '{}'{}",
                  startInfo.getCommand(),
                  startInfo.getProcessId(),
                  startInfo.getUser(),
                  startInfo.isService()
                  ?
                  " as service '" + startInfo.getServiceName() + "'"
                  :
                  "");
      logger.info("Platform is '{}' (version '{}'; architecture '{}') with a total memory of {} and {} ({}%) free memory ",
                  startInfo.getOsInfo().getName(),
                  startInfo.getOsInfo().getVersion(),
                  startInfo.getOsInfo().getArchitecture(),
                  StartInfo.readableSize(startInfo.getOsInfo().getTotalMemory()),
                  StartInfo.readableSize(startInfo.getOsInfo().getFreeMemory()),
                  startInfo.getOsInfo().getFreeMemoryPercent());
    } catch (SecurityException | IllegalFormatException e) {
      logger.error("Unable to get information about the JVM", e);
      return false;
    }

    // Dokument-Ausgabe von Standards der Java-VM
    try {
      final String setCharacterEncoding = Charset.defaultCharset().displayName();
      final String defaultCharacterEncoding = Charset.defaultCharset().toString();
      final Locale locale = Locale.getDefault();
      final TimeZone timeZone = TimeZone.getDefault();
      logger.info("Current character encoding: {} (Default: {})", setCharacterEncoding, defaultCharacterEncoding);
      logger.info("Current locale settings: Language: {} - Country: {} - Time zone: {}",
                  locale.getLanguage(),
                  locale.getCountry(),
                  timeZone.getDisplayName(true, TimeZone.SHORT, Locale.ENGLISH));
    } catch (SecurityException | IllegalFormatException e) {
      logger.error("Unable to get character encoding", e);
      return false;
    }

    // Displays the DNS server once
    logger.info("Current DNS server from the operating system: '{}'", startInfo.getDnsServer() == null
                                                                      ?
                                                                      "not available"
                                                                      :
                                                                      startInfo.getDnsServer());

    // Print opened folders and logging configuration
    logger.info("Using server base folder '{}'", serverBasePath);
    logger.info("Using server data folder '{}'", dataBasePath);
    if (this.logFile == null) {
      logger.info("Using default logging configuration ('{}' is not available in '{}')",
                  "log4j2.xml",
                  new File(dataBasePath, DirectoryName.CONFIG.getFolderName()));
    } else {
      logger.info("Using logging configuration file '{}'", this.logFile);
    }

    // Start the log settings watcher
    LogSettingsWatcher logSettingsWatcher = new LogSettingsWatcher(this.logFile);
    // A new watcher is started on every execute() pass, and main cancels the previous one.
    logSettingsWatcherFuture = LOG_EXECUTOR_SERVICE.submit(logSettingsWatcher);

    // Directories and configuration
    Directories directories = new Directories(serverBasePath, dataBasePath);
    // Check directories before continue
    if (!directories.checkDirectories()) {
      logger.error(directories.getErrorMessage());
      return false;
    }

    // Register all settings before the cluster starts
    Settings settings;
    try {
      settings = new Settings(directories, true);
    } catch (IOException | RuntimeException e) {
      // Any I/O or runtime failure while reading the settings aborts the start.
      logger.error("Unable to read the settings files", e);
      return false;
    }

    // Start the cluster related software components
    clusterStarter = new ClusterStarter(startInfo.getVersionInfo(), settings, directories);
    if (!clusterStarter.start(settings)) {
      return false;
    }

    // Static temp folder setup
    System.setProperty("java.io.tmpdir", directories.getDirectoryFile(DirectoryName.TEMP).getAbsolutePath());
    // Set only after the cluster has started and the directories are checked, so both point into
    // the server's TEMP folder.
    System.setProperty(JAVA_PROPERTY_PDFBOX_FONT_CACHE,
                       directories.getDirectoryFile(DirectoryName.TEMP).getAbsolutePath());
    logger.info("Using temporary work folder '{}'", directories.getDirectoryFile(DirectoryName.TEMP));

    // Set the SAAJ meta factory
    System.setProperty("javax.xml.soap.SAAJMetaFactory", "com.sun.xml.messaging.saaj.soap.SAAJMetaFactoryImpl");

    // Initialize the environment
    initEnvironment();

    // Read the trust store
    ServerConfig serverConfig = settings.get(ConfigFile.SERVER, ServerConfig.class);
    TrustStore trustStore = TrustStore.read(SystemUtils.IS_OS_WINDOWS,
                                            true,
                                            directories.getDirectoryFile(DirectoryName.KEYSTORE),
                                            serverConfig.getData());
    if (!trustStore.isOk()) {
      logger.error("Unable to select a trust store");
      return false;
    }

    // Java Cryptography Extension (JCE) "Unlimited Strength Jurisdiction Policy"
    // Just check the key length.
    int uceLength = getUCELength();
    // Integer.MAX_VALUE means unlimited key length. A restricted policy gives a smaller value, for
    // example 128, and a missing AES gives 0. Both cases only log a warning.
    if (uceLength != Integer.MAX_VALUE) {
      logger.warn("Java Cryptography Extension (JCE) 'Unlimited Strength Jurisdiction Policy' is not available (current key length is '{}')",
                  uceLength);
    }

    // Read the restart loop and restart flag for IntelliJ IDEA
    if (startInfo.isIDEA()) {
      // Enable the restart loop for IntelliJ IDEA
      logger.info("Running inside IntelliJ IDEA");
      // Inside IntelliJ IDEA a restart is done in-process by the do-while loop in main, so the
      // exit-code restart flag is cleared.
      USE_RESTART_LOOP.set(startInfo.isIDEA() && serverConfig.getData().getShutdown().isRestart());
      EXECUTE_RESTART.set(false);
    } else {
      // Deaktivate restart flags
      USE_RESTART_LOOP.set(false);
      // Outside IDEA a restart means leaving the process: exit code 100 (0 in a container) on
      // other systems, or the external restarter on Windows.
      EXECUTE_RESTART.set(serverConfig.getData().getShutdown().isRestart());
    }

    // Create a tomcat instance and register all callbacks and information
    server = new Server(startInfo, settings, directories, logSettingsWatcher, clusterStarter);

    // Start the tomcat instance
    try {
      // The finally block stops the start log on both success and failure, so mimefen-start.log
      // only covers the startup phase of each pass.
      return server.startTomcat();
    } catch (LifecycleException | MalformedURLException | ServletException e) {
      logger.error("Unable to start the server", e);
      return false;
    } finally {
      // Stop the start logging before the new configuration
      stopStartLogger();
    }
  }

  /**
   * Stop the initial logger by the starter if it was initialized
   */
  public synchronized void stopStartLogger() {
    if (rollingFileAppender == null) {
      // Logger was disabled
      return;
    }

    try {
      // Stopping waits up to 10 seconds for pending events. The finally block removes the appender
      // by name even if stop throws, so the next startStartLogger can register a new one under the
      // same name.
      rollingFileAppender.stop(10, TimeUnit.SECONDS);
    } finally {
      // Remove from log4j2 configuration
      this.loggerConfigRoot.removeAppender(LOG4J_START_APPENDER_NAME);
      this.loggerConfiguration.removeAppender(LOG4J_START_APPENDER_NAME);
    }
  }

  /**
   * Start the logger again if it was stopped before
   */
  public synchronized void startStartLogger() {
    // The appender built in the constructor is never started, so the first call also builds a
    // fresh one. A stopped appender is never restarted but always replaced.
    if (rollingFileAppender != null && rollingFileAppender.isStarted()) {
      // The logger is already running
      return;
    }
    rollingFileAppender = initializeStartLog();
    if(rollingFileAppender == null) {
      // Logger was disabled
      return;
    }
    rollingFileAppender.start();
    // Added with no level and no filter, so the appender gets every event that the root logger
    // passes on.
    loggerConfiguration.addAppender(rollingFileAppender);
    loggerConfigRoot.addAppender(rollingFileAppender, null, null);
  }

  /**
   * Initialize the start info logging framework
   *
   * @return Log file appender or {@code NULL}
   */
  @Nullable
  public RollingFileAppender initializeStartLog() {
    // Returns null on purpose. Callers treat null as "start log disabled".
    if (this.isStarterLogDisabled) {
      return null;
    }

    // Generate log file
    File logFile = new File(new File(dataBasePath, DirectoryName.LOGS.getFolderName()),
                            "mimefen-start.log");

    // Use unlimited log space, an administrator must delete the log files
    final TriggeringPolicy triggeringPolicy = NoOpTriggeringPolicy.createPolicy();

    // No buffering and an immediate flush keep every startup line on disk, even if the process
    // dies during startup. The file is only created on the first event.
    final PatternLayout pattern = PatternLayout.newBuilder().
      withCharset(StandardCharsets.UTF_8).
      withPattern("%d{DEFAULT} %-5p [%-20t]  %m%n")
                                               .build();

    // Initialize the rolling file appender
    return RollingFileAppender.newBuilder()
                              .setName(LOG4J_START_APPENDER_NAME)
                              .withFileName(logFile.getAbsolutePath())
                              .withAppend(true)
                              .setBufferSize(0)
                              .setBufferedIo(false)
                              .withCreateOnDemand(true)
                              .setImmediateFlush(true)
                              .withFilePattern(logFile.getAbsolutePath())
                              .setLayout(pattern)
                              .withPolicy(triggeringPolicy)
                              .build();
  }
}
