/*
 * A buy/sell toggle for crypto order entry: two buttons in equal halves under a divider line drawn
 * along the top. Clicking BUY or SELL only asks the manager to set `BUY_TO_OPEN` or
 * `SELL_TO_CLOSE`. A separate observer on the order leg's action property then marks the matching
 * button as selected, so the highlight follows the state rather than the click. A second binding
 * disables the whole bar while the entry state is in edit mode.
 */
package tasty.desktop.trade.crypto;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntryLeg;

import javafx.event.ActionEvent;
import javafx.scene.control.Button;
import javafx.scene.layout.Region;
import javafx.scene.shape.Line;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PseudoUtil;
import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.CryptoTradingManager;
import tasty.ui.orderentry.CryptoTradingState;

public class CryptoTradingBuySellButtonBar extends Region {

    public static final String CSS_CLASS = "crypto-trading-buy-sell-button-bar";

    /**
     * Kept in fields so the bar holds a reference to each observer for as long as it exists.
     */
    private final Observer<ChangeEvent> actionObserver;
    private final Observer<ChangeEvent> editObserver;

    private final Line divider;
    private final Button buyButton;
    private final Button sellButton;

    public CryptoTradingBuySellButtonBar(final CryptoTradingManager cryptoTradingManager) {
        final CryptoTradingState entryState = cryptoTradingManager.getEntryState();

        divider = NodeUtil.addStyleClass(new Line(), "crypto-trading-buy-sell-button-bar-divider");
        buyButton = NodeUtil.addStyleClass(new Button("BUY"), "crypto-trading-buy-sell-button-bar-buy");
        sellButton = NodeUtil.addStyleClass(new Button("SELL"), "crypto-trading-buy-sell-button-bar-sell");

        // Exactly one button is selected at any time: any action whose `isLong()` is false selects
        // SELL.
        actionObserver =  BouleUtil.addWeakObserverAndTrigger(entryState.getOrderLeg(), OrderEntryLeg.Property.action, (ChangeEvent event) -> {
            if (entryState.getOrderLeg().getAction().isLong()) {
                buyButton.pseudoClassStateChanged(PseudoUtil.SELECTED, true);
                sellButton.pseudoClassStateChanged(PseudoUtil.SELECTED, false);
            } else {
                buyButton.pseudoClassStateChanged(PseudoUtil.SELECTED, false);
                sellButton.pseudoClassStateChanged(PseudoUtil.SELECTED, true);
            }
        });

        // The `isEdit` value is passed straight to `setDisable`, so `true` disables both buttons
        // at once.
        editObserver = BouleUtil.bind(entryState, CommonOrderEntryState.Property.isEdit, CommonOrderEntryState::isEdit, this::setDisable);

        divider.setStartX(0);
        // The line sits at y = 1 and its end is bound to the bar's width, so it spans the full
        // width after any resize without relayout code.
        divider.endXProperty().bind(widthProperty());
        divider.setStartY(1);
        divider.setEndY(1);

        buyButton.setOnAction((ActionEvent event) -> {
            // Consuming the event keeps the click from reaching parent nodes.
            event.consume();
            cryptoTradingManager.setAction(Action.BUY_TO_OPEN);
        });

        sellButton.setOnAction((ActionEvent event) -> {
            event.consume();
            // Selection styling is not changed here; it changes only when the order leg's action
            // property reports the new action.
            cryptoTradingManager.setAction(Action.SELL_TO_CLOSE);
        });

        getChildren().setAll(divider, buyButton, sellButton);
        getStyleClass().add(CSS_CLASS);
    }

    @Override
    public void layoutChildren() {
        final InsetsHelper insets = InsetsHelper.create(this);
        final double nextY = insets.contentY;
        // Each button gets half the content width. For example, 300 gives 150 each, and sell is
        // placed at x equal to the buy button's current width.
        final double width = insets.contentWidth / 2;

        insets.leftToRight(buyButton, insets.contentX, nextY, width, insets.contentHeight);
        insets.leftToRight(sellButton, buyButton.getWidth(), nextY, width, insets.contentHeight);
    }
}
