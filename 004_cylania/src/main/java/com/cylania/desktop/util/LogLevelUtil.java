/*
 * Switches logback at runtime to debug output for the application's own packages. The root logger
 * stays at INFO and the com.cylania logger goes to DEBUG. The threshold filters on the fileout
 * appender are lowered so those debug events reach the file.
 */
package com.cylania.desktop.util;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.filter.ThresholdFilter;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;
import ch.qos.logback.core.filter.Filter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LogLevelUtil {
    private static final Logger logger = LoggerFactory.getLogger(LogLevelUtil.class);

	private LogLevelUtil() {
	}

	/**
	 * The root logger is set to INFO. Only loggers under "com.cylania" go to DEBUG.
	 */
	public static void setLevelDebug() {
		try {
			LoggerContext context = (LoggerContext)LoggerFactory.getILoggerFactory();
			ch.qos.logback.classic.Logger logger = context.getLogger(Logger.ROOT_LOGGER_NAME);
			logger.setLevel(Level.INFO);
			ch.qos.logback.classic.Logger twLogger = context.getLogger("com.cylania");
			twLogger.setLevel(Level.DEBUG);

			Appender<ILoggingEvent> fileout = logger.getAppender("fileout");
			// Without an appender named fileout on the root logger, only the logger levels change.
			if (null == fileout) {
				return;
			}

			for (Filter<ILoggingEvent> iLoggingEventFilter : fileout.getCopyOfAttachedFiltersList()) {
				if (iLoggingEventFilter instanceof ThresholdFilter) {
					ThresholdFilter thresholdFilter = (ThresholdFilter)iLoggingEventFilter;
					thresholdFilter.setLevel(Level.DEBUG.toString());
				}
			}
		} catch (Throwable t) {
			logger.error("Error changing log level", t);
		}
	}

}
