/*
 * A pair of hyperlinks toggles filterBySymbol: the link whose text follows the selected symbol
 * sets it true, and "ALL SYMBOLS" sets it false. The visited flag marks whichever choice is
 * active, and the whole text reads as "(symbol / ALL SYMBOLS)".
 */
package com.cylania.desktop.orderhistory.control;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.javafx.control.PlainText;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Hyperlink;
import javafx.scene.text.TextFlow;

public class SymbolFilterToggleText extends TextFlow {
    private final SelectedSecurityManager selectedSecurityManager;
    private final Hyperlink symbol = new Hyperlink();
    private final Hyperlink all = new Hyperlink("ALL SYMBOLS");
    /**
     * Starts as true, and the visited flags set at the end of the constructor match this.
     */
    private final BooleanProperty filterBySymbol = new SimpleBooleanProperty(this, "filterBySymbol", true);

    public SymbolFilterToggleText() {
        this(DesktopApp.TRADING_CONFIG.getSelectedSecurityManager());
    }

    public SymbolFilterToggleText(SelectedSecurityManager selectedSecurityManager) {
        this.selectedSecurityManager = selectedSecurityManager;

        symbol.textProperty().bind(selectedSecurityManager.selectedSymbolProperty());
        symbol.setOnAction(event -> filterBySymbol.set(true));
        all.setOnAction(event -> filterBySymbol.set(false));
        // The listener fires only on actual changes, so the initial visited flags are set by hand
        // below.
        filterBySymbol.addListener((ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue)
                -> {

            if (newValue) {
                symbol.setVisited(true);
                all.setVisited(false);
            } else {
                symbol.setVisited(false);
                all.setVisited(true);
            }
        });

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
