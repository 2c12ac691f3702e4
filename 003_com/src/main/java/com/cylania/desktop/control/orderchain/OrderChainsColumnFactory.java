/*
 * Static builders for the columns of the order chain sidebar table, each returning a
 * SimpleTableColumn of BaseChainRowEntry with a title, a width and a cell factory. The enum's
 * single constant $ is not used by any of the methods, which callers reach statically. The
 * statistics columns all use OrderChainRowEntryCell.BouleField, told which statistics field to
 * show, and are marked numeric. The two indicator columns are untitled and narrow and use their
 * own cell types.
 */
package com.cylania.desktop.control.orderchain;

import javax.inject.Provider;

import com.cylania.javafx.control.SimpleTableColumn;
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiOrderChainStatisticsDirection;

@SuppressWarnings("unchecked")
public enum OrderChainsColumnFactory {
	$;
	
	/**
	 * 80 for the strategy column and 30 for each indicator column; the skin's overlay offset uses
	 * the same 80.
	 */
	public static final double SYMBOL_COLUMN_WIDTH = 80.0;
	public static final double INDICATOR_COLUMN_WIDTH = 30.0;
	public static final double PAGING_COLUMN_WIDTH = 80.0;
	
	public static final String STRATEGY_CELL = "order-chain-sidebar-strategy-cell";
	public static final String CHAIN_STRATEGY_CELL = "order-chain-sidebar-chain-strategy-cell";
	
	public static SimpleTableColumn<BaseChainRowEntry> symbolStrategy(Provider<DescriptionCell> descriptionCell) {
		SimpleTableColumn<BaseChainRowEntry> column = new SimpleTableColumn<>("Strategy", SYMBOL_COLUMN_WIDTH);
		// The table calls the cell factory for each cell it creates, and each call takes a fresh
		// cell from the provider.
		column.setCellFactory(simpleTableColumn -> descriptionCell.get());
		return column.alignLeft();
	}
	
	public static SimpleTableColumn<BaseChainRowEntry> winner() {
		SimpleTableColumn<BaseChainRowEntry> column = new SimpleTableColumn<>("", INDICATOR_COLUMN_WIDTH);
		column.getStyleClass().addAll("order-chain-sidebar-winner-cell");
		column.setCellFactory(tableColumn -> new WinnerLoserIndicatorCell());
		return column.alignLeft();
	}
	
	public static SimpleTableColumn<BaseChainRowEntry> closed() {
		SimpleTableColumn<BaseChainRowEntry> column = new SimpleTableColumn<>("", INDICATOR_COLUMN_WIDTH);
		column.getStyleClass().addAll("order-chain-sidebar-closed-cell");
		column.setCellFactory(tableColumn -> new OpenClosedIndicatorCell());
		return column.alignLeft();
	}

	public static SimpleTableColumn<BaseChainRowEntry> duration() {
		// Unlike the statistics columns, duration is not passed through numeric(), so its
		// alignment is left unchanged here.
		SimpleTableColumn<BaseChainRowEntry> column = new SimpleTableColumn<>("Dur", 60D);
		column.getStyleClass().addAll("order-chain-sidebar-duration-cell");
		column.setCellFactory(tableColumn -> new DurationCell());
		
		return column;
	}
	
	public static SimpleTableColumn<BaseChainRowEntry> fees() {
		SimpleTableColumn<BaseChainRowEntry> column = new SimpleTableColumn<>("Fees", 60D);
		column.getStyleClass().addAll("order-chain-sidebar-fees-cell");
		// Each statistics column follows this pattern: a new BouleField per cell, bound to one
		// statistics field cast to UiBouleBaseField, with numeric() applied to the column.
		column.setCellFactory(tableColumn -> new OrderChainRowEntryCell.BouleField((UiBouleBaseField) UiOrderChainStatisticsDirection.TOTAL_FEES));
		return column.numeric();
	}
	
