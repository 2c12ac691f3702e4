/*
 * A table cell showing a quote's symbol, with a context menu whose one item removes that quote's
 * security from the watchlist through the given controller. The menu is built once per cell and
 * acts on whatever quote the cell shows when the item is chosen.
 */
package com.cylania.desktop.control.watchlist.control;

import com.cylania.desktop.boule.QuoteField;
import com.cylania.desktop.control.ContextMenuItemFactory;
import com.cylania.desktop.control.watchlist.WatchlistController;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.javafx.boule.control.SimpleBouleTableCell;
import com.cylania.trade.model.Quote;

import java.util.function.Function;

import javafx.event.ActionEvent;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;

public class SymbolCell extends SimpleBouleTableCell<Quote, Quote> {

    public static final String CSS_CLASS = "symbol-cell";
    public static final String SYMBOL_VALUE_CLASS = "symbol-value";

    private final WatchlistController watchlistController;

    public SymbolCell( WatchlistController watchlistController ) {
        super( QuoteField.SYMBOL, Function.identity() );
        this.watchlistController = watchlistController;
        // Both classes are added: one for the cell itself and one for styling the symbol value.
        getStyleClass().addAll( CSS_CLASS, SYMBOL_VALUE_CLASS );
        setupContextMenu();
    }

    private void setupContextMenu() {
        ContextMenu contextMenu = new ContextMenu();

        // A negative-styled menu item labeled REMOVE with the remove glyph.
        MenuItem removeFromWatchlist = ContextMenuItemFactory.negativeMenuItem( "Remove".toUpperCase(), GlyphIcon.REMOVE );
        removeFromWatchlist.setOnAction( event -> removeItemFromWatchlist( (ActionEvent) event ) );
        contextMenu.getItems().add( removeFromWatchlist );

        setContextMenu( contextMenu );
    }

    private void removeItemFromWatchlist( ActionEvent event ) {
        // The item is read when the menu action fires, not when the menu was built, so a reused
        // cell removes its current quote; on an empty cell the item is null and nothing happens.
        Quote quote = getItem();
        if( null != quote ) {
            watchlistController.removeSecurityFromWatchlist( quote.getSecurity() );
        }
    }
}
