/*
 * Builds the non-resizable bracket order window, sized through the window dimension manager, with
 * a fresh container as the scene root and the shared hot keys attached. While the window is shown,
 * it marks the controller's popup as open and closes itself when the controller reports
 * orderPlaced or clear. On hide it undoes each registration made in the constructor, then pauses
 * and clears the bracket order manager.
 */
package tasty.desktop.trade.bracket;

import com.cylania.boule.Event;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.manager.WindowDimensionManager;

import javafx.scene.Scene;
import javafx.scene.layout.Pane;
import javafx.stage.StageStyle;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.desktop.util.OperatingSystem;
import tasty.javafx.inspector.Inspectable;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public class BracketOrderEntryPopup extends Inspectable.Stage {
  public static final double WIDTH = 570d;
  public static final double LABEL_ROW_HEIGHT = 25d;
  private static final double LABEL_ROW_HEIGHT_USAGES = 7d;
  private static final double TOTAL_LABEL_HEIGHT_REDUCTION = 35d;
  /**
   * 725 on Windows and 705 elsewhere, fixed once when the class loads.
   */
  public static final double HEIGHT =
      705d + (OperatingSystem.get() == OperatingSystem.win ? 20 : 0);

  /**
   * Held in a field so the lambda stays reachable for as long as this popup is; the controller is
   * given only the wrapper below.
   */
  private final Observer<Event> closeObserver = event -> close();
  private final WeakObserver<Event> weakCloseObserver = new WeakObserver<>(closeObserver);

  @Inject
  public BracketOrderEntryPopup(
      Provider<BracketOrderContainer> bracketOrderEntryContainerProvider,
      BracketOrderEntryManager bracketOrderEntryManager,
      BracketOrderEntryController controller,
      WindowDimensionManager windowDimensionManager) {
    setTitle("tastyworks - Bracket Order");
    initStyle(StageStyle.DECORATED);
    initOwner(AsyncErrorListener.window);
    windowDimensionManager.registerZoomOutOnlyWidth(this, WIDTH);
    windowDimensionManager.registerZoomOutOnlyHeight(this, HEIGHT);
    setResizable(false);
    setMaximized(false);

    final BracketOrderContainer root = bracketOrderEntryContainerProvider.get();
    final Scene scene = windowDimensionManager.createZoomOutOnlyZoomableScene(root);
    setScene(scene);

    DesktopApp.GLOBAL_HOT_KEYS.attach(this);

    ScenesManager.INSTANCE.register(this);

    // The same wrapper instance is registered for both states, so the hidden handler can remove it
    // from each.
    controller.setPopupOpen(true);
    controller.addObserver(BracketOrderEntryController.ViewState.orderPlaced, weakCloseObserver);
    controller.addObserver(BracketOrderEntryController.ViewState.clear, weakCloseObserver);
    setOnHidden(
        event -> {
          controller.setPopupOpen(false);
          controller.removeObserver(
              BracketOrderEntryController.ViewState.orderPlaced, weakCloseObserver);
          controller.removeObserver(
              BracketOrderEntryController.ViewState.clear, weakCloseObserver);
          ScenesManager.INSTANCE.unregister(this);
          DesktopApp.GLOBAL_HOT_KEYS.detach(this);
          // Clean up all scene occupiers
          setScene(null);
          // Swapping in an empty Pane detaches the bracket container, so the scene no longer holds
          // it as root.
          scene.setRoot(new Pane());
          // Pause and clear run only after the window is hidden and every listener this popup
          // added has been removed.
          bracketOrderEntryManager.pause();
          bracketOrderEntryManager.clear();
        });
  }
}
