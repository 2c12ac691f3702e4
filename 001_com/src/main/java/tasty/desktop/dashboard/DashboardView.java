/*
 * Lays out the dashboard: a web page loaded from /dashboard.html through MicroFrontendHelper,
 * above a Show on startup checkbox bound to the remote preference. Until the web view node is
 * ready, the region holds only a loading overlay, and layoutChildren tells the two states apart by
 * child count. A change of the account privacy setting flushes preferences and, once they are
 * loaded, asks the helper to refresh the page.
 */
package tasty.desktop.dashboard;

import com.cylania.desktop.appsettings.control.BooleanFieldCheckBox;
import com.cylania.desktop.trade.LoadingOverlay;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.net.AppSession;
import com.cylania.preference.PreferenceManager;

import dagger.Reusable;

import java.util.function.Supplier;

import javafx.scene.layout.Region;

import javax.inject.Inject;

import tasty.desktop.control.MicroFrontendHelper;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;

@Reusable
public class DashboardView extends Region {
    private final MicroFrontendHelper microFrontendHelper;
    private final BooleanFieldCheckBox showOnStartupCheckbox;
    private final JavaFxLoopUpdater refresher = JavaFxLoopUpdater.createScheduleOnce();

    @Inject
    public DashboardView(Supplier<RemoteDesktopPreferences> preferences,
                         MicroFrontendHelper.Factory microFrontendHelperFactory,
                         PreferenceManager preferenceManager,
                         AppSession appSession) {
        getStyleClass().addAll("dashboard-view");

        microFrontendHelper = microFrontendHelperFactory.create("/dashboard.html");

        // The refresh runs only after the flush completes, and only when its result reports
        // loaded.
        refresher.thenRun(() -> {
            preferenceManager.flush().addCompleteListener(rs -> {
                if (rs.isLoaded()) {
                    microFrontendHelper.scheduleRefresh();
                }
            });
        });
        refresher.on(appSession.getAccountPreferences().privacyField().valueProperty());

        showOnStartupCheckbox = new BooleanFieldCheckBox("Show on startup", preferences.get().showDashboardOnStartup);

        getChildren().setAll(new LoadingOverlay());
        // Replaces the overlay with the checkbox and the web view once the helper's node future
        // completes.
        microFrontendHelper.asyncWebViewNode().thenAccept(node -> {
            getChildren().setAll(showOnStartupCheckbox, node);
        });
    }

    @Override
    protected void layoutChildren() {
        // One child means the overlay is still showing, so it fills the whole region.
        if (getChildren().size() == 1) {
            getChildren().get(0).resizeRelocate(0, 0, getWidth(), getHeight());
            return;
        }

        // The checkbox keeps its own height at the bottom and the web view takes the rest: with a
        // height of 800 and a checkbox 24 high, the web view is 776 tall and the checkbox sits at
        // x 10, y 776.
        showOnStartupCheckbox.autosize();
        double showOnStartupCheckboxHeight = showOnStartupCheckbox.getHeight();
        double webViewHeight = getHeight() - showOnStartupCheckboxHeight;

        microFrontendHelper.getWebViewNode().ifPresent(node ->
                node.resizeRelocate(0, 0, getWidth(), webViewHeight)
        );
        showOnStartupCheckbox.relocate(10, webViewHeight);
    }
}
