/*
 * Pane that tiles grid chart views in a uniform grid. The column and row counts come from a shared
 * GridChartState, limited so that no cell falls below a minimum width and height at the current
 * zoom. A throttled updater reruns the calculation at most 30 times a second whenever the
 * preferred counts or the pane size change. The calculation replaces the item list with one
 * placeholder per cell, so the base pane creates that many views. layoutChildren then places them
 * row by row in equal-sized cells.
 */
package tasty.desktop.chart;

import com.devexperts.dxchartpro.util.BooleanUtils;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.javafx.util.JavaFxLoopUpdater;

import java.util.Collections;
import java.util.List;

import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.geometry.Orientation;
import javafx.scene.Node;

import javax.inject.Provider;

import com.cylania.javafx.control.SimpleCollectionPane;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.runloop.RunLoop;

public class GridChartCollectionView extends SimpleCollectionPane<Integer, BaseGridChartView> {
	public static final String CSS_CLASS = "grid-chart-collection";

	private final WindowDimensionManager windowDimensionManager;
	private final GridChartState gridChartState;
	private final JavaFxLoopUpdater cellSizeUpdater = JavaFxLoopUpdater.createThrottle(RunLoop.FPS_30);
	private final int columnCountUpperLimit;
	private final int rowCountUpperLimit;
	private final double minCellWidth;
	private final double minCellHeight;

	/**
	 * Both counts stay -1 until the first calculation, which makes layoutChildren do nothing
	 * before then.
	 */
	private int rowCount = -1;
	private int colCount = -1;

	public GridChartCollectionView(WindowDimensionManager windowDimensionManager,
	                               GridChartState gridChartState,
	                               Provider<? extends BaseGridChartView> cellProvider,
	                               int columnCountUpperLimit, int rowCountUpperLimit,
	                               double minCellWidth, double minCellHeight) {
		this.windowDimensionManager = windowDimensionManager;
		this.gridChartState = gridChartState;
		this.columnCountUpperLimit = columnCountUpperLimit;
		this.rowCountUpperLimit = rowCountUpperLimit;
		this.minCellWidth = minCellWidth;
		this.minCellHeight = minCellHeight;

		//!deactivate chart linking
		BooleanUtils.setUseChartLinking(false);

		// Each item gets a new view from the provider; the item value itself is ignored.
		setCellFactory(ignored -> cellProvider.get());
		setOrientation(Orientation.HORIZONTAL);

		cellSizeUpdater.on((ObservableValue<?>)gridChartState.columnCountProperty())
				.on((ObservableValue<?>)gridChartState.rowCountProperty())
				.on((ObservableValue<?>)heightProperty())
				.on((ObservableValue<?>)widthProperty())
				.thenRun(this::calcCellDimensions)
				.schedule();

		getStyleClass().add(CSS_CLASS);
	}

	private void calcCellDimensions() {
		InsetsHelper helper = InsetsHelper.create(this);

		//!update the limits
		double zoom = windowDimensionManager.getZoom();
		// Maximum columns is the zoom-adjusted content width divided by the minimum cell width,
		// capped at the configured limit and never below 1. For example, width 1000, zoom 1 and
		// minimum 300 give 3, and a preferred count of 4 is then lowered to 3.
		gridChartState.setMaxColumnCount(Math.max(Math.min(((int) ((helper.contentWidth / zoom) / minCellWidth)), columnCountUpperLimit), 1));
		if(gridChartState.getMaxColumnCount() < gridChartState.getColumnCount()) {
			gridChartState.setColumnCount(gridChartState.getMaxColumnCount());
		}
		gridChartState.setMaxRowCount(Math.max(Math.min((int) ((helper.contentHeight / zoom) / minCellHeight), rowCountUpperLimit), 1));
		if(gridChartState.getMaxRowCount() < gridChartState.getRowCount()) {
			gridChartState.setRowCount(gridChartState.getMaxRowCount());
		}

		//!update column count and row count
		colCount = countCalc(helper.contentWidth, gridChartState.getColumnCount(), minCellWidth);
		rowCount = countCalc(helper.contentHeight, gridChartState.getRowCount(), minCellHeight);
		int itemCount = colCount * rowCount;

		// Items are null placeholders; only their count, columns times rows, matters.
		setItems(FXCollections.observableArrayList(Collections.nCopies(itemCount, (Integer) null)));
	}

	@Override
	protected void layoutChildren() {
		// Skips layout until the first calculation has set the counts.
		if(rowCount < 1) {
			return;
		}

		InsetsHelper helper = InsetsHelper.create(this);
		double cellWidth = helper.contentWidth / colCount;
		double cellHeight = helper.contentHeight / rowCount;

		List<Node> items = getManagedChildren();
		int colIndex = 0;
		int rowIndex = 0;
		// Fills each row left to right and wraps to the next row when colIndex reaches colCount.
		for(Node node : items) {
			double x = cellWidth * colIndex;
			double y = cellHeight * rowIndex;

			node.resizeRelocate(x, y, cellWidth, cellHeight);

			colIndex++;
			if(colIndex == colCount) {
				colIndex = 0;
				rowIndex++;
			}
		}
	}

	/**
	 * Cell size is the larger of the even share full / prefCellCount and the zoom-adjusted
	 * minimum, and the count is how many such cells fit, truncated. With full 1000, zoom 1,
	 * preferred count 4 and minimum 300, the size is max(250, 300) = 300, which gives 3 cells.
	 */
	private int countCalc(double full, int prefCellCount, double min) {
		double zoom = windowDimensionManager.getZoom();
		full /= zoom;
		double prefCellDim = Math.max(full / prefCellCount, min / zoom);
		return (int) (full / prefCellDim);
	}
}
