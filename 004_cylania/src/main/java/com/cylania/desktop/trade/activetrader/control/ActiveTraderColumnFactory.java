/*
 * Static factory methods that each build one fresh column for the active-trader table, setting a
 * header string, a number (60, 75 or 10), alignment or numeric flags, a cell factory and a
 * column-specific style class. Every data column routes its cell supplier through dataCell, so
 * each cell it creates also carries the shared DATA_CSS_CLASS. The bid, ask and edit factories
 * capture the given controller in their supplier lambdas, so every cell they create later receives
 * that same controller. No state is kept between calls.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.boule.QuoteField;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.activetrader.control.tablecell.ActionsCell;
import com.cylania.desktop.trade.activetrader.control.tablecell.BasisTimeInForceCell;
import com.cylania.desktop.trade.activetrader.control.tablecell.BidAskCell;
import com.cylania.desktop.trade.activetrader.control.tablecell.PositionWorkingCell;
import com.cylania.desktop.trade.activetrader.control.tablecell.QuoteCell;
import com.cylania.desktop.trade.activetrader.control.tablecell.SymbolCell;
import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.util.NodeUtil;

import java.util.function.Function;
import java.util.function.Supplier;

public final class ActiveTraderColumnFactory {
	private ActiveTraderColumnFactory() { }
	
	public static final String CSS_CLASS = "active-trader-table-column";
	/**
	 * Resolves to "active-trader-table-column-data"; the per-column classes use the same prefix,
	 * e.g. symbol() adds "active-trader-table-column-symbol".
	 */
	public static final String DATA_CSS_CLASS = CSS_CLASS + "-data";
	
	/**
	 * The returned function ignores its column argument and calls the supplier on every
	 * invocation, so each call yields a new cell, which is tagged with DATA_CSS_CLASS and cast
	 * back to SimpleTableCell.
	 */
	public static Function<SimpleTableColumn, SimpleTableCell> dataCell(Supplier<SimpleTableCell> cellFactory) {
		return column -> (SimpleTableCell)NodeUtil.addStyleClass(cellFactory.get(), DATA_CSS_CLASS);
	}
	
	public static SimpleTableColumn<ActiveTraderRowEntry, String> symbol() {
		SimpleTableColumn<ActiveTraderRowEntry, String> symbol = new SimpleTableColumn<>("SYMBOL", 60);
		symbol.setFixedWidth(true);
		symbol.alignLeft();
		symbol.setCellFactory(dataCell(SymbolCell::new));
		symbol.addStyleClass(CSS_CLASS + "-symbol");
		return symbol;
	}
	
	public static SimpleTableColumn<ActiveTraderRowEntry, String> posWork() {
		SimpleTableColumn<ActiveTraderRowEntry, String> posWork = new SimpleTableColumn<>("POS/WRK", 60);
		posWork.setCellFactory(dataCell(PositionWorkingCell::new));
		posWork.addStyleClass(CSS_CLASS + "-position-working");
		return posWork;
	}
	
	/**
	 * Basis / Time In Force
	 */
	public static SimpleTableColumn<ActiveTraderRowEntry, String> basis() {
		SimpleTableColumn<ActiveTraderRowEntry, String> basis = new SimpleTableColumn<>("BASIS", 60);
		basis.setCellFactory(dataCell(BasisTimeInForceCell::new));
		// Marked numeric although this column's value type is String.
		basis.numeric();
		basis.addStyleClass(CSS_CLASS + "-basis-time-in-force");
		return basis;
	}
	
	/**
	 * Net Change
	 */
	public static SimpleTableColumn<ActiveTraderRowEntry, ActiveTraderRowEntry> netChange() {
		// This column, like bid and ask, uses the row entry itself as its value type, so the cell
		// receives the whole row; the QuoteField passed to QuoteCell chooses which quote value it
		// shows.
		SimpleTableColumn<ActiveTraderRowEntry, ActiveTraderRowEntry> netChange = new SimpleTableColumn<>("CHG", 60);
		netChange.alignRight();
		netChange.numeric();
		netChange.setCellFactory(dataCell(() -> new QuoteCell(QuoteField.NET_CHANGE)));
		netChange.addStyleClass(CSS_CLASS + "-net-change");
		return netChange;
	}
	
	public static SimpleTableColumn<ActiveTraderRowEntry, ActiveTraderRowEntry> bid(ActiveTraderController controller) {
		SimpleTableColumn<ActiveTraderRowEntry, ActiveTraderRowEntry> bid = new SimpleTableColumn<>("BID (SELL)", 75);
		bid.alignRight();
		bid.numeric();
		// Each bid cell is built through BidAskCell.bid with the same captured controller
		// instance; ask() does the same through BidAskCell.ask.
		bid.setCellFactory(dataCell(() -> BidAskCell.bid(controller)));
		bid.addStyleClass(CSS_CLASS + "-bid");
		return bid;
	}
	
	public static SimpleTableColumn<ActiveTraderRowEntry, ActiveTraderRowEntry> ask(ActiveTraderController controller) {
		SimpleTableColumn<ActiveTraderRowEntry, ActiveTraderRowEntry> ask = new SimpleTableColumn<>("ASK (BUY)", 75);
		ask.alignRight();
		ask.numeric();
		ask.setCellFactory(dataCell(() -> BidAskCell.ask(controller)));
		ask.addStyleClass(CSS_CLASS + "-ask");
		return ask;
	}
	
	/**
	 * Actions for the row's orders
	 */
	public static SimpleTableColumn<ActiveTraderRowEntry, String> edit(ActiveTraderController controller) {
		SimpleTableColumn<ActiveTraderRowEntry, String> edit = new SimpleTableColumn<>("EDIT", 60);
		edit.setCellFactory(dataCell(() -> new ActionsCell(controller)));
		edit.addStyleClass(CSS_CLASS + "-edit-actions");
		return edit;
	}
	
	/**
	 * Empty fixed-width column used as a gap between columns
	 */
	public static SimpleTableColumn<ActiveTraderRowEntry, String> gap() {
		// Unlike the data columns, no cell factory or style class is set here; only the fixed
		// width is configured.
		SimpleTableColumn<ActiveTraderRowEntry, String> gap = new SimpleTableColumn<>(null, 10);
		gap.setFixedWidth(true);
		return gap;
	}
}
