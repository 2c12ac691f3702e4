/*
 * A quantity field that shows its text in a label filling the whole field, so the text can only be
 * changed through the returned property, not typed in.
 */
package com.cylania.desktop.control.securitypill;

import com.cylania.javafx.util.NodeUtil;

import javafx.beans.property.StringProperty;
import javafx.scene.Node;
import javafx.scene.control.Label;

public class ReadOnlyQuantityField extends QuantityField {
    private final Label label = NodeUtil.addStyleClass(new Label(), "security-entry-pill-quantity");

    /**
     * Returning the label's property means a binding on textProperty, as SecurityEntryPillView
     * sets up, updates the label directly.
     */
    @Override
    public StringProperty textProperty() {
        return label.textProperty();
    }

    public ReadOnlyQuantityField() {
        getChildren().addAll(new Node[]{label});
    }

    @Override
    protected void layoutChildren() {
        label.resizeRelocate(0, 0, getWidth(), getHeight());
    }
}
