/*
 * Holds one Tab's content, is visible only while that tab is selected, and follows later changes
 * to the tab's content node. The pane is unmanaged, so its parent has to size and position it. Its
 * own layout stretches the content across the inner area. tearDown releases the visibility
 * binding.
 */
package com.cylania.desktop.control;

import com.cylania.boule.TearDownable;

import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Tab;
import javafx.scene.layout.Pane;

/**
 * Children of SimpleTabPane are explicitly managed
 */
public class SimpleTabContentPane extends Pane implements TearDownable {
  private final Tab tab;

  /**
   * The tab's style classes are copied once, so classes added to the tab later are not reflected
   * here.
   */
  SimpleTabContentPane(Tab tab) {
    getStyleClass().add("simple-tab-pane-content");
    getStyleClass().addAll(tab.getStyleClass());

    setManaged(false);
    this.tab = tab;
    visibleProperty().bind(tab.selectedProperty());

    updateContent(tab.getContent());
    tab.contentProperty().addListener((observable, oldValue, newValue) -> {
      updateContent(newValue);
    });
  }

  /**
   * setAll replaces any previous content, so the pane holds at most one child.
   */
  private void updateContent(Node newValue) {
    ObservableList<Node> children = getChildren();
    if( null == newValue ) {
      children.clear();
    } else {
      children.setAll(newValue);
    }
  }

  public Tab getTab() {
    return tab;
  }

  @Override
  public void tearDown() {
    // Only the visibility binding is released; the listener on the tab's content property stays
    // registered.
    visibleProperty().unbind();
  }

  @Override
  protected void layoutChildren() {
    Insets insets = getInsets();
    double x = insets.getLeft();
    double y = insets.getTop();
    double w = getWidth() - x - insets.getRight();
    double h = getHeight() - y - insets.getBottom();
    for (Node child : getManagedChildren()) {
      child.resizeRelocate(x, y, w, h);
    }
  }
}
