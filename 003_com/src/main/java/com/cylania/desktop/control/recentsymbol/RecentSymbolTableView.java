/*
 * A table of quotes that takes its column list and its row type from a given watchlist
 * PaginatedTableView, so both tables show quotes with the same columns.
 */
package com.cylania.desktop.control.recentsymbol;

import com.cylania.trade.model.Quote;

import javafx.collections.ObservableList;
import javafx.scene.control.Skin;

import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.control.CollectionViewSkin;
import com.cylania.javafx.control.PaginatedTableRow;
import com.cylania.javafx.control.PaginatedTableView;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.control.SimpleTableRow;
import com.cylania.javafx.control.SimpleTableView;

public class RecentSymbolTableView extends SimpleTableView<Quote> {
    private final PaginatedTableView<Quote> watchlistTable;

    public RecentSymbolTableView(PaginatedTableView<Quote> watchlistTable) {
        this.watchlistTable = watchlistTable;
    }

    @Override
    public ObservableList<SimpleTableColumn<Quote>> getColumns() {
        // Returns the watchlist table's own column list instead of keeping a separate one.
        return watchlistTable.getColumns();
    }

    @Override
    public SimpleTableRow<Quote> createRow(CollectionView<Quote> tableView) {
        // Ignores the tableView argument: every row is a PaginatedTableRow tied to the watchlist
        // table.
        return new PaginatedTableRow(watchlistTable);
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        // Draws this table with the plain CollectionViewSkin.
        return new CollectionViewSkin<>(this);
    }
}
