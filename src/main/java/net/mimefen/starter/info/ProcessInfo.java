package net.mimefen.starter.info;

import java.io.File;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

/**
 * Snapshot of one process handle taken at construction. Later changes to the process are not
 * reflected.
 */
public class ProcessInfo {

    final private long processId;

    final private StringBuilder argsList = new StringBuilder();
    private String serviceName = "";
    private String command = "";
    private String commandLine = "";
    private String user = "";

    /**
     * Constructor. Fills the service name, command, command line and user information.
     *
     * @param isWindows     Shows if mimeFen is running under Windows (true) or Linux (false).
     * @param processHandle The current or parent process handle.
     */
    public ProcessInfo(final boolean isWindows, @NotNull final ProcessHandle processHandle) {
        processId = processHandle.pid();
        if (isWindows) {
            // The service name is only read on Windows, so on other platforms isService is always
            // false.
            readSystemProperties();
        }
        parseProcessHandle(processHandle);
    }

    private void readSystemProperties() {
        // Try to read the service name (exe4j launcher name).
        final String launchName = System.getProperty("exe4j.launchName");
        if (launchName != null) {
            final String name = new File(launchName).getName();
            // Only the file name is compared, ignoring case. Any launcher other than mimeFen.exe
            // marks a service, and the full launch path is stored as the service name.
            if (!name.equalsIgnoreCase("mimeFen.exe")) {
                serviceName = launchName;
            }
        }
    }

    /**
     * Fills the command, command line and user information.
     *
     * @param processHandle The process handle (current or parent).
     */
    public void parseProcessHandle(@NotNull final ProcessHandle processHandle) {
        final ProcessHandle.Info info = processHandle.info();
        final Optional<String[]> arguments = info.arguments();
        if (arguments.isPresent()) {
            for (final String argument : arguments.get()) {
                // Each argument carries a trailing space that getCommand trims away.
                argsList.append(argument).append(" ");
            }
        }

        if (info.command().isPresent()) {
            command = info.command().get();
        }
        if (info.commandLine().isPresent()) {
            commandLine = info.commandLine().get();
        }
        if (info.user().isPresent()) {
            user = info.user().get();
        }
    }

    /**
     * Returns the process id.
     *
     * @return The process id.
     */
    public long getProcessId() {
        return processId;
    }

    /**
     * Checks if mimeFen is running as service.
     *
     * @return true if mimeFen is running as service.
     */
    public boolean isService() {
        return !StringUtils.isEmpty(serviceName);
    }

    /**
     * Returns the service name or empty string if no service is used.
     *
     * @return The service name or an empty string
     */
    @NotNull
    public String getServiceName() {
        return serviceName == null ? "" : serviceName;
    }

    /**
     * Returns the command and arguments used to start as the process.
     *
     * @return The used command and arguments or an empty String if undetermined.
     */
    @NotNull
    public String getCommand() {
        final String args = argsList.toString().trim();
        // A reported command line already holds the command and its arguments. Without one, empty
        // parts add no separator: command "/usr/bin/java" and arguments "-jar a.jar" give
        // "/usr/bin/java -jar a.jar".
        return commandLine.isEmpty() ? command + (args.isEmpty() ? "" : (" " + args)) : commandLine;
    }

    /**
     * Returns the command/exe line used to start the process.
     *
     * @return The used command line or an empty string if undetermined.
     */
    @NotNull
    public String getCommandLine() {
        return commandLine == null ? "" : commandLine;
    }

    /**
     * Returns the user which started the process.
     *
     * @return The user who started the process.
     */
    public String getUser() {
        return user == null ? "" : user;
    }

}
