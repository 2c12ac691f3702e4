/*
 * Builds the order-chain table's columns through static methods on a single-constant enum. Each
 * method creates a SimpleTableColumn with a header and fixed width, optionally adds a style class,
 * installs a cell factory and returns the column left-aligned, numeric or as is. Most statistic
 * columns use OrderChainRowEntryCell.BouleField keyed by a UiOrderChainStatisticsDirection value;
 * duration is keyed by UiOrderChainStatisticsMulti instead. The width constants are shared:
 * OrderChainTableRowSkin starts its row overlays at SYMBOL_COLUMN_WIDTH, so that value must stay
 * equal to the Strategy column's width.
 */
package com.cylania.desktop.control.orderchain;

import javax.inject.Provider;

import com.cylania.javafx.control.SimpleTableColumn;
import tasty.ui.boule.UiOrderChainStatisticsDirection;
import tasty.ui.boule.UiOrderChainStatisticsMulti;
import com.cylania.desktop.control.orderchain.BaseChainRowEntry;

public enum OrderChainsColumnFactory {
    /**
     * The lone constant is never needed by callers, since every member is static.
     */
    $;
    /**
     * Also the x offset where row overlays begin; changing it moves both the Strategy column edge
     * and the overlays together.
     */
    public static final double SYMBOL_COLUMN_WIDTH = 80;
    public static final double INDICATOR_COLUMN_WIDTH = 30;
    public static final double PAGING_COLUMN_WIDTH = 80;

    /**
     * These style-class names are public for other classes; no column built here applies them.
     */
    public static final String STRATEGY_CELL = "order-chain-sidebar-strategy-cell";
    public static final String CHAIN_STRATEGY_CELL = "order-chain-sidebar-chain-strategy-cell";

    public static SimpleTableColumn<BaseChainRowEntry> symbolStrategy(Provider<DescriptionCell> descriptionCell) {
        SimpleTableColumn<BaseChainRowEntry> column
                = new SimpleTableColumn<>("Strategy", SYMBOL_COLUMN_WIDTH);
        // The table calls this factory for every cell it creates, and each call asks the provider
        // for a cell.
        column.setCellFactory(simpleTableColumn -> descriptionCell.get());
        return column.alignLeft();
    }

    /**
     * Untitled indicator column, 30 wide, rendered by WinnerLoserIndicatorCell.
     */
    public static SimpleTableColumn<BaseChainRowEntry> winner() {
        SimpleTableColumn<BaseChainRowEntry> column
                = new SimpleTableColumn<>("", INDICATOR_COLUMN_WIDTH);
        column.getStyleClass().addAll("order-chain-sidebar-winner-cell");
        column.setCellFactory(tableColumn -> new WinnerLoserIndicatorCell());
        return column.alignLeft();
    }

    /**
     * Untitled indicator column, 30 wide, rendered by OpenClosedIndicatorCell.
     */
    public static SimpleTableColumn<BaseChainRowEntry> closed() {
        SimpleTableColumn<BaseChainRowEntry> column
                = new SimpleTableColumn<>("", INDICATOR_COLUMN_WIDTH);
        column.getStyleClass().addAll("order-chain-sidebar-closed-cell");
        column.setCellFactory(tableColumn -> new OpenClosedIndicatorCell());
        return column.alignLeft();
    }

    /**
     * The only statistic column keyed by a multi statistic, and the only one returned without
     * numeric() or alignLeft(), so it keeps the column's default alignment.
     */
    public static SimpleTableColumn<BaseChainRowEntry> duration() {
        SimpleTableColumn<BaseChainRowEntry> column
                = new SimpleTableColumn<>("Dur", 60);
        column.getStyleClass().addAll("order-chain-sidebar-duration-cell");
        column.setCellFactory(tableColumn -> new OrderChainRowEntryCell.BouleField<>(UiOrderChainStatisticsMulti.DURATION));
        return column;
    }

