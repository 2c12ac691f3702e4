/*
 * Static builders for the account summary table's columns, each returning a new SimpleTableColumn
 * over MutableBouleableAccountStatistics rows. Most columns share one shape: a title, a cell
 * factory producing SimpleBouleTableCell.with one AccountField, and numeric() applied to the
 * column before it is returned. The delta and theta columns also attach a greek icon to the cell.
 * The name, current-account and balances columns use their own cell classes instead. The methods
 * return the raw SimpleTableColumn type, so callers lose the row and value type arguments.
 */
package com.cylania.desktop.account.model;

import com.cylania.desktop.account.control.AccountDescriptionIndicatorCell;
import com.cylania.desktop.account.control.CurrentAccountIndicator;
import com.cylania.desktop.boule.AccountField;
import com.cylania.desktop.control.accountsummary.control.AccountSummaryBalancesCell;
import com.cylania.desktop.control.accountsummary.control.BalancesViewManager;
import com.cylania.desktop.icon.GreekIcon;
import com.cylania.javafx.boule.control.SimpleBouleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.control.SimpleTableGraphicCell;
import com.cylania.trade.model.Account;
import com.cylania.trade.position.MutableBouleableAccountStatistics;

public final class AccountColumnFactory {

  /**
   * Private, so the class is used only through its static methods.
   */
  private AccountColumnFactory() { }

  /**
   * Fixed at 135 wide, with the header left-aligned by style class; every cell is a new
   * AccountDescriptionIndicatorCell.
   */
  public static SimpleTableColumn createDisplayNameColumn() {
    double colWidth = 135;
    SimpleTableColumn<MutableBouleableAccountStatistics, String> column =
        new SimpleTableColumn<>("Name...Last 4", colWidth);
    column.setCellFactory(meta -> new AccountDescriptionIndicatorCell());
    column.getStyleClass().add("account-summary-display-name-cell");
    column.getHeaderStyleClass().add("simple-table-cell-left");
    column.setFixedWidth(true);
    return column;
  }

  /**
   * An untitled column fixed at 15 wide whose value type is the row object itself. Each cell wraps
   * its own CurrentAccountIndicator, made with the no-argument constructor and so bound to the
   * app-wide account controller.
   */
  public static SimpleTableColumn createCurrentAccountColumn() {
    SimpleTableColumn<MutableBouleableAccountStatistics, MutableBouleableAccountStatistics> column =
        new SimpleTableColumn<>();
    column.setCellFactory(meta -> new SimpleTableGraphicCell<>(new CurrentAccountIndicator()));
    column.setPrefWidth(15);
    column.setFixedWidth(true);
    column.getStyleClass().add("account-summary-current-account-indicator");
    return column;
  }

  /**
   * Callers receive whatever numeric() returns, and that value is not checked here.
   */
  public static SimpleTableColumn createNetLiqColumn() {
    SimpleTableColumn<MutableBouleableAccountStatistics, String> column =
        new SimpleTableColumn<>("Net Liq");
    column.setCellFactory(meta -> SimpleBouleTableCell.with(AccountField.NET_LIQ));
    return column.numeric();
  }

  /**
   * The "P/L Open" title is paired with the GAIN field, not with a field named for open positions.
   */
  public static SimpleTableColumn createGainColumn() {
    SimpleTableColumn<MutableBouleableAccountStatistics, String> column =
        new SimpleTableColumn<>("P/L Open");
    column.setCellFactory(meta -> SimpleBouleTableCell.with(AccountField.GAIN));
    return column.numeric();
  }

  public static SimpleTableColumn createDayGainColumn() {
    SimpleTableColumn<MutableBouleableAccountStatistics, String> column =
        new SimpleTableColumn<>("P/L Day");
    column.setCellFactory(meta -> SimpleBouleTableCell.with(AccountField.DAY_GAIN));
    return column.numeric();
  }

  /**
   * The option and stock buying-power columns differ only in title and field.
   */
  public static SimpleTableColumn createOptionBuyingPowerColumn() {
    SimpleTableColumn<MutableBouleableAccountStatistics, String> column =
        new SimpleTableColumn<>("Opt Buying Pwr");
    column.setCellFactory(meta -> SimpleBouleTableCell.with(AccountField.OPTION_BUYING_POWER));
    return column.numeric();
  }

  public static SimpleTableColumn createStockBuyingPowerColumn() {
    SimpleTableColumn<MutableBouleableAccountStatistics, String> column =
        new SimpleTableColumn<>("Stk Buying Pwr");
    column.setCellFactory(meta -> SimpleBouleTableCell.with(AccountField.STOCK_BUYING_POWER));
    return column.numeric();
  }

  /**
   * greek is called on each new cell, so every cell of the column shows the DELTA_BETA icon next
   * to its value.
   */
  public static SimpleTableColumn createNetDeltaColumn() {
    SimpleTableColumn<MutableBouleableAccountStatistics, String> column =
        new SimpleTableColumn<>("Delta");
    column.setCellFactory(meta -> SimpleBouleTableCell.with(AccountField.NET_DELTA)
        .greek(GreekIcon.DELTA_BETA));
    return column.numeric();
  }

  /**
   * Built like the delta column, but with the THETA field and icon.
   */
  public static SimpleTableColumn createNetThetaColumn() {
    SimpleTableColumn<MutableBouleableAccountStatistics, String> column =
        new SimpleTableColumn<>("Theta");
    column.setCellFactory(meta -> SimpleBouleTableCell.with(AccountField.NET_THETA)
        .greek(GreekIcon.THETA));
    return column.numeric();
  }

  /**
   * The title is empty and the column is not marked numeric. Every cell receives the same
   * BalancesViewManager passed in here.
   */
  public static SimpleTableColumn createBalancesColumn(BalancesViewManager balancesViewManager) {
    SimpleTableColumn<MutableBouleableAccountStatistics, Account> column =
        new SimpleTableColumn<>("");
    column.setCellFactory(meta -> new AccountSummaryBalancesCell(balancesViewManager));
    return column;
  }

  /**
   * The newline in the title gives a two-line header. The narrow 30-unit preferred width and the
   * day-trade header style are shared with the completed-trades column.
   */
  public static SimpleTableColumn createRoundTripCount() {
    SimpleTableColumn<MutableBouleableAccountStatistics, String> column =
        new SimpleTableColumn<>("Day Trade\nCounter");
    column.setPrefWidth(30);
    column.getHeaderStyleClass().addAll("account-summary-day-trade-header");
    column.setCellFactory(meta -> SimpleBouleTableCell.with(AccountField.ROUND_TRIPS));
    return column.numeric();
  }

  /**
   * Uses the same layout as the round-trip column, but shows the COMPLETED_TRADES field.
   */
  public static SimpleTableColumn createCompletedTradesCount() {
    SimpleTableColumn<MutableBouleableAccountStatistics, String> column =
        new SimpleTableColumn<>("Today's\nTrades");
    column.setPrefWidth(30);
    column.getHeaderStyleClass().addAll("account-summary-day-trade-header");
    column.setCellFactory(meta -> SimpleBouleTableCell.with(AccountField.COMPLETED_TRADES));
    return column.numeric();
  }

  /**
   * Built like the other single-field numeric columns, using YEAR_GAIN.
   */
  public static SimpleTableColumn createYearGainColumn() {
    SimpleTableColumn<MutableBouleableAccountStatistics, String> column =
        new SimpleTableColumn<>("P/L YTD");
    column.setCellFactory(meta -> SimpleBouleTableCell.with(AccountField.YEAR_GAIN));
    return column.numeric();
  }
}
