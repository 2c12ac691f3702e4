/*
 * Sortable columns for the position table, plus a Delta column whose header and cells get their
 * text from a DeltaEtfEquivalentColumnRender. The Delta column sets cell and header factories that
 * each ask the renderer factory for a per-column renderer. The header passes a title type, derived
 * from the column width, to its renderer and shows the header text the renderer provides. Each
 * cell shows the numeric delta, a delta icon whose text comes from the renderer, and a tooltip
 * that is attached only while its text is non-empty.
 */
package com.cylania.desktop.control.position.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.icon.GreekIcon;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Tooltip;

import tasty.desktop.boule.BouleSimpleTableSortableColumn;
import tasty.desktop.boule.BouleSimpleTableSortableHeaderCell;
import tasty.desktop.boule.BouleUiUtil;
import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import tasty.desktop.control.util.TooltipUtil;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.desktop.icon.IconView;
import tasty.ui.boule.table.BouleColumnMeta;
import tasty.ui.boule.table.BouleColumnType;
import tasty.ui.boule.table.BouleTableSortState;
import tasty.ui.position.DeltaEtfEquivalentColumnRender;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.util.TitleType;

public class PositionSortableColumn extends BouleSimpleTableSortableColumn<BasePositionRowEntry> {

  public PositionSortableColumn(BouleColumnMeta<BasePositionRowEntry> columnMeta, BouleTableSortState<BasePositionRowEntry> tableSortableState) {
    super(columnMeta, tableSortableState);
  }

  /**
   * Marks the column numeric and replaces both factories, so every cell and header of this column
   * comes from the delta renderer factory for this columnMeta.
   */
  public static class Delta extends PositionSortableColumn {

    public Delta(BouleColumnMeta<BasePositionRowEntry> columnMeta, BouleTableSortState<BasePositionRowEntry> sortableState, DeltaEtfEquivalentColumnRender.Factory deltaEtfEquivalentFactory) {
      super(columnMeta, sortableState);
      numeric();
      setCellFactory(meta -> new DeltaEtfCell(columnMeta.getColumnType(), deltaEtfEquivalentFactory.cellForColumn(columnMeta)));
      setHeaderCellFactory(meta -> new DeltaEtfHeaderCell(columnMeta, sortableState, deltaEtfEquivalentFactory.headerForColumn(columnMeta)));
    }
    
  }
  
  /**
   * Header text is pushed by the renderer through headerTextBinding instead of being computed from
   * the width.
   */
  static class DeltaEtfHeaderCell extends BouleSimpleTableSortableHeaderCell<BasePositionRowEntry> {

    private final DeltaEtfEquivalentColumnRender.Header headerRender;
    private final Observer<ChangeEvent> headerTextBinding;

    public DeltaEtfHeaderCell(BouleColumnMeta<BasePositionRowEntry> columnMeta, BouleTableSortState<BasePositionRowEntry> sortState, DeltaEtfEquivalentColumnRender.Header headerRender) {
      super(columnMeta, sortState);
      this.headerRender = headerRender;
      headerTextBinding = BouleUtil.bind(headerRender.headerTextProperty(), this::setText);
    }

    @Override
    protected void updateTitleText(double colWidth) {
      TitleType titleType = BouleUiUtil.toTitleType(colWidth);
      headerRender.setHeaderTitleType(titleType);
    }

    @Override
    protected String computeTitleText(double colWidth) { throw new UnsupportedOperationException(); }
  }
  
  /**
   * Shows the numeric value next to a delta icon placed on the right, with renderer-provided
   * suffix text and an optional tooltip.
   */
  static class DeltaEtfCell extends SimpleTableCell<BasePositionRowEntry> {
    private final IconView greek = new IconView(GreekIcon.DELTA);
    final FxBouleAdapter<BasePositionRowEntry, SimpleTableCell<BasePositionRowEntry>> adapter;
    private final DeltaEtfEquivalentColumnRender.Cell deltaRenderer;
    private final Tooltip tooltip = TooltipUtil.createTooltip();
    private final Observer<ChangeEvent> greekBinding;
    private final Observer<ChangeEvent> tooltipBinding;
    /**
     * Kept in a field because a JavaFX binding is only weakly referenced by the property it
     * observes and could otherwise be collected with its listener.
     */
    private final BooleanBinding notEmpty;

    DeltaEtfCell(BouleColumnType<BasePositionRowEntry> columnType, DeltaEtfEquivalentColumnRender.Cell deltaRender) {
      adapter = FxBoule.labelNumeric(this, columnType);
      this.deltaRenderer = deltaRender;
      // The adapter source follows the cell's item, so the numeric text updates with each reuse of
      // the cell.
      adapter.sourceProperty().bind(itemProperty());
      setGraphic(greek);
      setContentDisplay(ContentDisplay.RIGHT);
      greekBinding = BouleUtil.bind(deltaRender.deltaTextSuffixProperty(), greek::setText);
      tooltipBinding = BouleUtil.bind(deltaRender.deltaTooltipTextProperty(), tooltip::setText);
      notEmpty = tooltip.textProperty().isNotEmpty();
      notEmpty.addListener( (ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) -> {
        // An empty tooltip text removes the tooltip instead of showing an empty popup.
        setTooltip(newValue ? tooltip : null);
      });

      itemProperty().addListener( (ObservableValue<? extends BasePositionRowEntry> observable, BasePositionRowEntry oldValue, BasePositionRowEntry newValue) -> {
        // The renderer receives every new row, including null, and drives the icon suffix and
        // tooltip texts bound above.
        deltaRenderer.setPositionRowEntry(newValue);
      });
    }

    /**
     * Returns the cell's own tooltip instance whether or not it is currently installed on the
     * cell.
     */
    public Tooltip getTooltip2() {
      return tooltip;
    }
  }
  
}
