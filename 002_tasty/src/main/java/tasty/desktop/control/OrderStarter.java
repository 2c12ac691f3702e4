/*
 * Exposes order-entry actions to JavaScript in an embedded JxBrowser page through @JsAccessible
 * methods. Each method parses its string arguments on the calling thread. Platform.runLater then
 * selects a security or drives OrderEntryController on the JavaFX Application Thread.
 */
package tasty.desktop.control;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.StartOrderHelper;
import com.cylania.trade.model.Action;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.service.WebViewService;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.teamdev.jxbrowser.js.JsAccessible;

import javafx.application.Platform;

import javax.inject.Inject;

public class OrderStarter implements WebViewService.WebViewOrderStarter {

  private final OrderEntryController orderEntryController;
  private final SelectedSecurityManager selectedSecurityManager;

  private final StartOrderHelper startOrderHelper;

    @Inject
    public OrderStarter(final OrderEntryController orderEntryController, final SelectedSecurityManager selectedSecurityManager,
      final StartOrderHelper startOrderHelper) {
    this.orderEntryController = orderEntryController;
    this.selectedSecurityManager = selectedSecurityManager;
    this.startOrderHelper = startOrderHelper;
  }

  @JsAccessible
    public void startOrder(final String action, final String symbol, final boolean isCrypto) {
    // Parsed before runLater, so an action name with no matching constant throws
    // IllegalArgumentException back to the caller and nothing is scheduled; upper-casing maps
    // "buy" to BUY.
    final Action orderAction = Action.valueOf(action.toUpperCase());
    Platform.runLater(() -> {
      // The parsed symbol becomes the selected security first, so getSelectedQuote on the next
      // line reads the quote for that symbol.
      selectedSecurityManager.setSelectedSecurity(TwSymbolUtil.INSTANCE.parse(symbol));
      startOrderHelper.startOrder(orderAction, selectedSecurityManager.getSelectedQuote());
    });
  }

  @JsAccessible
  public void startStockOrder() {
    Platform.runLater(() -> orderEntryController.startStockOrder(selectedSecurityManager.getSelectedQuote(), Action.BUY));
  }

  @JsAccessible
  public boolean startStockOrderWithAction(final String action) {
    final Action orderAction = Action.valueOf(action.toUpperCase());
    Platform.runLater(() -> orderEntryController.startStockOrder(selectedSecurityManager.getSelectedQuote(), orderAction));
    // Returns true as soon as the action parses; the order entry itself opens later on the JavaFX
    // thread.
    return true;
  }

  @JsAccessible
  public void startOptionOrder() {
    Platform.runLater(() -> {
      orderEntryController.clearOrder();
      // Restores the visual mode last used in the option chain before opening the cleared order
      // entry.
      orderEntryController.setOrderEntryVisualMode(orderEntryController.getLastOptionChainVisualMode());
      orderEntryController.openOrderEntry();
    });
  }
}
