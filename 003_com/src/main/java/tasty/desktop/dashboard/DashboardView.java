/*
 * Shows a loading overlay until an asynchronously created web-view helper is ready, then puts a
 * "Show on startup" checkbox, bound to a remote preference, together with the helper's node. The
 * constructor starts the future, and its completion callback stores the helper and replaces the
 * children. layoutChildren branches on the child count, so the overlay fills the region alone and
 * the later pair share it. tearDown chains onto the same setup future, so the helper is torn down
 * only after it has been stored, even when teardown is asked for before loading ends.
 */
package tasty.desktop.dashboard;

import com.cylania.boule.TearDownable;
import com.cylania.desktop.appsettings.control.BooleanFieldCheckBox;
import com.cylania.desktop.trade.LoadingOverlay;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import javafx.scene.Node;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import tasty.desktop.control.MicroFrontendHelperFactory;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;

public class DashboardView extends Region implements TearDownable {
    private final BooleanFieldCheckBox showOnStartupCheckbox;
    private final CompletableFuture<MicroFrontendHelperFactory.DesktopWebViewHelper> microFrontendHelper;
    /**
     * Stays null until the helper future completes; it is assigned only inside the completion
     * callback.
     */
    private MicroFrontendHelperFactory.DesktopWebViewHelper webViewHelper;
    /**
     * Completes only after the helper is stored and the children are replaced, which is why
     * tearDown waits on this future rather than on the raw helper future.
     */
    private final CompletableFuture<Void> setupResultHelper;

    @Inject
    public DashboardView(Supplier<RemoteDesktopPreferences> preferences,
            MicroFrontendHelperFactory microFrontendHelperFactory) {
        getStyleClass().addAll("dashboard-view");

        this.microFrontendHelper = microFrontendHelperFactory.createDashboardHelper();
        this.showOnStartupCheckbox = new BooleanFieldCheckBox("Show on startup", preferences.get().showDashboardOnStartup);
        getChildren().setAll(new LoadingOverlay());
        setupResultHelper = microFrontendHelper.thenAccept(helper -> {
            webViewHelper = helper;
            getChildren().setAll(showOnStartupCheckbox, helper.getNode());
        });
    }

    @Override
    public void tearDown() {
        setupResultHelper.thenRun(() -> {
            if (webViewHelper != null) {
                webViewHelper.tearDown();
            }
        });
    }

    @Override
    protected void layoutChildren() {
        // A single child means the loading overlay is still the only child, so it takes the whole
        // area.
        if (getChildren().size() == 1) {
            getChildren().get(0).resizeRelocate(0, 0, getWidth(), getHeight());
            return;
        }
        // Autosizing first makes the checkbox height known before the web view is sized above it;
        // for example, a height of 600 with a 24-pixel checkbox gives the web view 576 and puts
        // the checkbox at y 576.
        showOnStartupCheckbox.autosize();
        double showOnStartupCheckboxHeight = showOnStartupCheckbox.getHeight();
        final double webViewHeight = getHeight()- showOnStartupCheckboxHeight;

        if (null != webViewHelper) {
            webViewHelper.getNode().resizeRelocate(0, 0, getWidth(), webViewHeight );
        }
        showOnStartupCheckbox.relocate(10, webViewHeight);
    }
}
