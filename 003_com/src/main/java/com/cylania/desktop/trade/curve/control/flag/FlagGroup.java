/*
 * Links a source list of security entries to renderer nodes in a target pane through
 * CollectionRenderingAdapter, which receives the pane, its children list, this group's
 * managedChildren list and the cell factory. The source accessors delegate to the adapter, and
 * managedChildren holds this group's cells apart from other children of the shared pane.
 */
package com.cylania.desktop.trade.curve.control.flag;

import com.cylania.trade.model.SecurityEntry;

import java.util.ArrayList;
import java.util.function.Function;

import javafx.beans.property.ListProperty;
import javafx.beans.property.ObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.layout.Pane;

import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.util.CollectionRenderingAdapter;

public class FlagGroup<T extends SecurityEntry, C extends Node & CellRenderer<T>> {
  private final CollectionRenderingAdapter<T, C, Pane> renderingAdapter;
  /**
   * Backed by a plain ArrayList; two groups can share one pane, as in BaseFlagsOverlayView, and
   * each keeps its own cells in its own list.
   */
  private final ObservableList<C> managedChildren = FXCollections.<C>observableList(new ArrayList<>());

  public FlagGroup(Pane targetView, Function<Pane, C> cellFactory) {
    renderingAdapter = new CollectionRenderingAdapter<>(targetView, targetView.getChildren(), managedChildren, cellFactory);
  }

  public ObservableList<T> getSource() {
    return renderingAdapter.getSource();
  }

  public ObjectProperty<ObservableList<T>> sourceProperty() {
    return renderingAdapter.sourceProperty();
  }

  public void setSource(ObservableList<T> source) {
    renderingAdapter.setSource(source);
  }

  public ObservableList<C> getManagedChildren() {
    return managedChildren;
  }
}
