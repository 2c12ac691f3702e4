/*
 * Shows the Active Trader V2 web view, which arrives asynchronously. The view shows a loading
 * overlay until the helper future from MicroFrontendHelperFactory completes, then swaps the
 * overlay for the helper's node.
 */
package tasty.desktop;

import com.cylania.desktop.trade.LoadingOverlay;
import com.cylania.json.JsonBuilderFactory;

import dagger.Reusable;

import java.util.concurrent.CompletableFuture;

import javafx.scene.layout.StackPane;

import javax.inject.Inject;

import tasty.desktop.control.MicroFrontendHelperFactory;
import tasty.desktop.control.OrderStarter;
import com.cylania.runloop.RunLoop;

@Reusable
public class ActiveTraderV2View extends StackPane {
    private final CompletableFuture<tasty.desktop.control.MicroFrontendHelperFactory.DesktopWebViewHelper> microFrontendHelper;

    @Inject
    public ActiveTraderV2View(tasty.desktop.control.MicroFrontendHelperFactory microFrontendHelperFactory, tasty.desktop.control.OrderStarter orderStarter, RunLoop runLoop, JsonBuilderFactory jsonBuilderFactory) {
        microFrontendHelper = microFrontendHelperFactory.createActiveTraderV2Helper(orderStarter, runLoop, jsonBuilderFactory);

        // The overlay must be set before the callback is registered, because thenAccept may run at
        // once if the future is already complete.
        getChildren().setAll(new LoadingOverlay());

        // Replaces the overlay with the helper's node. This runs on the thread that completes the
        // future, and never runs if the future fails.
        microFrontendHelper.thenAccept(helper -> getChildren().setAll(helper.getNode()));
    }
}
