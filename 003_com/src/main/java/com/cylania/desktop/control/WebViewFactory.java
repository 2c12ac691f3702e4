/*
 * Picks the best available web view and never throws. It tries the JxBrowser-backed view first,
 * falls back to the JavaFX WebView when JxBrowser is not initialized or anything fails, and
 * returns the empty placeholder if the JavaFX view also fails. The JxBrowser initialization
 * attempt is tracked in one static flag shared by all calls.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.DesktopApp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.desktop.control.WebViewJxBrowser;

public final class WebViewFactory {
  private static final Logger logger = LoggerFactory.getLogger(WebViewFactory.class);

  /**
   * Records that initialization was attempted, not that it succeeded; success is read from
   * WebViewJxBrowser.isInitialized.
   */
  private static boolean jxBrowserInit = false;

  private WebViewFactory() {}

  public static WebViewProxy createWebView() {
    try {
      // The flag is set before initialize runs, so if initialize throws, later calls skip it and
      // go straight to the isInitialized check.
      if (!jxBrowserInit) {
        jxBrowserInit = true;
        WebViewJxBrowser.initialize();
      }

      if (WebViewJxBrowser.isInitialized()) {
        return new WebViewJxBrowser(DesktopApp.CONFIG.getHostServices());
      }

      logger.info("JxBrowser did not init, using jfx browser instead");
      return new WebViewJfx();
    } catch (Throwable t) {
      logger.warn("Failed to create jxbrowser view", t);
      try {
        return new WebViewJfx();
      } catch (Throwable t2) {
        logger.warn("Failed to create jfx view, render emptiness", t2);
        return new WebViewEmpty();
      }
    }
  }
}
