/*
 * The results popup attached to one search field. It holds the owning field and passes the window
 * dimension manager on to its skin, which renders the results. It repositions itself to stay on
 * screen, hides on an outside click and hides on Escape.
 */
package com.cylania.desktop.control.symbolsearch;

import com.cylania.desktop.manager.WindowDimensionManager;

import java.util.Objects;

import javafx.scene.control.PopupControl;
import javafx.scene.control.Skin;

public class SymbolSearchResultsPopup extends PopupControl {
    private final SymbolSearchField symbolSearchField;
    private final WindowDimensionManager windowDimensionManager;



    public SymbolSearchResultsPopup(SymbolSearchField symbolSearchField, WindowDimensionManager windowDimensionManager) {
        // A null field fails here at construction; the window dimension manager is not checked.
        this.symbolSearchField = Objects.requireNonNull(symbolSearchField);
        this.windowDimensionManager = windowDimensionManager;
        setAutoFix(true);
        setAutoHide(true);
        setHideOnEscape(true);
        getStyleClass().add("symbol-search-results-popup");
    }



    public SymbolSearchField getSymbolSearchField() {
        return symbolSearchField;
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new SymbolSearchResultsPopupSkin(this, windowDimensionManager);
    }
}
