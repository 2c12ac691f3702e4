/*
 * A vertical labeled control that only adds a style class, which lets stylesheets target
 * confirmation headers.
 */
package com.cylania.desktop.trade.confirmation;

import com.cylania.desktop.control.SimpleVerticalLabeled;

public class OrderEntryConfirmationHeaderControl extends SimpleVerticalLabeled {

    public OrderEntryConfirmationHeaderControl() {
        getStyleClass().add("order-entry-confirmation-header-control");
    }
}
