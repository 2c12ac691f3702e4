/*
 * Builds the columns of the JavaFX position table, one static method per column, each setting
 * title, width, style and cell factory and then returning the column. Cells come either from
 * injected providers or from constructors called inside each cell factory. The symbol column hands
 * one table state object to both the column and every header cell its header factory makes. The
 * checkbox column hands one profit/loss manager to its header and cells. No method keeps state
 * between calls, so the methods can be called in any order.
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
import com.cylania.javafx.control.SimpleTableColumn;
import tasty.ui.boule.UiPositionEntry;
import tasty.ui.boule.table.BouleColumnMeta;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.FixedPositionColumnType;
import tasty.ui.position.PositionTableState;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.profitability.TheoAccountProfitLossManager;
import tasty.desktop.position.theo.TheoAccountProfitLossCheckBoxCell;
import tasty.desktop.position.theo.TheoAccountProfitLossHeaderCheckBoxCell;

public enum PositionColumnFactory {
  /**
   * Single constant; every member is static, so callers use the type and not the constant.
   */
  $;

  /**
   * Style class added to the symbol column, so stylesheets can target that column alone.
   */
  public static final String SYMBOL_COL_CSS = "position-table-column-underlying-symbol";
  /**
   * Value stored under the symbol column's "columnTypeName" property key by
   * createSortableSymbolCell.
   */
  public static final String SYMBOL_PREFERENCE_VALUE = "Symbol";
  /**
   * Shared accessor that lets generic cells read a row's statistics; the quantity column reads
   * through it.
   */
  public static final Function<BasePositionRowEntry, BouleablePositionStatistics> getPositionStatistics =
      BasePositionRowEntry::getPositionStatistics;
  public static final Function<BasePositionRowEntry, PositionEntry> getPositionEntry =
      BasePositionRowEntry::getPositionEntry;

  /**
   * Create the sortable symbol column with its custom header cell.
   */
  public static PositionSortableColumn createSortableSymbolCell(
      BouleColumnMetaFactory bouleColumnMetaFactory,
      PositionController positionController,
      Provider<PositionSymbolCell> positionSymbolCellProvider) {
    // The same state object goes to the column and to each header cell built below, so both see
    // one state.
    PositionTableState positionTableState = positionController.getPositionTableState();
    BouleColumnMeta<BasePositionRowEntry> symbolColumnMeta =
        bouleColumnMetaFactory.create(FixedPositionColumnType.SYMBOL);
    final PositionSortableColumn column =
        new PositionSortableColumn(symbolColumnMeta, positionTableState);
    // Width is 105 and fixed; addAll here adds just the one CSS class.
    column.setPrefWidth(105);
    column.getStyleClass().addAll(SYMBOL_COL_CSS);
    column.setFixedWidth(true);

    // The provider is asked for a cell each time the table needs one, so the cell type's
    // dependencies come from the injector.
    column.setCellFactory(meta -> positionSymbolCellProvider.get());

    // An anonymous subclass keeps the base sortable header behaviour and replaces only its default
    // skin, which gets the controller as well as the header cell.
    column.setHeaderCellFactory(col -> new BouleSimpleTableSortableHeaderCell<>(
        symbolColumnMeta, positionTableState) {

      @Override
      protected Skin<?> createDefaultSkin() {
        return new PositionSymbolHeaderCellSkin<>(positionController, this);
      }
    });

    // Tags the column with the symbol value, so code that reads column properties can tell which
    // column type this is.
    column.getProperties().put("columnTypeName", SYMBOL_PREFERENCE_VALUE);
    return column;
  }

  /**
   * Check boxes choosing which positions the theoretical account P/L chart includes; the header's
   * box chooses all. Header and cells share the manager's selection.
   */
  public static SimpleTableColumn<BasePositionRowEntry> createTheoAccountSelectedCell(final TheoAccountProfitLossManager theoAccountProfitLossManager) {
    // Untitled column, 25 wide, holding only checkboxes.
    final SimpleTableColumn<BasePositionRowEntry> column = new SimpleTableColumn<>("", 25);
    column.setFixedWidth(true);
    column.setCellFactory(param -> new TheoAccountProfitLossCheckBoxCell(theoAccountProfitLossManager));
    column.setHeaderCellFactory(param -> new TheoAccountProfitLossHeaderCheckBoxCell(theoAccountProfitLossManager));
    return column;
  }

  /**
   * Fixed 193-wide column titled "Last"; each cell is obtained from the provider, and alignRight
   * returns the column itself, so it can be returned directly.
   */
  public static SimpleTableColumn<BasePositionRowEntry> createPillCell(
      Provider<PositionPillCell> positionPillCellProvider) {

    final SimpleTableColumn<BasePositionRowEntry> column =
        new SimpleTableColumn<>("Last", 193);

    column.setFixedWidth(true);

    column.setCellFactory(meta -> positionPillCellProvider.get());

    return column.alignRight();
  }

  /**
   * Untitled, fixed 20-wide column; each indicator cell gets the provider so it can obtain its own
   * account shape views.
   */
  public static SimpleTableColumn<BasePositionRowEntry> createAccountIdCell(
      Provider<AccountShapeView> accountShapeViewProvider) {
    final SimpleTableColumn<BasePositionRowEntry> column =
        new SimpleTableColumn<>(20);

    column.setFixedWidth(true);

    column.setCellFactory(
        meta -> new PositionAccountIndicatorCell<>(accountShapeViewProvider));

    return column;
  }

  /**
   * Quantity column: a generic cell reads UiPositionEntry.QUANTITY from the row's statistics and
   * is wrapped by TooltipUtil.setupTooltip. Unlike the other columns here, it does not set a fixed
   * width.
   */
  public static SimpleTableColumn<BasePositionRowEntry> createQuantityCell() {
    final SimpleTableColumn<BasePositionRowEntry> column =
        new SimpleTableColumn<>("Qty", 45);

    column.setCellFactory(col -> TooltipUtil.setupTooltip(FxBoule.simpleTableCell(
        UiPositionEntry.QUANTITY, getPositionStatistics)));

    // numeric() and alignRight() each return the column, which allows the chain.
    return column.numeric().alignRight();
  }

  /**
   * Description column: fixed width of 150, left-aligned, with a new DescriptionCell made for
   * every cell the table asks for.
   */
  public static SimpleTableColumn<BasePositionRowEntry> createDescriptionCell() {
    final SimpleTableColumn<BasePositionRowEntry> column =
        new SimpleTableColumn<>("Description", 150);

    column.setCellFactory(param -> new DescriptionCell());
    column.setFixedWidth(true);
    return column.alignLeft();

  }


}
