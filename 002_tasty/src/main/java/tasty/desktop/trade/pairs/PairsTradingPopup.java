/*
 * Builds the window for a pairs trade ticket. It is a fixed-size decorated stage that hosts a
 * PairsTradingView and resizes itself to the scene whenever the view's children or layout change.
 * The title shows whether the controller is editing an existing order. Two companion popups, the
 * builder and the chart, are shown or hidden by boolean properties on the controller. They follow
 * the stage as it moves, with the builder against the left edge and the chart against the right.
 * Closing the window turns both flags off and clears the entry manager.
 */
package tasty.desktop.trade.pairs;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.DesktopUtil;
import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.ComplexOrderStatus;

import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.stage.PopupWindow;
import javafx.stage.StageStyle;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.javafx.inspector.Inspectable;
import com.cylania.javafx.util.PopupUtil;
import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.complex.PairsTradingEntryState;

public class PairsTradingPopup extends Inspectable.Stage {

    /**
     * Throttled to 30 updates per second, so a burst of child or layout changes leads to at most
     * one sizeToScene per frame interval. Because the stage is not user-resizable, this is how the
     * window follows the view's preferred size.
     */
    private final JavaFxLoopUpdater updateBounds = JavaFxLoopUpdater.createThrottle(RunLoop.FPS_30).thenRun(this::sizeToScene);
    /**
     * Kept as a field so it stays reachable for as long as the stage. The entry state is handed
     * only a WeakObserver wrapping it, not the observer itself.
     */
    private final Observer<ChangeEvent> editChanged;
    private final PairsChartPopup chartPopup;
    private final PairsBuilderPopup builderPopup;

    @Inject
    public PairsTradingPopup(PairsTradingController pairsTradingController, Provider<PairsTradingView> pairsTradingViewProvider,
                             Provider<PairsChartPopup> pairsChartPopupProvider, Provider<PairsBuilderPopup> pairsBuilderPopupProvider,
                             WindowDimensionManager windowDimensionManager, PlatformConfigurationManager platformConfigurationManager) {
        initStyle(StageStyle.DECORATED);
        initOwner(AsyncErrorListener.window);
        setResizable(false);
        setMaximized(false);

        windowDimensionManager.registerZoomOutOnlyHeight(this, 740);

        final PairsTradingView root = pairsTradingViewProvider.get();
        final Scene scene = windowDimensionManager.createZoomOutOnlyZoomableScene(root);
        setScene(scene);
        // Watches both the child list and needsLayout, so adding the review panel or any relayout
        // reschedules resizing. The trailing schedule() queues a first pass without waiting for a
        // change.
        updateBounds.on(root.getChildrenUnmodifiable()).on(root.needsLayoutProperty()).schedule();
        DesktopApp.GLOBAL_HOT_KEYS.attach(this);
        ScenesManager.INSTANCE.register(this);

        final PairsTradingEntryState entryState = pairsTradingController.getEntryState();
        // The original order status is read only in edit mode. An order with id 42 gives a title
        // ending in " - Edit Pairs Trade #42".
        editChanged = event -> {
            if (pairsTradingController.isEdit()) {
                final ComplexOrderStatus originalPairsTrade = entryState.getOriginalOrderStatus();
                setTitle(DesktopUtil.getBrokerageName(platformConfigurationManager) + " - Edit Pairs Trade #" + originalPairsTrade.getId());
            } else {
                setTitle(DesktopUtil.getBrokerageName(platformConfigurationManager) + " - New Pairs Trade");
            }

        };

        // The observer is registered only after this line, so the title starts with the new-trade
        // text whatever the current edit flag is.
        setTitle(DesktopUtil.getBrokerageName(platformConfigurationManager) + " - New Pairs Trade");
        entryState.addObserver(CommonOrderEntryState.Property.isEdit, new WeakObserver(editChanged));

        chartPopup = pairsChartPopupProvider.get();
        // The chart is anchored by its top-left corner, so it opens outward from the stage's right
        // edge.
        chartPopup.setAnchorLocation(PopupWindow.AnchorLocation.WINDOW_TOP_LEFT);
        // This is a change listener, so it fires only on transitions. If showChart is already true
        // at construction, nothing is shown until it toggles.
        pairsTradingController.showChartProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                PopupUtil.showRelative(chartPopup, root, Pos.TOP_RIGHT);
            } else {
                chartPopup.hide();
            }
        });

        builderPopup = pairsBuilderPopupProvider.get();
        // The builder is anchored by its top-right corner at the stage's x, so it sits to the left
        // of the window.
        builderPopup.setAnchorLocation(PopupWindow.AnchorLocation.WINDOW_TOP_RIGHT);
        pairsTradingController.showBuilderProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                PopupUtil.showRelative(builderPopup, root, Pos.TOP_LEFT);
            } else {
                builderPopup.hide();
            }
        });

        // Keeps both popups attached while the stage moves. With the stage at x=100 and the view
        // 320 wide, the builder's right edge is at 100 and the chart's left edge is at 420.
        xProperty().addListener((observable, oldValue, newValue) -> {
            final double x = newValue.doubleValue();
            builderPopup.setAnchorX(x);
            chartPopup.setAnchorX(x + root.getWidth());
        });

        yProperty().addListener((observable, oldValue, newValue) -> {
            // Adding scene.getY() skips the decoration above the scene, such as the title bar.
            // Both popups then line up with the top of the content rather than the window frame.
            double y = newValue.doubleValue() + scene.getY();
            builderPopup.setAnchorY(y);
            chartPopup.setAnchorY(y);
        });

        // Setting both flags false lets the show listeners hide the popups before the entry
        // manager's state is cleared.
        setOnCloseRequest(event -> {
            pairsTradingController.setShowChart(false);
            pairsTradingController.setShowBuilder(false);
            pairsTradingController.getPairsTradingEntryManager().clear();
        });
    }
}
