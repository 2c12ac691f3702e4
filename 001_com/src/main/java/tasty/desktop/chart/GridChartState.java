/*
 * Holds the observable column and row counts of a chart grid together with their upper bounds, so
 * controls can bind to them through the property accessors. The increment and decrement methods
 * step a count by one and do nothing at either edge. The plain setters apply no bounds, so any int
 * can be stored through them. The maximum counts start at 0, so increments do nothing until a
 * maximum is set.
 */
package tasty.desktop.chart;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;

public class GridChartState {

	private final IntegerProperty columnCount = new SimpleIntegerProperty(this, "columnCount");
	private final IntegerProperty maxColumnCount = new SimpleIntegerProperty(this, "maxColumnCount");
	private final IntegerProperty rowCount = new SimpleIntegerProperty(this, "rowCount");
	private final IntegerProperty maxRowCount = new SimpleIntegerProperty(this, "maxRowCount");

	public GridChartState() {}

	public int getColumnCount() {
		return columnCount.get();
	}

	public IntegerProperty columnCountProperty() {
		return columnCount;
	}

	public void setColumnCount(int columnCount) {
		this.columnCount.set(columnCount);
	}

	public int getRowCount() {
		return rowCount.get();
	}

	public IntegerProperty rowCountProperty() {
		return rowCount;
	}

	public void setRowCount(int rowCount) {
		this.rowCount.set(rowCount);
	}

	public int getMaxColumnCount() {
		return maxColumnCount.get();
	}

	public IntegerProperty maxColumnCountProperty() {
		return maxColumnCount;
	}

	public void setMaxColumnCount(int maxColumnCount) {
		this.maxColumnCount.set(maxColumnCount);
	}

	public int getMaxRowCount() {
		return maxRowCount.get();
	}

	public IntegerProperty maxRowCountProperty() {
		return maxRowCount;
	}

	public void setMaxRowCount(int maxRowCount) {
		this.maxRowCount.set(maxRowCount);
	}

	/**
	 * Checks against the current maximum only. If the maximum is lowered below the count, the
	 * count keeps its value and increments stay no-ops. For example, a count of 4 with a maximum
	 * of 3 remains 4.
	 */
	public void incrementColumnCount() {
		if (getColumnCount() < getMaxColumnCount()) {
			setColumnCount(getColumnCount() + 1);
		}
	}

	/**
	 * The lower bound is a fixed 1, not a property. A count of 2 becomes 1, and a count of 1 stays
	 * 1.
	 */
	public void decrementColumnCount() {
		if (getColumnCount() > 1) {
			setColumnCount(getColumnCount() - 1);
		}
	}

	public void incrementRowCount() {
		if (getRowCount() < getMaxRowCount()) {
			setRowCount(getRowCount() + 1);
		}
	}

	public void decrementRowCount() {
		if (getRowCount() > 1) {
			setRowCount(getRowCount() - 1);
		}
	}
}
