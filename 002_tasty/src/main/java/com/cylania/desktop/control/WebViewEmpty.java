/*
 * Shows a centred label naming the operating system from the os.name property, and accepts every
 * WebViewProxy call without loading pages, running scripts or invoking any callback.
 */
package com.cylania.desktop.control;

import com.teamdev.jxbrowser.cookie.CookieStore;

import java.util.function.Consumer;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;

// Placeholder implementation for installations where the web view is not supported.
public class WebViewEmpty implements WebViewProxy {

  private final Node node = new StackPane(
      new Label(
          "Web view is not supported on this particular installation of " + System.getProperty("os.name")));

  @Override
  public Node getNode() {
    return node;
  }

  @Override
  public void loadUrl(String url) {
    // Do nothing
  }

  /**
   * Values passed here are dropped, since no page ever loads to receive them.
   */
  @SuppressWarnings("unused")
  public void setWindowMember(String key, Object value) {
  }

  @Override
  public void onUrlLoad(Consumer<String> callback) {
    // Do nothing
  }

  @SuppressWarnings("unused")
  public void onAlert(Consumer<String> messageHandler) {
  }

  @Override
  public void onNavigationRedirect(Consumer<String> callback) {
    // Do nothing
  }

  @Override
  public void requestClearCache() {
    // Do nothing
  }

  @Override
  public CookieStore getCookieStore() {
    // Callers get null rather than a cookie store, so cookie handling must check for it.
    return null;
  }

  @Override
  public void executeScript(String message) {
    // Do nothing
  }

  @Override
  public void tearDown() {
    // Do nothing
  }
}
