/*
 * Fixed-width "Sym" column, 60 px wide and left-aligned. It sorts quotes by symbol through
 * QuoteComparator.SYMBOL and renders each cell as a SymbolCell that receives the watchlist
 * controller.
 */
package com.cylania.desktop.control.watchlist.model;

import com.cylania.desktop.control.watchlist.WatchlistController;
import com.cylania.desktop.control.watchlist.control.SymbolCell;
import com.cylania.javafx.control.SimpleTableSortableColumn;
import com.cylania.javafx.control.SimpleTableSortableState;
import com.cylania.trade.model.Quote;

public class SymbolColumn extends SimpleTableSortableColumn<Quote, Quote> {

	private final WatchlistController controller;

	public SymbolColumn(SimpleTableSortableState sortableState, WatchlistController controller) {
		super(QuoteComparator.SYMBOL, sortableState);
		this.controller = controller;
		this.setText("Sym");
		this.setFixedWidth(true);
		this.setPrefWidth(60);
		this.getStyleClass().addAll("simple-table-cell-left");
		this.setCellFactory(col -> new SymbolCell(controller));
		alignLeft();
	}

}
