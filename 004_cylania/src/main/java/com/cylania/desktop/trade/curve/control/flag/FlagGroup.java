/*
 * Pairs one observable source list with a rendering adapter that creates cells through the given
 * factory, handing the adapter both the overlay's child list and a private list of managed cells.
 * FlagsOverlayView reads getManagedChildren as the set of flag views to sort and position.
 */
package com.cylania.desktop.trade.curve.control.flag;

import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.util.CollectionRenderingAdapter;
import com.cylania.trade.model.SecurityEntry;

import java.util.LinkedList;
import java.util.List;
import java.util.function.Function;

import javafx.beans.property.ObjectProperty;
import javafx.collections.ObservableList;
import javafx.scene.Node;

public class FlagGroup<T extends SecurityEntry, C extends Node & CellRenderer<T>> {

    private final Function<BaseFlagsOverlayView, C> cellFactory;
    private final BaseFlagsOverlayView targetView;
    private final CollectionRenderingAdapter<T,C, BaseFlagsOverlayView> renderingAdapter;
    private final List<C> managedChildren = new LinkedList<>();

    public FlagGroup(BaseFlagsOverlayView targetView, Function<BaseFlagsOverlayView, C> cellFactory) {
        this.targetView = targetView;
        this.cellFactory = cellFactory;
        // getChildren is reachable here only because BaseFlagsOverlayView redeclares it in this
        // package.
        renderingAdapter = new CollectionRenderingAdapter<>(targetView, targetView.getChildren(), managedChildren, cellFactory);
    }

    public ObservableList<T> getSource() { return renderingAdapter.getSource(); }
    public ObjectProperty<ObservableList<T>> sourceProperty() { return renderingAdapter.sourceProperty(); }
    public void setSource(ObservableList<T> source) { renderingAdapter.setSource(source); }

    /**
     * Returns the same list object that was given to the adapter, not a copy.
     */
    public List<C> getManagedChildren() { return managedChildren; }
}
