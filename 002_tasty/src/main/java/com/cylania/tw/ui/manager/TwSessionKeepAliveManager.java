/*
 * Validates the brokerage session on a run-loop Interval and only logs failures, so the session
 * itself is left as it is. The started flag records that keep-alive is wanted, while the
 * Interval's running state records whether validations are actually scheduled; pause changes only
 * the latter.
 */
package com.cylania.tw.ui.manager;

import com.cylania.runloop.Interval;
import com.cylania.runloop.RunLoop;
import com.cylania.tw.service.TwSessionService;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the brokerage session alive by validating it every KEEP_ALIVE_INTERVAL while running.
 * Pausing stops the validations without forgetting that the manager was started, so resume
 * brings them back.
 */
@Singleton
public class TwSessionKeepAliveManager {

    /**
     * Five minutes expressed in milliseconds, 300000.
     */
    public static final long KEEP_ALIVE_INTERVAL = TimeUnit.MINUTES.toMillis(5);

    private final DoughLogger logger;
    private final TwSessionService sessionService;
    private final Interval keepAlive;
    private boolean started;

    @Inject
    public TwSessionKeepAliveManager(DoughLoggerFactory loggerFactory, TwSessionService sessionService, RunLoop runLoop) {
        this.logger = loggerFactory.getLogger(TwSessionKeepAliveManager.class);
        this.sessionService = sessionService;
        this.keepAlive = new Interval(runLoop, KEEP_ALIVE_INTERVAL, this::validate);
    }

    private void validate() {
        sessionService.validateCurrentSession().addCompleteListener(rs -> {
            // A failure is only logged; unlike TwLoginManager.validateSession, the session is not
            // cleared.
            if (rs.isError()) {
                logger.warn("Session keep alive failed: {}", rs.getErrorMessage());
            }
        });
    }

    public void start() {
        started = true;
        keepAlive.schedule();
    }

    public void stop() {
        started = false;
        keepAlive.cancel();
    }

    public void pause() {
        keepAlive.cancel();
    }

    /**
     * Validates at once and then again every interval, but only while started.
     */
    public void resume() {
        // Skipped when stopped or already scheduled, so repeated resumes do not validate twice.
        if (!started || keepAlive.isRunning()) {
            return;
        }
        validate();
        keepAlive.schedule();
    }

    public boolean isStarted() {
        return started;
    }
}
