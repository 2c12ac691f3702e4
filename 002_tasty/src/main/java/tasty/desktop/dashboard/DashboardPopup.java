/*
 * Builds the dashboard window, a stage that holds at most one DashboardView at a time. Showing
 * builds the view and its zoomable scene if none exists. A close request tears the view down and
 * clears the scene, so the next showing starts with a fresh view from the provider.
 */
package tasty.desktop.dashboard;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.manager.WindowDimensionManager;

import javafx.scene.Scene;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.javafx.inspector.Inspectable;
import com.cylania.runloop.RunLoop;

public class DashboardPopup extends Inspectable.Stage {

    private static final double MIN_WIDTH = 1300;
    /**
     * Keeps a 16:9 minimum: 1300 / 16 * 9 = 731.25.
     */
    private static final double MIN_HEIGHT = MIN_WIDTH / 16 * 9;

    private DashboardView current;

    @Inject
    public DashboardPopup(
            Provider<DashboardView> dashboardViewProvider,
            WindowDimensionManager windowDimensionManager,
            RunLoop runLoop) {
        setTitle("Dashboard");
        windowDimensionManager.registerZoomOutOnlyWidth(this, MIN_WIDTH);
        windowDimensionManager.registerZoomOutOnlyHeight(this, MIN_HEIGHT);
        setMinWidth(MIN_WIDTH);
        setMinHeight(MIN_HEIGHT);
        DesktopApp.GLOBAL_HOT_KEYS.attach(this);
        setOnCloseRequest(event -> {
            // The default close is consumed so the view is torn down before close() runs.
            event.consume();
            tearDownDashboardView();
            close();
        });
        setOnShowing(event -> {
            event.consume();
            // Only builds a view after the first show or after a teardown; reshowing an open
            // window keeps the current one.
            if (null == current) {
                current = dashboardViewProvider.get();
                Scene scene = windowDimensionManager.createZoomOutOnlyZoomableScene(current);
                setScene(scene);
                // This runs each time a new scene is made, so the stage is registered again after
                // every reopen.
                ScenesManager.INSTANCE.register(this);
            }
        });
    }

    private void tearDownDashboardView() {
        if (null != current) {
            current.tearDown();
            current = null;
            setScene(null);
        }
    }
}
