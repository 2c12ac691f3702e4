/*
 * Shows a loading overlay until the active-trader helper future completes, then replaces it with
 * the helper's node, so the pane holds exactly one child at a time.
 */
package tasty.desktop;

import com.cylania.desktop.trade.LoadingOverlay;

import dagger.Reusable;

import java.util.concurrent.CompletableFuture;

import javafx.scene.layout.StackPane;

import javax.inject.Inject;

import tasty.desktop.control.MicroFrontendHelperFactory;
import tasty.desktop.control.OrderStarter;

@Reusable
public class ActiveTraderV2View extends StackPane {
    private final CompletableFuture<MicroFrontendHelperFactory.DesktopWebViewHelper> microFrontendHelper;

    @Inject
    public ActiveTraderV2View(MicroFrontendHelperFactory microFrontendHelperFactory,
                              OrderStarter orderStarter) {
        microFrontendHelper = microFrontendHelperFactory.createActiveTraderV2Helper(orderStarter);
        getChildren().setAll(new LoadingOverlay());
        // Runs only if the future completes normally; a failed future leaves the overlay showing.
        microFrontendHelper.thenAccept(helper -> {
            getChildren().setAll(helper.getNode());
        });
    }
}
