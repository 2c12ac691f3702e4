/*
 * Handles exceptions that escape a thread: it logs them and queues a generic error notification on
 * the JavaFX application thread. A missing-class error is first treated as a broken install. It is
 * logged as a warning, a long-lived notification linking to the support page through HostServices
 * is shown, and the generic path is skipped. Other errors are logged at warn when classed as
 * ignorable and at error otherwise. isBadInstall is static and package-visible so the Swing
 * handler can reuse it.
 */
package com.cylania.desktop;

import com.cylania.desktop.config.AsyncErrorListener;

import javafx.application.HostServices;
import javafx.application.Platform;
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

    public JavaFxUncaughtExceptionHandler(HostServices hostServices) {
        this.hostServices = hostServices;
    }

    /**
     * Log the exception and show an error notification to the user
     */
    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        if (isBadInstall(logger, hostServices, thread, e)) {
            return;
        }

        if (shouldBeSentryIgnored(e)) {
            logger.warn(ERROR_MESSAGE, e);
        } else {
            logger.error(ERROR_MESSAGE, e);
        }

        // Platform.runLater is used because this handler may run off the FX thread, and UI work
        // has to happen on that thread.
        Platform.runLater(AsyncErrorListener::showErrorNotification);
    }

    /**
     * Returns true only for ClassNotFoundException or NoClassDefFoundError. The notification is
     * scheduled with runLater and hides after six hours; clicking it opens the support page.
     */
    static boolean isBadInstall(Logger logger, HostServices hostServices, Thread thread, Throwable e) {
        if (!(e instanceof ClassNotFoundException) && !(e instanceof NoClassDefFoundError)) {
            return false;
        }

        logger.warn("Missing class on " + thread, e);
        Platform.runLater(() ->
                HackNotifications.create()
                        .owner(AsyncErrorListener.window)
                        .hideAfter(Duration.hours(6))
                        .title("The Brightmarket application is not installed correctly")
                        .text("Please contact support@brightmarket.example for help in re-install the app")
                        .graphic(new IconView(GlyphIcon.EXCLAMATION_SIGN))
                        .onAction(event -> hostServices.showDocument("https://brightmarket.example/support/home"))
                        .show());
        return true;
    }

    /**
     * OutOfMemoryError always counts as ignorable. Otherwise only an
     * ArrayIndexOutOfBoundsException or NullPointerException whose top stack frame's class name
     * contains "javafx" counts. For example, an NPE thrown from a javafx.scene class is only
     * warned about, while one from application code is logged as an error.
     */
    private boolean shouldBeSentryIgnored(Throwable exception) {

        if (exception instanceof OutOfMemoryError) {
            return true;
        }

        StackTraceElement[] stackTraceElements = exception.getStackTrace();

        // Guards against an exception with an empty stack trace, where reading index 0 would
        // throw.
        if (null != stackTraceElements && stackTraceElements.length > 0) {
            StackTraceElement javaFxStackEle = stackTraceElements[0];

            String className = javaFxStackEle.getClassName();
            if (className.contains("javafx")) {

                // Index and null errors thrown from inside JavaFX itself are only warned about
                if (exception instanceof ArrayIndexOutOfBoundsException || exception instanceof NullPointerException) {
                    return true;
                }
            }
        }

        return false;
    }
}
