/*
 * Redirects System.out or System.err through an SLF4J logger. Construction saves the current
 * global stream and puts this instance in its place. While debug logging is enabled, string output
 * goes to logger.debug; otherwise it goes to the saved stream. Calling close puts the saved stream
 * back.
 */
package net.mimefen.starter.config;

import java.io.PrintStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

public class Log4jStream extends PrintStream {

  private final static String NEW_LINE = System.getProperty("line.separator");

  public enum Type {
    OUT, ERR
  }

  private final Logger logger;
  private final Type type;
  private PrintStream originalPrintStream;

  /**
   * A second instance of the same type saves the first one as its original stream, so instances
   * must be closed in reverse order.
   */
  public Log4jStream(@NotNull Type type, @NotNull Logger logger) {
    super(type.equals(Type.OUT) ? System.out : System.err, true);
    this.type = type;
    this.logger = logger;
    attachOut();
  }

  @Override
  public void close() {
    detachOut();
    super.close();
  }

  @Override
  public void print(@Nullable String text) {
    if (logger.isDebugEnabled()) {
      logger.debug(text);
    } else {
      originalPrintStream.print(text);
    }
  }

  @Override
  public void println(@Nullable String text) {
    // Each debug call is its own log entry, so the separator is added only for stream output; with
    // debug off, println("a") writes "a" and then the platform line separator.
    print(text + (logger.isDebugEnabled() ? "" : NEW_LINE));
  }

  private void attachOut() {
    switch (type) {
      case OUT:
        originalPrintStream = System.out;
        System.setOut(this);
        break;
      case ERR:
        originalPrintStream = System.err;
        System.setErr(this);
        break;
      default:
        break;
    }
  }

  private void detachOut() {
    if (null != originalPrintStream) {
      switch (type) {
        case OUT:
          System.setOut(originalPrintStream);
          break;
        case ERR:
          System.setErr(originalPrintStream);
          break;
        default:
          break;
      }
    }
  }

}
