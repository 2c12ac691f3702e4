/*
 * Skin for a TabPane that places a SimpleTabHeadersPane above the tab contents and feeds the
 * header the tab pane's own tab list.
 */
package com.cylania.desktop.control;

import com.sun.javafx.scene.control.behavior.TabPaneBehavior;

import javafx.collections.ObservableList;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;

public class SimpleTabPaneSkin extends BaseSimpleTabPaneSkin {
  private final SimpleTabHeadersPane header;

  public SimpleTabPaneSkin(final TabPane tabPane) {
    super(tabPane, new TabPaneBehavior(tabPane));
    // Created after super has built the behavior, because the header's cells read that behavior
    // from this skin.
    this.header = new SimpleTabHeadersPane(this);
    ObservableList<Tab> tabs = tabPane.getTabs();
    this.header.setItems(tabs);
    getChildren().add(header);
  }

  @Override protected void layoutChildren(double x, final double y,
                                          final double w, final double h) {
    double headerHeight = 30;
    double labelGraphicGap = 15;

    double tabHeaderAreaY = y + labelGraphicGap;

    header.resizeRelocate(x, tabHeaderAreaY, w, headerHeight);

    // position the tab content
    double tabY = tabHeaderAreaY + headerHeight;
    // The header band starts 15 below y and is 30 tall. With h = 400, every content pane gets the
    // same bounds, starting 45 below y and 355 tall, so the panes are stacked on one another.
    double tabHeight = h - headerHeight - labelGraphicGap;
    for(SimpleTabContentPane child: contentPanes) {
      child.resizeRelocate(x, tabY, w, tabHeight);
    }
  }
}
