/*
 * Puts the detached header on top and the tab pane below it, inside a pane styled with CSS_CLASS,
 * and lays both out by hand.
 */
package com.cylania.desktop.mainbody.sidebar.detached;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.preferences.DesktopPreferences;

import javafx.geometry.Insets;
import javafx.scene.control.TabPane;
import javafx.scene.layout.Pane;

public class DetachedSidebar extends Pane {

  public static final double HEADER_HEIGHT = 40;
  public static final String CSS_CLASS = "detached-sidebar";

  private final DetachedHeader header = new DetachedHeader();
  private final TabPane tabPane;

  public DetachedSidebar() {
    this(DesktopApp.CONFIG.getDesktopPreferences());
  }

  public DetachedSidebar(DesktopPreferences desktopPreferences) {
    tabPane = new DetachedTabPane(desktopPreferences);
    getStyleClass().addAll(CSS_CLASS);
    getChildren().addAll(header, tabPane);
  }

  @Override
  protected void layoutChildren() {
    final Insets insets = getInsets();
    final double x = insets.getLeft();
    final double y = insets.getTop();
    final double w = getWidth() - x - insets.getRight();
    final double h = getHeight() - y - insets.getBottom();

    double y2 = y;
    // The header spans the full width at a fixed height of 40; the tab pane starts 5 below it, at
    // y + 45.
    header.resizeRelocate(x, y, w, HEADER_HEIGHT);
    y2 += HEADER_HEIGHT + 5;

    // The tab pane gets the rest of the height: with an inner height of 600 that is 600 - 40 - 5 =
    // 555.
    final double tabHeight = h - HEADER_HEIGHT - 5;
    tabPane.resizeRelocate(x, y2, w, tabHeight);
  }
}
