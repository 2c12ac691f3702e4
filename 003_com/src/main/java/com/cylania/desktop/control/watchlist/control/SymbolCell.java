/*
 * A table cell that shows a quote's symbol through a halted-aware futures symbol view. A futures
 * root symbol is first mapped to its active contract. The context menu is rebuilt on each
 * right-click request unless the table is a RecentSymbolTableView. It offers REMOVE when the
 * watchlist controller is not read-only, and a view-in-chart item when the cell holds a quote.
 * REMOVE sends the quote's security to WatchlistController.
 */
package com.cylania.desktop.control.watchlist.control;

import com.cylania.desktop.control.ContextMenuItemFactory;
import com.cylania.desktop.control.FuturesContractSymbolView;
import com.cylania.desktop.control.recentsymbol.RecentSymbolTableView;
import com.cylania.desktop.control.watchlist.WatchlistController;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.trade.model.AssetType;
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

    public SymbolCell(WatchlistController watchlistController, Provider<FuturesContractSymbolView.WithHalted> haltedProvider, SelectedSecurityController selectedSecurityController, DesktopEventBus desktopEventBus) {
        this.watchlistController = watchlistController;
        this.selectedSecurityManager = selectedSecurityController;
        this.desktopEventBus = desktopEventBus;
        getStyleClass().addAll(CSS_CLASS, SYMBOL_VALUE_CLASS);

        graphic = haltedProvider.get();
        // The graphic gets the quote through this binding, and gets the mapped security separately
        // in updateItem.
        graphic.quoteProperty().bind(itemProperty());
        setGraphic(graphic);
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        // An event filter runs before the control handles the request itself, so the menu set here
        // is the one that then opens.
        addEventFilter(
                ContextMenuEvent.CONTEXT_MENU_REQUESTED,
                (e) -> {
                    if (checkIfShouldEnableContextMenu()) {
                        setupContextMenu();
                    }
                });
    }

    @Override
    protected void updateItem(Quote item, boolean empty) {
        super.updateItem(item, empty);
        if (null != item && !empty) {
            final Security original = item.getSecurity();
            // The quote keeps its own security, and only the displayed security is mapped. For
            // example, a root such as /ES is shown as its looked-up contract.
            final Security mapped = mapToActiveContract(original);
            graphic.setSecurity(mapped);
        }
        else {
            graphic.setSecurity(null);
        }
    }

    /**
     * A futures root without a contract month (e.g. /ES) stands for its active contract, so it
     * shows as that contract; every other security, or a root whose contracts have not loaded,
     * shows as itself.
     */
    static Security mapToActiveContract(Security security) {
        // Only a futures security whose symbol equals its root symbol goes on to the contract
        // lookup. Null, non-futures, and symbols that differ from their root come back unchanged.
        if (null == security || AssetType.FUTURES != security.getAssetType()
                || !security.getSymbol().equals(security.getRootSymbol())) {
            return security;
        }
        final FuturesContract contract = FuturesContract.lookupContract(security);
        return null == contract ? security : contract.getSecurity();
    }

    private boolean checkIfShouldEnableContextMenu() {
        // Walks five parent levels up from the cell and treats that ancestor as the enclosing
        // table, so this depends on how the table nests its cells.
        final Parent tableView = getParent().getParent().getParent().getParent().getParent();
        return !(tableView instanceof RecentSymbolTableView);
    }

    private void setupContextMenu() {
        final ContextMenu contextMenu = new ContextMenu();
        // A read-only watchlist gets no REMOVE entry, so the menu may hold only the chart item or
        // nothing at all.
        if (!watchlistController.isReadOnly()) {
            final MenuItem removeItem = ContextMenuItemFactory.negativeMenuItem("REMOVE", GlyphIcon.REMOVE);
            removeItem.setOnAction(this::removeItemFromWatchlist);
            contextMenu.getItems().add(removeItem);
        }
        // The supplier reads the item when the menu item acts, not when the menu is built.
        // View in chart is offered only while the cell holds a quote.
        if (null != getItem()) {
            final MenuItem viewInChartMenuItem = ContextMenuItemFactory.viewInChartMenuItem(VIEW_IN_CHART_MENU_ITEM_TEXT, () -> getItem().getSecurity(), selectedSecurityManager, desktopEventBus);
            contextMenu.getItems().add(viewInChartMenuItem);
        }
        // Each request replaces the previous menu, so the entries always match the current item
        // and read-only state.
        setContextMenu(contextMenu);
    }

    private void removeItemFromWatchlist(ActionEvent event) {
        final Quote quote = getItem();
        // The cell can be emptied between building the menu and clicking REMOVE, so a missing
        // quote does nothing.
        if (null != quote) {
            watchlistController.removeSecurityFromWatchlist(quote.getSecurity());
        }
    }
}
