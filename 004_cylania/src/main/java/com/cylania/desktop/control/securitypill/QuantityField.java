/*
 * Base region for the quantity area of a security entry pill: it tags itself with a shared style
 * class, and subclasses expose the text they display through textProperty.
 */
package com.cylania.desktop.control.securitypill;

import com.cylania.javafx.util.NodeUtil;

import javafx.beans.property.StringProperty;
import javafx.scene.layout.Region;

public abstract class QuantityField extends Region {

    public static final String QUANTITY_TEXT_CSS_CLASS = "security-entry-pill-quantity";

    public QuantityField() {
        NodeUtil.addStyleClass(this, "security-entry-pill-quantity-field");
    }

    public abstract StringProperty textProperty();

}