	public static SimpleTableColumn<BaseChainRowEntry> commissions() {
		SimpleTableColumn<BaseChainRowEntry> column = new SimpleTableColumn<>("Comms", 60D);
		column.getStyleClass().addAll("order-chain-sidebar-commissions-cell");
		column.setCellFactory(tableColumn -> new OrderChainRowEntryCell.BouleField((UiBouleBaseField) UiOrderChainStatisticsDirection.TOTAL_COMMISSIONS));
		return column.numeric();
	}
	
	/**
	 * Uses REALIZED_GAIN; realizedGainWithFees below builds the same kind of column on
	 * REALIZED_GAIN_WITH_FEES.
	 */
	public static SimpleTableColumn<BaseChainRowEntry> realizedGain() {
		SimpleTableColumn<BaseChainRowEntry> column = new SimpleTableColumn<>("Realized P/L", 80D);
		column.setCellFactory(tableColumn -> new OrderChainRowEntryCell.BouleField((UiBouleBaseField) UiOrderChainStatisticsDirection.REALIZED_GAIN));
		return column.numeric();
	}
	
	public static SimpleTableColumn<BaseChainRowEntry> currentValue() {
		SimpleTableColumn<BaseChainRowEntry> column = new SimpleTableColumn<>("Net Liq", 80D);
		column.setCellFactory(tableColumn -> new OrderChainRowEntryCell.BouleField((UiBouleBaseField) UiOrderChainStatisticsDirection.CURRENT_VALUE));
		return column.numeric();
	}
	
	/**
	 * Per-unit columns such as Mark and Avg Trd Pr are 60 wide, while total-value columns such as
	 * Net Liq and Cost Basis are 80.
	 */
	public static SimpleTableColumn<BaseChainRowEntry> currentValuePerUnit() {
		SimpleTableColumn<BaseChainRowEntry> column = new SimpleTableColumn<>("Mark", 60D);
		column.setCellFactory(tableColumn -> new OrderChainRowEntryCell.BouleField((UiBouleBaseField) UiOrderChainStatisticsDirection.CURRENT_VALUE_PER_UNIT));
		return column.numeric();
	}
	
	public static SimpleTableColumn<BaseChainRowEntry> realizedGainWithFees() {
		SimpleTableColumn<BaseChainRowEntry> column = new SimpleTableColumn<>("Real P/L w/ Fees", 80D);
		column.setCellFactory(tableColumn -> new OrderChainRowEntryCell.BouleField((UiBouleBaseField) UiOrderChainStatisticsDirection.REALIZED_GAIN_WITH_FEES));
		return column.numeric();
	}
	
	public static SimpleTableColumn<BaseChainRowEntry> totalGain() {
		SimpleTableColumn<BaseChainRowEntry> column = new SimpleTableColumn<>("Total P/L", 80D);
		column.setCellFactory(tableColumn -> new OrderChainRowEntryCell.BouleField((UiBouleBaseField) UiOrderChainStatisticsDirection.TOTAL_GAIN));
		return column.numeric();
	}
	
	public static SimpleTableColumn<BaseChainRowEntry> cost() {
		SimpleTableColumn<BaseChainRowEntry> column = new SimpleTableColumn<>("Cost Basis", 80D);
		column.setCellFactory(tableColumn -> new OrderChainRowEntryCell.BouleField((UiBouleBaseField) UiOrderChainStatisticsDirection.TOTAL_COST));
		return column.numeric();
	}
	
	public static SimpleTableColumn<BaseChainRowEntry> costPerUnit() {
		SimpleTableColumn<BaseChainRowEntry> column = new SimpleTableColumn<>("Avg Trd Pr", 60D);
		column.setCellFactory(tableColumn -> new OrderChainRowEntryCell.BouleField((UiBouleBaseField) UiOrderChainStatisticsDirection.TOTAL_COST_PER_UNIT));
		return column.numeric();
	}
}
