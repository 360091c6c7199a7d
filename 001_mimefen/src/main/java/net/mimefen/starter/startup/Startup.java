package net.mimefen.starter.startup;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.mimefen.starter.log.LogSettingsWatcher;

import org.jetbrains.annotations.NotNull;

public class Startup {
  /**
   * Entries with working directories.
   */
  private final Map<DirectoryName, DirectoryEntry> directoryMap = new HashMap<>();
  /**
   * Watcher for logging.
   */
  private final LogSettingsWatcher logSettingsWatcher;
  /**
   * Error message from last operation.
   */
  private String errorMessage = "";

  /**
   * Constructor.
   *
   * @param baseServerPath    Base folder for server resources
   * @param baseConfigPath    Base path for configuration and log files
   * @param logSettingsWatcher Watcher for logging.
   */
  public Startup(
      @NotNull File baseServerPath,
      @NotNull File baseConfigPath,
      @NotNull LogSettingsWatcher logSettingsWatcher
  ) {
    // fill directory map
    directoryMap.put(DirectoryName.SERVER, new DirectoryEntry(DirectoryName.SERVER, baseServerPath));
    // Program folders resolve under the server path; DATA through KEYSTORE below resolve under the
    // config and log path.
    directoryMap.put(DirectoryName.LIB, new DirectoryEntry(DirectoryName.LIB, baseServerPath));
    directoryMap.put(DirectoryName.TEMPLATES, new DirectoryEntry(DirectoryName.TEMPLATES, baseServerPath));
    directoryMap.put(DirectoryName.RESOURCES, new DirectoryEntry(DirectoryName.RESOURCES, baseServerPath));
    directoryMap.put(DirectoryName.WEBSERVICE, new DirectoryEntry(DirectoryName.WEBSERVICE, baseServerPath));
    directoryMap.put(DirectoryName.PDFTOOLS, new DirectoryEntry(DirectoryName.PDFTOOLS, baseServerPath));
    directoryMap.put(DirectoryName.OUTSDEIN, new DirectoryEntry(DirectoryName.OUTSDEIN, baseServerPath));
    directoryMap.put(DirectoryName.TESSERACT, new DirectoryEntry(DirectoryName.TESSERACT, baseServerPath));
    directoryMap.put(DirectoryName.DATA, new DirectoryEntry(DirectoryName.DATA, baseConfigPath));
    directoryMap.put(DirectoryName.CONFIG, new DirectoryEntry(DirectoryName.CONFIG, baseConfigPath));
    directoryMap.put(DirectoryName.LOGS, new DirectoryEntry(DirectoryName.LOGS, baseConfigPath));
    directoryMap.put(DirectoryName.TEMP, new DirectoryEntry(DirectoryName.TEMP, baseConfigPath));
    directoryMap.put(DirectoryName.KEYSTORE, new DirectoryEntry(DirectoryName.KEYSTORE, baseConfigPath));
    // remember logSettingsWatcher
    this.logSettingsWatcher = logSettingsWatcher;
  }

  /**
   * Get error message from last operation.
   *
   * @return Error message.
   */
  @NotNull
  public String getErrorMessage() {
    return errorMessage;
  }

  /**
   * Get path of a working directory.
   *
   * @param directoryName Name of the working directory
   * @return Path of the working directory
   */
  @NotNull
  public File getPath(DirectoryName directoryName) {
    // Only names put in the constructor are mapped. Any other name gives null here and a
    // NullPointerException on the next line.
    DirectoryEntry directoryEntry = directoryMap.get(directoryName);
    return directoryEntry.getFile();
  }

  /**
   * Check if all required directories are available.
   * Stops at the first invalid directory and remembers its error message.
   *
   * @return false - if any of the working directories is missing or unable to recreate it.
   */
  public boolean checkDirectories() {
    // check all directory entries
    for (DirectoryEntry directoryEntry : directoryMap.values()) {
      if (!directoryEntry.validDirectory()) {
        // remember error for message
        errorMessage = directoryEntry.getErrorMessage();
        return false;
      }
    }
    // The error message is not reset on success, so it still holds the text of an earlier failed
    // check.
    return true;
  }

  /**
   * Get logSettingsWatcher instance.
   *
   * @return Watcher for logging.
   */
  @NotNull
  public LogSettingsWatcher getLogSettingsWatcher() {
    return logSettingsWatcher;
  }

}
