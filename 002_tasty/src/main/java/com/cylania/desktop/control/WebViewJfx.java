/*
 * Implements WebViewProxy on a JavaFX WebView and its WebEngine, which the constructor takes once
 * and every method then uses. Pages load through loadUrl, scripts run through executeScript, and
 * the page's window object receives Java values through setWindowMember. Alerts go to the log
 * until onAlert installs another handler. Cache clearing, redirect and teardown hooks do nothing,
 * and no cookie store is offered.
 */
package com.cylania.desktop.control;

import com.teamdev.jxbrowser.cookie.CookieStore;

import java.util.function.Consumer;

import javafx.scene.Node;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebEvent;
import javafx.scene.web.WebView;

import netscape.javascript.JSObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.javafx.util.JavaFxRunLoop;

public class WebViewJfx implements WebViewProxy {
  private static final Logger logger = LoggerFactory.getLogger(WebViewJfx.class);

  private final WebEngine engine;
  private final WebView webView = new WebView();

  public WebViewJfx() {
    webView.setContextMenuEnabled(false);
    engine = webView.getEngine();
    // The engine holds a single alert handler, so onAlert later replaces this logging one rather
    // than adding to it.
    engine.setOnAlert((WebEvent<String> event) -> logger.info(event.getData()));
  }

  @Override
  public void loadUrl(String url) {
    // Only the logged copy is redacted; the engine still receives the full url.
    logger.info("Loading webview: {}", WebViewUrls.redactCredentials(url));
    engine.load(url);
  }

  public void setWindowMember(String key, Object value) {
    // The window object is looked up inside the deferred task, so the member lands on whatever
    // page is loaded when the task runs; the value is also kept in the view's properties under the
    // same key.
    JavaFxRunLoop.INSTANCE.later(1000, () -> {
      JSObject webWindow = (JSObject) engine.executeScript("window");
      webWindow.setMember(key, value);
      webView.getProperties().put(key, value);
    });
  }

  @Override
  public void onUrlLoad(Consumer<String> callback) {
    // workDone changes many times while a page loads, so callback may run several times per load,
    // each time with the location at that moment.
    engine.getLoadWorker().workDoneProperty().addListener((observable, oldValue, newValue) -> {
      callback.accept(engine.getLocation());
    });
  }

  public void onAlert(Consumer<String> messageHandler) {
    engine.setOnAlert(event -> {
      messageHandler.accept(event.getData());
    });
  }

  @Override
  public void onNavigationRedirect(Consumer<String> callback) {
  }

  @Override
  public void tearDown() { }

  @Override
  public void requestClearCache() {
    // Do nothing
  }

  @Override
  public CookieStore getCookieStore() {
    // Not supported
    return null;
  }

  @Override
  public void executeScript(String script) {
    engine.executeScript(script);
  }

  @Override
  public Node getNode() {
    return webView;
  }
}
