/*
 * A logback filter that drops ERROR events from a fixed set of logger names; all other events pass
 * through as NEUTRAL.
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
     * Entries must match the logger name exactly, so a child logger under one of these names is
     * not covered.
     */
    private static final Set<String> IGNORED =  Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "com.devexperts.qd.qtp.socket.ClientSocketConnector",
            "com.devexperts.qd.qtp.MessageConnector.ClientSocket-Distributor",
            "com.devexperts.mdd.auth.entitle.EntitleLoginHandlerFactory",
            "com.devexperts.QD"
    )));

    @Override
    public FilterReply decide(ILoggingEvent event) {
        if (event.getLevel() == Level.ERROR && IGNORED.contains(event.getLoggerName())) {
            return FilterReply.DENY;
        }
        return FilterReply.NEUTRAL;
    }

}
