/*
 * Quote table that takes its column list and row type from the watchlist table given at
 * construction, so recent symbols render with the watchlist's columns. getColumns asks the
 * watchlist on every call rather than keeping columns of its own.
 */
package com.cylania.desktop.control.recentsymbol;

import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.control.CollectionViewSkin;
import com.cylania.javafx.control.PaginatedTableRow;
import com.cylania.javafx.control.PaginatedTableView;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.control.SimpleTableRow;
import com.cylania.javafx.control.SimpleTableView;
import com.cylania.trade.model.Quote;

import javafx.collections.ObservableList;
import javafx.scene.control.Skin;

public class RecentSymbolTableView extends SimpleTableView<Quote> {

    private final PaginatedTableView<Quote> watchlistTable;

    public RecentSymbolTableView(PaginatedTableView<Quote> watchlistTable) {
        this.watchlistTable = watchlistTable;
    }

    @Override
    public ObservableList<SimpleTableColumn<Quote, ?>> getColumns() {
        return watchlistTable.getColumns();
    }

    @Override
    public SimpleTableRow createRow(CollectionView<Quote> tableView) {
        // Rows are built against the watchlist table; the tableView argument is not used.
        return new PaginatedTableRow<>(watchlistTable);
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new CollectionViewSkin<>(this);
    }
}
