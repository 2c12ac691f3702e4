/*
 * Defines the dashboard window: a stage with a fixed minimum size that hosts the DashboardView in
 * a zoom-out-only zoomable scene and joins the app's global hot keys and scene registry.
 */
package tasty.desktop.dashboard;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.manager.WindowDimensionManager;

import dagger.Lazy;

import javafx.scene.Scene;

import javax.inject.Inject;

import tasty.javafx.inspector.Inspectable;

public class DashboardPopup extends Inspectable.Stage {
    private static final double MIN_WIDTH = 1300;
    /**
     * Keeps a 16:9 ratio: 1300 * 9 / 16 is evaluated in double arithmetic and gives 731.25.
     */
    private static final double MIN_HEIGHT = MIN_WIDTH * 9/16;

    @Inject
    public DashboardPopup(Lazy<DashboardView> dashboardView,
                          WindowDimensionManager windowDimensionManager) {
        setTitle("Dashboard");

        windowDimensionManager.registerZoomOutOnlyWidth(this, MIN_WIDTH);
        windowDimensionManager.registerZoomOutOnlyHeight(this, MIN_HEIGHT);

        setMinWidth(MIN_WIDTH);
        setMinHeight(MIN_HEIGHT);

        // The Lazy view is resolved here, so building the popup also builds the view.
        Scene scene = windowDimensionManager.createZoomOutOnlyZoomableScene(dashboardView.get());
        setScene(scene);

        DesktopApp.GLOBAL_HOT_KEYS.attach(this);
        ScenesManager.INSTANCE.register(this);
    }
}
