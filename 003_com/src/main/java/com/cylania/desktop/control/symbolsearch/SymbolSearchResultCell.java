package com.cylania.desktop.control.symbolsearch;

import com.cylania.model.SymbolSearchResult;
import com.cylania.service.QuoteService;
import com.cylania.tw.refinitiv.RefinitivResearchService;

import javafx.application.HostServices;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;

/**
 * Cell to display information pertaining to a symbol search result. Will
 * render a {@link SymbolSearchResultView} as the graphic.
 */
public class SymbolSearchResultCell extends ListCell<SymbolSearchResult> {

    /**
     * One view per cell, reused for each item the cell is given, so no new view is built on every
     * update.
     */
    private final SymbolSearchResultView resultView;

    /**
     * Create a new {@link SymbolSearchResultCell}.  Will auto apply the "symbol-search-result-cell" style
     * class.
     *
     * @param resultsView     The {@link ListView} the Cell belongs to.  Used to update the selection on mouse enter.
     * @param researchService Access to Refinitiv Research to pull upstream data.
     * @param hostServices    Access to {@link javafx.application.HostServices} to browse to URL's.
     * @param quoteService    Access to get quote information for the security.
     */
    public SymbolSearchResultCell( final ListView<SymbolSearchResult> resultsView,
                                   final RefinitivResearchService researchService, final HostServices hostServices, final QuoteService quoteService ) {
        resultView = new SymbolSearchResultView( researchService, hostServices, quoteService );
        getStyleClass().add( "symbol-search-result-cell" );
        setContentDisplay( ContentDisplay.LEFT );
        // Hovering over a cell selects its row, so Enter in the popup picks the row under the
        // mouse.
        setOnMouseEntered( event -> resultsView.getSelectionModel().select( getIndex() ) );
    }

    @Override
    protected void updateItem( final SymbolSearchResult item, final boolean empty ) {
        super.updateItem( item, empty );
        // Both checks are needed: a cell can be marked empty while still holding a stale item, and
        // then it must show no graphic.
        if( null != item && !empty ) {
            resultView.setItem( item );
            setGraphic( resultView );
            return;
        }
        setGraphic( null );
    }

}
