/*
 * Shows the IG login web view in a window of at least 1300 by 731.25 and reacts to the IG login
 * manager's state. Each showing builds a fresh TastyIgView from the provider. Hiding only
 * schedules teardown through a run-loop debounce, and a new showing tears down any older view at
 * once. Three callbacks turn login outcomes into a sign-in event, an app exit, or hiding the
 * window.
 */
package tasty.desktop.ig;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.eventbus.BrokerageSignInEvent;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.trade.BrokerageMode;
import com.cylania.desktop.tw.manager.AtIGDesktopLoginManager;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.ui.manager.BrokerageLoginManager;

import java.util.concurrent.TimeUnit;

import javafx.stage.StageStyle;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.javafx.inspector.Inspectable;
import com.cylania.runloop.Debounce;
import com.cylania.runloop.RunLoop;

public class TastyIgPopup extends Inspectable.Stage {

  private TastyIgView tastyIgView;

  private static final double MIN_WIDTH = 1300;
  /**
   * 1300 * 9 / 16 = 731.25, so the minimum size keeps a 16:9 shape.
   */
  private static final double MIN_HEIGHT = MIN_WIDTH * (9d / 16);
  /**
   * Ten minutes, or 600000 ms.
   */
  private static final long TTL = TimeUnit.MINUTES.toMillis(10);

  private final AtIGDesktopLoginManager atIGDesktopLoginManager;
  private final JavaFxLoopUpdater javaFxLoopUpdater = JavaFxLoopUpdater.createScheduleOnce();
  private final Debounce closeRequestDebounce;

  @Inject
  public TastyIgPopup(
          Provider<TastyIgView> tastyIgViewProvider,
          WindowDimensionManager windowDimensionManager,
          DesktopEventBus desktopEventBus,
          RunLoop runLoop) {

    // The IG trading config must return an AtIGDesktopLoginManager here, or the cast throws
    // ClassCastException while the popup is being built.
    this.atIGDesktopLoginManager = (AtIGDesktopLoginManager) getBrokerageSessionManager();
    // The view is kept for TTL after hiding before it is torn down
    this.closeRequestDebounce = runLoop.debounce(TTL, this::tearDownTastyIgView);
    // JavaFX allows the style and owner to be set only before the stage is first shown, so these
    // calls have to stay in the constructor.
    initStyle(StageStyle.DECORATED);
    initOwner(AsyncErrorListener.window);
    setTitle("Log in with IG");

    windowDimensionManager.registerZoomOutOnlyWidth(this, MIN_WIDTH);
    windowDimensionManager.registerZoomOutOnlyHeight(this, MIN_HEIGHT);
    setMinWidth(MIN_WIDTH);
    setMinHeight(MIN_HEIGHT);

    DesktopApp.GLOBAL_HOT_KEYS.attach(this);

    setOnShowing(event -> {
      event.consume();
      // A teardown still pending from the last hiding would hit the view shown now, so the view
      // hidden then is torn down at once instead.
      closeRequestDebounce.cancel();
      tearDownTastyIgView();
      this.tastyIgView = tastyIgViewProvider.get();
      setScene(windowDimensionManager.createZoomOutOnlyZoomableScene(tastyIgView));
      ScenesManager.INSTANCE.register(this);
    });
    setOnHiding(event -> {
      event.consume();
      closeRequestDebounce.schedule();
    });

    // The event fires only while the flag reads true. A callback run with the flag false does
    // nothing.
    javaFxLoopUpdater.on(atIGDesktopLoginManager.igAuthenticatedProperty()).thenRun(() -> {
      if (atIGDesktopLoginManager.getIgAuthenticated()) {
        desktopEventBus.trigger(new BrokerageSignInEvent(this, BrokerageMode.IG));
      }
    });

    javaFxLoopUpdater.on(atIGDesktopLoginManager.igAuthenticationErrorProperty()).thenRun(() -> {
      if (atIGDesktopLoginManager.getIgAuthenticationError()) {
        DesktopApp.exitApp();
      }
    });

    javaFxLoopUpdater.on(atIGDesktopLoginManager.signupRequestedProperty()).thenRun(() -> {
      if (atIGDesktopLoginManager.getSignupRequested()) {
        hide();
        // Resetting the flag means a later request must set it true again to hide the window once
        // more. If this reset runs the callback, the check sees false and does nothing.
        atIGDesktopLoginManager.setSignupRequested(false);
      }
    });

  }

  private BrokerageLoginManager getBrokerageSessionManager() {
    return BrokerageMode.IG.getTradingConfig().getBrokerageLoginManager();
  }

  private void tearDownTastyIgView() {
    if (tastyIgView != null) {
      tastyIgView.tearDown();
      tastyIgView = null;
      setScene(null);
    }
  }

}
