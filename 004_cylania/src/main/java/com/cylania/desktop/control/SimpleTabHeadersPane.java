/*
 * Lays out one header cell per tab in a single row, and each cell is made by the cell factory with
 * the tab pane skin's behavior. The headers share the pane's width evenly with 3-pixel gaps, and
 * each is capped at the fixed cell size. When the last tab's title is exactly "?", the last child
 * is pinned to the right edge at its preferred width plus 10, and the other headers split the
 * width that remains.
 */
package com.cylania.desktop.control;

import com.cylania.javafx.control.SimpleCollectionPane;
import com.cylania.util.ListUtil;
import com.sun.javafx.scene.control.behavior.TabPaneBehavior;
import com.sun.javafx.scene.control.skin.BehaviorSkinBase;

import javafx.collections.ObservableList;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;

public class SimpleTabHeadersPane extends SimpleCollectionPane<Tab, SimpleTabHeader> {
  public SimpleTabHeadersPane(BehaviorSkinBase<TabPane, TabPaneBehavior> simpleTabPaneSkin) {
    getStyleClass().add("simple-tab-pane-headers");
    setOrientation(Orientation.HORIZONTAL);
    // Read back in both layouts as the largest width a single header may get.
    setFixedCellSize(120);
    // The cast runs each time a cell is made, so the skin's behavior must already exist by then.
    setCellFactory(view ->
        new SimpleTabHeader((TabPaneBehavior) simpleTabPaneSkin.getBehavior()));
  }

  @Override protected void layoutChildren() {
    // With no tabs there is no last title, so the even split below is used.
    final String lastText = getItems().isEmpty() ? null : ListUtil.getLast(getItems()).getText();
    if("?".equals(lastText)) {
      layoutCustomHeaderForCenterPanel();
      return;
    }
    double y = 0;
    double spacing = 3;
    double h = getHeight();
    double maxWidth = getFixedCellSize();
    ObservableList<Node> children = getChildren();
    int size = children.size();
    double totalSpacing = (size - 1) * spacing;
    // For example, 500 wide with 3 headers gives (500 - 6) / 3 = 164.7, which is capped to 120, so
    // the headers start at x = 0, 123 and 246.
    double width = (getWidth() - totalSpacing) / size;
    width = Math.min(maxWidth, width);
    double x = 0;
    for(Node node: children) {
      node.resizeRelocate(x, y, width, h);
      x += width + spacing;
    }
  }

  private void layoutCustomHeaderForCenterPanel() {
    double y = 0;
    double spacing = 3;
    double h = getHeight();
    double maxWidth = getFixedCellSize();
    ObservableList<Node> children = getChildren();
    Node last = ListUtil.getLast(children);
    int size = children.size() - 1;
    // A gap is counted for every child, including the one before the pinned child. For example,
    // 600 wide, 4 children and a last child preferring 40 give rhsWidth 50, so the other three
    // split (550 - 9) / 3 = 180.3, which is capped to 120, and the last child sits at x = 550.
    double totalSpacing = (children.size() - 1) * spacing;
    double rhsWidth = 10 + last.prefWidth(-1);
    double width = getWidth() - rhsWidth;
    double normalWidth = (width - totalSpacing) / size;
    normalWidth = Math.min(maxWidth, normalWidth);
    double x = 0;
    for(Node node: children) {
      if(node != last) {
        node.resizeRelocate(x, y, normalWidth, h);
        x += normalWidth + spacing;
      } else {
        node.resizeRelocate(width, y, rhsWidth, h);
      }
    }
  }
}
