/*
 * Label that renders a Tab's header. Its text and a selected pseudo-state are bound to the tab,
 * and a primary-button press selects the tab through the TabPaneBehavior. As a CellRenderer, it
 * binds in updateItem and unbinds in tearDownRenderer.
 */
package com.cylania.desktop.control;

import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.util.MouseUtil;
import com.cylania.javafx.util.PseudoUtil;
import com.sun.javafx.scene.control.behavior.TabPaneBehavior;

import javafx.scene.control.Label;
import javafx.scene.control.Tab;

public class SimpleTabHeader extends Label implements CellRenderer<Tab> {
  private final PseudoUtil.Bindable selected = PseudoUtil.selectable(this);
  private Tab item;

  public SimpleTabHeader(TabPaneBehavior behavior) {
    getStyleClass().add("simple-tab-pane-header-label");

    setOnMousePressed(event -> {
      // Presses with no tab or on a disabled tab do nothing and are not consumed.
      if( null == item || item.isDisable() ) {
        return;
      }

      if( MouseUtil.isPrimary(event) ) {
        event.consume();
        behavior.selectTab(item);
      }
    });
  }

  @Override
  public void setUpRenderer() {
  }

  @Override
  public Tab getItem() {
    return item;
  }

  @Override
  public void updateItem(int index, Tab value) {
    // A null item leaves any earlier bindings in place; tearDownRenderer is what releases them.
    this.item = value;

    if( null != item ) {
      textProperty().bind(item.textProperty());
      selected.bind(item.selectedProperty());
    }
  }

  @Override
  public void tearDownRenderer() {
    textProperty().unbind();
    selected.unbind();
  }
}
