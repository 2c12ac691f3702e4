/*
 * Handles throwables that escape on the JavaFX thread. A missing-class error is treated as a
 * broken installation: it gets a warning log and its own six-hour notification, and nothing else
 * happens. Any other throwable is logged, at warn for a few known noisy cases and at error
 * otherwise, and then the generic error notification is queued on the JavaFX thread. isBadInstall
 * is static and package-visible so the Swing handler can reuse the same check.
 */
package com.cylania.desktop;

import com.cylania.desktop.config.AsyncErrorListener;

import javafx.application.HostServices;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.util.Duration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.HackNotifications;
import com.cylania.desktop.icon.IconView;

public class JavaFxUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final Logger logger = LoggerFactory.getLogger(JavaFxUncaughtExceptionHandler.class);
    private static final String ERROR_MESSAGE = "Exception on JavaFx thread";

    private final HostServices hostServices;

    public JavaFxUncaughtExceptionHandler(final HostServices hostServices) {
        this.hostServices = hostServices;
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable exception) {
        // Returning early skips both the log below and the generic notification, so a broken
        // install shows only its own notice.
        if (isBadInstall(logger, hostServices, thread, exception)) {
            return;
        }

        if (shouldBeSentryIgnored(exception)) {
            logger.warn(ERROR_MESSAGE, exception);
        } else {
            logger.error(ERROR_MESSAGE, exception);
        }

        // Queued with runLater, not shown directly, so the notification is built after this
        // handler has returned.
        Platform.runLater(AsyncErrorListener::showErrorNotification);
    }

    /**
     * Returns true only for ClassNotFoundException or NoClassDefFoundError, including their
     * subclasses. On true it also logs with the caller's logger and queues a notification that
     * stays up for six hours; clicking it opens the help page through hostServices.
     */
    static boolean isBadInstall(final Logger logger, final HostServices hostServices, final Thread thread, final Throwable exception) {
        if (!(exception instanceof ClassNotFoundException) && !(exception instanceof NoClassDefFoundError)) {
            return false;
        }
        logger.warn("Missing class on " + thread, exception);
        Platform.runLater(() -> HackNotifications.create()
                .owner(AsyncErrorListener.window)
                .hideAfter(Duration.hours(6))
                .title("The tastytrade application is not installed correctly")
                .text("Please contact support@helpdesk.example for help in re-install the app")
                .graphic(new IconView(GlyphIcon.EXCLAMATION_SIGN))
                .onAction((ActionEvent e) -> hostServices.showDocument("https://helpdesk.example/support/home"))
                .show());
        return true;
    }

    /**
     * Returns true for any OutOfMemoryError. It also returns true for an
     * ArrayIndexOutOfBoundsException or NullPointerException whose top frame's class name contains
     * "javafx", such as an NPE thrown inside javafx.scene code. The same NPE thrown from
     * application code returns false and is logged at error.
     */
    private boolean shouldBeSentryIgnored(final Throwable exception) {
        if (exception instanceof OutOfMemoryError) {
            return true;
        }
        StackTraceElement[] stackTrace = exception.getStackTrace();
        // A throwable can carry an empty stack trace, and then only the OutOfMemoryError check
        // applies.
        if (null != stackTrace && stackTrace.length > 0) {
            String firstStackClassName = stackTrace[0].getClassName();
            if (firstStackClassName.contains("javafx")) {
                if (exception instanceof ArrayIndexOutOfBoundsException) {
                    return true;
                }
                if (exception instanceof NullPointerException) {
                    return true;
                }
            }
        }
        return false;
    }

}
