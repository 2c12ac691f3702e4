/*
 * Opens a decorated window showing one GridTradingView. The view tracks the shared grid state's
 * expanded-chart security and gets a zoomable scene from the window dimension manager. Its minimum
 * size matches the grid's minimum cell size. The window is attached to the global hot keys and
 * registered with the scenes manager when constructed. setAutoSaveDestination only forwards the
 * path to the view.
 */
package tasty.desktop.trade.grid;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.trade.model.Security;

import java.nio.file.Path;

import javafx.beans.value.ChangeListener;
import javafx.scene.Scene;
import javafx.stage.StageStyle;

import javax.inject.Inject;

import tasty.javafx.inspector.Inspectable;

public class GridTradingExpandedPopup extends Inspectable.Stage {
    private final GridTradingView gridTradingView;

    @Inject
    public GridTradingExpandedPopup(
            GridTradingView gridTradingView,
            SharedGridTradingState sharedGridTradingState,
            WindowDimensionManager windowDimensionManager) {
        this.gridTradingView = gridTradingView;

        initStyle(StageStyle.DECORATED);
        setMinWidth(GridTradingCollectionView.DEFAULT_MIN_CELL_WIDTH);
        setMinHeight(GridTradingCollectionView.DEFAULT_MIN_CELL_HEIGHT);

        // Follow the expanded chart security
        sharedGridTradingState.expandedChartSecurityProperty().addListener(
                (ChangeListener<Security>) (observable, oldValue, newValue) ->
                        gridTradingView.setSecurity(newValue));
        // Applies the current value once, because the change listener above fires only on later
        // changes.
        gridTradingView.setSecurity(sharedGridTradingState.getExpandedChartSecurity());

        Scene scene = windowDimensionManager.createZoomableScene(gridTradingView);
        setScene(scene);

        DesktopApp.GLOBAL_HOT_KEYS.attach(this);
        ScenesManager.INSTANCE.register(this);
    }

    public void setAutoSaveDestination(Path autoSaveDestination) {
        gridTradingView.setAutoSaveDestination(autoSaveDestination);
    }
}
