package net.mimefen.starter;

import jakarta.servlet.ServletException;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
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
import net.mimefen.starter.config.schema.server.ServerType;
import net.mimefen.starter.info.StartInfo;
import net.mimefen.starter.log.LogModifier;
import net.mimefen.starter.log.LogSettingsWatcher;
import net.mimefen.starter.tomcat.Server;
import net.mimefen.starter.truststore.TrustStore;

import org.apache.catalina.LifecycleException;
import org.apache.commons.lang3.SystemUtils;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.RollingFileAppender;
import org.apache.logging.log4j.core.appender.rolling.NoOpTriggeringPolicy;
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
 * Class used to start the server.
 */
public class Starter {

  /**
   * System property for PDFBox specifying the path to the font cache.
   */
  private static final String JAVA_PROPERTY_PDFBOX_FONT_CACHE = "pdfbox.fontcache";

  /**
   * System property for Tomcat specifying
   * whether the server should not start when an error occurs.
   */
  private static final String TOMCAT_PROPERTY_EXIT_ON_FAILURE =
      "org.apache.catalina.startup.EXIT_ON_INIT_FAILURE";

  /**
   * System variable on Windows specifying the path to store data.
   */
  private static final String ENV_PROGRAM_DATA = "ProgramData";

  /**
   * Thread name for the server.
   */
  private static final String THREAD_NAME_SERVER = "Application Server";

  /**
   * Thread name for the shutdown controller.
   */
  private static final String THREAD_NAME_SHUTDOWN_CONTROLLER = "Shutdown Hook";

  /**
   * Exit code used at the end of the main process when a restart is requested.
   */
  private static final int RESTART_EXIT_CODE = 100;

  /**
   * Executor service used to run the log settings watcher.
   */
  private static final ExecutorService LOG_EXECUTOR_SERVICE = Executors.newFixedThreadPool(1);

  /**
   * Boolean indicating whether the loop is used to restart the server
   * when Java was started by the IDE.
   *
   * Restart functionality would otherwise not be possible.
   */
  private static final AtomicReference<Boolean> USE_RESTART_LOOP = new AtomicReference<>(false);

  /**
   * Boolean indicating whether a restart is executed
   * when a restart is requested by the server.
   */
  private static final AtomicReference<Boolean> EXECUTE_RESTART = new AtomicReference<>(false);

  /**
   * Boolean indicating whether the server failed to start.
   */
  private static final AtomicReference<Boolean> HAS_SERVER_ERROR = new AtomicReference<>(false);

  /**
   * Boolean indicating if a server shutdown is required. This is used to ensure proper shutdown.
   */
  private static final AtomicBoolean SHUTDOWN_REQUIRED = new AtomicBoolean(true);

  /**
   * {@link StartInfo}.
   */
  private final StartInfo startInfo;

  /**
   * List of {@link Log4jStream} redirecting the standard output and error streams to the logger.
   */
  private final List<Log4jStream> log4jStreams = new ArrayList<>();

  /**
   * Log4j2 settings file.
   */
  private File logFile;

  /**
   * SLF4J {@link Logger} used for server messages.
   */
  private Logger logger = null;

  /**
   * The log4j context. Has to be closed at shutdown.
   */
  private LoggerContext loggerContext = null;

  /**
   * The {@link AbstractConfiguration} for log4j2.
   */
  private AbstractConfiguration loggerConfiguration = null;

  /**
   * Root logger, used to adding appenders.
   */
  private LoggerConfig loggerConfigRoot = null;

  /**
   * Path to the installation.
   */
  private File serverBasePath;

  /**
   * Path to the data directory containing the configuration.
   */
  private File dataBasePath;

  /**
   * The {@link Server} runner.
   */
  private Server server = null;

  /**
   * The {@link ClusterStarter} runner.
   */
  private ClusterStarter clusterStarter;

  /**
   * The log settings observer future.
   */
  private Future<?> logSettingsWatcherFuture;

  /**
   * Appender to the temporary start log file.
   */
  private RollingFileAppender rollingFileAppender;

  static {
    // route java.util.logging to SLF4J
    SLF4JBridgeHandler.removeHandlersForRootLogger();
    // The root handlers are removed first so that java.util.logging records are not printed a
    // second time by its default console handler.
    SLF4JBridgeHandler.install();
  }

