/*
 * Captures facts about the running JVM process once, at construction: its pid, parent pid, user,
 * executable and arguments via ProcessHandle, plus a launcher-supplied service name on Windows.
 * The getters return these captured values unchanged. String fields default to empty and ids to -1
 * whenever the platform reports nothing.
 */
package net.mimefen.starter;

import java.util.Optional;
import java.util.Properties;

import org.jetbrains.annotations.NotNull;

public class StartInfo {

  private final StringBuilder argsList = new StringBuilder();

  private long processId = -1;

  private long parentProcessId = -1;

  private Properties properties;

  private String serviceName = "";

  private String command = "";

  private String commandLine = "";

  private String user = "";

  public StartInfo(boolean isWindows) {
    // Any exception is printed and swallowed, so a failing read leaves the remaining fields at
    // their defaults rather than failing construction.
    try {
      if (isWindows) {
        readSystemProperties();
      }
      extract();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  void readSystemProperties() {
    String launchName = System.getProperty("exe4j.launchName");
    // An unset property keeps the empty default.
    if (launchName != null) {
      serviceName = launchName;
    }
  }

  void extract() {
    ProcessHandle current = ProcessHandle.current();
    processId = current.pid();
    ProcessHandle.Info info = current.info();
    Optional<String[]> arguments = info.arguments();
    if (arguments.isPresent()) {
      for (String argument : arguments.get()) {
        // Each argument gets a trailing space, which getCommand later trims.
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
    Optional<ProcessHandle> parent = current.parent();
    // Stays -1 when the parent is absent or not available.
    parent.ifPresent(processHandle -> parentProcessId = processHandle.pid());
  }

  public long getProcessId() {
    return processId;
  }

  public long getParentProcessId() {
    return parentProcessId;
  }

  @NotNull
  public String getServiceName() {
    return serviceName;
  }

  @NotNull
  public String getCommand() {
    // A reported command line already holds the command and its arguments. Without one, each
    // argument was appended with a trailing space, which trim removes; e.g. command
    // "/usr/bin/java" with args "-Xmx1g -jar s.jar " gives "/usr/bin/java -Xmx1g -jar s.jar".
    String args = argsList.toString().trim();
    return commandLine.isEmpty()
        ? command + (args.isEmpty() ? "" : " " + args)
        : commandLine;
  }

  @NotNull
  public String getUser() {
    return user;
  }
}
