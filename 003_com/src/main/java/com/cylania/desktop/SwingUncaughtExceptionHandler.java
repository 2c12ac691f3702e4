/*
 * Applies the same flow as the JavaFX handler to uncaught exceptions it is given for Swing
 * threads. It reuses the shared bad-install check, then logs the error and queues the generic
 * error notification on the JavaFX thread. Its ignorable set is wider and does not inspect the
 * stack trace.
 */
package com.cylania.desktop;

import com.cylania.desktop.config.AsyncErrorListener;

import javafx.application.HostServices;
import javafx.application.Platform;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SwingUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    public static final String ERROR_MESSAGE = "Exception on Swing thread";
    private static final Logger logger = LoggerFactory.getLogger(SwingUncaughtExceptionHandler.class);
    private final HostServices hostServices;

    public SwingUncaughtExceptionHandler(HostServices hostServices) {
        this.hostServices = hostServices;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        if (JavaFxUncaughtExceptionHandler.isBadInstall(logger, hostServices, thread, e)) {
            return;
        }

        if (shouldBeSentryIgnored(e)) {
            logger.warn(ERROR_MESSAGE, e);
        } else {
            logger.error(ERROR_MESSAGE, e);
        }

        Platform.runLater(AsyncErrorListener::showErrorNotification);
    }
    /**
     * Unlike the JavaFX handler, IllegalArgumentException also counts here, and index and null
     * errors become warnings wherever they were thrown.
     */
    private boolean shouldBeSentryIgnored(Throwable e) {
        return e instanceof OutOfMemoryError || e instanceof ArrayIndexOutOfBoundsException || e instanceof IllegalArgumentException || e instanceof NullPointerException;
    }
}
