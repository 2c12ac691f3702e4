/*
 * Gives the crypto order entry its action buttons. It switches the style class of the inherited
 * review-and-send button between a review style and a send style, driven by the entry state's
 * visual state. It also overrides the send label.
 */
package tasty.desktop.trade.crypto;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;

import tasty.desktop.trade.SingleUnderlyingTradingActionButtons;
import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.CryptoTradingManager;
import tasty.ui.orderentry.CryptoTradingState;
import tasty.ui.orderentry.OrderEntryVisualState;

public class CryptoTradingActionButtons extends SingleUnderlyingTradingActionButtons {

    /**
     * The style class the button carries outside the confirmation step. `toggleButtonStyle` swaps
     * it with `CRYPTO_ORDER_ENTRY_SEND_BUTTON`.
     */
    public static final String CRYPTO_ORDER_ENTRY_REVIEW_BUTTON = "crypto-order-entry-review-button";
    public static final String CRYPTO_ORDER_ENTRY_SEND_BUTTON = "crypto-order-entry-send-button";

    private final CryptoTradingManager cryptoTradingManager;
    /**
     * Registered through `addWeakObserverAndTrigger` on the `visualState` property. It is held in
     * a field so it stays reachable as long as these buttons do, and it is not read anywhere else.
     */
    private final Observer<ChangeEvent> buttonStateObserver;

    public CryptoTradingActionButtons(CryptoTradingManager cryptoTradingManager) {
        super(cryptoTradingManager);
        this.cryptoTradingManager = cryptoTradingManager;

        final CryptoTradingState entryState = cryptoTradingManager.getEntryState();
        // The observer ignores the event and reads the current visual state from `entryState`
        // directly.
        buttonStateObserver = BouleUtil.addWeakObserverAndTrigger(entryState, CommonOrderEntryState.Property.visualState, event -> {
            toggleButtonStyle(entryState);
        });

        getStyleClass().add("crypto-trading-action-buttons");
    }

    /**
     * Removes the other class before adding the current one. Example: visual state CONFIRMATION
     * removes the review class and adds the send class; any other state does the reverse.
     */
    private void toggleButtonStyle(CryptoTradingState entryState) {
        if (entryState.getVisualState() == OrderEntryVisualState.CONFIRMATION) {
            reviewAndSend.getStyleClass().remove(CRYPTO_ORDER_ENTRY_REVIEW_BUTTON);
            reviewAndSend.getStyleClass().add(CRYPTO_ORDER_ENTRY_SEND_BUTTON);

        } else {
            reviewAndSend.getStyleClass().remove(CRYPTO_ORDER_ENTRY_SEND_BUTTON);
            reviewAndSend.getStyleClass().add(CRYPTO_ORDER_ENTRY_REVIEW_BUTTON);
        }
    }

    @Override
    protected String getSendText() {
        // Upper-cases the literal, so the button reads "SEND TO ZH".
        return "Send to ZH".toUpperCase();
    }
}
