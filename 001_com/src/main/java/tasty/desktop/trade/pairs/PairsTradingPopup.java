/*
 * Defines the decorated, non-resizable window that hosts the pairs trading view. The window keeps
 * its size matched to its content, takes a title that follows the edit flag of the entry state,
 * and owns two side popups, a chart and a builder. The controller's showChart and showBuilder
 * flags open and close these, and the window's x and y listeners move them along with it. Closing
 * the window turns both flags off and clears the order through the entry manager.
 */
package tasty.desktop.trade.pairs;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.ComplexOrderStatus;

import javafx.geometry.Pos;
import javafx.stage.PopupWindow;
import javafx.stage.StageStyle;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.javafx.inspector.Inspectable;
import com.cylania.javafx.util.PopupUtil;
import tasty.ui.orderentry.CommonOrderEntryState;

public class PairsTradingPopup extends Inspectable.Stage {
    /**
     * Resizes the window to its scene at most once per 33 milliseconds, however many layout
     * changes arrive in between.
     */
    private final JavaFxLoopUpdater updateBounds = JavaFxLoopUpdater.createThrottle(33L).thenRun(this::sizeToScene);
    /**
     * Kept in a field so the observer stays strongly reachable, because the entry state receives
     * it only through a WeakObserver wrapper.
     */
    private final Observer<ChangeEvent> editChanged;
    private final PairsChartPopup chartPopup;
    private final PairsBuilderPopup builderPopup;

    @Inject
    public PairsTradingPopup(
            PairsTradingController pairsTradingController,
            Provider<PairsTradingView> pairsTradingViewProvider,
            Provider<PairsChartPopup> pairsChartPopupProvider,
            Provider<PairsBuilderPopup> pairsBuilderPopupProvider,
            WindowDimensionManager windowDimensionManager) {
        initStyle(StageStyle.DECORATED);
        initOwner(AsyncErrorListener.window);
        setResizable(false);
        setMaximized(false);

        windowDimensionManager.registerZoomOutOnlyHeight(this, 740);

        var root = pairsTradingViewProvider.get();

        var scene = windowDimensionManager.createZoomOutOnlyZoomableScene(root);
        setScene(scene);

        // A change in the root's children or a layout request triggers a throttled resize;
        // schedule() runs the first pass.
        updateBounds.on(root.getChildrenUnmodifiable())
                    .on(root.needsLayoutProperty())
                    .schedule();

        DesktopApp.GLOBAL_HOT_KEYS.attach(this);
        ScenesManager.INSTANCE.register(this);

        var entryState = pairsTradingController.getEntryState();
        // In edit mode the original order status is cast to ComplexOrderStatus to put its id into
        // the title; otherwise the new-trade title is used.
        editChanged = e -> {
            if (pairsTradingController.isEdit()) {
                var originalPairsTrade = (ComplexOrderStatus) entryState.getOriginalOrderStatus();
                setTitle("tastytrade - Edit Pairs Trade #" + originalPairsTrade.getId());
            } else {
                setTitle("tastytrade - New Pairs Trade");
            }
        };
        // Set directly because the observer fires only on later changes of the edit flag.
        setTitle("tastytrade - New Pairs Trade");
        entryState.addObserver(CommonOrderEntryState.Property.isEdit, new WeakObserver(editChanged));

        chartPopup = pairsChartPopupProvider.get();
        // The chart's top-left corner is anchored and it is shown at the root's top right, so it
        // opens beside the right edge of this window.
        chartPopup.setAnchorLocation(PopupWindow.AnchorLocation.WINDOW_TOP_LEFT);
        pairsTradingController.showChartProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) PopupUtil.showRelative(chartPopup, root, Pos.TOP_RIGHT);
            else chartPopup.hide();
        });

        builderPopup = pairsBuilderPopupProvider.get();
        // The builder's top-right corner is anchored and it is shown at the root's top left, so it
        // opens beside the left edge.
        builderPopup.setAnchorLocation(PopupWindow.AnchorLocation.WINDOW_TOP_RIGHT);
        pairsTradingController.showBuilderProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) PopupUtil.showRelative(builderPopup, root, Pos.TOP_LEFT);
            else builderPopup.hide();
        });
        // Keep the builder on the left and the chart on the right of this window as it moves
        xProperty().addListener((observable, oldValue, newValue) -> {
            // With the window at x = 100 and a root 500 wide, the builder's right edge goes to 100
            // and the chart's left edge to 600.
            double value = newValue.doubleValue();
            builderPopup.setAnchorX(value);
            chartPopup.setAnchorX(value + root.getWidth());
        });
        yProperty().addListener((observable, oldValue, newValue) -> {
            // Adds the scene's offset inside the window so both popups line up with the top of the
            // content rather than the window's title bar.
            double value = newValue.doubleValue() + scene.getY();
            builderPopup.setAnchorY(value);
            chartPopup.setAnchorY(value);
        });

        setOnCloseRequest(e -> {
            // Turning the flags off makes the listeners above hide both popups; clearing the
            // manager resets the order so the next opening starts empty.
            pairsTradingController.setShowChart(false);
            pairsTradingController.setShowBuilder(false);
            pairsTradingController.getPairsTradingEntryManager().clear();
        });
    }
}
