/*
 * Builds one table row's cells, one per table column, and keeps them in step with that column
 * list. Each column change goes through the column listener into addColumn or removeColumn, which
 * edit the cells list; the cell listener then mirrors those edits into the skin's children. When
 * the row's item is updated, or its index changes while the row is empty, requestCellUpdate pushes
 * the row index into every cell. Layout gives the row a fixed height of 30 and places each cell at
 * its column's layoutX and width.
 */
package com.cylania.javafx.control;

import com.cylania.javafx.event.SimpleTableEvent;

import java.util.List;
import java.util.function.Function;

import javafx.scene.control.skin.CellSkinBase;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.WeakListChangeListener;

public class SimpleTableRowSkin<T> extends CellSkinBase<SimpleTableRow<T>> {
	private final SimpleTableRow<T> tableRow;
	
	protected final ObservableList<SimpleTableCell<T>> cells = FXCollections.observableArrayList();
	
	/**
	 * Removals are handled before additions within each change, so when a column is replaced its
	 * old cell is gone before the new one is created.
	 */
	private final ListChangeListener<SimpleTableColumn<T>> columnListChangeListener = c -> {
		while(c.next()) {
			if(c.wasRemoved()) {
				removeColumns(c.getRemoved());
			}
			if(c.wasAdded()) {
				addColumns(c.getAddedSubList());
			}
		}
	};
	/**
	 * Held weakly because the column list belongs to the table and can outlive this skin; a strong
	 * listener would keep the skin reachable.
	 */
	private final WeakListChangeListener<SimpleTableColumn<T>> weakColumnChangeListener = new WeakListChangeListener<>(columnListChangeListener);
	
	// keeps the skin's children in sync with the cells
	private final ListChangeListener<SimpleTableCell<T>> cellListChangeListener = c -> {
		while(c.next()) {
			if(c.wasRemoved()) {
				getChildren().removeAll(c.getRemoved());
			}
			if(c.wasAdded()) {
				getChildren().addAll(c.getAddedSubList());
			}
		}
	};
	
	public SimpleTableRowSkin(SimpleTableRow<T> control) {
		super(control);
		this.tableRow = control;
		
		// Runs after both listener fields exist, since it attaches them and creates the first
		// cells.
		initializeColumns();
		
		control.addEventHandler(SimpleTableEvent.ITEM_UPDATED, event -> requestCellUpdate());
		
		registerChangeListener(control.indexProperty(), o -> handleControlPropertyChanged("INDEX"));
	}
	
	/**
	 * Only "INDEX" does anything, and only on an empty row; index changes on rows with content are
	 * not pushed to the cells here.
	 */
	protected void handleControlPropertyChanged(String property) {
		if("INDEX".equals(property)) {
			if(getSkinnable().isEmpty()) {
				requestCellUpdate();
			}
		}
	}
	
	private void initializeColumns() {
		// Attached before addColumns so the first cells also reach the skin's children.
		cells.addListener(cellListChangeListener);
		
		ObservableList<SimpleTableColumn<T>> columns = getColumns();
		columns.addListener(weakColumnChangeListener);
		
		addColumns(columns);
	}
	
	protected ObservableList<SimpleTableColumn<T>> getColumns() {
		return tableRow.getColumns();
	}
	
	protected SimpleTableView<T> getTable() {
		return tableRow.getTableView();
	}
	
	private void removeColumns(List<? extends SimpleTableColumn<T>> removed) {
		for(SimpleTableColumn<T> column : removed) {
			removeColumn(column);
		}
	}

	private void removeColumn(SimpleTableColumn<T> column) {
		// Columns are matched by identity; Optional.get() throws NoSuchElementException when no
		// cell belongs to the column.
		SimpleTableCell<T> cell = cells.stream()
			.filter(c -> column == c.getTableColumn())
			.findFirst()
			.get();
		
		cells.remove(cell);
		
		// After the cell leaves the list, its table, column and row references are cleared.
		cell.updateTableView(null);
		cell.updateTableColumn(null);
		cell.updateTableRow(null);
	}

	private void addColumns(List<? extends SimpleTableColumn<T>> added) {
		for(SimpleTableColumn<T> column : added) {
			addColumn(column);
		}
	}

	private void addColumn(SimpleTableColumn<T> column) {
		column.setTableView(getTable());
		
		SimpleTableCell<T> cell = createCell(column);
		// New cells start at index 0 until requestCellUpdate sets the row's real index.
		cell.updateIndex(0);
		cells.add(cell);
	}
	
	protected SimpleTableCell<T> createCell(SimpleTableColumn<T> column) {
		Function<SimpleTableColumn<T>, SimpleTableCell<T>> cellFactory = column.getCellFactory();
		
		SimpleTableCell<T> cell = cellFactory.apply(column);
		cell.updateTableColumn(column);
		cell.updateTableView(getTable());
		cell.updateTableRow(getSkinnable());
		
		return cell;
	}
	
	protected void updateCell(SimpleTableCell<T> cell, SimpleTableRow<T> row) {
		cell.updateTableRow(row);
	}
	
	/**
	 * Every cell gets the same index, the row's own, so all cells in a row show the same item.
	 */
	private void requestCellUpdate() {
		int newIndex = getSkinnable().getIndex();
		
		int max = cells.size();
		for(int i=0; i<max; i++) {
			SimpleTableCell<T> cell = cells.get(i);
			cell.updateIndex(newIndex);
		}
	}
	
	@Override protected double computePrefWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
		// The row asks for no width of its own; how far its cells reach comes from the columns'
		// layoutX and width.
		return 0;
	}
	
	@Override protected double computePrefHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
		return 30;
	}
	
	@Override protected double computeMinHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
		return 30;
	}
	
	@Override protected double computeMaxHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
		return 30;
	}
	
	@Override protected void layoutChildren(final double x, final double y, final double w, final double h) {
		// With no cells there is nothing to place, so the base layout is skipped as well.
		if(cells.isEmpty()) {
			return;
		}
		
		final ObservableList<SimpleTableColumn<T>> columns = getColumns();
		if(columns.isEmpty()) {
			super.layoutChildren(x, y, w, h);
			return;
		}

		layoutCells(x, h);
	}
	
	/**
	 * The cell's column layoutX and width are set by SimpleTableVirtualFlow.calculateColumnWidths.
	 * For example, a column at layoutX 100 with width 150 in a row laid out at x 2 gets a cell
	 * from 102 to 252.
	 */
	protected void layoutCells(double x, double h) {
		for(SimpleTableCell<T> tableCell : cells) {
			SimpleTableColumn<T> tableColumn = tableCell.getTableColumn();
			tableCell.resizeRelocate(x + tableColumn.getLayoutX(), snappedTopInset(), tableColumn.getWidth(), h);
			
			tableCell.requestLayout();
		}
	}
	
}
