/*
 * Shows the backtest web view with a loading overlay in place until MicroFrontendHelperFactory's
 * helper future completes. It has no teardown path.
 */
package tasty.desktop;

import com.cylania.desktop.trade.LoadingOverlay;

import dagger.Reusable;

import java.util.concurrent.CompletableFuture;

import javafx.scene.layout.StackPane;

import javax.inject.Inject;

import tasty.desktop.control.MicroFrontendHelperFactory;

@Reusable
public class BacktestView extends StackPane {
    private final CompletableFuture<tasty.desktop.control.MicroFrontendHelperFactory.DesktopWebViewHelper> microFrontendHelper;

    @Inject
    public BacktestView(tasty.desktop.control.MicroFrontendHelperFactory microFrontendHelperFactory) {
        microFrontendHelper = microFrontendHelperFactory.createBacktestHelper();

        getChildren().setAll(new LoadingOverlay());

        // On completion, the helper's node replaces the overlay. A failed future leaves the
        // overlay showing.
        microFrontendHelper.thenAccept(helper -> getChildren().setAll(helper.getNode()));
    }
}
