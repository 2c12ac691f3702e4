/*
 * Opens the dashboard window on request or at startup, reusing one lazily built popup. show either
 * raises an open popup or centers a hidden one over AsyncErrorListener.window;
 * conditionallyShowOnStartup defers show to the JavaFX thread when the remote preference asks for
 * it.
 */
package tasty.desktop.dashboard;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.config.AsyncErrorListener;

import dagger.Lazy;
import dagger.Reusable;

import java.util.function.Supplier;

import javafx.application.Platform;

import javax.inject.Inject;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import com.cylania.javafx.util.PopupUtil;

@Reusable
public class DashboardController {
  private final Lazy<DashboardPopup> lazyDashboardPopup;
  private final Supplier<RemoteDesktopPreferences> preferencesSupplier;

  @Inject
  public DashboardController(
      Lazy<DashboardPopup> lazyDashboardPopup,
      Supplier<RemoteDesktopPreferences> preferencesSupplier) {
    this.lazyDashboardPopup = lazyDashboardPopup;
    this.preferencesSupplier = preferencesSupplier;
  }

  public void show() {
    // The first get builds the popup; later calls return that same instance.
    var dashboardPopup = lazyDashboardPopup.get();
    if (dashboardPopup.isShowing()) {
      dashboardPopup.toFront();
    } else {
      PopupUtil.showRelativeCenter(dashboardPopup, AsyncErrorListener.window);
    }
  }

  public void conditionallyShowOnStartup() {
    // Admin sessions never open the dashboard automatically.
    if (DesktopApp.ADMIN) {
      return;
    }
    var preferences = preferencesSupplier.get();
    if (preferences.showDashboardOnStartup.getValue()) {
      // runLater queues show for a later pass on the FX application thread instead of running it
      // inside the caller.
      Platform.runLater(this::show);
    }
  }
}
