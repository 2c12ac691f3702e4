/*
 * Handles failures reported by the async task service: each one is logged, and the user may see a
 * throttled error popup or a throttled network warning. Request failures are first sorted by their
 * error message into connectivity problems and other errors. error() then drops 401 responses,
 * sends known network prefixes to the warning, special-cases the symbol search endpoint, and sends
 * the rest to the error popup. Both popups need the static window to be set; while it is null,
 * only logging happens.
 */
package com.cylania.desktop.config;

import com.cylania.util.AsyncTaskService;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import javafx.geometry.Pos;
import javafx.stage.Stage;
import javafx.util.Duration;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.HackNotifications;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Throttle;

@Reusable
public class AsyncErrorListener implements AsyncTaskService.ErrorListener {
    private static final Logger logger = LoggerFactory.getLogger(AsyncErrorListener.class);
    
    /**
     * Assigned from outside; while null, both show methods return without showing anything.
     */
    public static Stage window;
    
    /**
     * Each popup goes through a JavaFxRunLoop throttle built with 1_000 and the matching static
     * show method, so callers only call schedule().
     */
    private final Throttle errorThrottle = JavaFxRunLoop.createThrottle(
        1_000, AsyncErrorListener::showErrorNotification
    );
    private final Throttle internetWarnThrottle = JavaFxRunLoop.createThrottle(
        1_000, AsyncErrorListener::showInternetWarning
    );
    
    @Inject
    public AsyncErrorListener() {
    }
    
    @Override
    public void onError(Object context, Object target, Throwable exception) {
        logger.error("Exception target: " + target + ", context: " + context, exception);
        errorThrottle.schedule();
    }
    
    @Override
    public void onError(Object context, RequestState state) {
        var errorMessage = state.getErrorMessage();
        // Here the exception class name may appear anywhere in the message, while isNetworkIssue
        // only matches prefixes.
        if (null != errorMessage) {
            // if this is a UnknownHost or SocketTimeout exception (i.e. network error)
            if (errorMessage.contains(UnknownHostException.class.getName())
                || errorMessage.contains(SocketTimeoutException.class.getName())) {
                // failures reaching the broker host are only logged
                if (context instanceof String && ((String) context).contains("broker.example")) {
                    logger.warn("Failed to access broker.example: {}", state.getDetailedStatus());
                } else {
                    logger.warn("bad internet msg: {}", state.getDetailedStatus());
                    internetWarnThrottle.schedule();
                }
                return;
            }
        }
        
        // Also reached when the error message is null.
        error(context, state);
    }
    
    public void error(Object context, RequestState state) {
        var statusCode = state.getStatusCode();
        // 401 responses are dropped without even being logged.
        if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            return;
        }
        
        String msg = "failed request " + state + ", msg: " + state.getDetailedStatus() + ", context: " + context;

        if (isNetworkIssue(state)) {
            logger.warn(msg);
            internetWarnThrottle.schedule();
            return;
        }

        // symbol search failures only warn on server errors
        if (msg.contains("context: https://trade.broker.example/symbol_search")) {
            // The match relies on the context being the last part of msg; any other status for
            // that context is ignored without logging.
            if (statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                logger.warn(msg);
                internetWarnThrottle.schedule();
            }

            return;
        }
        
        logger.error(msg);
        errorThrottle.schedule();
    }
    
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
    
    public static boolean isNetworkIssue(RequestState state) {
        var errorMessage = state.getErrorMessage();
        
        if (null == errorMessage) {
            return false;
        }
        
        // A message counts only if it starts with one of the listed strings, e.g. one beginning
        // "java.net.ConnectException: ".
        return NETWORK_ERRORS.stream().anyMatch(errorMessage::startsWith);
    }
    
    public static void showErrorNotification() {
        if (null == window) {
            // no window to show the notification in
            return;
        }
        
        HackNotifications
            .create()
            .owner(window)
            .title("An exception occurred")
            .text("Details have been sent to the development team")
            .graphic(new IconView(GlyphIcon.EXCLAMATION_SIGN))
            .show();
    }
    
    public static void showInternetWarning() {
        if (null == window) {
            return;
        }

        // Unlike the error popup, this warning hides after 30 seconds and appears at the top
        // centre.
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
