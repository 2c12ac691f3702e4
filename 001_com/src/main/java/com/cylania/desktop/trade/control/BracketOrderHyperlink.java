/*
 * Hyperlink labelled Bracket Order that gets the same wrapper-driven visibility and click handling
 * as BracketOrderButton, but without its style classes.
 */
package com.cylania.desktop.trade.control;

import javafx.scene.control.Hyperlink;

import javax.inject.Inject;

public class BracketOrderHyperlink extends Hyperlink {
    private final BracketOrderButtonWrapper wrapper;

    @Inject
    public BracketOrderHyperlink(BracketOrderButtonWrapper.Factory FACTORY) {
        super("Bracket Order");

        wrapper = FACTORY.create(this);
    }
}
