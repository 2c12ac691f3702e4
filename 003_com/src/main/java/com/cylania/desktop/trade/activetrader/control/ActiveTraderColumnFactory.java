/*
 * Builds the columns of the active trader table, each a SimpleTableColumn over
 * ActiveTraderRowEntry rows with a header, a starting width, an alignment or numeric flag, a cell
 * factory and a CSS class. Every column except the gap builds its cells through dataCell, so each
 * cell is a fresh instance from a supplier and carries the shared data style class. Columns whose
 * cells act on the trader take the ActiveTraderController and pass it to those cells.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.control.FuturesContractSymbolView;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.activetrader.control.tablecell.ActionsCell;
import com.cylania.desktop.trade.activetrader.control.tablecell.BasisTimeInForceCell;
import com.cylania.desktop.trade.activetrader.control.tablecell.BidAskCell;
import com.cylania.desktop.trade.activetrader.control.tablecell.PositionWorkingCell;
import com.cylania.desktop.trade.activetrader.control.tablecell.QuoteCell;
import com.cylania.desktop.trade.activetrader.control.tablecell.SymbolCell;
import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry;

import java.util.function.Function;
import java.util.function.Supplier;

import javax.inject.Provider;

import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiQuoteDirection;

public final class ActiveTraderColumnFactory
{
    public static final String CSS_CLASS = "active-trader-table-column";
    /**
     * This becomes active-trader-table-column-data and is added to every cell built through
     * dataCell. Per-column classes append their own suffix to CSS_CLASS in the same way.
     */
    public static final String DATA_CSS_CLASS = CSS_CLASS + "-data";

    private ActiveTraderColumnFactory()
    {
    }

    /**
     * Adapts a plain cell supplier to the column-to-cell function that setCellFactory takes. The
     * column argument is ignored, the supplier is called once for each requested cell, and the new
     * cell gets DATA_CSS_CLASS before it is returned.
     */
    public static Function<SimpleTableColumn<ActiveTraderRowEntry>, SimpleTableCell<ActiveTraderRowEntry>> dataCell(final Supplier<SimpleTableCell<ActiveTraderRowEntry>> cellFactory)
    {
        return column -> NodeUtil.addStyleClass(cellFactory.get(), DATA_CSS_CLASS);
    }

    /*
     * Column Definitions
     */

    public static SimpleTableColumn<ActiveTraderRowEntry> symbol(ActiveTraderController activeTraderController, Provider<FuturesContractSymbolView.WithHalted> futuresContractSymbolViewProvider)
    {
        // Symbol and gap are the only columns marked fixed width, and symbol is the only one
        // aligned left. Each new SymbolCell receives the same controller and provider.
        return new SimpleTableColumn<ActiveTraderRowEntry>("SYMBOL", 60d)
                .setFixedWidth(true)
                .alignLeft()
                .setCellFactory(dataCell(() -> new SymbolCell(activeTraderController, futuresContractSymbolViewProvider)))
                .addStyleClass(CSS_CLASS + "-symbol");
    }

    public static SimpleTableColumn<ActiveTraderRowEntry> posWork()
    {
        return new SimpleTableColumn<ActiveTraderRowEntry>("POS/WRK", 60d)
                .setCellFactory(dataCell(PositionWorkingCell::new))
                .addStyleClass(CSS_CLASS + "-position-working");
    }

    public static SimpleTableColumn<ActiveTraderRowEntry> basis()
    {
        // Basis is numeric but sets no alignment, unlike net change, bid and ask, which call
        // alignRight.
        return new SimpleTableColumn<ActiveTraderRowEntry>("BASIS", 60d)
                .setCellFactory(dataCell(BasisTimeInForceCell::new))
                .numeric()
                .addStyleClass(CSS_CLASS + "-basis-time-in-force");
    }

    public static SimpleTableColumn<ActiveTraderRowEntry> netChange()
    {
        // Every cell in this column is built with UiQuoteDirection.NET_CHANGE.
        return new SimpleTableColumn<ActiveTraderRowEntry>("CHG", 60d)
                .alignRight()
                .numeric()
                .setCellFactory(dataCell(() -> new QuoteCell(UiQuoteDirection.NET_CHANGE)))
                .addStyleClass(CSS_CLASS + "-net-change");
    }

    public static SimpleTableColumn<ActiveTraderRowEntry> bid(ActiveTraderController controller)
    {
        // Bid and ask are 75 wide, against 60 for the other data columns. BidAskCell.bid and
        // BidAskCell.ask choose the side, and both take the same controller.
        return new SimpleTableColumn<ActiveTraderRowEntry>("BID (SELL)", 75d)
                .alignRight()
                .numeric()
                .setCellFactory(dataCell(() -> BidAskCell.bid(controller)))
                .addStyleClass(CSS_CLASS + "-bid");
    }

    public static SimpleTableColumn<ActiveTraderRowEntry> ask(ActiveTraderController controller)
    {
        return new SimpleTableColumn<ActiveTraderRowEntry>("ASK (BUY)", 75d)
                .alignRight()
                .numeric()
                .setCellFactory(dataCell(() -> BidAskCell.ask(controller)))
                .addStyleClass(CSS_CLASS + "-ask");
    }

    public static SimpleTableColumn<ActiveTraderRowEntry> edit(ActiveTraderController controller)
    {
        return new SimpleTableColumn<ActiveTraderRowEntry>("EDIT", 60d)
                .setCellFactory(dataCell(() -> new ActionsCell(controller)))
                .addStyleClass(CSS_CLASS + "-edit-actions");
    }

    public static SimpleTableColumn<ActiveTraderRowEntry> gap()
    {
        // Spacer column with a null header, no cell factory and a fixed width of 10.
        return new SimpleTableColumn<ActiveTraderRowEntry>(null, 10d)
                .setFixedWidth(true);
    }
}
