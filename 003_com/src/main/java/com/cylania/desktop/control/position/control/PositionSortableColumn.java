/*
 * Defines a sortable position table column and a delta variant whose cells and header take their
 * text from per-column delta ETF equivalent renderers. Delta wires a DeltaEtfCell and a
 * DeltaEtfHeaderCell through the column's factories, each given the renderer the factory makes for
 * that column meta. The header passes width-based title types to its renderer and shows the
 * renderer's header text. The cell passes its row to its renderer and shows the renderer's suffix
 * on a delta icon, plus the renderer's tooltip text.
 */
package com.cylania.desktop.control.position.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.icon.GreekIcon;

import javafx.beans.binding.BooleanBinding;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Tooltip;
import javafx.scene.text.Text;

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

    public PositionSortableColumn(BouleColumnMeta<BasePositionRowEntry> columnMeta,
                                  BouleTableSortState<BasePositionRowEntry> tableSortableState) {
        super(columnMeta, tableSortableState);
    }

    public static class Delta extends PositionSortableColumn {

        public Delta(BouleColumnMeta<BasePositionRowEntry> columnMeta,
                     BouleTableSortState<BasePositionRowEntry> sortableState,
                     DeltaEtfEquivalentColumnRender.Factory deltaEtfEquivalentFactory) {
            super(columnMeta, sortableState);
            numeric();
            // A new cell renderer is requested from the factory for every cell created, and
            // likewise a header renderer for every header cell.
            setCellFactory(meta -> {
                return new DeltaEtfCell(columnMeta.getColumnType(),
                                        deltaEtfEquivalentFactory.cellForColumn(columnMeta)
                );
            });
            setHeaderCellFactory(meta -> {
                return new DeltaEtfHeaderCell(columnMeta,
                                              sortableState,
                                              deltaEtfEquivalentFactory.headerForColumn(columnMeta)
                );
            });
        }
    }

    static class DeltaEtfHeaderCell extends BouleSimpleTableSortableHeaderCell<BasePositionRowEntry> {

        private final DeltaEtfEquivalentColumnRender.Header headerRender;
        private final Observer<ChangeEvent> headerTextBinding;

        public DeltaEtfHeaderCell(BouleColumnMeta<BasePositionRowEntry> columnMeta,
                                  BouleTableSortState<BasePositionRowEntry> sortState,
                                  DeltaEtfEquivalentColumnRender.Header headerRender) {
            super(columnMeta, sortState);
            this.headerRender = headerRender;
            // The header's text comes only from this binding to the renderer; the returned
            // observer is kept in a field for the cell's lifetime.
            headerTextBinding = BouleUtil.bind(headerRender.headerTextProperty(),this::setText);
        }

        @Override
        protected void updateTitleText(double colWidth) {
            TitleType titleType = BouleUiUtil.toTitleType(colWidth);
            headerRender.setHeaderTitleType(titleType);
        }

        @Override
        protected String computeTitleText(double colWidth) {
            // Text is never computed here; the header's text comes from the renderer binding
            // instead.
            throw new UnsupportedOperationException();
        }
    }

    static class DeltaEtfCell extends SimpleTableCell<BasePositionRowEntry> {

        private final IconView greek = new IconView(GreekIcon.DELTA);
        final FxBouleAdapter<BasePositionRowEntry, SimpleTableCell<BasePositionRowEntry>> adapter;
        private final DeltaEtfEquivalentColumnRender.Cell deltaRenderer;
        private final Tooltip tooltip = TooltipUtil.createTooltip();
        private final Observer<ChangeEvent> greekBinding;
        private final Observer<ChangeEvent> tooltipBinding;
        private final BooleanBinding notEmpty;

        DeltaEtfCell(BouleColumnType<BasePositionRowEntry> columnType,
                     DeltaEtfEquivalentColumnRender.Cell deltaRender) {
            adapter = FxBoule.labelNumeric(this, columnType);
            deltaRenderer = deltaRender;
            // The adapter always follows the cell's current item, so the cell needs no updateItem
            // override.
            adapter.sourceProperty().bind(itemProperty());
            setGraphic(greek);
            // Hidden on empty cells, as the other greek columns' icons (GreekIconUtil).
            greek.visibleProperty().bind(emptyProperty().or(textProperty().isNull()).not());
            setContentDisplay(ContentDisplay.RIGHT);
            // The suffix and tooltip text are pushed from the renderer; the returned observers are
            // kept in fields alongside the cell.
            greekBinding = BouleUtil.bind(deltaRender.deltaTextSuffixProperty(), ((Text)greek)::setText);
            tooltipBinding = BouleUtil.bind(deltaRender.deltaTooltipTextProperty(), tooltip::setText);
            // Kept in a field because a JavaFX binding that nothing references can be collected,
            // and this listener with it; the tooltip is attached only while its text is non-empty.
            notEmpty = tooltip.textProperty().isNotEmpty();
            notEmpty.addListener((observable, oldValue, newValue) -> {
                setTooltip(newValue ? tooltip : null);
            });
            // The renderer gets every new row, including null when the cell is emptied.
            itemProperty().addListener((observable, oldValue, newValue) -> {
                this.deltaRenderer.setPositionRowEntry(newValue);
            });
        }

        /**
         * Returns the tooltip even while it is not attached to the cell.
         */
        public Tooltip getTooltip2() {
            return tooltip;
        }

    }
}
