/*
 * Wraps an OrderView as a control for rendering orders in a cell. Its preferred size is the
 * view's, and layout fills the content area inside the insets with the view. The CellRenderer
 * calls pass the item straight to the view. Views that are OrderStatusViews get an extra style
 * class, and tear-down clears both the order and any context menu, so a reused cell keeps neither.
 */
package com.cylania.desktop.control.order;

import com.cylania.trade.model.Order;

import javafx.scene.control.Control;
import javafx.scene.control.Skin;
import javafx.scene.control.SkinBase;

import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.util.InsetsHelper;

public class ComplexOrderNode<O extends Order> extends Control implements CellRenderer<O> {
    public static final String CSS_CLASS = "complex-order-node";

    protected final OrderView<O> detailView;

    public ComplexOrderNode(OrderView<O> detailView) {
        this.detailView = detailView;
        getStyleClass().add(CSS_CLASS);
        if (detailView instanceof OrderStatusView) {
            getStyleClass().add("complex-order-status-node");
        }

        getChildren().add(detailView);
    }

    @Override
    protected double computePrefWidth(double height) {
        return detailView.prefWidth(height);
    }

    @Override
    protected double computePrefHeight(double width) {
        return detailView.prefHeight(width);
    }

    @Override
    public void setUpRenderer() {

    }

    @Override
    public O getItem() {
        return detailView.getOrder();
    }

    @Override
    public void updateItem(int index, O item) {
        detailView.setOrder(item);
    }

    @Override
    public void tearDownRenderer() {
        detailView.setOrder(null);
        setContextMenu(null);
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);
        detailView.resizeRelocate(helper.contentX, helper.contentY, helper.contentWidth, helper.contentHeight);
    }

    /**
     * An empty SkinBase suffices because the control positions its own child and computes its own
     * size.
     */
    @Override
    protected Skin<?> createDefaultSkin() {
        return new SkinBase<ComplexOrderNode<O>>(this) {
        };
    }
}
