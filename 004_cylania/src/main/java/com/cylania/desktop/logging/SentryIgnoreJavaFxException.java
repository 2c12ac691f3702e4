/*
 * A logback filter that drops ERROR events whose exception has its top stack frame in a JavaFX or
 * Glass class, and stays neutral on everything else.
 */
package com.cylania.desktop.logging;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.classic.spi.IThrowableProxy;
import ch.qos.logback.classic.spi.StackTraceElementProxy;
import ch.qos.logback.core.filter.Filter;
import ch.qos.logback.core.spi.FilterReply;

/**
 * This class will ignore stacktraces coming from Javafx classes
 */
public class SentryIgnoreJavaFxException extends Filter<ILoggingEvent> {

    public static final String JAVAFX = "javafx";
    public static final String COM_SUN_GLASS = "com.sun.glass";

    @Override
    public FilterReply decide(ILoggingEvent event) {

        // Non-error events, events without an exception, and missing or empty stack data all
        // return NEUTRAL, which leaves the decision to later filters.
        if(event.getLevel() != Level.ERROR) return FilterReply.NEUTRAL;

        final IThrowableProxy throwableProxy = event.getThrowableProxy();
        if(null == throwableProxy) return FilterReply.NEUTRAL;

        final StackTraceElementProxy[] stackTraceElementProxyArray = throwableProxy.getStackTraceElementProxyArray();
        if(null == stackTraceElementProxyArray || 0 == stackTraceElementProxyArray.length) return FilterReply.NEUTRAL;

        // Only the innermost frame of the outermost throwable is checked. Causes and deeper frames
        // are ignored, so a JavaFX frame further down does not lead to DENY.
        final StackTraceElementProxy stackTraceElementProxy = stackTraceElementProxyArray[0];
        if(null == stackTraceElementProxy) return FilterReply.NEUTRAL;

        final StackTraceElement stackTraceElement = stackTraceElementProxy.getStackTraceElement();
        if(null == stackTraceElement) return FilterReply.NEUTRAL;

        String className =  stackTraceElement.getClassName();


        // Matching is a plain string prefix test on the class name.
        if(className.startsWith(JAVAFX) || className.startsWith(COM_SUN_GLASS)) return FilterReply.DENY;

        return FilterReply.NEUTRAL;
    }
}
