/*
 * Common interface for the web view implementations, so callers can swap them without changes.
 */
package com.cylania.desktop.control;

import com.cylania.boule.TearDownable;

import javafx.scene.Node;

public interface WebViewProxy extends TearDownable {
  Node getNode();

  void loadUrl(String url);

  void setWindowMember(String name, Object value);

  void requestClearCache();
}
