/*
 * Stands in as the web view when no browser can be created, showing a centred label that names the
 * host operating system; its loading, script-binding, cache and teardown calls do nothing.
 */
package com.cylania.desktop.control;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;

public class WebViewEmpty implements WebViewProxy {
  /**
   * Built once per instance and returned from every getNode call, so callers always get the same
   * label.
   */
  private final Node node = new StackPane(
      new Label(
          "Web view is not supported on this particular installation of " + System.getProperty("os.name")
      )
  );

  @Override
  public Node getNode() {
    return node;
  }

  @Override
  public void loadUrl(String url) {}

  @Override
  public void setWindowMember(String name, Object o) {}

  @Override
  public void requestClearCache() {}

  @Override
  public void tearDown() {}
}
