/*
 * Wraps a JavaFX WebView and its WebEngine as a web view proxy. The engine is taken from the view
 * once, in the constructor. Page loads and window members go through that engine, and script alert
 * messages are written to the error log.
 */
package com.cylania.desktop.control;

import javafx.scene.Node;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;

import netscape.javascript.JSObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebViewJfx implements WebViewProxy {
  private static final Logger logger = LoggerFactory.getLogger(WebViewJfx.class);

  private final WebEngine engine;
  private final WebView webView = new WebView();

  public WebViewJfx() {
    // Turns off the built-in right-click menu of the web view.
    webView.setContextMenuEnabled(false);
    engine = webView.getEngine();
    // Alert text from page scripts goes to the log as errors, and no dialog is shown.
    engine.setOnAlert(wEvent -> {
      String value = (String) wEvent.getData();
      logger.error(value);
    });
  }

  @Override
  public void loadUrl(String url) {
    engine.load(url);
  }

  @Override
  public void setWindowMember(String name, Object value) {
    // Evaluates the script "window" to get the page's global object, then sets the named member on
    // it so page scripts can reach the Java value.
    final JSObject jsObject = (JSObject) engine.executeScript("window");
    jsObject.setMember(name, value);
  }

  @Override
  public void tearDown() {

  }

  @Override
  public void requestClearCache() {
  }

  @Override
  public Node getNode() {
    return webView;
  }
}
