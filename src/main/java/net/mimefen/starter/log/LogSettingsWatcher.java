package net.mimefen.starter.log;

import jakarta.servlet.ServletContext;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.time.Instant;
import java.util.concurrent.TimeUnit;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.Configuration;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class for watching for log settings changes
 * and dynamically updating the logging configuration
 */
public class LogSettingsWatcher implements Runnable {

    /**
     * Setting that indicates if logging of incoming requests is enabled or not
     */
    public static final String PROPERTY_REQUEST_LOGGING_ENABLED = "requestLoggingEnabled";

    /**
     * Setting that indicates if request payload will be logged or not
     */
    public static final String PROPERTY_REQUEST_LOGGING_PAYLOAD = "requestLoggingPayLoad";

    /**
     * Setting that indicates the last logging reload stamp
     */
    public static final String PROPERTY_LAST_LOGGING_UPDATE = "lastLoggingReload";

    /**
     * Logger
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(LogSettingsWatcher.class);

    /**
     * Log watcher thread name
     */
    private static final String THREAD_NAME_LOG_WATCHER = "Log Settings Watcher";

    /**
     * Logging configuration file
     */
    private final File configurationFile;

    /**
     * Last modified date of the configuration file
     */
    private long lastModified = 0;

    /**
     * Servlet context
     */
    private ServletContext servletContext = null;

    /**
     * Create a watcher for the given logging configuration
     *
     * @param configurationFile Log4j2 configuration file
     */
    public LogSettingsWatcher(@NotNull File configurationFile) {
        this.configurationFile = configurationFile;
        // Sets the baseline so a modify event only triggers a reload once the file time has moved
        // more than 1000 ms past it. A missing file or a SecurityException leaves the baseline at
        // 0.
        initLastModified();
    }

    /**
     * Initialize last modified stamp
     */
    private void initLastModified() {
        // Register last modify
        try {
            if (configurationFile.exists()) {
                lastModified = configurationFile.lastModified();
            }
        } catch (SecurityException ignored) {
        }
    }

    /**
     * Set servlet context
     *
     * @param servletContext Servlet context
     */
    public void setServletContext(@Nullable ServletContext servletContext) {
        // Null is ignored, so a context that has been set cannot be cleared through this method.
        if (servletContext == null) {
            return;
        }
        this.servletContext = servletContext;
        updateServletVariables();
    }

    /**
     * Update servlet context variables
     */
    private void updateServletVariables() {
        if (servletContext == null) {
            LOGGER.error("No servlet context available");
            return;
        }
        // The finally block records the timestamp even on the early returns below, so readers see
        // a reload moment even when the flags were not updated.
        try {
            // The cast throws ClassCastException unless Log4j core backs the API; the finally
            // block still runs before it propagates.
            LoggerContext loggerContext = (LoggerContext) LogManager.getContext(false);
            if (loggerContext == null) {
                LOGGER.error("No logger context available");
                return;
            }
            Configuration configuration = loggerContext.getConfiguration();
            if (configuration == null) {
                LOGGER.error("No logger configuration available");
                return;
            }

            // Read request logging settings
            boolean installFilter = Boolean.parseBoolean(configuration.getStrSubstitutor().getVariableResolver().lookup(PROPERTY_REQUEST_LOGGING_ENABLED));
            // A missing or non-"true" property parses as false, and the payload setting is only
            // read when request logging is enabled.
            boolean logPayload = false;
            if (installFilter) {
                logPayload = Boolean.parseBoolean(configuration.getStrSubstitutor().getVariableResolver().lookup(PROPERTY_REQUEST_LOGGING_PAYLOAD));
            }

            if (installFilter) {
                LOGGER.info("Request logging filter enabled");

                // Update request logging settings
                servletContext.setAttribute(PROPERTY_REQUEST_LOGGING_ENABLED, true);
                servletContext.setAttribute(PROPERTY_REQUEST_LOGGING_PAYLOAD, logPayload);
            } else {
                // When logging is disabled, both attributes are removed rather than set to false,
                // so readers must treat absence as off.
                servletContext.removeAttribute(PROPERTY_REQUEST_LOGGING_ENABLED);
                servletContext.removeAttribute(PROPERTY_REQUEST_LOGGING_PAYLOAD);
            }
        } finally {
            // Save last change
            servletContext.setAttribute(PROPERTY_LAST_LOGGING_UPDATE, Instant.now().toEpochMilli());
        }
    }

    @Override
    public void run() {
        // This renames whichever thread runs the watcher, and the name remains after run returns.
        Thread.currentThread().setName(THREAD_NAME_LOG_WATCHER);
        try {
            startWatcher();
        } catch (IOException ex) {
            LOGGER.error("Unable to start watcher service for configuration '{}'", configurationFile, ex);
        }
    }

    /**
     * Refresh logging configuration
     */
    private synchronized void configurationChanged() {
        // Wait a second before reloading
        try {
            // The pause gives the writer time to finish the file before reloading. An interrupt
            // during the wait skips this reload and, kept on the thread, ends the watcher.
            TimeUnit.SECONDS.sleep(1);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
            return;
        }
        LOGGER.info("Refreshing logging configuration '{}'", configurationFile);
        LoggerContext ctx = (LoggerContext) LogManager.getContext(false);
        // The context rereads its configuration source. The servlet flags below are derived from
        // the reloaded configuration.
        ctx.reconfigure();

        // Update servlet variables (items)
        updateServletVariables();

        LOGGER.info("Changed logging configuration applied");
    }

    /**
     * Start the watcher service
     *
     * @throws IOException IO error
     */
    private void startWatcher() throws IOException {
        WatchService watchService = FileSystems.getDefault().newWatchService();
        // WatchService registers directories only, so the parent directory is watched.
        // configurationFile must therefore have a parent path.
        Path path = Paths.get(configurationFile.getParent());
        path.register(watchService, StandardWatchEventKinds.ENTRY_MODIFY);
        // The loop ends on an interrupt during take or when the key can no longer be reset; the
        // watch service is closed then.
        while (!Thread.currentThread().isInterrupted()) {
            final WatchKey key;
            try {
                key = watchService.take();
            } catch (InterruptedException ignored) {
                break;
            }
            for (final WatchEvent<?> event : key.pollEvents()) {
                // Events for other files in the same directory are ignored; the event context is
                // the file name relative to the directory.
                if (event.context().toString().equals(configurationFile.getName())) {
                    // Only reload if more than 1000ms passed since the last recorded change
                    if (configurationFile.lastModified() - lastModified > 1000) {
                        configurationChanged();
                    }
                    lastModified = configurationFile.lastModified();
                }
            }
            // Reset the key to listen on next event
            boolean reset = key.reset();
            // A false result means the key is invalid, for example because the directory is gone.
            // The watcher then stops, and no further reloads happen.
            if (!reset) {
                LOGGER.error("Unable to reset watcher key. Watcher service is disabled now.");
                break;
            }
        }
        watchService.close();
    }
}
