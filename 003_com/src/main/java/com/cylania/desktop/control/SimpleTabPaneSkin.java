/*
 * Tab pane skin that puts a SimpleTabHeadersPane, fed the control's own tab list, at the top and
 * gives the content panes the remaining height. By default the header sits 15 pixels down and is
 * 30 tall.
 */
package com.cylania.desktop.control;

import javafx.collections.ObservableList;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;

public class SimpleTabPaneSkin extends BaseSimpleTabPaneSkin {

  private final SimpleTabHeadersPane header;

  private final double headerMargin;
  private final double headerHeight;

  public SimpleTabPaneSkin(TabPane control) {
    this(control, 15, 30);
  }

  public SimpleTabPaneSkin(TabPane control, double margin, double height) {
    super(control);

    headerMargin = margin;
    headerHeight = height;
  
    header = new SimpleTabHeadersPane(this);
  
    ObservableList<Tab> items = control.getTabs();
    header.setItems(items);

    getChildren().add(header);
  }

  @Override
  protected void layoutChildren(double x, double y, double w, double h) {
    y += headerMargin;
    header.resizeRelocate(x, y, w, headerHeight);
    y += headerHeight;
    // Example: with h 500 and the defaults, the header spans y 15 to 45, and every content pane
    // gets y 45 and height 455 on the same bounds.
    h = h - headerHeight - headerMargin;
    for(SimpleTabContentPane pane : contentPanes) {
      pane.resizeRelocate(x, y, w, h);
    }
  }

}
