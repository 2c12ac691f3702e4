/*
 * A decorated window that shows the theo account P/L container. It sets its title from the
 * brokerage name, its size limits and its scene, and it switches the manager on when it is built.
 * A close request switches the manager off instead of closing, and the window registers itself
 * with the global hot keys and the scenes manager.
 */
package tasty.desktop.position.theo;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.DesktopUtil;
import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.permission.PlatformConfigurationManager;

import dagger.Reusable;

import javafx.stage.StageStyle;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.javafx.inspector.Inspectable;
import tasty.ui.profitability.TheoAccountProfitLossManager;

@Reusable
public class TheoAccountProfitLossStage extends Inspectable.Stage {

  /**
   * The sizes derive from MIN_WIDTH: an initial width of 800 (600 × 4 / 3) and a minimum height of
   * 350 (600 × 7 / 12).
   */
  static final double MIN_WIDTH = 600;
  static final double INITIAL_WIDTH = MIN_WIDTH * 4 / 3;
  static final double MIN_HEIGHT = MIN_WIDTH * 7 / 12;

  @Inject
  public TheoAccountProfitLossStage(WindowDimensionManager windowDimensionManager,
      TheoAccountProfitLossManager theoAccountProfitLossManager,
      Provider<TheoAccountProfitLossContainer> containerProvider,
      PlatformConfigurationManager platformConfigurationManager) {

    setTitle(DesktopUtil.getBrokerageName(platformConfigurationManager) + " - Theo Account P/L");
    initStyle(StageStyle.DECORATED);
    initOwner(AsyncErrorListener.window);
    setMinWidth(MIN_WIDTH);
    setWidth(INITIAL_WIDTH);
    setMinHeight(MIN_HEIGHT);
    setAlwaysOnTop(false);
    setScene(windowDimensionManager.createZoomableScene(containerProvider.get(),
            MIN_WIDTH, MIN_HEIGHT));
    // The manager is enabled as soon as the stage is constructed, before it is shown.
    theoAccountProfitLossManager.setEnabled(true);
    setOnCloseRequest(event -> {
      // Only the manager is switched off here; the positions header, which follows the manager,
      // closes the window.
      event.consume();
      theoAccountProfitLossManager.setEnabled(false);
    });

    DesktopApp.GLOBAL_HOT_KEYS.attach(this);
    ScenesManager.INSTANCE.register(this);
  }
}
