/*
 * Tomcat jar scanner that skips all scanning: scan returns at once, so the callback never receives
 * a jar, and a filter is neither stored nor returned.
 */
package net.mimefen.starter.tomcat;

import jakarta.servlet.ServletContext;

import org.apache.tomcat.JarScanFilter;
import org.apache.tomcat.JarScanType;
import org.apache.tomcat.JarScanner;
import org.apache.tomcat.JarScannerCallback;
import org.jetbrains.annotations.Nullable;

/**
 * Simple JarScanner with empty implementation that scans nothing.
 */
public class CustomJarScanner implements JarScanner {

  @Override
  public void scan(JarScanType jarScanType, ServletContext servletContext, JarScannerCallback jarScannerCallback) {
    // empty
  }

  @Override
  public @Nullable JarScanFilter getJarScanFilter() {
    // There is never a filter, since setJarScanFilter discards what it is given.
    return null;
  }

  @Override
  public void setJarScanFilter(JarScanFilter jarScanFilter) {
    // empty
  }

}
