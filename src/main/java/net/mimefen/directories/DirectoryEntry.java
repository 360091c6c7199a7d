package net.mimefen.directories;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class DirectoryEntry {
  /**
   * Maximum number of tries for creating a directory.
   */
  private static final int MAX_TRIES_FOR_PATH_CREATION = 5;
  /**
   * Milliseconds for sleep before next tries.
   */
  private static final int MAX_WAIT_MILLISECONDS = 250;
  /**
   * Base folder for working folders.
   */
  private final File baseFolder;
  /**
   * Name of the working directory.
   */
  private final DirectoryName directoryName;
  /**
   * Error message.
   */
  private String errorMessage = "";

  /**
   * Constructor
   *
   * @param directoryName Name of the working directory
   * @param baseFolder    Base folder for working folders
   */
  DirectoryEntry(@NotNull DirectoryName directoryName, @NotNull File baseFolder) {
    this.baseFolder = baseFolder;
    this.directoryName = directoryName;
  }

  /**
   * Get last error message.
   *
   * @return Error message from last operation
   */
  @NotNull
  String getErrorMessage() {
    return errorMessage;
  }

  /**
   * Delete path.
   *
   * @param dir Folder to delete
   * @return True if delete operation was successful
   */
  private boolean deleteDir(@NotNull File dir) {
    // A symbolic link is deleted itself; the folder it points to is left as it is.
    if (dir.isDirectory() && !Files.isSymbolicLink(dir.toPath())) {
      String[] children = dir.list();
      if (children != null) {
        for (String child : children) {
          // A child that cannot be deleted aborts the whole delete and leaves the tree partly
          // removed.
          boolean success = deleteDir(new File(dir, child));
          if (!success) {
            return false;
          }
        }
      }
    }
    // A failed delete gets exactly one retry after 250 ms; an interrupt during the wait returns
    // false.
    boolean deleted = dir.delete();
    if (!deleted) {
      try {
        TimeUnit.MILLISECONDS.sleep(MAX_WAIT_MILLISECONDS);
        deleted = dir.delete();
      } catch (InterruptedException e) {
        return false;
      }
    }
    return deleted;
  }

  /**
   * Create path.
   *
   * @param folder Folder to create
   * @return True if path was successfully created
   */
  private boolean createFolder(@NotNull File folder) {
    int nTries = 0;
    boolean created;
    do {
      // create path
      created = folder.mkdirs();
      if (created) {
        // Setting the counter to the limit ends the loop on success. Otherwise mkdirs runs at most
        // five times, with a 250 ms sleep after each failure, including the last.
        nTries = MAX_TRIES_FOR_PATH_CREATION;
      } else {
        nTries++;
        try {
          TimeUnit.MILLISECONDS.sleep(MAX_WAIT_MILLISECONDS);
        } catch (InterruptedException e) {
          return false;
        }
      }
    } while (nTries < MAX_TRIES_FOR_PATH_CREATION);
    return created;
  }

  /**
   * Check whether or not the working directory is available.
   * Directories marked for recreation are deleted and created again.
   *
   * @return false - if the working directory is missing or unable to recreate it.
   */
  boolean validDirectory() {
    boolean ret = false;
    // The error message is only ever set here, never cleared, so after a later success it still
    // holds the previous failure.
    File file = new File(baseFolder, directoryName.getFolderName());
    // delete default folders and recreate then
    boolean recreate = directoryName.recreateFolder();
    if (recreate && file.isDirectory()) {
      // delete directory entries on (re-)start
      deleteDir(file);
    }
    if (file.isDirectory()) {
      // directory exists
      ret = true;
    } else if (recreate) {
      // Only folders marked for recreation are created when missing; other missing folders are an
      // error.
      if (!createFolder(file)) {
        // directory does not exist and cannot be created
        errorMessage = String.format("Directory '%s' does not exist. Unable to create the directory.", file);
      } else {
        ret = true;
      }
    } else {
      // directory does not exist; may not be created
      errorMessage = String.format("Directory '%s' does not exist", file);
    }
    return ret;
  }

  /**
   * Get File object from directory entry.
   *
   * @return Folder from entry.
   */
  public @NotNull File getFile() {
    return new File(baseFolder, directoryName.getFolderName());
  }
}
