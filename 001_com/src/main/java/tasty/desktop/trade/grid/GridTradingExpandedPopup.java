/*
 * Shows a single GridTradingView in its own decorated window that follows the expanded-chart
 * security in SharedGridTradingState. The constructor syncs the view to the current security and
 * then forwards every later change through a listener. It also attaches the global hot keys to the
 * window and registers it with ScenesManager.
 */
package tasty.desktop.trade.grid;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.trade.model.Security;

import java.nio.file.Path;

import javafx.beans.value.ChangeListener;
import javafx.stage.StageStyle;

import javax.inject.Inject;

import tasty.javafx.inspector.Inspectable;

public class GridTradingExpandedPopup extends Inspectable.Stage {

    private final GridTradingView gridTradingView;

    @Inject
    public GridTradingExpandedPopup(GridTradingView gridTradingView, SharedGridTradingState sharedGridTradingState, WindowDimensionManager windowDimensionManager) {
        this.gridTradingView = gridTradingView;
        initStyle(StageStyle.DECORATED);
        setMinWidth(GridTradingCollectionView.DEFAULT_MIN_CELL_WIDTH);
        setMinHeight(GridTradingCollectionView.DEFAULT_MIN_CELL_HEIGHT);
        // The listener sees only later changes, so the next line copies the current value once.
        sharedGridTradingState.expandedChartSecurityProperty().addListener((ChangeListener<Security>) (observable, oldValue, newValue) -> {
            gridTradingView.setSecurity(newValue);
        });
        gridTradingView.setSecurity(sharedGridTradingState.getExpandedChartSecurity());
        setScene(windowDimensionManager.createZoomableScene(gridTradingView));
        DesktopApp.GLOBAL_HOT_KEYS.attach(this);
        ScenesManager.INSTANCE.register(this);
    }

    /**
     * Delegates to the view; GridTradingCollectionView calls this right after building the popup.
     */
    public void setAutoSaveDestination(Path autoSaveDestination) {
        gridTradingView.setAutoSaveDestination(autoSaveDestination);
    }
}
