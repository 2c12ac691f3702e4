package tasty.desktop.dashboard;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.manager.WindowDimensionManager;

import java.util.concurrent.TimeUnit;

import javafx.scene.Scene;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.javafx.inspector.Inspectable;
import com.cylania.runloop.Debounce;
import com.cylania.runloop.RunLoop;

/**
 * Dashboard window that keeps its view for 10 minutes after closing, so reopening it soon
 * afterwards skips reloading the web content.
 */
public class DashboardPopup extends Inspectable.Stage {

    private static final double MIN_WIDTH = 1300;
    private static final double MIN_HEIGHT = 731.25;

    private static final long TTL = TimeUnit.MINUTES.toMillis(10);

    private final Debounce closeRequestDebounce;
    private DashboardView current;

    @Inject
    public DashboardPopup(
            Provider<DashboardView> dashboardViewProvider,
            WindowDimensionManager windowDimensionManager,
            RunLoop runLoop
    ) {
        // The debounce fires 10 minutes after the last close, unless the window is shown again
        // first.
        closeRequestDebounce = runLoop.debounce(TTL, this::tearDownDashboardView);

        // setup stage
        setTitle("Dashboard");

        // register window width and height as zoom-out-only dimensions
        windowDimensionManager.registerZoomOutOnlyWidth(this, MIN_WIDTH);
        windowDimensionManager.registerZoomOutOnlyHeight(this, MIN_HEIGHT);

        // make stage start at a minimum size
        setMinWidth(MIN_WIDTH);
        setMinHeight(MIN_HEIGHT);

        // attach hot keys
        DesktopApp.GLOBAL_HOT_KEYS.attach(this);

        // wait until close-request to unload the dom
        setOnCloseRequest(event -> {
            // The event is consumed and the window closed here, so the delayed teardown is always
            // scheduled before the close.
            event.consume();
            closeRequestDebounce.schedule();
            close();
        });

        // after we show, make sure we cancel the debounce for unloading the dom root
        setOnShowing(event -> {
            event.consume();

            // A view is built only when none exists: on first show, or after the delayed teardown
            // cleared it.
            if(null == current) {
                current = dashboardViewProvider.get();

                // wrap content and set as scene
                Scene scene = windowDimensionManager.createZoomOutOnlyZoomableScene(current);
                setScene(scene);

                // Registered on every rebuild, after the scene is set.
                ScenesManager.INSTANCE.register(this);
            }
            // Cancel on every show, so a pending teardown does not destroy the content that is now
            // visible.
            closeRequestDebounce.cancel();
        });
    }

    /** tear down the current {@link DashboardView} */
    private void tearDownDashboardView() {
        if(null != current) {
            current.tearDown();
            current = null;
            // The scene is cleared as well, so the next show rebuilds it instead of keeping a dead
            // view.
            setScene(null);
        }
    }
}
