/*
 * Shows the inline text "(symbol / ALL SYMBOLS)" made of two hyperlinks that switch filterBySymbol
 * between true and false. The visited state marks whichever choice is active, and the symbol
 * link's text follows the symbol currently selected in the SelectedSecurityController.
 */
package com.cylania.desktop.orderhistory.control;

import com.cylania.desktop.manager.SelectedSecurityController;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.Hyperlink;
import javafx.scene.text.TextFlow;

import javax.inject.Inject;

import com.cylania.javafx.control.PlainText;

public class SymbolFilterToggleText extends TextFlow {
    private final Hyperlink symbol = new Hyperlink();
    private final Hyperlink all = new Hyperlink("ALL SYMBOLS");

    /**
     * Defaults to true, which matches the visited states set by hand at the end of the
     * constructor.
     */
    private final BooleanProperty filterBySymbol = new SimpleBooleanProperty(this, "filterBySymbol", true);

    @Inject
    public SymbolFilterToggleText(SelectedSecurityController selectedSecurityController) {
        symbol.textProperty().bind(selectedSecurityController.selectedSymbolProperty());

        symbol.setOnAction(event -> {
            filterBySymbol.set(true);
        });
        all.setOnAction(event -> {
            filterBySymbol.set(false);
        });
        // The visited look serves as the selection marker, so exactly one link is marked at a
        // time.
        filterBySymbol.addListener((observable, oldValue, newValue) -> {
            if(newValue) {
                symbol.setVisited(true);
                all.setVisited(false);
            } else {
                symbol.setVisited(false);
                all.setVisited(true);
            }
        });

        // The listener fires only on a change, so the marks for the default true value must be set
        // here.
        symbol.setVisited(true);
        all.setVisited(false);

        getChildren().addAll(new PlainText("("), symbol, new PlainText(" / "), all, new PlainText(")"));
    }

    public boolean isFilterBySymbol() {
        return filterBySymbol.get();
    }

    public BooleanProperty filterBySymbolProperty() {
        return filterBySymbol;
    }
}
