/*
 * Writes only the record's formatted message: no level, time or line break.
 */
package net.mimefen.starter.log;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public class LogDataFormatter extends Formatter {

  @Override
  public String format(LogRecord record) {
    return formatMessage(record);
  }
}
