/*
 * Switches the running Logback setup to debug output for the com.cylania logger tree at runtime
 * while ROOT stays at INFO. It also lowers every ThresholdFilter on ROOT's "fileout" appender to
 * DEBUG so those events reach the file. Any failure, including the LoggerContext cast when SLF4J
 * is not bound to Logback, is logged instead of thrown.
 */
package com.cylania.desktop.util;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.filter.ThresholdFilter;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;
import ch.qos.logback.core.filter.Filter;

import java.util.List;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LogLevelUtil {
	
	private static final Logger logger = LoggerFactory.getLogger(LogLevelUtil.class);

	private LogLevelUtil() {
	}
	
	/**
	 * Raises only the com.cylania loggers to DEBUG while keeping ROOT at INFO, so third-party
	 * libraries stay quiet.
	 */
	public static void setLevelDebug() {
		try {
			ILoggerFactory loggerContext = LoggerFactory.getILoggerFactory();
			LoggerContext context = (LoggerContext) loggerContext;
			ch.qos.logback.classic.Logger logger = context.getLogger("ROOT"); 
			logger.setLevel(Level.INFO);
			ch.qos.logback.classic.Logger twLogger = context.getLogger("com.cylania"); 
			twLogger.setLevel(Level.DEBUG);
			
			// Without lowering the appender's threshold, DEBUG events from com.cylania would pass
			// the logger level but be dropped by the file appender; when ROOT has no "fileout"
			// appender, only the two levels change.
			Appender<ILoggingEvent> fileout = logger.getAppender("fileout");
			if (null == fileout) return;
			List<Filter<ILoggingEvent>> iLoggingEventFilters = fileout.getCopyOfAttachedFiltersList();
			
			for (Filter<ILoggingEvent> iLoggingEventFilter: iLoggingEventFilters) {
				if (iLoggingEventFilter instanceof ThresholdFilter) {
					ThresholdFilter thresholdFilter = (ThresholdFilter) iLoggingEventFilter;
					thresholdFilter.setLevel(Level.DEBUG.toString());
				}
			}
		} catch (Throwable e) {
			logger.error("Error changing log level", e);
		} 
		
	}

}
