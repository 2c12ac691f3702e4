/*
 * Exposes the position table's display options as get, property and set triples backed by
 * PositionPreferences. The options cover which asset kinds, working orders and closed positions to
 * include, and whether rows are grouped. Every change goes straight to the stored preference and
 * to listeners on its property. The class also owns the table's sort state, created once per
 * instance and handed to the sortable symbol column.
 */
package com.cylania.desktop.control.position.model;

import com.cylania.desktop.preferences.PositionPreferences;
import com.cylania.javafx.control.SimpleTableSortableState;

import javafx.beans.property.BooleanProperty;

public class PositionTableState {
	/**
	 * One sort state per table-state instance; PositionColumnFactory passes it to the symbol
	 * column, so the current sort choice lives here and not in the column.
	 */
	private final SimpleTableSortableState tableSortableState = new SimpleTableSortableState();
	/**
	 * Every option accessor reads or writes this preferences object directly, with nothing cached,
	 * so two instances over the same preferences see each other's changes.
	 */
	private final PositionPreferences positionPreferences;

	public PositionTableState( final PositionPreferences positionPreferences ) {
		this.positionPreferences = positionPreferences;
	}

	public boolean includesStocks() {
		// Each option follows one pattern: the getter reads the preference's current value, the
		// property method returns its value property for binding, and the setter writes the value
		// back.
		return positionPreferences.includeStocks.get();
	}
	public BooleanProperty includeStocksProperty() {
		return positionPreferences.includeStocks.valueProperty();
	}
	public void setIncludeStocks( final boolean includeStocks ) {
		positionPreferences.includeStocks.set( includeStocks );
	}

	public boolean includesOptions() {
		return positionPreferences.includeOptions.get();
	}
	public BooleanProperty includeOptionsProperty() {
		return positionPreferences.includeOptions.valueProperty();
	}
	public void setIncludeOptions( final boolean includeOptions ) {
		positionPreferences.includeOptions.set( includeOptions );
	}

	public boolean includesFutures() {
		return positionPreferences.includeFutures.get();
	}
	public BooleanProperty includeFuturesProperty() {
		return positionPreferences.includeFutures.valueProperty();
	}
	public void setIncludeFutures( final boolean includeFutures ) {
		positionPreferences.includeFutures.set( includeFutures );
	}

	public boolean isGroup() {
		return positionPreferences.group.get();
	}
	/**
	 * PositionColumnFactory hands this property to every symbol cell.
	 */
	public BooleanProperty groupProperty() {
		return positionPreferences.group.valueProperty();
	}
	public void setGroup( final boolean group ) {
		positionPreferences.group.set( group );
	}

	public boolean includesWorking() {
		return positionPreferences.includeWorking.get();
	}
	public BooleanProperty includeWorkingProperty() {
		return positionPreferences.includeWorking.valueProperty();
	}
	public void setIncludeWorking( final boolean includeWorking ) {
		positionPreferences.includeWorking.set( includeWorking );
	}

	public boolean includesClosedPositions() {
		return positionPreferences.includeClosedPositions.get();
	}
	public BooleanProperty includeClosedPositionsProperty() {
		return positionPreferences.includeClosedPositions.valueProperty();
	}
	public void setIncludeClosedPositions( final boolean includeClosedPositions ) {
		positionPreferences.includeClosedPositions.set( includeClosedPositions );
	}

	public SimpleTableSortableState getTableSortableState() {
		return tableSortableState;
	}

}
