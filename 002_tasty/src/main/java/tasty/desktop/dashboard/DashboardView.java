/*
 * Shows the dashboard web content with a "Show on startup" checkbox below it. A loading overlay
 * fills the region until the asynchronous web-view helper is ready. The completion callback then
 * stores the helper and swaps in the checkbox and web node. layoutChildren tells the two states
 * apart by child count, and tearDown is chained after setup so a view closed while loading still
 * releases its helper.
 */
package tasty.desktop.dashboard;

import com.cylania.boule.TearDownable;
import com.cylania.desktop.appsettings.control.BooleanFieldCheckBox;
import com.cylania.desktop.trade.LoadingOverlay;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import javafx.scene.layout.Region;

import javax.inject.Inject;

import tasty.desktop.control.MicroFrontendHelperFactory;
import tasty.desktop.handoff.WebHandoff;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;

public class DashboardView extends Region implements TearDownable {
    private final BooleanFieldCheckBox showOnStartupCheckbox;
    private final CompletableFuture<MicroFrontendHelperFactory.DesktopWebViewHelper> microFrontendHelper;
    private MicroFrontendHelperFactory.DesktopWebViewHelper webViewHelper;
    /**
     * Completes after the helper has been stored and the children swapped; tearDown depends on
     * this order.
     */
    private final CompletableFuture<Void> setupResultHelper;

    @Inject
    public DashboardView(
            Supplier<RemoteDesktopPreferences> preferences,
            MicroFrontendHelperFactory microFrontendHelperFactory,
            WebHandoff webHandoff) {
        getStyleClass().addAll("dashboard-view");
        this.microFrontendHelper = microFrontendHelperFactory.createDashboardHelper(webHandoff::openPageLink);
        var entries = preferences.get().showDashboardOnStartup;
        // The checkbox is bound to the same preference DashboardController reads at startup.
        showOnStartupCheckbox = new BooleanFieldCheckBox("Show on startup", entries);
        getChildren().setAll(new LoadingOverlay());
        setupResultHelper = microFrontendHelper
                .thenAccept(helper -> {
                    webViewHelper = helper;
                    // The checkbox goes first, so while loading the overlay is always the only
                    // child.
                    getChildren().setAll(showOnStartupCheckbox, helper.getNode());
                });
    }

    @Override
    public void tearDown() {
        // If the helper future failed, thenRun never runs the action, and nothing is torn down.
        setupResultHelper.thenRun(() -> {
            if (webViewHelper != null) {
                webViewHelper.tearDown();
            }
        });
    }


    @Override
    protected void layoutChildren() {
        // This occurs when the web view is still being loaded.
        if (getChildren().size() == 1) {
            // The overlay covers the whole region.
            getChildren().get(0).resizeRelocate(0, 0, getWidth(), getHeight());
            return;
        }
        showOnStartupCheckbox.autosize();
        double showOnStartupCheckboxHeight = showOnStartupCheckbox.getHeight();
        // Example: a height of 800 and a checkbox height of 24 leave 776 for the web view, with
        // the checkbox placed at y=776.
        double webViewHeight = getHeight() - showOnStartupCheckboxHeight;
        if (null != webViewHelper) {
            webViewHelper.getNode().resizeRelocate(0, 0, getWidth(), webViewHeight);
        }
        // The checkbox is placed 10 pixels from the left and directly under the web view.
        showOnStartupCheckbox.relocate(10, webViewHeight);
    }
}
