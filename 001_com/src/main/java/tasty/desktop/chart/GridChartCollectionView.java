/*
 * Lays out BaseGridChartView cells in a uniform grid. A throttled updater recalculates whenever
 * the column count, row count, width or height changes. It caps the state's maximum column and row
 * counts by how many minimum-size cells fit at the current zoom and by the upper limits, clamps
 * the chosen counts to those caps, then rebuilds the item list. There is one null placeholder item
 * per grid slot, so the cell factory makes one view for each. layoutChildren then places the views
 * row by row.
 */
package tasty.desktop.chart;

import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.javafx.util.JavaFxLoopUpdater;

import java.util.Collections;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.geometry.Orientation;
import javafx.scene.Node;

import javax.inject.Provider;

import com.cylania.javafx.control.SimpleCollectionPane;
import com.cylania.javafx.util.InsetsHelper;

public class GridChartCollectionView extends SimpleCollectionPane<Integer, BaseGridChartView> {

    public static final String CSS_CLASS = "grid-chart-collection";

    private final WindowDimensionManager windowDimensionManager;
    private final GridChartState gridChartState;

    /**
     * Throttling with 33L merges bursts of changes, such as a window drag, into fewer
     * recalculations.
     */
    private final JavaFxLoopUpdater cellSizeUpdater = JavaFxLoopUpdater.createThrottle(33L);

    private final int columnCountUpperLimit, rowCountUpperLimit;
    private final double minCellWidth, minCellHeight;
    /**
     * These stay -1 until the first calculation, and layoutChildren does nothing while rowCount is
     * below 1.
     */
    private int rowCount = -1, colCount = -1;

    public GridChartCollectionView(WindowDimensionManager windowDimensionManager, GridChartState gridChartState,
                                   Provider<? extends BaseGridChartView> cellProvider, int columnCountUpperLimit, int rowCountUpperLimit,
                                   double minCellWidth, double minCellHeight) {
        this.windowDimensionManager = windowDimensionManager;
        this.gridChartState = gridChartState;

        this.columnCountUpperLimit = columnCountUpperLimit;
        this.rowCountUpperLimit = rowCountUpperLimit;
        this.minCellWidth = minCellWidth;
        this.minCellHeight = minCellHeight;

        // The item is ignored because every item is a null placeholder; each slot simply gets a
        // fresh view from the provider.
        setCellFactory(ignored -> cellProvider.get());
        setOrientation(Orientation.HORIZONTAL);

        cellSizeUpdater.on(gridChartState.columnCountProperty()).on(gridChartState.rowCountProperty())
                .on(heightProperty()).on(widthProperty()).thenRun(this::calcCellDimensions).schedule();

        getStyleClass().add(CSS_CLASS);
    }

    private void calcCellDimensions() {
        InsetsHelper helper = InsetsHelper.create(this);

        // Handle resize first.
        double zoom = windowDimensionManager.getZoom();
        // For example, contentWidth 1000, zoom 1.25 and minCellWidth 200 give 800 / 200 = 4
        // columns that fit. With an upper limit of 3 the maximum becomes 3. The outer max keeps it
        // at least 1 even when the pane is narrower than one cell.
        gridChartState.setMaxColumnCount(Math.max(
                Math.min((int) ((helper.contentWidth / zoom) / minCellWidth), columnCountUpperLimit), 1));
        // The user's chosen count is lowered when a shrink leaves too little room. It is not
        // raised back when the pane grows again.
        if (gridChartState.getMaxColumnCount() < gridChartState.getColumnCount()) {
            gridChartState.setColumnCount(gridChartState.getMaxColumnCount());
        }

        gridChartState.setMaxRowCount(Math.max(
                Math.min((int) ((helper.contentHeight / zoom) / minCellHeight), rowCountUpperLimit), 1));
        if (gridChartState.getMaxRowCount() < gridChartState.getRowCount()) {
            gridChartState.setRowCount(gridChartState.getMaxRowCount());
        }

        // Now rebuild
        this.colCount = countCalc(helper.contentWidth, gridChartState.getColumnCount(), minCellWidth);
        this.rowCount = countCalc(helper.contentHeight, gridChartState.getRowCount(), minCellHeight);
        int itemCount = colCount * rowCount;
        // Replacing the list with colCount * rowCount nulls makes the pane hold exactly one cell
        // per grid slot.
        setItems(FXCollections.observableArrayList(Collections.nCopies(itemCount, null)));
    }

    @Override
    protected void layoutChildren() {
        if (rowCount < 1) {
            return;
        }

        InsetsHelper helper = InsetsHelper.create(this);
        // Cells share the whole unscaled content area evenly. Zoom only affects how many cells
        // fit, not how the space is divided.
        double cellWidth = ((double) helper.contentWidth) / colCount;
        double cellHeight = ((double) helper.contentHeight) / rowCount;
        List<Node> managedChildren = getManagedChildren();

        int colIndex = 0;
        int rowIndex = 0;
        // Children fill the grid row-major: colIndex wraps to 0 and rowIndex advances after every
        // colCount children.
        for (Node child : managedChildren) {
            double x = cellWidth * colIndex;
            double y = cellHeight * rowIndex;

            child.resizeRelocate(x, y, cellWidth, cellHeight);

            colIndex++;
            if (colIndex == colCount) {
                colIndex = 0;
                rowIndex++;
            }
        }
    }

    /**
     * Returns how many cells fit along one axis, at most prefCellCount and never using cells
     * smaller than min. Example with zoom 1: full 900, prefCellCount 4 and min 300 give max(225,
     * 300) = 300, so 900 / 300 = 3 cells. A prefCellCount of 0 makes the cell size infinite and
     * the result 0.
     */
    private int countCalc(double full, int prefCellCount, double min) {
        double zoom = windowDimensionManager.getZoom();
        double scaledFull = full / zoom;
        double prefCellDim = Math.max(scaledFull / prefCellCount, min / zoom);
        return (int) (scaledFull / prefCellDim);
    }
}
