/*
 * Vertical labeled control styled as order-entry-vertical-labeled; @DefaultProperty makes FXML
 * child content become its graphic.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.control.SimpleVerticalLabeled;

import javafx.beans.DefaultProperty;

@DefaultProperty(value="graphic")
public class OrderEntrySimpleVerticalLabeled extends SimpleVerticalLabeled {
    public OrderEntrySimpleVerticalLabeled() {
        getStyleClass().add("order-entry-vertical-labeled");
    }
}