  /**
   * Constructor application server start.
   *
   * @throws IOException Error starting or running the application server.
   */
  public Starter() throws IOException {
    // search for property from command line
    serverBasePath = checkCommandLinePath("mimefen.folder.server");
    // Without the property, the folder containing this class's code source is used. If that cannot
    // be determined, the current working directory is used.
    if (serverBasePath == null) {
      // no command line property found using our current installation path
      File tempBasePath = getBasePath();
      serverBasePath = (tempBasePath == null)
          ? new File(new File(".").getCanonicalPath()) : new File(tempBasePath.getCanonicalPath());
    }
    // search for property from command line
    dataBasePath = checkCommandLinePath("mimefen.folder.data");
    // ProgramData\mimeFen is used only if it already exists and is writable. Otherwise the data
    // folder falls back to the server folder.
    if (dataBasePath == null && SystemUtils.IS_OS_WINDOWS) {
      String programDataPath = System.getenv(ENV_PROGRAM_DATA);
      if (programDataPath != null && !programDataPath.isEmpty()) {
        File appDataMimeFen = new File(programDataPath, "mimeFen");
        if (appDataMimeFen.exists() && appDataMimeFen.canWrite()) {
          dataBasePath = appDataMimeFen;
        }
      }
    }
    if (dataBasePath == null) {
      dataBasePath = serverBasePath;
    }
    // These are set before initLogging, so they are already defined when the log4j2 configuration
    // is loaded. The logs folder value ends with a separator.
    System.setProperty("mimefen.folder.server", serverBasePath.getAbsolutePath());
    System.setProperty("mimefen.folder.data", dataBasePath.getAbsolutePath());
    System.setProperty("mimefen.folder.logs",
        new File(dataBasePath, DirectoryName.LOGS.getFolderName()).getAbsolutePath() + File.separator);
    // we need to initialize the log4j2 configuration
    initLogging();
    rollingFileAppender = initializeStartLog();
    // now we might log messages (also if no installation path found)
    // create the information builders
    startInfo = new StartInfo(serverBasePath);
  }

  /**
   * Entry point when Java is started from the command line.
   *
   * @param args Command line arguments (not used).
   * @throws IOException Error starting the application.
   */
  public static void main(final String[] args) throws IOException {
    // set the system property because java does not recognize it when used as a command line property
    System.setProperty("java.awt.headless", "true");
    // will exit immediately if the server cannot start
    System.setProperty(TOMCAT_PROPERTY_EXIT_ON_FAILURE, "true");
    // set the current thread name
    Thread.currentThread().setName(THREAD_NAME_SERVER);
    // initialize our information service
    final Starter starter = new Starter();
    // add a shutdown hook
    Thread shutdownThread = new Thread(THREAD_NAME_SHUTDOWN_CONTROLLER) {
      @Override
      public void run() {
        LoggerFactory.getLogger(Starter.class).info("Shutdown request detected");
        // The hook clears both flags so that an external stop never leads to the restarter, the
        // restart exit code or exit code 1. Calling System.exit while shutdown hooks are running
        // would block.
        EXECUTE_RESTART.set(false);
        HAS_SERVER_ERROR.set(false);
        // The flag is shared with the end of main, so shutdown() runs at most once, whichever of
        // the two paths gets there first.
        if (SHUTDOWN_REQUIRED.getAndSet(false)) {
          starter.shutdown();
        }
      }
    };
    // The hook is registered only after the Starter was created, because it needs the instance. If
    // the constructor throws, no hook exists.
    Runtime.getRuntime().addShutdownHook(shutdownThread);
    // Each pass starts the server and waits for it to stop. Another pass happens only when
    // USE_RESTART_LOOP is still set after the server has stopped.
    do {
      // just run in case everything is fine
      if (!starter.execute()) {
        // A failed start always ends the process with exit code 1 and never restarts it.
        HAS_SERVER_ERROR.set(true);
        EXECUTE_RESTART.set(false);
        break;
      }
      // join returns false when there is no await thread or the wait was interrupted. The loop
      // then ends without a restart and the normal shutdown path follows.
      if (!starter.join()) {
        EXECUTE_RESTART.set(false);
        break;
      }
      if (Starter.USE_RESTART_LOOP.get() && starter.clusterStarter != null) {
        // close the cluster manually before the server is restarted in the loop
        starter.clusterStarter.close();
      }
      // use this so that the old file watcher is not still active
      if (starter.logSettingsWatcherFuture != null) {
        // The executor has a single thread. A watcher that is still running would hold that thread
        // and leave the next iteration's watcher queued behind it, so it is interrupted here.
        starter.logSettingsWatcherFuture.cancel(true);
      }
    } while (Starter.USE_RESTART_LOOP.get());
    starter.stopStartLogger();
    if (SHUTDOWN_REQUIRED.getAndSet(false)) {
      starter.shutdown();
    }
    // Executors.newFixedThreadPool creates non-daemon threads, so the watcher thread has to be
    // stopped for the JVM to exit on its own.
    LOG_EXECUTOR_SERVICE.shutdownNow();
    // final method closing the file handles, etc. of the logging system
    starter.closeLogging();
    if (Starter.HAS_SERVER_ERROR.get()) {
      // The hook is removed before exiting, so it does not run again after logging has been
      // closed.
      Runtime.getRuntime().removeShutdownHook(shutdownThread);
      System.exit(1);
    }
    // On Windows a requested restart is started from shutdown() through the restarter, so only
    // other platforms report it through RESTART_EXIT_CODE.
    if (!SystemUtils.IS_OS_WINDOWS && Starter.EXECUTE_RESTART.get()) {
      Runtime.getRuntime().removeShutdownHook(shutdownThread);
      Runtime.getRuntime().exit(RESTART_EXIT_CODE);
    }
  }

