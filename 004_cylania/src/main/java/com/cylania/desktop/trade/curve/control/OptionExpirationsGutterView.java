/*
 * Vertical list of option expirations for a gutter. Scrolling and panning are turned off, so the
 * rows stay in place and the user cannot move them. Every row is exactly 30 pixels tall. The
 * caller supplies the gravity and the cell factory.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.javafx.control.CollectionCell;
import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.control.Gravity;
import com.cylania.ui.orderEntry.curve.OptionExpirationTuple;

import javafx.geometry.Orientation;
import javafx.util.Callback;

public class OptionExpirationsGutterView extends CollectionView<OptionExpirationTuple> {

    public OptionExpirationsGutterView(Gravity gravity,
                                       Callback<CollectionView<OptionExpirationTuple>, CollectionCell<OptionExpirationTuple>> cellFactory) {
        super(gravity);
        getStyleClass().add("trade-curve-gutter-expiration-view");
        setScrollable(false);
        setPannable(false);
        setOrientation(Orientation.VERTICAL);
        setFixedCellSize(30.0);
        setCellFactory(cellFactory);
    }

}
