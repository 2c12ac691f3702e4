/*
 * Handles throwables that escape on the Swing thread. It reuses the JavaFX handler's missing-class
 * check, logs everything else at warn or error, and queues the same generic notification.
 */
package com.cylania.desktop;

import com.cylania.desktop.config.AsyncErrorListener;

import javafx.application.HostServices;
import javafx.application.Platform;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.exceptions.OnErrorNotImplementedException;

public class SwingUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    public static final String ERROR_MESSAGE = "Exception on Swing thread";
    private static final Logger logger = LoggerFactory.getLogger(SwingUncaughtExceptionHandler.class);

    private final HostServices hostServices;

    public SwingUncaughtExceptionHandler(final HostServices hostServices) {
        this.hostServices = hostServices;
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable exception) {
        if (JavaFxUncaughtExceptionHandler.isBadInstall(logger, hostServices, thread, exception)) {
            return;
        }

        if (shouldBeSentryIgnored(exception)) {
            logger.warn(ERROR_MESSAGE, exception);
        } else {
            logger.error(ERROR_MESSAGE, exception);
        }
        // Hands the notification to the JavaFX thread, because JavaFX nodes must not be built on
        // the Swing thread.
        Platform.runLater(AsyncErrorListener::showErrorNotification);
    }

    /**
     * Classifies by type alone, with no stack-frame check. Any OutOfMemoryError,
     * ArrayIndexOutOfBoundsException, IllegalArgumentException (subclasses such as
     * NumberFormatException included), NullPointerException or RxJava
     * OnErrorNotImplementedException goes to warn.
     */
    private boolean shouldBeSentryIgnored(final Throwable exception) {
        if (exception instanceof OutOfMemoryError
                || exception instanceof ArrayIndexOutOfBoundsException
                || exception instanceof IllegalArgumentException
                || exception instanceof NullPointerException
                || exception instanceof OnErrorNotImplementedException) {
            return true;
        }
        return false;
    }
}
