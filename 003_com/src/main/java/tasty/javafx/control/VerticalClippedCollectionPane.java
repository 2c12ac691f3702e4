/*
 * Creates its rows itself in layoutChildren. It works out how many items fit, grows or shrinks a
 * reused cell list to that count, updates each cell with its index and item, and places it at
 * rowY. A clip that follows the pane's size hides any overhang. A change to the items list, to its
 * contents or to the cell size requests a new layout, and subclasses change only rowY to reverse
 * the stacking.
 */
package tasty.javafx.control;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.WeakListChangeListener;
import javafx.scene.layout.Region;
import javafx.scene.shape.Rectangle;
import javafx.util.Callback;

/**
 * Fixed, non-scrolling vertical list of rows of a fixed size (30 px unless set): only the rows that
 * fit the pane's height get a cell, and whatever overhangs the edge is clipped. The first item is
 * at the top; the {@link Inverted} form puts it at the bottom and stacks upwards.
 */
public class VerticalClippedCollectionPane<T> extends Region {
	private final ObjectProperty<ObservableList<T>> items = new SimpleObjectProperty<>(this, "items");
	private final DoubleProperty fixedCellSize = new SimpleDoubleProperty(this, "fixedCellSize", 30);
	/**
	 * Called once for each new cell; it must return a fresh cell, because each one is added as a
	 * child.
	 */
	private final Callback<VerticalClippedCollectionPane<T>, ? extends SimpleIndexedCell<T>> cellFactory;
	/**
	 * Cells are reused across layouts; only the difference in count is created or removed.
	 */
	private final List<SimpleIndexedCell<T>> cells = new ArrayList<>();

	/**
	 * This field holds the strong reference; without it the weak wrapper's target could be
	 * collected and item changes would stop causing a layout.
	 */
	private final ListChangeListener<T> itemsListener = change -> requestLayout();
	/**
	 * The list only holds the weak wrapper, so it does not keep this pane alive.
	 */
	private final WeakListChangeListener<T> weakItemsListener = new WeakListChangeListener<>(itemsListener);

	public VerticalClippedCollectionPane(Callback<VerticalClippedCollectionPane<T>, ? extends SimpleIndexedCell<T>> cellFactory) {
		this.cellFactory = cellFactory;
		getStyleClass().add("vertical-clipped-collection-pane");

		// The clip size is bound rather than set once, so the clip follows every resize.
		Rectangle clip = new Rectangle();
		clip.widthProperty().bind(widthProperty());
		clip.heightProperty().bind(heightProperty());
		setClip(clip);

		// The weak listener moves from the old list to the new one, so changes to a replaced list
		// no longer cause a layout here.
		items.addListener((observable, oldValue, newValue) -> {
			if (null != oldValue) {
				oldValue.removeListener(weakItemsListener);
			}
			if (null != newValue) {
				newValue.addListener(weakItemsListener);
			}
			requestLayout();
		});
		// A new cell size changes how many rows fit, so it also requests a layout.
		fixedCellSize.addListener((observable, oldValue, newValue) -> requestLayout());
	}

	/**
	 * Top of the row at this index; the inverted pane counts from the bottom edge.
	 */
	protected double rowY(int index, double height, double cellSize) {
		// Counts from the top: row 2 with a size of 30 starts at y 60. height is unused here but
		// needed by Inverted.
		return index * cellSize;
	}

	@Override
	protected void layoutChildren() {
		final ObservableList<T> list = getItems();
		final double cellSize = getFixedCellSize();
		final double width = getWidth();
		final double height = getHeight();
		// A row that is only partly inside still gets a cell; the clip cuts it at the edge.
		final int fitting = cellSize > 0 ? (int) Math.ceil(height / cellSize) : 0;
		// Height 100 and size 30 give ceil(3.33) = 4 fitting rows, so a list of 10 shows 4 cells
		// and a list of 2 shows 2. A size of 0 or less, a negative height or a null list shows
		// none.
		final int count = null == list ? 0 : Math.min(list.size(), Math.max(0, fitting));

		// Each new cell goes into both the cell list and the children, so the two stay in the same
		// order.
		while (cells.size() < count) {
			SimpleIndexedCell<T> cell = cellFactory.call(this);
			cells.add(cell);
			getChildren().add(cell);
		}
		while (cells.size() > count) {
			SimpleIndexedCell<T> cell = cells.remove(cells.size() - 1);
			// Emptied with index -1 and a null item before it leaves the scene, so it no longer
			// holds the old item.
			cell.update(-1, null);
			getChildren().remove(cell);
		}

		// Every layout updates all cells, so after any list change cell i shows item i.
		for (int i = 0; i < count; i++) {
			SimpleIndexedCell<T> cell = cells.get(i);
			cell.update(i, list.get(i));
			// Each cell spans the full width and exactly one row height.
			cell.resizeRelocate(0, rowY(i, height, cellSize), width, cellSize);
		}
	}

	/**
	 * Returns the internal list itself, which layout keeps matched to the cell children.
	 */
	public List<SimpleIndexedCell<T>> getCells() {
		return cells;
	}

	public ObservableList<T> getItems() {
		return items.get();
	}

	public ObjectProperty<ObservableList<T>> itemsProperty() {
		return items;
	}

	public void setItems(ObservableList<T> items) {
		this.items.set(items);
	}

	public double getFixedCellSize() {
		return fixedCellSize.get();
	}

	public DoubleProperty fixedCellSizeProperty() {
		return fixedCellSize;
	}

	public void setFixedCellSize(double fixedCellSize) {
		this.fixedCellSize.set(fixedCellSize);
	}

	/**
	 * The first item sits flush with the bottom edge and later items stack upwards: with height
	 * 100 and rows of 30, row 0 is at y 70 and row 3 at y -20, clipped.
	 */
	public static class Inverted<T> extends VerticalClippedCollectionPane<T> {
		public Inverted(Callback<VerticalClippedCollectionPane<T>, ? extends SimpleIndexedCell<T>> cellFactory) {
			super(cellFactory);
		}

		@Override
		protected double rowY(int index, double height, double cellSize) {
			// Row 1 with height 100 and size 30 lands at 100 - 2 * 30 = 40.
			return height - (index + 1) * cellSize;
		}
	}
}
