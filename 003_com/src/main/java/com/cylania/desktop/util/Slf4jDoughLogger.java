/*
 * Adapts the program's own logging interface to SLF4J. Each level passes its message and arguments
 * unchanged to the matching SLF4J level, so SLF4J's {} placeholders and level checks apply.
 */
package com.cylania.desktop.util;

import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A {@link DoughLogger} that writes through SLF4J.
 */
public class Slf4jDoughLogger implements DoughLogger {

    /**
     * Factory that makes one SLF4J logger named after the requesting class and wraps it.
     */
    public static final DoughLoggerFactory FACTORY = clazz -> new Slf4jDoughLogger(LoggerFactory.getLogger(clazz));

    private final Logger logger;

    /**
     * The logger given here receives every call; the wrapper adds nothing to it.
     */
    public Slf4jDoughLogger(Logger logger) {
        this.logger = logger;
    }

    @Override
    public void trace(String message, Object... arguments) {
        logger.trace(message, arguments);
    }

    @Override
    public void debug(String message, Object... arguments) {
        logger.debug(message, arguments);
    }

    @Override
    public void info(String message, Object... arguments) {
        logger.info(message, arguments);
    }

    @Override
    public void warn(String message, Object... arguments) {
        logger.warn(message, arguments);
    }

    @Override
    public void error(String message, Object... arguments) {
        logger.error(message, arguments);
    }
}
