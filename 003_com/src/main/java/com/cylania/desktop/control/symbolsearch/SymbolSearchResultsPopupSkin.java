package com.cylania.desktop.control.symbolsearch;

import com.cylania.desktop.manager.WindowDimensionManager;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Skin;

import tasty.javafx.control.ZoomableWrapper;

/**
 * Skin of the search results popup: the results container (category toggles, result list,
 * not-found message) scaled by the window zoom factor. The list's selection is the field's
 * highlighted result, and the chosen category filters the shared search.
 */
public class SymbolSearchResultsPopupSkin implements Skin<SymbolSearchResultsPopup> {

    public static final int VISIBLE_ROWS = 10;
    public static final int ROW_HEIGHT = 30;

    private SymbolSearchResultsPopup popup;
    private final SymbolSearchResultsPopupContainer container;
    private final ZoomableWrapper<Parent> zoomableWrapper;

    public SymbolSearchResultsPopupSkin(SymbolSearchResultsPopup symbolSearchResultsPopup,
                                        WindowDimensionManager windowDimensionManager) {
        this.popup = symbolSearchResultsPopup;
        final SymbolSearchField symbolSearchField = symbolSearchResultsPopup.getSymbolSearchField();
        this.container = new SymbolSearchResultsPopupContainer(symbolSearchField.getSymbolSearchManager(),
                symbolSearchField.getResearchService(), symbolSearchField.getHostServices(),
                symbolSearchField.getQuoteService(), symbolSearchField::triggerSelection);

        zoomableWrapper = new ZoomableWrapper<>();
        zoomableWrapper.setNode(container);
        // The wrapper's scale follows the window zoom; dispose unbinds it so the skin does not
        // stay attached to the dimension manager.
        zoomableWrapper.scaleProperty().bind(windowDimensionManager.zoomProperty());

        // The highlighted result is the list's selection, so arrow keys or clicks in the list
        // change what the field will select.
        symbolSearchField.highlightedSearchResultProperty().bind(container.selectedItemProperty());
        container.searchFilterProperty().addListener((observable, oldValue, newValue) ->
                symbolSearchField.getSymbolSearchManager().setSearchFilter(newValue));
    }

    public SymbolSearchResultsPopupContainer getContainer() {
        return container;
    }

    @Override
    public SymbolSearchResultsPopup getSkinnable() {
        return popup;
    }

    @Override
    public Node getNode() {
        return container;
    }

    @Override
    public void dispose() {
        if (null != popup) {
            popup.getSymbolSearchField().highlightedSearchResultProperty().unbind();
        }
        this.popup = null;
        zoomableWrapper.setNode(null);
        zoomableWrapper.scaleProperty().unbind();
    }
}
