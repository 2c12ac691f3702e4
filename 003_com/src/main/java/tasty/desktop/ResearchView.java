/*
 * A JavaFX pane that shows a loading overlay until a research web helper finishes loading
 * asynchronously, then replaces the overlay with that helper's node. The nested order starter is
 * passed to the helper factory so the embedded page can open order entry through it.
 */
package tasty.desktop;

import com.cylania.desktop.trade.LoadingOverlay;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.trade.model.Action;
import com.cylania.tw.service.WebViewService;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.teamdev.jxbrowser.js.JsAccessible;

import dagger.Reusable;

import java.util.concurrent.CompletableFuture;

import javafx.application.Platform;
import javafx.scene.layout.StackPane;

import javax.inject.Inject;

import tasty.desktop.control.MicroFrontendHelperFactory;

@Reusable
public class ResearchView extends StackPane {
    private final CompletableFuture<MicroFrontendHelperFactory.DesktopWebViewHelper> microFrontendHelper;

    @Inject
    public ResearchView(MicroFrontendHelperFactory microFrontendHelperFactory, OrderStarter orderStarter) {
        // The order starter goes into the helper when it is created, which is how script calls
        // from the page reach the order-entry methods below.
        this.microFrontendHelper = microFrontendHelperFactory.createResearchHelper(orderStarter);
        getChildren().setAll(new LoadingOverlay());
        // setAll replaces the overlay instead of adding a second child; if the future completes
        // exceptionally, this action never runs and the overlay stays.
        microFrontendHelper.thenAccept(helper -> getChildren().setAll(helper.getNode()));
    }

    @Reusable
    public static class OrderStarter implements WebViewService.WebViewOrderStarter {
        private final OrderEntryController orderEntryController;
        private final SelectedSecurityManager selectedSecurityManager;

        @Inject
        public OrderStarter(OrderEntryController orderEntryController, SelectedSecurityManager selectedSecurityManager) {
            this.orderEntryController = orderEntryController;
            this.selectedSecurityManager = selectedSecurityManager;
        }

        @Override
        @JsAccessible
        public void startStockOrder() {
            // runLater moves the work onto the JavaFX application thread; the order always starts
            // as a BUY on whichever quote is selected when the task runs.
            Platform.runLater(() -> orderEntryController.startStockOrder(selectedSecurityManager.getSelectedQuote(), Action.BUY));
        }

        @Override
        @JsAccessible
        public void startOptionOrder() {
            // The current order is cleared before the visual mode is set and the entry is opened,
            // so it opens empty in the most recent option-chain mode.
            Platform.runLater(() -> {
                orderEntryController.clearOrder();
                orderEntryController.setOrderEntryVisualMode(orderEntryController.getLastOptionChainVisualMode());
                orderEntryController.openOrderEntry();
            });
        }
    }
}
