/*
 * Shows the order controls for a stock-only order: a title reading "ORDER - " plus the symbol and
 * asset type, a quantity label, sell and buy buttons, and a quantity stepper field. The title
 * texts are bound to the controller's underlying quote, and the quantity field's entry is bound to
 * this view's leg adapter, whose entry is set from outside through getStockLegAdapter. The
 * adapter's action decides which button is shown as selected, and pressing the unselected button
 * asks the mutation helper to swap the order. In edit-order mode the field and both buttons are
 * disabled.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.model.OrderEntryLegAdapter;
import com.cylania.desktop.util.QaAutomationUtil;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.UnderlyingQuote;

import javafx.beans.binding.Bindings;
import javafx.scene.control.Button;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

import javax.inject.Inject;

import tasty.analytics.TradeMutatorsViewIdentifier;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PseudoUtil;

public class StockOnlyControlsView extends Region {
  public static final String CSS_STYLE = "order-entry-stock-only-controls";

  /**
   * A TextFlow keeps the fixed text, symbol and asset type flowing as one title line.
   */
  private final TextFlow title = NodeUtil.addStyleClass(new TextFlow(), "plain-text", "order-entry-control-title");
  private final PlainText assetTypeText = new PlainText("STOCK");

  private static final TextBundle STOCK_ACTIONS = TextBundle.ORDER_ENTRY.getNested("stock");

  private final Text underlyingText = new PlainText();
  private final Text quantityTitle = NodeUtil.addStyleClass(new PlainText("Quantity"), "order-entry-control-title");

  private final Button buyButton = QaAutomationUtil.withAutomationId(NodeUtil.addStyleClass(new Button("BUY"),
      "order-entry-stock-only-controls-button", "order-entry-stock-only-controls-button-buy"),
      TradeMutatorsViewIdentifier.BUY_ACTION_BUTTON);
  private final Button sellButton = QaAutomationUtil.withAutomationId(NodeUtil.addStyleClass(new Button("SELL"),
      "order-entry-stock-only-controls-button", "order-entry-stock-only-controls-button-sell"),
      TradeMutatorsViewIdentifier.SELL_ACTION_BUTTON);

  /**
   * Holds the leg shown by this view; the quantity field follows its entry through a binding.
   */
  private final OrderEntryLegAdapter stockLegAdapter = new OrderEntryLegAdapter(this);

  private final StockQuantityInputField quantityField;

  private final OrderEntryController orderEntryController;

  @Inject
  public StockOnlyControlsView(final OrderEntryController orderEntryController) {
    this.quantityField = new StockQuantityInputField(orderEntryController.getOrderEntryMutationHelper());
    this.orderEntryController = orderEntryController;
    // While bound, the field's entry can only change through this adapter; setting it on the field
    // directly would fail.
    quantityField.entryProperty().bind(stockLegAdapter.entryProperty());
    quantityField.setButtonsAccessibilityIds(TradeMutatorsViewIdentifier.QUANTITY_INCREMENT_BUTTON,
        TradeMutatorsViewIdentifier.QUANTITY_DECREMENT_BUTTON);

    title.getChildren().addAll(new PlainText("ORDER - "), underlyingText, new PlainText(" "), assetTypeText);
    // Recomputed whenever the underlying quote changes; with no quote the symbol text is null.
    underlyingText.textProperty().bind(Bindings.createStringBinding(() -> {
      final UnderlyingQuote underlyingQuote = orderEntryController.getUnderlyingQuote();
      return null == underlyingQuote ? null : underlyingQuote.getSecurity().getSymbol();
    }, orderEntryController.underlyingQuoteProperty()));
    assetTypeText.textProperty().bind(Bindings.createStringBinding(() -> {
      final UnderlyingQuote underlyingQuote = orderEntryController.getUnderlyingQuote();
      final AssetType assetType = null == underlyingQuote ? null : underlyingQuote.getSecurity().getAssetType();
      // Looks up the display text for the asset type; with no quote the lookup receives null.
      return TextBundle.SECURITY.getNestedText(assetType);
    }, orderEntryController.underlyingQuoteProperty()));

    // Reacts only to changes after construction, so the controls start enabled regardless of the
    // current edit state.
    orderEntryController.isEditOrderProperty().addListener((observable, oldValue, newValue) -> {
      quantityField.setDisable(newValue);
      buyButton.setDisable(newValue);
      sellButton.setDisable(newValue);
    });
    stockLegAdapter.actionProperty().addListener((observable, oldValue, newValue) -> {
      // A null action leaves both buttons' selection and labels as they are.
      if (null == newValue) return;

      // A long action selects BUY and relabels it with the action's uppercased text from the stock
      // bundle, while SELL is deselected and gets its plain label back; a short action mirrors
      // this.
      if (newValue.isLong()) {
        buyButton.pseudoClassStateChanged(PseudoUtil.SELECTED, true);
        buyButton.setText(STOCK_ACTIONS.getNestedText(newValue).toUpperCase());
        sellButton.pseudoClassStateChanged(PseudoUtil.SELECTED, false);
        sellButton.setText("SELL");
      } else {
        buyButton.pseudoClassStateChanged(PseudoUtil.SELECTED, false);
        buyButton.setText("BUY");
        sellButton.pseudoClassStateChanged(PseudoUtil.SELECTED, true);
        sellButton.setText(STOCK_ACTIONS.getNestedText(newValue).toUpperCase());
      }
    });

    // With no action the event is left unconsumed and nothing happens; if the leg is already long
    // it is consumed with no change; otherwise swap is called, and any resulting action change
    // updates the buttons through the listener above.
    buyButton.setOnAction(event -> {
      final Action action = stockLegAdapter.getAction();
      if (null == action) return;

      event.consume();
      if (action.isLong()) return;
      orderEntryController.getOrderEntryMutationHelper().swap();
    });

    sellButton.setOnAction(event -> {
      final Action action = stockLegAdapter.getAction();
      if (null == action) return;

      event.consume();
      if (action.isShort()) return;
      orderEntryController.getOrderEntryMutationHelper().swap();
    });

    // Child order is also paint order, so the quantity field is drawn on top.
    getChildren().setAll(title, quantityTitle, buyButton, sellButton, quantityField);
  }

  @Override
  protected void layoutChildren() {
    final double width = getWidth();
    // Example for width 400: halfWidth is 195 and buttonWidth 96, so SELL sits at x 0, BUY at 99,
    // and the quantity field at 205 with width 195, ending exactly at 400.
    final double titleY = 8;

    title.autosize();
    title.relocate(0, titleY);
    quantityTitle.autosize();
    // Right-aligns the quantity label on the same baseline row as the title.
    final double quantityX = width - quantityTitle.prefWidth(-1);
    quantityTitle.relocate(quantityX, titleY);

    final double buttonY = 30, buttonHeight = 30;
    final double halfWidth = (width - 10) / 2, buttonWidth = (halfWidth - 3) / 2;
    sellButton.resizeRelocate(0, buttonY, buttonWidth, buttonHeight);
    buyButton.resizeRelocate(buttonWidth + 3, buttonY, buttonWidth, buttonHeight);

    quantityField.resizeRelocate(buttonWidth + 3 + (buttonWidth + 10), buttonY, halfWidth, buttonHeight);
    // The text pane's accessibility id is set again on every layout pass.
    quantityField.setTextPaneAccessibilityId(TradeMutatorsViewIdentifier.QUANTITY_TEXT_FIELD);
  }

  public OrderEntryLegAdapter getStockLegAdapter() {
    return stockLegAdapter;
  }

  public OrderEntryController getOrderEntryController() {
    return orderEntryController;
  }
}
