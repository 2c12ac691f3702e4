/*
 * Stock-only order-entry panel showing a title, a quantity stepper, BUY and SELL buttons and a
 * bracket-order button. The quantity field and the button states follow a single
 * OrderEntryLegAdapter. The title follows the controller's underlying quote. Pressing the button
 * for the side that is not currently active swaps the order's side through the controller's
 * mutation helper. Edit mode disables quantity and both side buttons. layoutChildren positions all
 * six children by fixed offsets within the current width.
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

/**
 * Quantity field, buy, & sell button.
 */
public class StockOnlyControlsView extends Region {

    public static final String CSS_STYLE = "order-entry-stock-only-controls";

    private final TextFlow title = NodeUtil.addStyleClass(new TextFlow(), "plain-text", "order-entry-control-title");
    private final PlainText assetTypeText = new PlainText("STOCK");

    /**
     * Supplies the action-specific labels that replace BUY or SELL on the selected button.
     */
    private static final TextBundle STOCK_ACTIONS = TextBundle.ORDER_ENTRY.getNested("stock");

    private final Text underlyingText = new PlainText();
    private final Text quantityTitle = NodeUtil.addStyleClass(new PlainText("Quantity"), "order-entry-control-title");

    private final Button buyButton = QaAutomationUtil.withAutomationId(
            NodeUtil.addStyleClass(new Button("BUY"), "order-entry-stock-only-controls-button", "order-entry-stock-only-controls-button-buy"),
            TradeMutatorsViewIdentifier.BUY_ACTION_BUTTON);
    private final Button sellButton = QaAutomationUtil.withAutomationId(
            NodeUtil.addStyleClass(new Button("SELL"), "order-entry-stock-only-controls-button", "order-entry-stock-only-controls-button-sell"),
            TradeMutatorsViewIdentifier.SELL_ACTION_BUTTON);

    /**
     * Holds the leg whose entry and action drive the quantity field and the button highlighting.
     */
    private final OrderEntryLegAdapter stockLegAdapter = new OrderEntryLegAdapter(this);

    private final StockQuantityInputField quantityField;

    private final Button bracketOrderButton;

    private final OrderEntryController orderEntryController;

    @Inject
    public StockOnlyControlsView(OrderEntryController orderEntryController, BracketOrderButton bracketOrderButton) {
        // The field steps quantity through the controller's shared mutation helper, so its changes
        // land in the same order the rest of order entry edits.
        this.quantityField = new StockQuantityInputField(orderEntryController.getOrderEntryMutationHelper());
        this.orderEntryController = orderEntryController;

        // Binding to the adapter's entry keeps the field pointed at the current stock leg as it is
        // replaced.
        quantityField.entryProperty().bind(stockLegAdapter.entryProperty());
        quantityField.setButtonsAccessibilityIds(TradeMutatorsViewIdentifier.QUANTITY_INCREMENT_BUTTON,
                TradeMutatorsViewIdentifier.QUANTITY_DECREMENT_BUTTON
        );

        title.getChildren().addAll(
                new PlainText("ORDER - "),
                underlyingText,
                new PlainText(" "),
                assetTypeText
        );

        // Yields null when there is no underlying quote, leaving the symbol part of the title
        // empty.
        underlyingText.textProperty().bind(Bindings.createStringBinding(() -> {
                    final UnderlyingQuote underlyingQuote = orderEntryController.getUnderlyingQuote();
                    return null == underlyingQuote ? null : underlyingQuote.getSecurity().getSymbol();
                }, orderEntryController.underlyingQuoteProperty()));

        assetTypeText.textProperty().bind(Bindings.createStringBinding(() -> {
            final UnderlyingQuote underlyingQuote = orderEntryController.getUnderlyingQuote();
            final AssetType assetType = null == underlyingQuote ? null : underlyingQuote.getSecurity().getAssetType();
            // The asset type may be null when no quote is loaded; the lookup result is shown as
            // is.
            return TextBundle.SECURITY.getNestedText(assetType);
        }, orderEntryController.underlyingQuoteProperty()));

        // Only changes to the flag act here; no initial disable is applied at construction.
        orderEntryController.isEditOrderProperty().addListener((observable, oldValue, newValue) -> {
            quantityField.setDisable(newValue);
            buyButton.setDisable(newValue);
            sellButton.setDisable(newValue);
        });

        stockLegAdapter.actionProperty().addListener((observable, oldValue, newValue) -> {
            // A null action leaves both buttons as they were.
            if(null == newValue){
                return;
            }

            // The active side is marked selected and relabelled from the bundle in upper case,
            // while the other side is reset to its plain label; e.g. a long action highlights BUY
            // and replaces its text.
            if(newValue.isLong()) {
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

        buyButton.setOnAction(event -> {
            Action action = stockLegAdapter.getAction();
            // With no action the event is left unconsumed and nothing changes.
            if (null == action) {
                return;
            }

            event.consume();

            // Pressing the side that is already active does nothing; otherwise the order's side is
            // swapped.
            if (action.isLong()) {
                return;
            }

            orderEntryController.getOrderEntryMutationHelper().swap();
        });

        sellButton.setOnAction(event -> {
            Action action = stockLegAdapter.getAction();
            if (null == action) {
                return;
            }

            event.consume();

            // Mirrors the buy handler, with isShort as the no-op case.
            if (action.isShort()) {
                return;
            }

            orderEntryController.getOrderEntryMutationHelper().swap();
        });

        this.bracketOrderButton = bracketOrderButton;

        // Children are added in this order, so later ones paint above earlier ones where their
        // areas overlap.
        getChildren().setAll(title, quantityTitle, buyButton, sellButton, quantityField, bracketOrderButton);
    }

    /**
     * Fixed layout with no padding from insets. For example, at width 410, w is 200 and each side
     * button is 98.5 wide: SELL at x 0, BUY at x 101.5, and the quantity field at x 210 with width
     * 200, which ends at 410.
     */
    @Override
    protected void layoutChildren() {
        final double width = getWidth();

        double x;
        double y;
        double w;
        double h;

        // title row: order title on the left, quantity title on the right
        x = 0;
        y = 8;
        {
            title.autosize();
            title.relocate(x, y);

            quantityTitle.autosize();
            // The quantity title is right-aligned to the panel width.
            x = width - quantityTitle.prefWidth(-1);
            quantityTitle.relocate(x, y);
        }

        // button row: sell, buy, then quantity field
        x = 0;
        y = 30.0;
        {
            // Half the width, less a 10-pixel gap, goes to the two buttons, which split it with a
            // 3-pixel gap; the other half goes to the quantity field.
            w = (width - 10) / 2;
            {
                final double tmpW = (w - 3.0) / 2;
                h = 30.0;

                sellButton.resizeRelocate(x, y, tmpW, h);
                x += tmpW + 3.0;

                buyButton.resizeRelocate(x, y, tmpW, h);
                x += tmpW + 10.0;
            }

            quantityField.resizeRelocate(x, y, w, h);
            // The accessibility id is reapplied on every layout pass.
            quantityField.setTextPaneAccessibilityId(TradeMutatorsViewIdentifier.QUANTITY_TEXT_FIELD);

            h = 45.0;
            y = 70.0;
            x = -5.0;
            // The bracket button sits below the button row at a slight negative offset, sized to
            // its preferred width for a 45-pixel height.
            bracketOrderButton.resizeRelocate(x, y, bracketOrderButton.prefWidth(h), h);
        }
    }

    public OrderEntryLegAdapter getStockLegAdapter() {
        return stockLegAdapter;
    }

    public OrderEntryController getOrderEntryController() {
        return orderEntryController;
    }
}
