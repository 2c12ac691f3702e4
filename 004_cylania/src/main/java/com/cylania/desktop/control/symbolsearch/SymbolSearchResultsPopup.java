/*
 * Hosts the result list for a single SymbolSearchField, keeping a reference so its skin can reach
 * that field's properties. Auto-hide closes it on outside clicks. Escape also closes it, and
 * auto-fix keeps it on screen.
 */
package com.cylania.desktop.control.symbolsearch;

import java.util.Objects;

import javafx.scene.control.PopupControl;
import javafx.scene.control.Skin;

public class SymbolSearchResultsPopup extends PopupControl {
    private final SymbolSearchField symbolSearchField;

    public SymbolSearchResultsPopup(final SymbolSearchField symbolSearchField) {
        super();
        // A null field fails here rather than later in the skin.
        this.symbolSearchField = Objects.requireNonNull(symbolSearchField);
        this.setAutoFix(true);
        this.setAutoHide(true);
        this.setHideOnEscape(true);
        this.getStyleClass().add("symbol-search-results-popup");
    }

    public SymbolSearchField getSymbolSearchField() {
        return symbolSearchField;
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new SymbolSearchResultsPopupSkin(this);
    }
}
