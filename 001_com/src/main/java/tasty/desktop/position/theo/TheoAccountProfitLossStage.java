package tasty.desktop.position.theo;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.manager.WindowDimensionManager;

import dagger.Reusable;

import javafx.stage.StageStyle;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.javafx.inspector.Inspectable;
import tasty.ui.profitability.TheoAccountProfitLossManager;

/**
 * Reusable lets Dagger share an instance but does not promise a single one.
 */
@Reusable
public class TheoAccountProfitLossStage extends Inspectable.Stage {

    static final double MIN_WIDTH = 600;
    static final double INITIAL_WIDTH = 800;
    static final double MIN_HEIGHT = 350;

    /**
     * Window for the theo account P/L. Building it enables the manager; closing disables it, and
     * the positions header, which follows the manager, closes the window.
     */
    @Inject
    public TheoAccountProfitLossStage(
            final WindowDimensionManager windowDimensionManager,
            final TheoAccountProfitLossManager theoAccountProfitLossManager,
            final Provider<TheoAccountProfitLossContainer> containerProvider
    ) {
        super();
        setTitle("tastytrade - Theo Account P/L");
        initStyle(StageStyle.DECORATED);
        // Owned by the window held in AsyncErrorListener.window at construction time.
        initOwner(AsyncErrorListener.window);
        setMinWidth(MIN_WIDTH);
        setWidth(INITIAL_WIDTH);
        setMinHeight(MIN_HEIGHT);
        setAlwaysOnTop(false);

        // The minimum width and height also go to the zoomable scene, so the scene and the stage
        // use the same floor of 600 by 350.
        setScene(windowDimensionManager.createZoomableScene(containerProvider.get(), MIN_WIDTH, MIN_HEIGHT));
        // Enabled here, at construction, not when the window is shown.
        theoAccountProfitLossManager.setEnabled(true);
        setOnCloseRequest(e -> {
            // The close request is consumed and the manager disabled; the positions header closes
            // the stage, and reopening it from there enables the manager again.
            e.consume();
            theoAccountProfitLossManager.setEnabled(false);
        });

        // Hot keys and scene registration also happen once per instance.
        DesktopApp.GLOBAL_HOT_KEYS.attach(this);
        ScenesManager.INSTANCE.register(this);
    }
}