  /**
   * Checks whether a property is set in the command line and returns a valid directory if found.
   *
   * @param property Property as string
   * @return Directory as file if found, null otherwise
   * @throws IOException Error when directory cannot be read
   */
  private @Nullable File checkCommandLinePath(@NotNull String property) throws IOException {
    String path = System.getProperty(property);
    // An unset or empty property means "not given". A property pointing to a missing or unreadable
    // path fails the start instead of falling back.
    if (path != null && !path.isEmpty()) {
      File file = new File(path);
      if (file.exists() && file.canRead()) {
        return new File(file.getCanonicalPath());
      }
      throw new IOException(String.format("Unable to access directory '%s' set by property '%s'",
          file.getAbsolutePath(), property));
    }
    return null;
  }

  /**
   * Whether UCE (Unlimited Cryptography Extension) is available.
   *
   * @return Length of the UCE, {@link Integer#MAX_VALUE} for unlimited and {@code 0} for any error.
   */
  private int getUCELength() {
    try {
      // This returns Integer.MAX_VALUE when AES key length is unrestricted.
      return Cipher.getMaxAllowedKeyLength("AES");
    } catch (NoSuchAlgorithmException ignored) {
      // nothing we can do about it
    }
    return 0;
  }

  /**
   * This method initialize the system variables we want to
   * have before the EE-server is started.
   */
  private void initEnvironment() {
    // initialize java.awt
    Toolkit.getDefaultToolkit();
    // check headless mode
    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
    boolean isHeadless = ge.isHeadlessInstance();
    logger.info("Initializing server environment {}", isHeadless ? "(headless mode)" : "");
    // initialize the print service lookup early
    PrintServiceLookup.lookupPrintServices(null, null);
  }

