/*
 * Button labelled BRACKET whose visibility and click handling come from a
 * BracketOrderButtonWrapper created around it; the field keeps that wrapper reachable for as long
 * as the button is.
 */
package com.cylania.desktop.trade.control;

import javafx.scene.control.Button;

import javax.inject.Inject;

public class BracketOrderButton extends Button {
    private final BracketOrderButtonWrapper wrapper;

    @Inject
    public BracketOrderButton(BracketOrderButtonWrapper.Factory FACTORY) {
        super("BRACKET");

        getStyleClass().addAll("text-icon-button", "order-entry-bracket-button");

        wrapper = FACTORY.create(this);
    }
}
