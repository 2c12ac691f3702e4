package com.cylania.desktop;

import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.runtime.net.HttpRequestUtil;
import com.cylania.ui.net.UiHttpExceptionHandler;

import javafx.geometry.Pos;
import javafx.util.Duration;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.HackNotifications;
import com.cylania.desktop.icon.IconView;
import com.cylania.runloop.RunLoop;

/**
 * Singleton, so every HTTP error in the app goes through one handler with one run loop and
 * internet checker.
 */
@Singleton
public class DesktopHttpExceptionHandler extends UiHttpExceptionHandler {

  private static final Logger logger = LoggerFactory.getLogger(DesktopHttpExceptionHandler.class);

  @Inject
  public DesktopHttpExceptionHandler(RunLoop runLoop, InternetChecker internetChecker) {
    super(runLoop, internetChecker);
  }

  @Override
  protected void logWarning(String message, Throwable exception) {
    logger.warn(message, exception);
  }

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
    // Uses the window captured in AsyncErrorListener; before start sets it, and after stop clears
    // it, the notification has no owner.
    HackNotifications.create().owner(AsyncErrorListener.window)
        .title("Network Issue")
        .text("Unable to contact Examplebroker. Please check your Internet connection")
        .graphic(new IconView(GlyphIcon.EXCLAMATION_SIGN))
        .position(Pos.TOP_CENTER)
        .hideAfter(Duration.seconds(20))
        .show();
  }

  @Override
  protected void notifyUserOfPossibleIpBan() {
    // Stays on screen until dismissed, unlike the network notice, which hides itself after 20
    // seconds.
    HackNotifications.create().owner(AsyncErrorListener.window)
        .title("Possible IP Ban")
        .text("Your IP address might be banned, please call 555-010-0100")
        .graphic(new IconView(GlyphIcon.EXCLAMATION_SIGN))
        .position(Pos.TOP_CENTER)
        .hideAfter(Duration.INDEFINITE)
        .show();
  }
}
