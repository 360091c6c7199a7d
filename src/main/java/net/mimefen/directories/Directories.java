package net.mimefen.directories;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.filefilter.IOFileFilter;
import org.jetbrains.annotations.NotNull;

public class Directories {
  /**
   * Name of the folder in the data folder holding the copies a cluster node works with.
   */
  private static final String CLUSTER_FOLDER_NAME = "cluster";
  /**
   * Entries with working directories.
   */
  private final Map<DirectoryName, DirectoryEntry> directoryMap = new HashMap<>();
  /**
   * Base path for configuration and log files.
   */
  private final File baseConfigPath;
  /**
   * Error message from last operation.
   */
  private String errorMessage = "";

  /**
   * Constructor.
   *
   * @param baseServerPath    Base folder for server resources
   * @param baseConfigPath    Base path for configuration and log files
   */
  public Directories(
      @NotNull File baseServerPath,
      @NotNull File baseConfigPath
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
    directoryMap.put(DirectoryName.CHROMIUM, new DirectoryEntry(DirectoryName.CHROMIUM, baseServerPath));
    directoryMap.put(DirectoryName.DATA, new DirectoryEntry(DirectoryName.DATA, baseConfigPath));
    directoryMap.put(DirectoryName.CONFIG, new DirectoryEntry(DirectoryName.CONFIG, baseConfigPath));
    directoryMap.put(DirectoryName.LOGS, new DirectoryEntry(DirectoryName.LOGS, baseConfigPath));
    directoryMap.put(DirectoryName.TEMP, new DirectoryEntry(DirectoryName.TEMP, baseConfigPath));
    directoryMap.put(DirectoryName.KEYSTORE, new DirectoryEntry(DirectoryName.KEYSTORE, baseConfigPath));
    directoryMap.put(DirectoryName.CLUSTER, new DirectoryEntry(DirectoryName.CLUSTER, baseConfigPath));
    this.baseConfigPath = baseConfigPath;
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
  public File getDirectoryFile(DirectoryName directoryName) {
    // Only names put in the constructor are mapped. Any other name gives null here and a
    // NullPointerException on the next line.
    DirectoryEntry directoryEntry = directoryMap.get(directoryName);
    return directoryEntry.getFile();
  }

  /**
   * Get the entry of a working directory.
   *
   * @param directoryName Name of the working directory
   * @return Entry of the working directory
   */
  @NotNull
  public DirectoryEntry getDirectoryEntry(DirectoryName directoryName) {
    return directoryMap.get(directoryName);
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
   * Point a working directory at the node's cluster copy, the folder of the same name under the
   * "cluster" folder of the data folder. The folder is created when missing.
   *
   * @param directoryName Name of the working directory
   * @throws IOException The folder cannot be created
   */
  public void updatePath(@NotNull DirectoryName directoryName) throws IOException {
    File clusterFolder = new File(baseConfigPath, CLUSTER_FOLDER_NAME);
    Files.createDirectories(new File(clusterFolder, directoryName.getFolderName()).toPath());
    directoryMap.put(directoryName, new DirectoryEntry(directoryName, clusterFolder));
  }

  /**
   * Write the files of a working directory that pass the filter into a zip stream, by file name.
   *
   * @param directoryName   Name of the working directory
   * @param fileFilter      Filter for the files to include
   * @param zipOutputStream Stream receiving the entries
   * @throws IOException The folder or a file cannot be read
   */
  public void getDirectoryAsZip(@NotNull DirectoryName directoryName, @NotNull IOFileFilter fileFilter,
                                @NotNull ZipOutputStream zipOutputStream) throws IOException {
    File[] files = getDirectoryFile(directoryName).listFiles((FileFilter) fileFilter);
    if (files == null) {
      throw new IOException("Unable to read the directory '" + getDirectoryFile(directoryName) + "'");
    }
    for (File file : files) {
      if (file.isFile()) {
        zipOutputStream.putNextEntry(new ZipEntry(file.getName()));
        Files.copy(file.toPath(), zipOutputStream);
        zipOutputStream.closeEntry();
      }
    }
  }

}
