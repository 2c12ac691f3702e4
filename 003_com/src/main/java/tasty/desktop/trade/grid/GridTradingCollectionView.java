/*
 * Shows trading cells in a chart grid. The superclass gets the shared grid state, a cell provider,
 * a limit of 5 columns by 2 rows, and a minimum cell size of 305 by 485. The constructor also
 * watches the shared state's expanded-chart security. On its first change it creates a single
 * expanded popup, sized to this view at that moment and given an auto-save destination under this
 * view's save group. On each change it shows that popup beside this view if it is hidden and
 * raises it.
 */
package tasty.desktop.trade.grid;

import com.cylania.desktop.manager.WindowDimensionManager;

import javafx.beans.InvalidationListener;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.chart.GridChartCollectionView;
import tasty.desktop.chart.GridChartUtil;
import com.cylania.javafx.util.PopupUtil;

/**
 * Supporting a collection of Grid charts.
 */
public class GridTradingCollectionView extends GridChartCollectionView {
    /**
     * Used both as this node's id and as the group name for the expanded popup's auto-save
     * destination.
     */
    public static final String SAVE_GROUP_NAME = "gridTrading";

    /**
     * The expanded popup reuses these as its minimum window size.
     */
    public static final double DEFAULT_MIN_CELL_WIDTH = 305;
    public static final double DEFAULT_MIN_CELL_HEIGHT = 485;

    static final int DEFAULT_COLUMNS_LIMIT = 5;
    static final int DEFAULT_ROWS_LIMIT = 2;

    private GridTradingExpandedPopup expandedPopup;

    @Inject
    public GridTradingCollectionView(WindowDimensionManager windowDimensionManager,
            SharedGridTradingState sharedGridTradingState,
            Provider<GridTradingCell> cellProvider,
            Provider<GridTradingExpandedPopup> expandedPopupProvider) {
        super(windowDimensionManager, sharedGridTradingState, cellProvider,
                DEFAULT_COLUMNS_LIMIT, DEFAULT_ROWS_LIMIT,
                DEFAULT_MIN_CELL_WIDTH, DEFAULT_MIN_CELL_HEIGHT);

        setId(SAVE_GROUP_NAME);

        sharedGridTradingState.expandedChartSecurityProperty().addListener((InvalidationListener) observable -> {
            // The popup is created only once and then reused, so its width and height come from
            // this view's size at the first expansion only.
            if (null == expandedPopup) {
                expandedPopup = expandedPopupProvider.get();
                expandedPopup.setWidth(getWidth());
                expandedPopup.setHeight(getHeight());

                expandedPopup.setAutoSaveDestination(
                        GridChartUtil.determineAutoSaveDestination(SAVE_GROUP_NAME, "expanded"));
            }

            // A popup that is already showing is not repositioned; it is only raised by toFront.
            if (!expandedPopup.isShowing()) {
                PopupUtil.showRelative(expandedPopup, this, this);
            }
            expandedPopup.toFront();
        });
    }
}