    /**
     * Fees and commissions are 60 wide and each adds its own style class for styling.
     */
    public static SimpleTableColumn<BaseChainRowEntry> fees() {
        SimpleTableColumn<BaseChainRowEntry> column
                = new SimpleTableColumn<>("Fees", 60);
        column.getStyleClass().addAll("order-chain-sidebar-fees-cell");
        column.setCellFactory(tableColumn -> new OrderChainRowEntryCell.BouleField<>(UiOrderChainStatisticsDirection.TOTAL_FEES));
        return column.numeric();
    }

    public static SimpleTableColumn<BaseChainRowEntry> commissions() {
        SimpleTableColumn<BaseChainRowEntry> column
                = new SimpleTableColumn<>("Comms", 60);
        column.getStyleClass().addAll("order-chain-sidebar-commissions-cell");
        column.setCellFactory(tableColumn -> new OrderChainRowEntryCell.BouleField<>(UiOrderChainStatisticsDirection.TOTAL_COMMISSIONS));
        return column.numeric();
    }

    /**
     * From here on, no column adds a style class; widths are 80 for totals and P/L values and 60
     * for per-unit values.
     */
    public static SimpleTableColumn<BaseChainRowEntry> realizedGain() {
        SimpleTableColumn<BaseChainRowEntry> column
                = new SimpleTableColumn<>("Realized P/L", 80);
        column.setCellFactory(tableColumn -> new OrderChainRowEntryCell.BouleField<>(UiOrderChainStatisticsDirection.REALIZED_GAIN));
        return column.numeric();
    }

    public static SimpleTableColumn<BaseChainRowEntry> currentValue() {
        SimpleTableColumn<BaseChainRowEntry> column
                = new SimpleTableColumn<>("Net Liq", 80);
        column.setCellFactory(tableColumn -> new OrderChainRowEntryCell.BouleField<>(UiOrderChainStatisticsDirection.CURRENT_VALUE));
        return column.numeric();
    }

    public static SimpleTableColumn<BaseChainRowEntry> currentValuePerUnit() {
        SimpleTableColumn<BaseChainRowEntry> column
                = new SimpleTableColumn<>("Mark", 60);
        column.setCellFactory(tableColumn -> new OrderChainRowEntryCell.BouleField<>(UiOrderChainStatisticsDirection.CURRENT_VALUE_PER_UNIT));
        return column.numeric();
    }

    public static SimpleTableColumn<BaseChainRowEntry> realizedGainWithFees() {
        SimpleTableColumn<BaseChainRowEntry> column
                = new SimpleTableColumn<>("Real P/L w/ Fees", 80);
        column.setCellFactory(tableColumn -> new OrderChainRowEntryCell.BouleField<>(UiOrderChainStatisticsDirection.REALIZED_GAIN_WITH_FEES));
        return column.numeric();
    }

    public static SimpleTableColumn<BaseChainRowEntry> totalGain() {
        SimpleTableColumn<BaseChainRowEntry> column
                = new SimpleTableColumn<>("Total P/L", 80);
        column.setCellFactory(tableColumn -> new OrderChainRowEntryCell.BouleField<>(UiOrderChainStatisticsDirection.TOTAL_GAIN));
        return column.numeric();
    }

    public static SimpleTableColumn<BaseChainRowEntry> cost() {
        SimpleTableColumn<BaseChainRowEntry> column
                = new SimpleTableColumn<>("Cost Basis", 80);
        column.setCellFactory(tableColumn -> new OrderChainRowEntryCell.BouleField<>(UiOrderChainStatisticsDirection.TOTAL_COST));
        return column.numeric();
    }

    /**
     * Same pattern as cost but keyed by the per-unit cost statistic, in a narrower 60 column.
     */
    public static SimpleTableColumn<BaseChainRowEntry> costPerUnit() {
        SimpleTableColumn<BaseChainRowEntry> column
                = new SimpleTableColumn<>("Avg Trd Pr", 60);
        column.setCellFactory(tableColumn -> new OrderChainRowEntryCell.BouleField<>(UiOrderChainStatisticsDirection.TOTAL_COST_PER_UNIT));
        return column.numeric();
    }
}
