/*
 * Same source-to-cells pairing as FlagGroup, typed to the mini overlay and its mini flag views.
 * The adapter gets the overlay's child list, a private list of managed cells and the factory, and
 * getManagedChildren exposes that private list.
 */
package com.cylania.desktop.trade.curve.control.flag;

import com.cylania.javafx.util.CollectionRenderingAdapter;
import com.cylania.trade.model.SecurityEntry;

import java.util.LinkedList;
import java.util.List;
import java.util.function.Function;

import javafx.beans.property.ObjectProperty;
import javafx.collections.ObservableList;

public class MiniFlagGroup<T extends SecurityEntry> {

    private final Function<MiniFlagsOverlayView, MiniFlagView<T>> cellFactory;
    private final MiniFlagsOverlayView targetView;
    private final CollectionRenderingAdapter<T,MiniFlagView<T>, MiniFlagsOverlayView> renderingAdapter;
    /**
     * This LinkedList is handed to the adapter and returned as is by getManagedChildren, so both
     * work on the same list object.
     */
    private final List<MiniFlagView<T>> managedChildren = new LinkedList<>();

    public MiniFlagGroup(MiniFlagsOverlayView targetView, Function<MiniFlagsOverlayView, MiniFlagView<T>> cellFactory) {
        this.targetView = targetView;
        this.cellFactory = cellFactory;
        renderingAdapter = new CollectionRenderingAdapter<>(targetView, targetView.getChildren(), managedChildren, cellFactory);
    }

    public ObservableList<T> getSource() { return renderingAdapter.getSource(); }
    public ObjectProperty<ObservableList<T>> sourceProperty() { return renderingAdapter.sourceProperty(); }
    public void setSource(ObservableList<T> source) { renderingAdapter.setSource(source); }

    public List<MiniFlagView<T>> getManagedChildren() { return managedChildren; }
}
