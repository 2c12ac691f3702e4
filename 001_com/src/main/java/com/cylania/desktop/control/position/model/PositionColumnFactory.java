/*
 * Builds the configured columns of the position table, each as its own static method. The enum has
 * a single constant, and the methods are static, so callers use them without an instance. Each
 * method sets a title or width, fixed width and alignment, and installs a cell factory. Most cell
 * factories build each cell from a Provider, a manager or a shared field getter. The symbol column
 * also links to the controller's table state for sorting and gets a custom header skin.
 */
package com.cylania.desktop.control.position.model;

import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.control.position.PositionController;
import com.cylania.desktop.control.position.control.PositionPillCell;
import com.cylania.desktop.control.position.control.PositionSortableColumn;
import com.cylania.desktop.control.position.control.PositionSymbolCell;
import com.cylania.desktop.control.position.control.PositionSymbolHeaderCellSkin;
import com.cylania.desktop.control.positiondetail.control.DescriptionCell;
import com.cylania.desktop.control.positiondetail.control.PositionAccountIndicatorCell;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.position.BouleablePositionStatistics;

import java.util.function.Function;

import javafx.scene.control.Skin;

import javax.inject.Provider;

import tasty.desktop.boule.BouleSimpleTableSortableHeaderCell;
import tasty.desktop.boule.FxBoule;
import tasty.desktop.control.util.TooltipUtil;
import tasty.desktop.position.theo.TheoAccountProfitLossCheckBoxCell;
import tasty.desktop.position.theo.TheoAccountProfitLossHeaderCheckBoxCell;
import com.cylania.javafx.control.SimpleTableColumn;
import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiPositionEntry;
import tasty.ui.boule.table.BouleColumnMeta;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.FixedPositionColumnType;
import tasty.ui.position.PositionTableState;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.profitability.TheoAccountProfitLossManager;

public enum PositionColumnFactory {
  /**
   * The sole constant; all members are static, so it is never needed to reach them.
   */
  $;

  public static final String SYMBOL_COL_CSS = "position-table-column-underlying-symbol";
  public static final String SYMBOL_PREFERENCE_VALUE = "Symbol";

  /**
   * Shared getters that lift row data out for cell factories; the quantity column reads its value
   * through getPositionStatistics.
   */
  public static final Function<BasePositionRowEntry, BouleablePositionStatistics>
      getPositionStatistics = BasePositionRowEntry::getPositionStatistics;
  public static final Function<BasePositionRowEntry, PositionEntry>
      getPositionEntry = BasePositionRowEntry::getPositionEntry;

  /**
   * Builds the symbol column from the SYMBOL column meta and the controller's PositionTableState.
   * The same meta and state are passed to both the column and its header cell, so sorting from the
   * header works on the state that the column uses.
   */
  public static PositionSortableColumn createSortableSymbolCell(final BouleColumnMetaFactory bouleColumnMetaFactory, final PositionController positionController, final Provider<PositionSymbolCell> positionSymbolCellProvider) {
    final PositionTableState positionTableState = positionController.getPositionTableState();
    // Unchecked cast: the factory's result is used as meta for BasePositionRowEntry rows.
    final BouleColumnMeta<BasePositionRowEntry> symbolColumnMeta =
        (BouleColumnMeta<BasePositionRowEntry>) bouleColumnMetaFactory.create(FixedPositionColumnType.SYMBOL);
    final PositionSortableColumn column = new PositionSortableColumn(symbolColumnMeta, positionTableState);
    column.setPrefWidth(105.0d);
    column.getStyleClass().addAll(SYMBOL_COL_CSS);
    column.setFixedWidth(true);
    // A cell is requested from the provider each time the column asks its factory for one.
    column.setCellFactory(meta -> positionSymbolCellProvider.get());
    // An anonymous header cell keeps the sortable header behaviour but swaps in a skin that also
    // receives the controller.
    column.setHeaderCellFactory(col ->
        new BouleSimpleTableSortableHeaderCell<BasePositionRowEntry>(symbolColumnMeta, positionTableState) {
          @Override
          protected Skin<?> createDefaultSkin() {
            return new PositionSymbolHeaderCellSkin<>(positionController, this);
          }
    });
    // Tags the column with "Symbol" under the "columnTypeName" key, so code that reads column
    // properties can recognise it.
    column.getProperties().put("columnTypeName", SYMBOL_PREFERENCE_VALUE);
    return column;
  }

  /**
   * Fixed 193 px column titled "Last", whose right-aligned cells come from the pill-cell provider.
   */
  public static SimpleTableColumn<BasePositionRowEntry> createPillCell(final Provider<PositionPillCell> positionPillCellProvider) {
    final SimpleTableColumn<BasePositionRowEntry> column = new SimpleTableColumn<>("Last", 193);
    column.setFixedWidth(true);
    column.setCellFactory(symbolColumnMeta -> positionPillCellProvider.get());
    return column.alignRight();
  }

  /**
   * Narrow 20 px column with no title; each cell gets the provider so it can make the account
   * shape views it shows.
   */
  public static SimpleTableColumn<BasePositionRowEntry> createAccountIdCell(final Provider<AccountShapeView> accountShapeViewProvider) {
    final SimpleTableColumn<BasePositionRowEntry> column = new SimpleTableColumn<>(20.0d);
    column.setFixedWidth(true);
    column.setCellFactory(meta ->
        new PositionAccountIndicatorCell<>(accountShapeViewProvider));
    return column;
  }

  /**
   * The quantity cell reads the QUANTITY field from each row's position statistics through
   * getPositionStatistics. Each cell is wrapped by TooltipUtil.setupTooltip, and the column is
   * marked numeric and right aligned.
   */
  public static SimpleTableColumn<BasePositionRowEntry> createQuantityCell() {
    final SimpleTableColumn<BasePositionRowEntry> column = new SimpleTableColumn<>("Qty", 45);
    column.setCellFactory(col ->
        TooltipUtil.setupTooltip(FxBoule.simpleTableCell(
            (UiBouleField<?, Integer>) UiPositionEntry.QUANTITY, getPositionStatistics)));
    return column.numeric().alignRight();
  }

  public static SimpleTableColumn<BasePositionRowEntry> createDescriptionCell() {
    final SimpleTableColumn<BasePositionRowEntry> column = new SimpleTableColumn<>("Description", 150);
    column.setCellFactory(param -> new DescriptionCell());
    column.setFixedWidth(true);
    return column.alignLeft();
  }

  /**
   * Untitled 25 px checkbox column; each row cell and the header cell share the one manager passed
   * in.
   */
  public static SimpleTableColumn<BasePositionRowEntry> createTheoAccountSelectedCell(final TheoAccountProfitLossManager theoAccountProfitLossManager) {
    final SimpleTableColumn<BasePositionRowEntry> column = new SimpleTableColumn<>("", 25);
    column.setFixedWidth(true);
    column.setCellFactory(param -> new TheoAccountProfitLossCheckBoxCell(theoAccountProfitLossManager));
    column.setHeaderCellFactory(param -> new TheoAccountProfitLossHeaderCheckBoxCell(theoAccountProfitLossManager));
    return column;
  }
}
