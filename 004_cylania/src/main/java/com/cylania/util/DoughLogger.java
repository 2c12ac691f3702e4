/*
 * Logging interface with five levels, from trace to error, each taking a message template followed
 * by its arguments.
 */
package com.cylania.util;

/**
 * A logger for the shared code. Messages use "{}" placeholders for the arguments; a Throwable as
 * the last argument is logged with its stack trace.
 */
public interface DoughLogger {

    void trace(String message, Object... arguments);

    void debug(String message, Object... arguments);

    void info(String message, Object... arguments);

    void warn(String message, Object... arguments);

    void error(String message, Object... arguments);
}