  /**
   * Initializes the logging system for the server.
   *
   * @throws IOException Error initializing the logging system.
   */
  private void initLogging() throws IOException {
    // create entries that will be added after the logger has been initialized
    ArrayList<String> delayedMessages = new ArrayList<>();
    // log4j2 configuration file in the configuration folder
    logFile = new File(new File(dataBasePath,
        DirectoryName.CONFIG.getFolderName()),
        "log4j2.xml");
    // A missing configuration is fatal. It is reported only through the exception, because no
    // logger exists yet.
    if (!logFile.exists() || !logFile.canRead()) {
      throw new IOException(String.format("Unable to load logging configuration from '%s'",
          logFile.getAbsolutePath()));
    }
    // Pending changes are applied before the file is read, so they take effect in this start. A
    // failure here is only logged later, once a logger exists.
    try {
      // apply pending changes to the logging configuration file
      LogModifier.applyChanges(logFile);
    } catch (IOException ex) {
      // just ignore, the application will continue
      delayedMessages.add("Logging configuration cannot be updated: " + ex.getMessage());
    }
    // now get an input stream for the configuration
    try (FileInputStream fileInputStream = new FileInputStream(logFile.getAbsolutePath())) {
      // now provide the source for the configuration so the logger works accordingly
      ConfigurationSource source = new ConfigurationSource(fileInputStream, logFile);
      // directly initialize the log4j context
      this.loggerContext = Configurator.initialize(null, source);
      // to be able to change the settings on the fly we need the Abstract configuration
      if (this.loggerContext.getConfiguration() instanceof AbstractConfiguration) {
        this.loggerConfiguration = (AbstractConfiguration) this.loggerContext.getConfiguration();
      }
    }
    // define the correct property for log4j
    System.setProperty("log4j.configurationFile", logFile.toURI().toString());
    // now get the logger for this class
    logger = LoggerFactory.getLogger(Starter.class);
    // logger ready, get our root logger
    this.loggerConfigRoot = this.loggerConfiguration.getRootLogger();
    // check the creation of the logger
    if (logger == null) {
      throw new IOException("Unable to initialize logging system");
    }
    // add the output streams
    log4jStreams.add(new Log4jStream(Log4jStream.Type.OUT, logger));
    log4jStreams.add(new Log4jStream(Log4jStream.Type.ERR, logger));
    // write delayed messages if any
    if (!delayedMessages.isEmpty()) {
      // Messages collected before the logger existed are written here as warnings.
      for (String message : delayedMessages) {
        if (logger != null) {
          logger.warn("{}", message);
        } else {
          System.out.println(message);
        }
      }
    }
  }

  /**
   * Close all opened structures for logging.
   */
  public void closeLogging() {
    // The standard stream redirections are closed before the log4j context is shut down. The list
    // is cleared, so a second call leaves the streams alone.
    for (Log4jStream log4jStream : log4jStreams) {
      if (log4jStream != null) {
        log4jStream.close();
      }
    }
    log4jStreams.clear();
    if (this.loggerContext != null) {
      // now close the log4j context
      Configurator.shutdown(this.loggerContext);
    }
  }

  /**
   * Shutdown services.
   */
  private void shutdown() {
    // This is cleared first so that a shutdown coming from the hook also ends the restart loop in
    // main once join returns.
    USE_RESTART_LOOP.set(false);
    if (clusterStarter != null) {
      clusterStarter.close();
    }
    if (server != null) {
      server.stopTomcat();
    }
    // EXECUTE_RESTART is false after a hook-triggered stop and inside IntelliJ IDEA, so the
    // restarter runs only for a restart the server requested while running outside the IDE.
    if (EXECUTE_RESTART.get() && SystemUtils.IS_OS_WINDOWS) {
      logger.info("Executing the restart using the external restarter under Windows");
      // because we cannot exit in this situation, a restarter needs to be called to restart us
      startInfo.runRestarter(serverBasePath);
    }
  }

  /**
   * Waits for the server to stop.
   *
   * @return {@code true} if the server is successfully stopped, {@code false} otherwise
   */
  private boolean join() {
    // This blocks until Tomcat's await thread ends.
    if (server != null && server.getTomcatAwaitThread() != null) {
      try {
        server.getTomcatAwaitThread().join();
        return true;
      } catch (InterruptedException ex) {
        // we cannot do anything about this
      }
    }
    return false;
  }

  /**
   * Returns only the path from a file name (and removes the file name).
   *
   * @param fullPath Full path including filename
   * @return Path from filename
   */
  private String getPathFromFileName(@NotNull String fullPath) {
    // For example, "/opt/app/lib/a.jar" gives "/opt/app/lib", and a class folder
    // "/opt/app/classes" gives "/opt/app".
    int sep = fullPath.lastIndexOf(File.separator);
    return fullPath.substring(0, sep);
  }

  /**
   * Calculates the path to this class (= path to the API).
   * Returns {@code null} on failure or if this class has been loaded by a
   * class loader that does not provide the required information to create the path.
   *
   * @return Path to the API, {@code null} in case of a failure
   */
  private @Nullable
  File getBasePath() {
    // usually all information is available
    try {
      // first get the protection domain of this class
      final ProtectionDomain pd = Starter.class.getProtectionDomain();
      // Any missing piece of the code source yields null, and the caller then falls back to the
      // working directory.
      if (pd == null) {
        return null;
      }
      // now get the information about the code source
      final CodeSource cs = pd.getCodeSource();
      if (cs == null) {
        return null;
      }
      // the URL locating the class source
      URL url = cs.getLocation();
      if (url == null) {
        return null;
      }
      // this should be the file name if this is running inside the stand alone environment
      File file = new File(url.toURI().normalize());
      return new File(getPathFromFileName(file.getCanonicalPath()));
    } catch (URISyntaxException | IOException ex) {
      // cannot provide the requested state
    }
    return null;
  }

