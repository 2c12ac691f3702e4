/*
 * Shows the page at /research.html inside a StackPane, with a loading overlay until the web node
 * is ready, and gives that page's script two calls that open order entry. The constructor asks the
 * injected helper factory for a helper built from the page path, a true flag and the OrderStarter,
 * then swaps the overlay for the helper's node once its future completes. Each OrderStarter method
 * is marked for script access and posts its work with Platform.runLater, so order entry is always
 * driven on the JavaFX application thread.
 */
package tasty.desktop;

import com.cylania.desktop.trade.LoadingOverlay;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.trade.model.Action;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.teamdev.jxbrowser.js.JsAccessible;

import dagger.Reusable;

import javafx.application.Platform;
import javafx.scene.layout.StackPane;

import javax.inject.Inject;

import tasty.desktop.control.MicroFrontendHelper;

@Reusable
public class ResearchView extends StackPane {
    private final MicroFrontendHelper microFrontendHelper;

    @Inject
    public ResearchView(MicroFrontendHelper.Factory microFrontendHelperFactory, OrderStarter orderStarter) {
        microFrontendHelper = microFrontendHelperFactory.create(
                "/research.html",
                true,
                orderStarter
        );
        // The overlay is the only child until the future below completes; setAll later replaces it
        // instead of stacking the web node over it.
        getChildren().setAll(new LoadingOverlay());

        // The future may complete off the FX thread, so the child swap is posted with runLater; if
        // it completes exceptionally, thenAccept skips the lambda and the overlay stays.
        microFrontendHelper.asyncWebViewNode().thenAccept(
                node -> Platform.runLater(() -> getChildren().setAll(node))
        );
    }


    @Reusable
    public static class OrderStarter {
        private final OrderEntryController orderEntryController;
        private final SelectedSecurityManager selectedSecurityManager;

        @Inject
        public OrderStarter(
                OrderEntryController orderEntryController,
                SelectedSecurityManager selectedSecurityManager
        ) {
            this.orderEntryController = orderEntryController;
            this.selectedSecurityManager = selectedSecurityManager;
        };

        @JsAccessible
        public void startStockOrder() {
            // The selected quote is read when the posted task runs, not when the script makes the
            // call.
            Platform.runLater(() ->
                    orderEntryController.startStockOrder(
                            selectedSecurityManager.getSelectedQuote(),
                            Action.BUY
                    )
            );
        }

        @JsAccessible
        public void startOptionOrder() {
            Platform.runLater(() -> {
                // Clears any previous order before switching to the last option-chain visual mode
                // and opening the entry.
                orderEntryController.clearOrder();
                orderEntryController.setOrderEntryVisualMode(orderEntryController.getLastOptionChainVisualMode());
                orderEntryController.openOrderEntry();
            });
        }
    }
}
