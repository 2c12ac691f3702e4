/*
 * Shows a "Last" label with a numeric label as its graphic; FxBoule.directionLabel ties that
 * numeric label to a Quote's last-price direction field. The source accessors forward to that
 * adapter, so callers only set a Quote. The view ignores the mouse, and its skin sets the
 * preferred height from the price label plus insets.
 */
package com.cylania.desktop.trade.table.control;

import com.cylania.trade.model.Quote;

import javafx.beans.property.ObjectProperty;
import javafx.scene.control.Label;
import javafx.scene.control.Skin;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.desktop.control.LabelTextLeftGraphicRightSkin;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiQuoteDirection;

public class FuturesLastPriceView extends Label {

    private static final String CSS_CLASS = "order-entry-table-expiration-header-last-price-view";

    private final FxBouleAdapter.Direction<Quote, Label> price = FxBoule.directionLabel(
            NodeUtil.addStyleClass(new Label(), "order-entry-table-expiration-header-last-price-view-numeric"),
            (UiBouleBaseField) UiQuoteDirection.LAST_PRICE
    );

    public FuturesLastPriceView() {
        setText("Last");
        setGraphic(price.getNode());

        // Mouse events pass through to the header underneath.
        setMouseTransparent(true);

        getStyleClass().add(CSS_CLASS);
    }

    public Quote getSource() { return price.getSource(); }
    public ObjectProperty<Quote> sourceProperty() { return price.sourceProperty(); }
    public void setSource(Quote source) { price.setSource(source); }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new LabelTextLeftGraphicRightSkin<FuturesLastPriceView>(this) {
            @Override
            protected double computePrefHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
                // Only the graphic's height counts, so the "Last" text never makes the view taller
                // than the price.
                return topInset + bottomInset + price.getNode().getLayoutBounds().getHeight();
            }
        };
    }
}
