/*
 * Opens the dashboard window on request or at startup. The popup comes through a Lazy, so it is
 * built on the first show and that same instance is returned afterwards. Startup display depends
 * on the remote preference.
 */
package tasty.desktop.dashboard;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.config.AsyncErrorListener;

import dagger.Lazy;

import java.util.function.Supplier;

import javafx.application.Platform;

import javax.inject.Inject;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import com.cylania.javafx.util.PopupUtil;

public class DashboardController {
    private final Lazy<DashboardPopup> lazyDashboardPopup;
    private final Supplier<RemoteDesktopPreferences> preferencesSupplier;

    @Inject
    public DashboardController(Lazy<DashboardPopup> lazyDashboardPopup,
                               Supplier<RemoteDesktopPreferences> preferencesSupplier) {
        this.lazyDashboardPopup = lazyDashboardPopup;
        this.preferencesSupplier = preferencesSupplier;
    }

    public void show() {
        DashboardPopup dashboardPopup = lazyDashboardPopup.get();
        // An already open dashboard is raised instead of being shown again; otherwise it is
        // centered relative to the window held by AsyncErrorListener.
        if (dashboardPopup.isShowing()) {
            dashboardPopup.toFront();
        } else {
            PopupUtil.showRelativeCenter(dashboardPopup, AsyncErrorListener.window);
        }
    }

    public void conditionallyShowOnStartup() {
        // Admin builds never open the dashboard on startup
        if (DesktopApp.ADMIN) {
            return;
        }

        if (preferencesSupplier.get().showDashboardOnStartup.getValue()) {
            // Queued on the JavaFX application thread instead of being shown inline.
            Platform.runLater(this::show);
        }
    }
}
