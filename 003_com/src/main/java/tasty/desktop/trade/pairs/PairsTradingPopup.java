/*
 * Builds the fixed-size pairs-trading window and keeps two companion popups, a chart and a
 * builder, beside it. Everything is wired in the constructor. The scene comes from the
 * window-dimension manager, and a throttled updater resizes the stage whenever the root view's
 * children or layout change. An observer on the entry state's edit flag sets the title, and
 * listeners on the controller's show properties open or hide each popup. Listeners on the stage's
 * x and y move both popups with the window, and a close request hides them and clears the entry
 * manager.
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
import javafx.scene.Scene;
import javafx.stage.PopupWindow;
import javafx.stage.StageStyle;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.javafx.inspector.Inspectable;
import com.cylania.javafx.util.PopupUtil;
import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.complex.PairsTradingEntryState;

public class PairsTradingPopup extends Inspectable.Stage{
    
    /**
     * Gathers bursts of child-list and layout changes into throttled sizeToScene calls. The stage
     * is not resizable, so this is what keeps it sized to its content.
     */
    private final JavaFxLoopUpdater updateBounds = JavaFxLoopUpdater.createThrottle(33)
            .thenRun(PairsTradingPopup.this::sizeToScene);
    /**
     * Kept in a field so the observer wrapped in WeakObserver below stays strongly reachable for
     * as long as this stage exists.
     */
    private final Observer<ChangeEvent> editChanged;
    private final PairsChartPopup chartPopup;
    private final PairsBuilderPopup builderPopup;
    
    @Inject
    public PairsTradingPopup(PairsTradingController pairsTradingController, 
                             Provider<PairsTradingView> pairsTradingViewProvider,
                             Provider<PairsChartPopup> pairsChartPopupProvider,
                             Provider<PairsBuilderPopup> pairsBuilderPopupProvider,
                             WindowDimensionManager windowDimensionManager){
        
        this.initStyle(StageStyle.DECORATED);
        this.initOwner(AsyncErrorListener.window);
        this.setResizable(false);
        this.setMaximized(false);
        windowDimensionManager.registerZoomOutOnlyHeight(this, 740d);
        PairsTradingView root = pairsTradingViewProvider.get();
        Scene scene = windowDimensionManager.createZoomOutOnlyZoomableScene(root);
        this.setScene(scene);
        // The trailing schedule() asks for a first run, so the stage is sized without waiting for
        // the first change.
        updateBounds.on(root.getChildrenUnmodifiable())
                .on(root.needsLayoutProperty())
                .schedule();
        DesktopApp.GLOBAL_HOT_KEYS.attach(this);
        ScenesManager.INSTANCE.register(this);
        
        final PairsTradingEntryState entryState = pairsTradingController.getEntryState();
        // Title binding
        editChanged = event -> {
            if (pairsTradingController.isEdit()) {
                final ComplexOrderStatus originalPairsTrade = 
                        entryState.getOriginalOrderStatus();
                setTitle("tastyworks - Edit Pairs Trade #" + originalPairsTrade.getId());
            } else {
                setTitle("tastyworks - New Pairs Trade");
            }
        };
        // Set directly because editChanged only runs when the isEdit property changes, not at
        // construction.
        setTitle("tastyworks - New Pairs Trade");
        entryState.addObserver(
                CommonOrderEntryState.Property.isEdit, new WeakObserver<>(editChanged));
        
        chartPopup = pairsChartPopupProvider.get();
        // The chart is anchored by its top-left corner and shown at the view's top-right, so it
        // sits to the right of the window. The builder is anchored by its top-right corner at the
        // view's top-left, so it sits to the left.
        chartPopup.setAnchorLocation(PopupWindow.AnchorLocation.WINDOW_TOP_LEFT);
        pairsTradingController.showChartProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                PopupUtil.showRelative(chartPopup, root, Pos.TOP_RIGHT);
            } else {
                chartPopup.hide();
            }
        });
        
        builderPopup = pairsBuilderPopupProvider.get();
        builderPopup.setAnchorLocation(PopupWindow.AnchorLocation.WINDOW_TOP_RIGHT);
        pairsTradingController.showBuilderProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                PopupUtil.showRelative(builderPopup, root, Pos.TOP_LEFT);
            } else {
                builderPopup.hide();
            }
        });
        
        // The builder's right edge follows the window's x, and the chart's left edge follows x
        // plus the root width. For example, x 100 and a 600-wide root give anchors at 100 and 700.
        xProperty().addListener((observable, oldValue, newValue) -> {
            final double x = newValue.doubleValue();
            builderPopup.setAnchorX(x);
            chartPopup.setAnchorX(x + root.getWidth());
        });
        
        yProperty().addListener((observable, oldValue, newValue) -> {
            // scene.getY() is the scene's offset inside the decorated window, so the popups line
            // up with the content top rather than the frame. For example, window y 200 with a
            // scene offset of 30 anchors both popups at 230.
            final double y = newValue.doubleValue() + scene.getY();
            builderPopup.setAnchorY(y);
            chartPopup.setAnchorY(y);
        });
        
        // Turning the show flags off lets the property listeners above hide the popups, so they do
        // not linger after the window closes.
        setOnCloseRequest((e) -> {
            pairsTradingController.setShowChart(false);
            pairsTradingController.setShowBuilder(false);

            // Clear entry manager
            pairsTradingController.getPairsTradingEntryManager().clear();
        });
    }
    
}
