/*
 * Logback filter that denies ERROR-or-higher events coming from a fixed set of logger names and is
 * NEUTRAL for everything else.
 */
package com.cylania.desktop.logging;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.filter.Filter;
import ch.qos.logback.core.spi.FilterReply;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class SentryIgnorePackagesFilter extends Filter<ILoggingEvent> {
    /**
     * The names are matched exactly against the logger name, not as prefixes, so a child logger
     * such as "com.devexperts.QD.x" is not denied.
     */
    private static final Set<String> IGNORED = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
              "com.devexperts.qd.qtp.socket.ClientSocketConnector"
            , "com.devexperts.qd.qtp.MessageConnector.ClientSocket-Distributor"
            , "com.devexperts.mdd.auth.entitle.EntitleLoginHandlerFactory"
            , "com.devexperts.qd.qtp.socket.SocketReader"
            , "com.devexperts.QD"
    )));

    @Override
    public FilterReply decide(ILoggingEvent event) {
        // Unlike an exact level check, isGreaterOrEqual also catches any level above ERROR.
        if (event.getLevel().isGreaterOrEqual(Level.ERROR)
                && IGNORED.contains(event.getLoggerName())) {
            return FilterReply.DENY;
        }
        return FilterReply.NEUTRAL;
    }
}
