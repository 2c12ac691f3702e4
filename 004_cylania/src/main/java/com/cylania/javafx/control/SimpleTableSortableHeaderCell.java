/*
 * Header cell that shows an up or down chevron for the sort direction and cycles that direction on
 * click. Each direction change is written into the shared SimpleTableSortableState. A listener on
 * the state's current column clears this cell's direction when another column becomes current, so
 * only one header shows an arrow.
 */
package com.cylania.javafx.control;

import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.model.SortDirection;

import tasty.icon.FontIcon;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.ContentDisplay;
import javafx.scene.input.MouseEvent;

public class SimpleTableSortableHeaderCell<S> extends SimpleTableHeaderCell<S> {
	private static final String CSS_CLASS = "simple-table-header-cell-sortable";
	
	private final ObjectProperty<SortDirection> sortDirection = new SimpleObjectProperty<>(this, "sortDirection");
	
	private final IconView iconView = new IconView();
	private final ObjectProperty<FontIcon> icon = new SimpleObjectProperty<>(this, "icon");
	
	private final SimpleTableSortableState<S> tableSortableState;
	
	public SimpleTableSortableHeaderCell(SimpleTableColumn<S> tableColumn, SimpleTableSortableState<S> tableSortableState) {
		super();
		
		this.tableSortableState = tableSortableState;
		getStyleClass().add(CSS_CLASS);
		
		setContentDisplay(ContentDisplay.LEFT);
		setGraphic(iconView);
		
		iconView.iconProperty().bind(icon);
		// The icon follows sortDirection, so setting the direction is enough to update the
		// graphic; null shows no icon.
		icon.bind(BindingUtil.createObjectBinding(sortDirectionProperty(), SimpleTableSortableHeaderCell::iconForSortDirection));
		
		addEventHandler(MouseEvent.MOUSE_CLICKED, event -> toggleSortDirection(event));
		// another column took over sorting, so this one is no longer sorted
		tableSortableState.currentColumnProperty().addListener((observable, oldValue, newValue) -> {
			// Checks the old value, so only the header that lost sorting reacts; clearing it also
			// writes null into the shared direction.
			if(oldValue == getTableColumn()) {
				setSortDirection(null);
			}
		});
		
		// A header created for a column that is already current takes over the saved direction.
		if(tableSortableState.getCurrentColumn() == tableColumn) {
			setSortDirection(tableSortableState.getSortDirection());
		}
	}

	private void toggleSortDirection(MouseEvent mouseEvent) {
		mouseEvent.consume();
		
		SimpleTableColumn<S> tableColumn = getTableColumn();
		// The current column is set before ASC on purpose: that change makes the previous header
		// clear the shared direction to null, and ASC then overwrites it. In the other order, ASC
		// would be lost. The cast requires the cell's column to be a SimpleTableSortableColumn.
		if(tableColumn != tableSortableState.getCurrentColumn()) {
			tableSortableState.setCurrentColumn((SimpleTableSortableColumn<S>)tableColumn);
			setSortDirection(SortDirection.ASC);
		} else {
			// Clicks on the current column cycle null to ASC to DESC and back to null.
			SortDirection sortDirection = getSortDirection();
			if(null == sortDirection) {
				setSortDirection(SortDirection.ASC);
			} else if(SortDirection.ASC == sortDirection) {
				setSortDirection(SortDirection.DESC);
			} else {
				setSortDirection(null);
			}
		}
	}
	
	public static FontIcon iconForSortDirection(SortDirection sortDirection) {
		if (null == sortDirection) {
			return null;
		}
		switch(sortDirection) {
		case ASC:
			return GlyphHalflingIcon.CHEVRON_UP;
		case DESC:
			return GlyphHalflingIcon.CHEVRON_DOWN;
		default:
			return null;
		}
	}

	public SortDirection getSortDirection() {
		return sortDirection.get();
	}

	/**
	 * The cell's own value is copied into the shared state, so the cell last set decides the
	 * table's direction.
	 */
	public void setSortDirection(SortDirection sortDirection) {
		this.sortDirection.set(sortDirection);
		tableSortableState.setSortDirection(getSortDirection());
	}

	public ObjectProperty<SortDirection> sortDirectionProperty() {
		return sortDirection;
	}

}
