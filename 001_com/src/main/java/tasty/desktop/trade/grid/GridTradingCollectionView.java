/*
 * Lays out grid-trading cells through GridChartCollectionView and opens a shared expanded popup
 * whenever the expanded-chart security in SharedGridTradingState is invalidated. The popup is
 * built on the first such event, sized once to the grid's current size, and reused afterwards.
 */
package tasty.desktop.trade.grid;

import com.cylania.desktop.manager.WindowDimensionManager;

import javafx.beans.InvalidationListener;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.chart.GridChartCollectionView;
import tasty.desktop.chart.GridChartUtil;
import com.cylania.javafx.util.PopupUtil;

public class GridTradingCollectionView extends GridChartCollectionView {

    public static final String SAVE_GROUP_NAME = "gridTrading";

    /**
     * GridTradingExpandedPopup also uses these as its minimum window size, so changing them
     * affects both the cells and the popup.
     */
    public static final double DEFAULT_MIN_CELL_WIDTH = 363;
    public static final double DEFAULT_MIN_CELL_HEIGHT = 490;

    static final int DEFAULT_COLUMNS_LIMIT = 5;
    static final int DEFAULT_ROWS_LIMIT = 2;

    private GridTradingExpandedPopup expandedPopup;

    @Inject
    public GridTradingCollectionView(WindowDimensionManager windowDimensionManager,
                                     SharedGridTradingState sharedGridTradingState,
                                     Provider<GridTradingCell> cellProvider,
                                     Provider<GridTradingExpandedPopup> gridTradingExpandedPopupProvider) {
        super(windowDimensionManager, sharedGridTradingState, cellProvider, DEFAULT_COLUMNS_LIMIT, DEFAULT_ROWS_LIMIT, DEFAULT_MIN_CELL_WIDTH, DEFAULT_MIN_CELL_HEIGHT);
        setId(SAVE_GROUP_NAME);

        sharedGridTradingState.expandedChartSecurityProperty().addListener((InvalidationListener) observable -> {
            if (null == expandedPopup) {
                // The popup is created inside this listener, and its own constructor reads the
                // current expanded security, so the value that triggered this first event still
                // reaches its view.
                expandedPopup = gridTradingExpandedPopupProvider.get();
                expandedPopup.setWidth(getWidth());
                expandedPopup.setHeight(getHeight());
                expandedPopup.setAutoSaveDestination(GridChartUtil.determineAutoSaveDestination(SAVE_GROUP_NAME, "expanded"));
            }
            // Shown only while hidden, so a repeated expansion brings an already open popup to the
            // front instead of showing it again.
            if (!expandedPopup.isShowing()) {
                PopupUtil.showRelative(expandedPopup, this, this);
            }
            expandedPopup.toFront();
        });

    }

}
