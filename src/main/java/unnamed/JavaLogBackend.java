/*
 * A log backend that chooses a logger name for each record and passes the record to LogUtils.write
 * with a fixed level, tag set and formatter. The name comes from the record's TAG metadata, then
 * the backend's loggerName, then the log site's class name with any inner-class suffix removed.
 */
package unnamed;

import java.util.Set;
import java.util.logging.Level;

public final class JavaLogBackend extends BaseLogBackend {
  public final Level logLevel = Level.ALL;
  public final Set loggableTags = LogUtils.DEFAULT_TAGS;
  public final LogFormatter formatter;

  public JavaLogBackend(String loggerName) {
    super(loggerName, 8);
    formatter = LogUtils.DEFAULT_FORMATTER;
  }

  @Override
  public final boolean isLoggable(Level level) {
    // Accepts every level here. logLevel and loggableTags are passed on to LogUtils.write instead.
    return true;
  }

  @Override
  public final void publish(LogRecord record) {
    String targetLoggerName = (String) record.getMetadata().get(LogContextKeys.TAG);

    // If there's no derived name, fallback to the loggerName, and then the class name.
    if (targetLoggerName == null) {
      targetLoggerName = (String) loggerName;
    }

    if (targetLoggerName == null) {
      LogSite logSite = record.logSite;
      if (logSite != null) {
        String name = logSite.getClassName();
        // Strip inner classes from the logger name.
        int innerClassIndex = name.indexOf('$', name.lastIndexOf('.'));
        if (innerClassIndex >= 0) {
          name = name.substring(0, innerClassIndex);
        }
        targetLoggerName = name;
      } else {
        // With no log site, no name can be derived, so the record is dropped after the error is
        // reported.
        ErrorLogger.error("cannot request log site information prior to postProcess()");
        return;
      }
    }

    LogUtils.write(record, ClassNames.normalize(targetLoggerName), logLevel, loggableTags, formatter);
  }
}
