/*
 * Keeps the server session alive by asking the session service to validate the current session on
 * a repeating interval driven by the JavaFX run loop. start() schedules the interval, pause()
 * cancels it but keeps it, and stop() tears it down for good. A failed validation pauses the cycle
 * until start() is called again.
 */
package com.cylania.desktop.manager;

import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Interval;
import com.cylania.trade.service.SessionService;
import com.cylania.util.RequestState;
import com.squareup.otto.Bus;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SessionKeepAliveManager {
    /**
     * Five minutes, that is 300000 milliseconds.
     */
    public static final long DEFAULT_INTERVAL = TimeUnit.MINUTES.toMillis(5);

    private Bus eventBus;
    private final SessionService sessionService;
    private Interval keepAliveInterval;

    @Inject
    public SessionKeepAliveManager(SessionService sessionService, Bus eventBus) {
        // Uses the default period, so injected instances validate every five minutes.
        this(sessionService, eventBus, DEFAULT_INTERVAL);
    }

    public SessionKeepAliveManager(SessionService sessionService, Bus eventBus, long interval) {
        this.sessionService = sessionService;
        this.eventBus = eventBus;
        keepAliveInterval = new Interval(JavaFxRunLoop.INSTANCE, interval, this::keepAlive);
    }

    public void start()
    {
        if (null == keepAliveInterval)
        {
            // Reached once stop() has run, because stop() nulls the interval and nothing recreates
            // it.
            throw new IllegalStateException();
        }

        keepAliveInterval.schedule();
    }

    public void pause()
    {
        if (null == keepAliveInterval)
        {
            return;
        }

        // The Interval object is kept, so a later start() passes its null check and schedules it
        // again.
        keepAliveInterval.cancel();
    }

    public void stop()
    {
        if (null == keepAliveInterval)
        {
            return;
        }

        keepAliveInterval.tearDown();
        keepAliveInterval = null;
        this.eventBus = null;
    }

    public void keepAlive()
    {
        RequestState keepAliveState = sessionService.validateCurrentSession();
        // The outcome is checked when the request completes, not here.
        keepAliveState.addCompleteListener(this::handleKeepAliveComplete);
    }

    private void handleKeepAliveComplete(RequestState state) {
        if (state.isError())
        {
            pause();
        }
    }
}
