/*
 * Horizontal strip of SimpleTabHeader cells, one per tab, each built with the owning skin's
 * behavior so that clicks select tabs. Headers share the width equally with 3-pixel gaps, capped
 * at the fixed cell size of 120. A trailing tab titled "?" is instead pinned to the right edge.
 */
package com.cylania.desktop.control;

import javafx.collections.ObservableList;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.control.Tab;

import com.cylania.util.ListUtil;
import com.cylania.javafx.control.SimpleCollectionPane;

public class SimpleTabHeadersPane extends SimpleCollectionPane<Tab, SimpleTabHeader> {

  public SimpleTabHeadersPane(SimpleTabPaneSkin simpleTabPaneSkin) {
    getStyleClass().add("simple-tab-pane-headers");
    setOrientation(Orientation.HORIZONTAL);
    setFixedCellSize(120);
    setCellFactory(view->new SimpleTabHeader(simpleTabPaneSkin.getBehavior()));
  }

  @Override
  protected void layoutChildren() {
    // a trailing "?" tab is laid out at its preferred width at the right edge
    if(!getItems().isEmpty() && "?".equals(ListUtil.getLast(getItems()).getText())) {
      layoutCustomHeaderForCenterPanel();
      return;
    }

    double height = getHeight(), bestWidth = getFixedCellSize();

    ObservableList<Node> children = getChildren();
    final int cellCount = children.size();
    final double spaceX = 3, allSpaces = spaceX * (cellCount - 1);
    double availableWidth = getWidth() - allSpaces;
    double perCellWidth = availableWidth / cellCount;

    // Example: width 300 with three headers leaves 300 - 6 = 294, so each header gets 98. At width
    // 600 the share of 198 is capped at 120.
    double cellWidth = Math.min(bestWidth, perCellWidth);

    double x = 0, y = 0;

    for(Node child : children) {
      child.resizeRelocate(x, y, cellWidth, height);
      x += (cellWidth + spaceX);
    }
  }

  private void layoutCustomHeaderForCenterPanel() {
    double height = getHeight(), bestWidth = getFixedCellSize();

    ObservableList<Node> children = getChildren();
    Node last = ListUtil.getLast(children);
    final int cellCount = children.size() - 1;
    final double spaceX = 3, allSpaces = spaceX * (children.size() - 1);

    double padding = 5d * 2d;
    // The pinned header gets its preferred width plus 5 pixels of padding per side, and it starts
    // at getWidth() minus that width.
    double lastWidth = padding + last.prefWidth(-1);
    double availableWidth = getWidth() - lastWidth;
    // Example: width 400, four headers and a last preferred width of 20 give lastWidth 30 and
    // available 370. With three gaps of 3, (370 - 9) / 3 = 120.33, which is capped to 120.
    double perCellWidth = (availableWidth - allSpaces) / cellCount;

    double cellWidth = Math.min(bestWidth, perCellWidth);

    double x = 0, y = 0;

    for(Node child : children) {
      if(child!=last) {
        child.resizeRelocate(x, y, cellWidth, height);
        x += (cellWidth + spaceX);
      } else {
        child.resizeRelocate(availableWidth, y, lastWidth, height);
      }
    }
  }

}
