/*
 * Shares the selection manager's property, so a symbol picked here becomes the manager's selected
 * security, and outside changes to it rewrite the text.
 */
package com.cylania.desktop.control.symbolsearch;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.service.SymbolSearchService;

/**
 * A {@code SymbolSearchField} tied to the selected security.
 */
public class SymbolSearchSelectedField extends SymbolSearchField {
    public SymbolSearchSelectedField() {
        this(DesktopApp.TRADING_CONFIG.getSymbolSearchService(), DesktopApp.TRADING_CONFIG.getSelectedSecurityManager());
    }

    public SymbolSearchSelectedField(final SymbolSearchService symbolSearchService, final SelectedSecurityManager selectedSecurityManager) {
        super(symbolSearchService, selectedSecurityManager.selectedSecurityProperty());

        // The property listener reacts only to later changes, so the current symbol is copied in
        // here. A null selected security at construction would fail. Setting text directly
        // triggers no key release, so no search runs.
        this.setText(selectedSecurityManager.getSelectedSecurity().getSymbol());
    }
}
