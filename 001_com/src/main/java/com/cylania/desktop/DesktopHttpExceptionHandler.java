/*
 * Adapts the shared HTTP error handler to the desktop client. Logging goes to SLF4J, request URLs
 * come from HttpRequestUtil, and user-facing alerts appear as notifications at the top centre of
 * the window. Those notifications use AsyncErrorListener.window as owner, which DesktopApp.start
 * sets and stop clears.
 */
package com.cylania.desktop;

import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.runtime.net.HttpRequestUtil;
import com.cylania.ui.net.UiHttpExceptionHandler;
import com.cylania.util.AsyncTaskService;

import javafx.geometry.Pos;
import javafx.util.Duration;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.HackNotifications;
import com.cylania.desktop.icon.IconView;

@Singleton
public class DesktopHttpExceptionHandler extends UiHttpExceptionHandler {

    private static final Logger logger = LoggerFactory.getLogger(DesktopHttpExceptionHandler.class);

    /**
     * One instance per component graph; both collaborators come from the injector and are passed
     * straight to the base class.
     */
    @Inject
    public DesktopHttpExceptionHandler(AsyncTaskService asyncTaskService, UiHttpExceptionHandler.InternetChecker internetChecker) {
        super(asyncTaskService, internetChecker);
    }

    @Override
    protected void logWarning(String message, Throwable exception) {
        logger.warn(message, exception);
    }

    /**
     * Runtime exceptions are logged at error level, while other warnings from the base class stay
     * at warn level.
     */
    @Override
    protected void logRuntimeException(String message, RuntimeException exception) {
        logger.error(message, exception);
    }

    @Override
    protected String extractRequestUrl(Object request) {
        return HttpRequestUtil.extractRequestUrl(request);
    }

    @Override
    protected void notifyUserOfNetWorkIssue() {
        // Disappears on its own after 20 seconds, unlike the IP ban notice below.
        HackNotifications.create()
                           .owner(AsyncErrorListener.window)
                           .title("Network Issue")
                           .text("Unable to contact Sampledesk. Please check your Internet connection")
                           .graphic(new IconView(GlyphIcon.EXCLAMATION_SIGN))
                           .position(Pos.TOP_CENTER)
                           .hideAfter(Duration.seconds(20))
                           .show();
    }

    @Override
    protected void notifyUserOfPossibleIpBan() {
        // Stays on screen until the user dismisses it.
        HackNotifications.create()
                         .owner(AsyncErrorListener.window)
                         .title("Possible IP Ban")
                         .text("Your IP address might be banned, please call 800-555-0100")
                         .graphic(new IconView(GlyphIcon.EXCLAMATION_SIGN))
                         .position(Pos.TOP_CENTER)
                         .hideAfter(Duration.INDEFINITE)
                         .show();
    }
}
