/*
 * Builds the position table's columns, each a SimpleTableColumn with a title, an optional width
 * and a cell factory that makes a new cell per row. Only the symbol column is sortable: it shares
 * the table's sort state from PositionTableState and orders rows with the symbol comparator. Its
 * cells are handed the group property. The type and quantity columns read fields from each row's
 * position entry through the shared getPositionEntry function, which yields null for header rows.
 */
package com.cylania.desktop.control.position.model;

import com.cylania.desktop.boule.PositionEntryField;
import com.cylania.desktop.control.position.control.PositionPillCell;
import com.cylania.desktop.control.position.control.PositionSortableColumn;
import com.cylania.desktop.control.position.control.PositionSymbolCell;
import com.cylania.desktop.control.positiondetail.control.DescriptionCell;
import com.cylania.desktop.control.positiondetail.control.PositionAccountIndicatorCell;
import com.cylania.javafx.boule.control.SimpleBouleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.position.BouleablePositionStatistics;

import java.util.function.Function;

public final class PositionColumnFactory {

	private PositionColumnFactory() {
	}

	/**
	 * Shared accessor functions handed to cells so they can pull data from a row entry;
	 * getPositionEntry returns null for PositionTableUniqueRowEntry header rows.
	 */
	public static final Function<BasePositionRowEntry,BouleablePositionStatistics> getPositionStatistics = BasePositionRowEntry::getPositionStatistics;
	public static final Function<BasePositionRowEntry,PositionEntry> getPositionEntry = BasePositionRowEntry::getPositionEntry;

	public static SimpleTableColumn createSortableSymbolCell( final PositionTableState positionTableState ) {
		// Sort clicks go to the sort state held by PositionTableState rather than to the column
		// itself, and rows are ordered by underlying symbol first.
		final PositionSortableColumn column = new PositionSortableColumn( "Symbol", 105.0, positionTableState.getTableSortableState(), PositionTableComparatorFactory.symbolComparator() );
		column.getStyleClass().addAll( "position-table-column-underlying-symbol" );
		column.setFixedWidth( true );
		// Each symbol cell gets the live group property from the table state, not a copy of its
		// current value.
		column.setCellFactory( meta -> new PositionSymbolCell( positionTableState.groupProperty() ) );
		return column;
	}

	public static SimpleTableColumn createPillCell() {
		final SimpleTableColumn column = new SimpleTableColumn( "Last", 180.0 );
		column.setFixedWidth( true );
		column.setCellFactory( meta -> new PositionPillCell() );
		return column.alignRight();
	}

	public static SimpleTableColumn createAccountIdCell() {
		// Has no title and only a narrow fixed width of 20.0, enough for an indicator cell.
		final SimpleTableColumn column = new SimpleTableColumn( 20.0 );
		column.setFixedWidth( true );
		column.setCellFactory( meta -> new PositionAccountIndicatorCell() );
		return column;
	}

	public static SimpleTableColumn createTypeCell() {
		final SimpleTableColumn<BasePositionRowEntry,String> column = new SimpleTableColumn<>( "Type" );
		// The type cell reads the ASSET_TYPE field from the row's position entry, and "TOTAL" is
		// passed as a third argument next to the field and accessor.
		column.setCellFactory( col -> new SimpleBouleTableCell<>( PositionEntryField.ASSET_TYPE, getPositionEntry, "TOTAL" ) );
		return column.alignLeft();
	}

	public static SimpleTableColumn createQuantityCell() {
		final SimpleTableColumn<BasePositionRowEntry,Double> column = new SimpleTableColumn<>("Qty");
		column.setCellFactory( col -> SimpleBouleTableCell.with( PositionEntryField.QUANTITY, getPositionEntry ) );
		// numeric() and alignRight() each return the column, so the configured column is returned
		// from the chain.
		return column.numeric().alignRight();
	}

	public static SimpleTableColumn createDescriptionCell() {
		final SimpleTableColumn column = new SimpleTableColumn( "Description", 150.0 );
		column.setCellFactory( param -> new DescriptionCell() );
		column.setFixedWidth( true );
		return column.alignLeft();
	}

}
