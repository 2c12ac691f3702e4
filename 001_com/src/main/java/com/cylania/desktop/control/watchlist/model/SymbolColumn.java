/*
 * Defines the watchlist's symbol column, built outside `DesktopWatchlistColumnType`. The
 * constructor fixes the column at 75 wide, aligns it left, stores "Symbol" in its properties under
 * "columnTypeName", and installs a cell factory. Every `SymbolCell` it creates gets the same
 * controller, halted-view provider, selection controller and event bus. The controller is kept so
 * it can be read back through `getController`.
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

    /**
     * Preferred width, used together with the fixed-width flag set in the constructor.
     */
    public static final double SYM_COLUMN_WIDTH = 75;
    /**
     * Matches the name `DesktopWatchlistColumnType.toFxName` returns for
     * `FixedWatchlistColumnType.SYMBOL`.
     */
    public static final String PREFERENCE_VALUE = "Symbol";

    private final WatchlistController controller;

    public SymbolColumn(BouleTableSortState<Quote> sortableState,
                        BouleColumnMeta<Quote> bouleColumnMeta,
                        WatchlistController controller,
                        Provider<FuturesContractSymbolView.WithHalted> haltedProvider,
                        SelectedSecurityController selectedSecurityController,
                        DesktopEventBus desktopEventBus) {
        super(bouleColumnMeta, sortableState);
        this.controller = controller;
        setFixedWidth(true);
        setPrefWidth(SYM_COLUMN_WIDTH);
        getStyleClass().addAll("simple-table-cell-left");
        // Records the column's preference name in the column's own properties map, since this
        // column has no `DesktopWatchlistColumnType` constant to supply it.
        getProperties().put("columnTypeName", PREFERENCE_VALUE);
        // The provider itself is passed to every cell, rather than one object taken from it here.
        setCellFactory(col -> new SymbolCell(controller, haltedProvider, selectedSecurityController, desktopEventBus));
        alignLeft();
    }

    public WatchlistController getController() {
        return controller;
    }
}