  /**
   * Executes this program as a server.
   *
   * @return {@code true} if the server is successfully started, {@code false} otherwise
   */
  private synchronized boolean execute() {
    // The previous pass's finally block detached the start log, so it is attached again here for
    // this pass.
    startStartLogger();
    logger.info("Starting server {}", "mimeFen " + startInfo.getVersion());
    try {
      logger.info("Application runs on 'JVM {}' ({}, {}) in folder '{}'",
          System.getProperty("java.version"),
          System.getProperty("java.vm.name"),
          System.getProperty("java.vendor"),
          System.getProperty("java.home"));
      logger.info("Process '{}' started with id '{}' and user '{}'{}",
          startInfo.getCommand(),
          startInfo.getProcessId(),
          startInfo.getUser(),
          startInfo.isService() ? " as service '" + startInfo.getServiceName() + "'" : "");
      logger.info("Platform is '{}' (version '{}'; architecture '{}') with a total memory of {} and {} ({}%) free memory ",
          startInfo.getOsInfo().getName(),
          startInfo.getOsInfo().getVersion(),
          startInfo.getOsInfo().getArchitecture(),
          StartInfo.readableSize(startInfo.getOsInfo().getTotalMemory()),
          StartInfo.readableSize(startInfo.getOsInfo().getFreeMemory()),
          startInfo.getOsInfo().getFreeMemoryPercent());
    } catch (SecurityException | IllegalFormatException ex) {
      logger.error("Unable to get information about the JVM", ex);
      return false;
    }
    try {
      // get the settings in one call
      String setCharacterEncoding = Charset.defaultCharset().displayName();
      String defaultCharacterEncoding = Charset.defaultCharset().toString();
      Locale locale = Locale.getDefault();
      TimeZone timeZone = TimeZone.getDefault();
      logger.info("Current character encoding: {} (Default: {})",
          setCharacterEncoding,
          defaultCharacterEncoding);
      logger.info("Current locale settings: Language: {} - Country: {} - Time zone: {}",
          locale.getLanguage(), locale.getCountry(), timeZone.getDisplayName(true, TimeZone.SHORT, Locale.ENGLISH));
    } catch (SecurityException | IllegalFormatException ex) {
      logger.error("Unable to get character encoding", ex);
      return false;
    }
    logger.info("Using server base folder '{}'", serverBasePath);
    logger.info("Using server data folder '{}'", dataBasePath);
    logger.info("Using logging configuration file '{}'", logFile);
    // to adjust the log level, start a thread that watches the log settings
    LogSettingsWatcher logSettingsWatcher = new LogSettingsWatcher(logFile);
    // The watcher runs from here on. If a later step returns false, it keeps running until main
    // shuts the executor down.
    logSettingsWatcherFuture = LOG_EXECUTOR_SERVICE.submit(logSettingsWatcher);
    // initialize the directories from the information we have
    Directories directories = new Directories(serverBasePath, dataBasePath);
    // check the directories
    if (!directories.checkDirectories()) {
      logger.error(directories.getErrorMessage());
      return false;
    }
    // read the settings files
    Settings settings;
    try {
      settings = new Settings(directories, true);
    } catch (IOException | RuntimeException ex) {
      logger.error("Unable to read the settings files", ex);
      return false;
    }
    // initialize the cluster
    clusterStarter = new ClusterStarter(startInfo.getVersionInfo(), settings, directories);
    // The cluster must start before the temporary folder properties are changed and Tomcat is
    // created.
    if (!clusterStarter.start(settings)) {
      return false;
    }
    // update the path names for temporary files
    System.setProperty("java.io.tmpdir",
        directories.getDirectoryFile(DirectoryName.TEMP).getAbsolutePath());
    // configure pdfbox to use the temporary directory for the font cache
    System.setProperty(JAVA_PROPERTY_PDFBOX_FONT_CACHE,
        directories.getDirectoryFile(DirectoryName.TEMP).getAbsolutePath());
    logger.info("Using temporary work folder '{}'", directories.getDirectoryFile(DirectoryName.TEMP));

    // set the SAAJ meta factory implementation
    System.setProperty("javax.xml.soap.SAAJMetaFactory",
        "com.sun.xml.messaging.saaj.soap.SAAJMetaFactoryImpl");
    // now initialize the environment
    initEnvironment();
    // ensure the keystore is loaded early
    ServerConfig serverConfig = settings.get(ConfigFile.SERVER, ServerConfig.class);
    TrustStore trustStore = TrustStore.read(
        SystemUtils.IS_OS_WINDOWS,
        true,
        directories.getDirectoryFile(DirectoryName.KEYSTORE),
        serverConfig.getData());
    // The start is aborted when no trust store can be selected.
    if (!trustStore.isOk()) {
      logger.error("Unable to select a trust store");
      return false;
    }

    // check the UCE
    int uceLength = getUCELength();
    // Any limit below Integer.MAX_VALUE triggers the warning, including 0 when AES is not
    // available.
    if (uceLength != Integer.MAX_VALUE) {
      logger.warn("Java Cryptography Extension (JCE) 'Unlimited Strength Jurisdiction Policy' is not available "
          +
          "(current key length is '{}')", uceLength);
    }
    // check if we run inside the IntelliJ IDEA IDE
    if (startInfo.isIDEA()) {
      logger.info("Running inside IntelliJ IDEA");
      // In the IDE the restart is done by looping in main, so EXECUTE_RESTART stays false and
      // neither the exit code nor the restarter is used.
      Starter.USE_RESTART_LOOP.set(startInfo.isIDEA()
          && serverConfig.getData().getShutdown().isRestart());
      // never execute an external restart in development
      Starter.EXECUTE_RESTART.set(false);
    } else {
      Starter.USE_RESTART_LOOP.set(false);
      Starter.EXECUTE_RESTART.set(serverConfig.getData().getShutdown().isRestart());
    }
    // start the server
    server = new Server(
        startInfo,
        settings,
        directories,
        logSettingsWatcher,
        clusterStarter);
    try {
      return server.startTomcat();
    } catch (LifecycleException | MalformedURLException | ServletException ex) {
      // just log the error
      logger.error("Unable to start the server", ex);
      return false;
    } finally {
      // The start log is detached on both success and failure, so mimefen-start.log only covers the
      // startup phase of each pass.
      stopStartLogger();
    }
  }

