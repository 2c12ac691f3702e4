/*
 * Logs failed HTTP requests at a level that depends on the exception type. Network failures from
 * java.net classes also schedule a shared throttled notification, so a burst of failures shows one
 * popup. The notification is owned by the window stored in AsyncErrorListener.
 */
package com.cylania.desktop;

import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.control.HackNotifications;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.runloop.Throttle;

import java.io.IOException;

import javafx.geometry.Pos;
import javafx.util.Duration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs HTTP exceptions and shows a throttled notification on network errors.
 */
public class DesktopHttpExceptionHandler implements HttpExceptionHandler {
    private static final Logger logger = LoggerFactory.getLogger(DesktopHttpExceptionHandler.class);
    
    /**
     * Repeated schedule calls within the throttle window collapse into one notification; each
     * shown notification hides after 20 seconds.
     */
    private final Throttle networkErrorThrottle =  JavaFxRunLoop.createThrottle(20_000,
            () -> 
                    HackNotifications.create()
            .owner(AsyncErrorListener.window)
            .title("Network Error")
            .text("Unable to contact server")
            .graphic(new IconView(GlyphIcon.SKULL))
            .position(Pos.TOP_CENTER)
            .hideAfter(Duration.seconds(20))
            .show()
    );

    @Override
    public boolean onException(Object request, Object exception, String error) {
        // Runtime exceptions are logged as errors and never trigger the notification.
        if(exception instanceof RuntimeException) {
            logger.error("Error: "+error+", request: "+request, (RuntimeException) exception);
            
        // TODO also check for retrofit2.Converter.Factory ??
        } else if(exception instanceof IOException && exception.getClass().getName().startsWith("java.net")) {
            // TODO move to DesktopNetworkExceptionHandler
            logger.warn("Request: "+request, (IOException) exception);
            // Only IOExceptions whose class name starts with java.net count here:
            // java.net.ConnectException qualifies, but javax.net.ssl.SSLException does not.
            networkErrorThrottle.schedule();
        } else {
            // Everything else is logged as a warning; exception must be a Throwable or this cast
            // fails.
            logger.warn("Error: "+error+", request: "+request, (Throwable) exception);
        }
        // Returns true on every branch.
        return true;
    }
}
