/*
 * Shows a loading overlay until the backtest helper future completes, then swaps in the helper's
 * node as the pane's only child.
 */
package tasty.desktop;

import com.cylania.desktop.trade.LoadingOverlay;

import dagger.Reusable;

import java.util.concurrent.CompletableFuture;

import javafx.scene.layout.StackPane;

import javax.inject.Inject;

import tasty.desktop.control.MicroFrontendHelperFactory;

@Reusable
public class BacktestingView extends StackPane {
    private final CompletableFuture<MicroFrontendHelperFactory.DesktopWebViewHelper> microFrontendHelper;

    @Inject
    public BacktestingView(MicroFrontendHelperFactory microFrontendHelperFactory) {
        microFrontendHelper = microFrontendHelperFactory.createBacktestHelper();
        getChildren().setAll(new LoadingOverlay());
        // Skipped when the future fails, which keeps the overlay visible.
        microFrontendHelper.thenAccept(helper -> {
            getChildren().setAll(helper.getNode());
        });
    }
}
