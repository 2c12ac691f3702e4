/*
 * Label that renders one Tab as a clickable header. updateItem binds its text, graphic and
 * selected pseudo-class to the tab, a primary press asks the tab-pane behavior to select that tab,
 * and tearDownRenderer releases the text and selection bindings.
 */
package com.cylania.desktop.control;

import com.sun.javafx.scene.control.behavior.TabPaneBehavior;

import javafx.scene.control.Label;
import javafx.scene.control.Tab;

import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.util.MouseUtil;
import com.cylania.javafx.util.PseudoUtil;

public class SimpleTabHeader extends Label implements CellRenderer<Tab> {

  private final PseudoUtil.Bindable selected = PseudoUtil.selectable(this);
  private Tab item;

  public SimpleTabHeader(TabPaneBehavior behavior) {
    getStyleClass().add("simple-tab-pane-header-label");
    setOnMousePressed(e->{
      // Presses are ignored before an item is set or while the tab is disabled. Handled primary
      // presses are consumed so they go no further.
      if(null == item || item.isDisable()) return;
      if(MouseUtil.isPrimary(e)) {
        e.consume();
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
  public void updateItem(int index, Tab item) {
    this.item = item;
    if(null != item) {
      textProperty().bind(item.textProperty());
      graphicProperty().bind(item.graphicProperty());
      selected.bind(item.selectedProperty());
    }
  }

  @Override
  public void tearDownRenderer() {
    textProperty().unbind();
    selected.unbind();
  }

}
