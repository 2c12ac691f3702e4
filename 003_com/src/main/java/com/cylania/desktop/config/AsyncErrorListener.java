/*
 * Routes request and task errors to logging and to two pop-up notifications, a generic error
 * notice and an Internet-connectivity warning. The RequestState overload of onError first
 * separates host-lookup and socket-timeout messages, then error drops 401s, classifies network
 * failures by message prefix and quietens symbol-search failures. Notifications are requested
 * through two Throttles built with 1000 on the JavaFX run loop rather than shown directly.
 */
package com.cylania.desktop.config;

import com.cylania.util.AsyncTaskService;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import javafx.geometry.Pos;
import javafx.stage.Window;
import javafx.util.Duration;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.HackNotifications;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Throttle;

/**
 * We use this component to record/store information about errors that occur while making requests
 */
@Reusable
public class AsyncErrorListener implements AsyncTaskService.ErrorListener {
    private static final Logger logger = LoggerFactory.getLogger(AsyncErrorListener.class);

    /**
     * Owner window for both notifications; while it is null, both show methods return without
     * showing anything.
     */
    public static Window window;

    private final Throttle errorThrottle = JavaFxRunLoop.createThrottle(1000, AsyncErrorListener::showErrorNotification);
    private final Throttle internetWarnThrottle = JavaFxRunLoop.createThrottle(1000, AsyncErrorListener::showInternetWarning);

    @Inject
    public AsyncErrorListener() {
    }

    /**
     * Logs the full exception with its target and context, then schedules the generic notice with
     * no filtering, unlike the RequestState overload.
     */
    public void onError(Object context, Object target, Throwable exception) {
        logger.error("Exception target: " + target + ", context: " + context, exception);
        errorThrottle.schedule();
    }

    public void onError(Object context, RequestState state) {
        String errorMessage = state.getErrorMessage();
        // Without a message there is nothing to match, so the state goes straight to error's
        // status-code rules.
        if (null == errorMessage) {
            error(context, state);
            return;
        }

        // Matches the exception class name anywhere in the message, e.g. text containing
        // java.net.UnknownHostException. A String context mentioning broker.example only logs a
        // warning; any other context also schedules the Internet warning.
        if (errorMessage.contains(UnknownHostException.class.getName()) || errorMessage.contains(SocketTimeoutException.class.getName())) {
            if (context instanceof String && ((String) context).contains("broker.example")) {
                logger.warn("Failed to access broker.example: {}", state.getDetailedStatus());
            } else {
                logger.warn("bad internet msg: {}", state.getDetailedStatus());

                // Show a warning to the user that the Internet may be disconnected
                internetWarnThrottle.schedule();
            }

        } else {
            error(context, state);
        }
    }

    /**
     * 401 returns silently, network-prefixed messages get the Internet warning, symbol-search
     * failures warn only on 500 and are otherwise dropped, and everything else is logged as an
     * error with the generic notice.
     */
    public void error(Object context, RequestState state) {
        int statusCode = state.getStatusCode();

        // return when status is unauthorized: this is likely a session expiration and we should silently fail the request
        if (statusCode == 401) return;
        
        // msg embeds the context text, which is why the symbol-search branch can test msg for that
        // URL.
        String msg = "failed request "  + state + ", msg: " + state.getDetailedStatus() + ", context: " + context;

        if (isNetworkIssue(state)) {
            logger.warn(msg);
            internetWarnThrottle.schedule();

        } else if (msg.contains("context: https://trade.broker.example/symbol_search")) {
            // symbol search failures are not reported as errors; HTTP 500 only triggers the network warning
            if (statusCode == 500) {
                logger.warn(msg);
                internetWarnThrottle.schedule();
            }

        } else {
            logger.error(msg);
            errorThrottle.schedule();
        }
    }

    /**
     * Matched with startsWith, so each entry must be a prefix of the message; e.g.
     * "java.net.ConnectException: refused" matches, while text that only contains the name later
     * does not.
     */
    private static final List<String> NETWORK_ERRORS = Arrays.asList(
        "Bad Gateway",
        "java.io.IOException: unexpected end of stream",
        "java.io.InterruptedIOException: timeout",
        "java.net.SocketException",
        "java.net.SocketTimeoutException",
        "java.net.ConnectException",
        "java.net.NoRouteToHostException",
        "javax.net.ssl.SSLHandshakeException"
    );

    /**
     * A null error message counts as not a network issue.
     */
    public static boolean isNetworkIssue(RequestState state) {
        String errorMessage = state.getErrorMessage();
        if (null == errorMessage) return false;

        return NETWORK_ERRORS.stream().anyMatch(errorMessage::startsWith);
    }

    public static void showErrorNotification() {
        if (null == window) return;

        HackNotifications
                .create()
                .owner(window)
                .title("An exception occurred")
                .text("Details have been sent to the development team")
                .graphic(new IconView(GlyphIcon.EXCLAMATION_SIGN))
                .show();
    }

    /**
     * Unlike the error notice, this one hides after 30 seconds and appears at the top centre.
     */
    public static void showInternetWarning() {
        if (null == window) return;

        HackNotifications
                .create()
                .owner(window)
                .hideAfter(Duration.seconds(30))
                .title("Internet Network Issue")
                .text("Please make sure you're connected to the Internet")
                .graphic(new IconView(GlyphIcon.WIFI))
                .position(Pos.TOP_CENTER)
                .show();
    }
}