  /**
   * Stops the start log appender.
   */
  public synchronized void stopStartLogger() {
    if (rollingFileAppender == null) {
      return; // nothing to do
    }
    try {
      // This waits up to 10 seconds for pending events. The finally block removes the appender by
      // name from the root logger and the configuration even if stopping fails.
      rollingFileAppender.stop(10, TimeUnit.SECONDS);
    } finally {
      loggerConfigRoot.removeAppender(LOG4J_START_APPENDER_NAME);
      loggerConfiguration.removeAppender(LOG4J_START_APPENDER_NAME);
    }
  }

  /**
   * Reinitialize the start logger.
   */
  public synchronized void startStartLogger() {
    // This prevents the same start appender from being attached twice.
    if (rollingFileAppender != null && rollingFileAppender.isStarted()) {
      return; // nothing to do
    }
    // initialize the appender
    rollingFileAppender = initializeStartLog();
    // start making it ready to use
    rollingFileAppender.start();
    // now add the appender
    loggerConfiguration.addAppender(rollingFileAppender);
    // With no level and no filter, every event that reaches the root logger is also written to the
    // start log.
    loggerConfigRoot.addAppender(rollingFileAppender, null, null);
  }


  /**
   * Name of the appender for the start logger.
   */
  private static final String LOG4J_START_APPENDER_NAME = "$START";

  /**
   * Initialize the start logging.
   *
   * @return Appender for start logging
   */
  public RollingFileAppender initializeStartLog() {
    // The start log lives in the logs folder of the data directory, not the installation
    // directory.
    File logFile = new File(new File(dataBasePath, DirectoryName.LOGS.getFolderName()), "mimefen-start.log");
    // create a new layout
    PatternLayout pattern = PatternLayout.newBuilder()
        .withCharset(StandardCharsets.UTF_8)
        .withPattern("%d{DEFAULT} %-5p [%-20t]  %m%n")
        .build();
    // NoOpTriggeringPolicy never rolls the file, and the file pattern equals the file name. The
    // file is unbuffered, flushed on every event and only created when the first event is written.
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
        .withPolicy(NoOpTriggeringPolicy.createPolicy())
        .build();
  }

}
