/*
 * Builds the fixed-width, left-aligned symbol column of the watchlist. Its cells are SymbolCell
 * instances given the controller, halted view provider, selection controller and event bus passed
 * in, and the controller is kept for getController.
 */
package com.cylania.desktop.control.watchlist.model;

import com.cylania.desktop.control.FuturesContractSymbolView;
import com.cylania.desktop.control.watchlist.WatchlistController;
import com.cylania.desktop.control.watchlist.control.SymbolCell;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.trade.model.Quote;

import javax.inject.Provider;

import tasty.desktop.boule.BouleSimpleTableSortableColumn;
import tasty.ui.boule.table.BouleColumnMeta;
import tasty.ui.boule.table.BouleTableSortState;

public class SymbolColumn extends BouleSimpleTableSortableColumn<Quote> {

    public static final double SYM_COLUMN_WIDTH = 75;
    public static final String PREFERENCE_VALUE = "Symbol";

    private final WatchlistController controller;

    public SymbolColumn(BouleTableSortState<Quote> sortableState, BouleColumnMeta<Quote> bouleColumnMeta, WatchlistController controller, Provider<FuturesContractSymbolView.WithHalted> haltedProvider, SelectedSecurityController selectedSecurityController, DesktopEventBus desktopEventBus) {
        super(bouleColumnMeta, sortableState);
        this.controller = controller;
        setFixedWidth(true);
        setPrefWidth(SYM_COLUMN_WIDTH);
        this.getStyleClass().addAll("simple-table-cell-left");
        // Stores "Symbol", which is the same name DesktopWatchlistColumnType.toFxName gives for
        // FixedWatchlistColumnType.SYMBOL.
        this.getProperties().put("columnTypeName", PREFERENCE_VALUE);
        // Each call builds a new SymbolCell that shares the same four collaborators.
        this.setCellFactory(col -> new SymbolCell(controller, haltedProvider, selectedSecurityController, desktopEventBus));
        this.alignLeft();
    }

    public WatchlistController getController() {
        return controller;
    }

}
