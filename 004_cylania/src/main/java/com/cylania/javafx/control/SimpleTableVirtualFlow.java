/*
 * Virtual flow for the table that adds or removes its scroll bars to match the view's showHbar and
 * showVbar flags. After each layout it checks the viewport width and, when that width has changed,
 * computes every column's layoutX and width. Row skins use those values to place their cells.
 */
package com.cylania.javafx.control;

import com.cylania.util.ListUtil;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.collections.ListChangeListener;

public class SimpleTableVirtualFlow<T> extends CollectionViewVirtualFlow<T> {
	private final SimpleTableView<T> tableView;
	
	/**
	 * Starting at NaN makes the first width check fail, because NaN never equals a number, so the
	 * first layout always computes the columns.
	 */
	protected double lastViewportWidth = Double.NaN;
	
	public SimpleTableVirtualFlow(SimpleTableView<T> parent) {
		super(parent);
		this.tableView = parent;
		
		// The listener fires only on changes, so a false value already present is applied right
		// after.
		parent.showHbarProperty().addListener((ChangeListener<Boolean>)(observable, oldValue, newValue) -> updateHbar(newValue));
		if(!parent.isShowHbar()) {
			updateHbar(false);
		}
		
		parent.showVbarProperty().addListener((ChangeListener<Boolean>)(observable, oldValue, newValue) -> updateVbar(newValue));
		if(!parent.isShowVbar()) {
			updateVbar(false);
		}
		
		// force a recalculation of the column widths on the next layout
		parent.getColumns().addListener((ListChangeListener<SimpleTableColumn<T>>)c -> {
			lastViewportWidth = Double.NaN;
			requestLayout();
		});
	}

	private void updateVbar(Boolean newValue) {
		if(newValue) {
			getChildren().add(getVbar());
		} else {
			getChildren().remove(getVbar());
		}
	}

	private void updateHbar(boolean newValue) {
		if(newValue) {
			getChildren().add(getHbar());
		} else {
			getChildren().remove(getHbar());
		}
	}
	
	@Override protected void layoutChildren() {
		super.layoutChildren();
		
		double width = getViewportDimensions().getWidth();
		// Widths are computed only when the viewport width changes or a column change has reset
		// this to NaN.
		if(width != lastViewportWidth) {
			lastViewportWidth = width;
			calculateColumnWidths(width);
		}
	}

	protected void calculateColumnWidths(double width) {
		List<SimpleTableColumn<T>> columns = tableView.getColumns();
		
		double totalPrefColWidth = 0;
		int resizableColumnCount = 0;
		for(SimpleTableColumn<T> column : columns) {
			if(!column.isFixedWidth()) {
				resizableColumnCount++;
			}
			totalPrefColWidth += column.getPrefWidth();
		}
		
		// spare width is spread evenly over the resizable columns
		double resizeableWidthAdjustment = 0;
		// For example, with width 500 and columns of 100 (fixed), 150 and 150, the total is 400
		// and two columns are resizable, so each of those gains 50 and the widths become 100, 200
		// and 200.
		if(width > totalPrefColWidth) {
			resizeableWidthAdjustment = (width - totalPrefColWidth) / resizableColumnCount;
		}
		
		double x=0;
		for(SimpleTableColumn<T> column : columns) {
			double colWidth = column.getPrefWidth();
			
			if(!column.isFixedWidth()) {
				colWidth += resizeableWidthAdjustment;
			}
			
			column.setLayoutX(x);
			column.setWidth(colWidth);
			x += colWidth;
		}
		
		// shrink the last column so the columns fit the viewport
		if(x > width) {
			SimpleTableColumn<T> lastColumn = ListUtil.getLast(columns);
			double lastWidth = lastColumn.getWidth();
			double correctedWidth = lastWidth - x + width;
			lastColumn.setWidth(correctedWidth);
		}
	}
	
	public SimpleTableView<T> getTableView() {
		return tableView;
	}
	
}
