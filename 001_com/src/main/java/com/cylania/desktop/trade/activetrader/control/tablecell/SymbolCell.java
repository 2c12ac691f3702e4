/*
 * Table cell that shows a quote row's security and quote in a futures symbol view as its only
 * content, and offers a context menu to remove that security from the watchlist. The menu is bound
 * rather than set, so it is there only while the cell holds an item and the watchlist controller
 * is not read-only.
 */
package com.cylania.desktop.trade.activetrader.control.tablecell;

import com.cylania.desktop.control.ContextMenuItemFactory;
import com.cylania.desktop.control.FuturesContractSymbolView;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.activetrader.ActiveTraderWatchlistController;
import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.QuoteActiveTraderRowEntry;
import com.cylania.trade.model.Security;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.event.Event;
import javafx.geometry.Pos;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;

import javax.inject.Provider;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.javafx.control.SimpleTableCell;

@SuppressWarnings({"rawtypes", "unchecked"})
public class SymbolCell extends SimpleTableCell<ActiveTraderRowEntry> {

    private final ActiveTraderWatchlistController activeTraderWatchlistController;
    private final ContextMenu contextMenu = new ContextMenu();
    private final FuturesContractSymbolView.WithHalted symbolView;
    
    public SymbolCell(
        ActiveTraderController activeTraderController,
        Provider<FuturesContractSymbolView.WithHalted> futuresWithHaltedContractSymbolProvider
    ) {
        // Keeps only the watchlist controller; the active trader controller itself is not stored.
        activeTraderWatchlistController = activeTraderController.getActiveTraderWatchlistController();
        setupContextMenu();
        
        // One symbol view is created from the injected provider per cell and reused for every item
        // the cell shows.
        symbolView = futuresWithHaltedContractSymbolProvider.get();
        setGraphic(symbolView);
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        setAlignment(Pos.CENTER_LEFT);
    }
    
    @Override protected void updateItem(ActiveTraderRowEntry item, boolean empty) {
        super.updateItem(item, empty);
        // Any row that is not a quote row, empty cells included, clears the view so it does not
        // keep a previous row's symbol.
        if (item instanceof QuoteActiveTraderRowEntry) {
            QuoteActiveTraderRowEntry quoteActiveTraderRowEntry = (QuoteActiveTraderRowEntry) item;
            symbolView.setSecurity(quoteActiveTraderRowEntry.getUnderlyingSecurity());
            symbolView.setQuote(quoteActiveTraderRowEntry.getQuote().orElse(null));
        }
        else {
            symbolView.setSecurity(null);
            symbolView.setQuote(null);
        }
    }
    
    private void setupContextMenu() {
        // The label is upper-cased in code, so the menu shows REMOVE.
        MenuItem removeItem = ContextMenuItemFactory.negativeMenuItem("Remove".toUpperCase(), GlyphIcon.REMOVE);
        removeItem.setOnAction(this::removeSecurityFromWatchlist);
        contextMenu.getItems().add(removeItem);
        // Both conditions are live bindings, so switching read-only or emptying the cell adds or
        // removes the menu without further code.
        BooleanBinding removable = Bindings.and(
            Bindings.not(activeTraderWatchlistController.readOnlyProperty()),
            Bindings.not(emptyProperty())
        );
        // While bound, the context menu property cannot be set directly elsewhere.
        contextMenuProperty().bind(Bindings.when(removable).then(contextMenu).otherwise((ContextMenu) null));
    }
    private void removeSecurityFromWatchlist(Event e) {
        // The menu exists only for non-empty cells, so an item is expected here; a row without an
        // underlying security is left alone.
        Security security = getItem().getUnderlyingSecurity();
        if (null != security) {
            activeTraderWatchlistController.removeSecurityFromWatchlist(security);
        }
        // Consumes the event so it goes no further once the menu action has run.
        e.consume();
    }
}
