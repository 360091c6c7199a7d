package net.mimefen.starter.info;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.SystemUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides extended information about how the starter was started
 */
public class StartInfo {
    private static final Logger LOGGER = LoggerFactory.getLogger(StartInfo.class);

    /**
     * Version information of the application
     */
    private final VersionInfo versionInfo;
    /**
     * Process information of the application
     */
    private ProcessInfo processInfo;
    /**
     * Process information of the parent process, if application was started as a service
     */
    private @Nullable ProcessInfo parentProcessInfo;
    /**
     * True if application was started as windows system
     */
    private final boolean isWindows;
    /**
     * True if application was started by IntelliJ IDEA
     */
    private final boolean isIDEA;
    /**
     * Restarter tool
     */
    private final File restarterFile;
    /**
     * Informations about the current operation system
     */
    private final OsInfo osInfo;

    /**
     * Initialize the information about how the application was started
     *
     * @param serverBasePath base directory of the application
     * @throws IOException if initialization failed
     */
    public StartInfo(@NotNull File serverBasePath) throws IOException {
        // Any failure here, including a malformed version.txt, becomes one IOException.
        try {
            this.isWindows = SystemUtils.IS_OS_WINDOWS;
            this.versionInfo = new VersionInfo(serverBasePath);
            // isWindows must be set before this call, which uses it for both the current and the
            // parent process.
            extractProcessInfo(isWindows);
            this.osInfo = new OsInfo();
            this.isIDEA = checkIDEA();
            restarterFile = new File(serverBasePath, "mimeFen.restarter.exe");
        } catch (Exception ex) {
            throw new IOException("Unable to initialize start information", ex);
        }
    }

    /**
     * Analyse the process information of the started application and the parent processes.
     *
     * @param isWindows True if the application was started a windows system
     */
    void extractProcessInfo(boolean isWindows) {
        ProcessHandle current = ProcessHandle.current();
        this.processInfo = new ProcessInfo(isWindows, current);
        // The parent is recorded only for services. It stays null if the parent process is no
        // longer present.
        if (processInfo.isService()) {
            Optional<ProcessHandle> parent = current.parent();
            parent.ifPresent(processHandle -> this.parentProcessInfo = new ProcessInfo(isWindows, processHandle));
        }
    }

    /**
     * @return Returns the process identifier of the starter
     */
    public long getProcessId() {
        return processInfo.getProcessId();
    }

    /**
     * @return True if the application was started as a service
     */
    public boolean isService() {
        return processInfo.isService();
    }

    /**
     * @return Name of the windows service, empty if the service was started as console application
     */
    public @NotNull String getServiceName() {
        return processInfo.getServiceName();
    }

    /**
     * @return The complete command line of the current application, including JVM parameter
     */
    @NotNull
    public String getCommand() {
        return processInfo.getCommand();
    }

    /**
     * @return Name of the user who started the current process
     */
    public @NotNull String getUser() {
        return processInfo.getUser();
    }

    /**
     * @return Information of the current version of the application
     */
    public @NotNull VersionInfo getVersionInfo() {
        return versionInfo;
    }

    /**
     * @return Information of the current version of the application as a string
     */
    public @NotNull String getVersion() {
        return versionInfo.getVersion(true);
    }

    /**
     * @return True if the application was started by IntelliJ IDEA
     */
    public boolean isIDEA() {
        return isIDEA;
    }

    /**
     * Formatted data size
     *
     * @return "-1" if unknown
     */
    public static String readableSize(long size) {
        try {
            // Zero, negative or failing input gives "-1".
            if (size <= 0) {
                return "-1";
            }
            final String[] units = new String[]{"B", "kB", "MB", "GB", "TB", "PB", "EB"};
            // This is the power of 1024 below the size. For example, 1536 gives log1024 ≈ 1.06, so
            // group 1 and "1.5 kB"; 1023 gives group 0 and "1,023 B". Long.MAX_VALUE reaches group
            // 6, so EB is always in range.
            int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
            // One decimal at most. The grouping and decimal signs follow the default locale.
            return new DecimalFormat("#,##0.#")
                    .format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
        } catch (Exception e) {
            return "-1";
        }
    }

    /**
     * @return Information about OS and hardware
     */
    public @NotNull OsInfo getOsInfo() {
        return osInfo;
    }

    /**
     * Check if the current application is started by inteliJ IDEA
     *
     * @return True if IntelliJ IDEA is detected
     */
    private boolean checkIDEA() {
        try {
            RuntimeMXBean mxBean = ManagementFactory.getRuntimeMXBean();
            List<String> arguments = mxBean.getInputArguments();
            if (arguments == null || arguments.isEmpty()) {
                return false;
            }
            // only the first java agent is inspected
            for (String argument : arguments) {
                if (argument.toLowerCase().startsWith("-javaagent:")) {
                    return argument.toLowerCase().contains("idea_rt.jar");
                }
            }
            return false;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Build the command for the external restarter executable
     *
     * @return the command file or empty array if the external restarter executable was not found in the application
     * directory
     */
    private @NotNull String[] buildRestarterCommand() {
        if (!restarterFile.exists()) {
            return new String[0];
        }
        List<String> command = new ArrayList<>();
        command.add(restarterFile.getAbsolutePath());
        command.add("-pid");
        // The parent's pid is passed when it is known, otherwise the starter's own pid.
        command.add(String.valueOf(parentProcessInfo == null ?
                processInfo.getProcessId() :
                parentProcessInfo.getProcessId()
        ));
        // Argument order is the path, -pid and the id, then -service and its name for services,
        // and last the mode word.
        if (processInfo.isService()) {
            command.add("-service");
            command.add(processInfo.getServiceName());
        }
        command.add(processInfo.isService() ? "SERVICE" : "CONSOLE");

        return command.toArray(new String[0]);
    }

    /**
     * Start the restarter helper tool in order to restart the server.
     *
     * @param serverBasePath Base directory of the application
     */
    public void runRestarter(@NotNull File serverBasePath) {
        // On systems other than Windows this returns without logging anything.
        if (!isWindows) {
            return;
        }
        try {
            String[] command = buildRestarterCommand();
            if (command.length == 0) {
                LOGGER.error("The external restarter cannot be started");
                return;
            }
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Use of the external restarter command line: {}", String.join(" ", command));
            }
            // The tool runs with the base directory as working directory and is not waited for.
            Runtime.getRuntime().exec(command, null, serverBasePath);
        } catch (IOException ex) {
            LOGGER.error("The external restarter cannot be started", ex);
        }
    }
}
