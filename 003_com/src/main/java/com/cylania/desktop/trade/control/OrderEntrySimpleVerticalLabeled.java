/*
 * Labeled control for order entry forms that sets its title text and graphic once at construction
 * and adds the order-entry-vertical-labeled style class for CSS.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.control.SimpleVerticalLabeled;

import javafx.scene.Node;

public class OrderEntrySimpleVerticalLabeled extends SimpleVerticalLabeled {
    public OrderEntrySimpleVerticalLabeled(String title, Node graphic) {
        setText(title);
        setGraphic(graphic);
        getStyleClass().add("order-entry-vertical-labeled");
    }
}
