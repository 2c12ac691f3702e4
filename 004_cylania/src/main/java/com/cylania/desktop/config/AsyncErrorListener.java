package com.cylania.desktop.config;

import com.cylania.desktop.control.HackNotifications;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Throttle;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.RequestState;

import java.net.UnknownHostException;

import javafx.geometry.Pos;
import javafx.stage.Window;
import javafx.util.Duration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * AsyncTaskService.ErrorListener to handle errors for all embedded tasks that the application fires
 */
public class AsyncErrorListener implements AsyncTaskService.ErrorListener {

    /**
     * Application-wide handler for failures of background tasks and requests; logs each one and
     * shows a throttled notification.
     */
    private static final Logger logger = LoggerFactory.getLogger(AsyncErrorListener.class);

    /**
     * Static so the static notification methods can reach it; while it is null, errors are only
     * logged.
     */
    public static Window window;

    /**
     * Throttling with a 1000 argument keeps a burst of failures from stacking up many popups.
     */
    private final Throttle errorThrottle = JavaFxRunLoop.createThrottle(1000, AsyncErrorListener::showErrorNotification);

    private final Throttle internetWarnThrottle = JavaFxRunLoop.createThrottle(1000, AsyncErrorListener::showInternetWarning);

    public AsyncErrorListener() {
    }

    @Override
    public void onError(Object context, Object target, Throwable exception) {
        // log the exception with the context
        logger.error("Exception target: " + target + ", context: " + context, exception);
        // Every error is logged, but the notification goes through the throttle.
        errorThrottle.schedule();
    }

    @Override
    public void onError(Object context, RequestState state) {
        // Unknown host is treated as a missing internet connection and only warned about
        String errorMessage = state.getErrorMessage();
        if (null != errorMessage) {
            // Matched by class name inside the message text, since only a string is available
            // here.
            if (errorMessage.contains(UnknownHostException.class.getName())) {
                logger.warn("bad internet msg: {}", state.getDetailedStatus());
                internetWarnThrottle.schedule();
            } else {
                error(context, state);
            }
        } else {
            error(context, state);
        }
    }

    /**
     * Performs error handling/reporting for a failed request
     *
     * @param context   the context set at submission time
     * @param state     Request state with errors to report on
     */
    public void error(Object context, RequestState state) {
        // 401 responses return without logging or notifying.
        if (state.getStatusCode() == 401) {
            return;
        }
        // log the webRequest, its status, and the context
        logger.error("failed request " + state + ", msg: " + state.getDetailedStatus() + ", context: " + context);
        errorThrottle.schedule();
    }

    public static void showErrorNotification() {
        // Errors before the window is set show no popup.
        if (null == window) {
            return;
        }
        HackNotifications.create()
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
        HackNotifications.create()
            .owner(window)
            .hideAfter(Duration.seconds(30))
            .title("Internet Network Issue")
            .text("Please make sure you're connected to the Internet")
            .graphic(new IconView(GlyphIcon.WIFI))
            .position(Pos.TOP_CENTER)
            .show();
    }


}
