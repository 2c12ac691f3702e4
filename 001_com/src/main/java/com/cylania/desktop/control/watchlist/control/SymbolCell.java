/*
 * Renders the symbol column of a quote table as a graphic-only cell and builds its right-click
 * menu on demand. The graphic's quote follows the cell's item through a binding, while updateItem
 * separately gives it the item's security passed through FuturesContract.lookupMappedSecurity.
 * Each context-menu request rebuilds the menu, so it reflects the controller's read-only state and
 * the current item at that moment; cells inside a recent-symbols table get none.
 */
package com.cylania.desktop.control.watchlist.control;

import com.cylania.desktop.control.ContextMenuItemFactory;
import com.cylania.desktop.control.FuturesContractSymbolView;
import com.cylania.desktop.control.recentsymbol.RecentSymbolTableView;
import com.cylania.desktop.control.watchlist.WatchlistController;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;

import javafx.event.ActionEvent;
import javafx.scene.Parent;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.input.ContextMenuEvent;

import javax.inject.Provider;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.javafx.control.SimpleTableCell;

public class SymbolCell extends SimpleTableCell<Quote> {
    public static final String CSS_CLASS = "symbol-cell";
    public static final String SYMBOL_VALUE_CLASS = "symbol-value";
    private final WatchlistController watchlistController;
    private final FuturesContractSymbolView.WithHalted graphic;
    private final SelectedSecurityController selectedSecurityManager;
    private final DesktopEventBus desktopEventBus;

    public static final String VIEW_IN_CHART_MENU_ITEM_TEXT = "View symbol in chart";

    public SymbolCell(WatchlistController watchlistController,
                      Provider<FuturesContractSymbolView.WithHalted> haltedProvider,
                      SelectedSecurityController selectedSecurityController,
                      DesktopEventBus desktopEventBus) {
        this.watchlistController = watchlistController;
        this.selectedSecurityManager = selectedSecurityController;
        this.desktopEventBus = desktopEventBus;
        getStyleClass().addAll(CSS_CLASS, SYMBOL_VALUE_CLASS);
        // One graphic per cell, taken from the provider once and reused for every item the cell
        // shows.
        graphic = haltedProvider.get();
        graphic.quoteProperty().bind(itemProperty());
        setGraphic(graphic);
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);

        // As an event filter this runs before the cell's own handling of the request, so the fresh
        // menu is in place in time to be shown.
        addEventFilter(ContextMenuEvent.CONTEXT_MENU_REQUESTED, event -> {
            if (checkIfShouldEnableContextMenu()) {
                setupContextMenu();
            }
        });
    }

    @Override
    protected void updateItem(Quote item, boolean empty) {
        super.updateItem(item, empty);

        // Empty or item-less cells clear the security so a reused cell shows no stale symbol.
        if (null != item && !empty) {
            Security original = item.getSecurity();
            Security mapped = FuturesContract.lookupMappedSecurity(original);
            graphic.setSecurity(mapped);
        } else {
            graphic.setSecurity(null);
        }
    }

    // No context menu when the cell belongs to a recent symbols table.
    private boolean checkIfShouldEnableContextMenu() {
        // Five parent hops lead from the cell to the table, so the check depends on that exact
        // nesting depth.
        Parent tableView = getParent().getParent().getParent().getParent().getParent();
        return !(tableView instanceof RecentSymbolTableView);
    }

    private void setupContextMenu() {
        ContextMenu contextMenu = new ContextMenu();
        // The remove option is left out for read-only watchlists, and view-in-chart is offered
        // whenever the cell holds a quote.
        if (!watchlistController.isReadOnly()) {
            MenuItem removeItem = ContextMenuItemFactory.negativeMenuItem("REMOVE", GlyphIcon.REMOVE);
            removeItem.setOnAction(this::removeItemFromWatchlist);
            contextMenu.getItems().add(removeItem);
        }

        if (null != getItem()) {
            MenuItem viewInChartMenuItem = ContextMenuItemFactory.viewInChartMenuItem(
                    VIEW_IN_CHART_MENU_ITEM_TEXT,
                    () -> getItem().getSecurity(),
                    selectedSecurityManager,
                    desktopEventBus
            );
            contextMenu.getItems().add(viewInChartMenuItem);
        }
        setContextMenu(contextMenu);
    }

    private void removeItemFromWatchlist(ActionEvent event) {
        // Reads the item at click time, so a cell emptied since the menu opened removes nothing.
        Quote quote = getItem();
        if (null != quote) {
            watchlistController.removeSecurityFromWatchlist(quote.getSecurity());
        }
    }
}
