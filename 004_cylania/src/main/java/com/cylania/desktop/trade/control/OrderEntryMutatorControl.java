/*
 * Vertical labeled control that adds only the order-entry-mutator-control style class for CSS.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.control.SimpleVerticalLabeled;

public class OrderEntryMutatorControl extends SimpleVerticalLabeled {
    public OrderEntryMutatorControl() {
        getStyleClass().add("order-entry-mutator-control");
    }
}
