/*
 * Crypto action buttons built on the single-underlying trading buttons. The class watches the
 * entry state's visualState and swaps the reviewAndSend button between a review style class and a
 * send style class. It also replaces the send label with fixed upper-case text. The observer is
 * added and fired once during construction, so the button's starting style already matches the
 * current state.
 */
package tasty.desktop.trade.crypto;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;

import tasty.analytics.AnalyticsManager;
import tasty.desktop.trade.SingleUnderlyingTradingActionButtons;
import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.CryptoTradingManager;
import tasty.ui.orderentry.CryptoTradingState;
import tasty.ui.orderentry.OrderEntryVisualState;

public class CryptoTradingActionButtons extends SingleUnderlyingTradingActionButtons {
	public static final String CRYPTO_ORDER_ENTRY_REVIEW_BUTTON = "crypto-order-entry-review-button";
	public static final String CRYPTO_ORDER_ENTRY_SEND_BUTTON = "crypto-order-entry-send-button";
	private final CryptoTradingManager cryptoTradingManager;
	/**
	 * The observer is kept in a field for the life of this control, because BouleUtil registers it
	 * weakly.
	 */
	private final Observer<ChangeEvent> buttonStateObserver;
	public CryptoTradingActionButtons(CryptoTradingManager cryptoTradingManager, AnalyticsManager analyticsManager) {
		super(cryptoTradingManager, analyticsManager);
		this.cryptoTradingManager = cryptoTradingManager;
		CryptoTradingState entryState = cryptoTradingManager.getEntryState();
		buttonStateObserver = BouleUtil.addWeakObserverAndTrigger(entryState, CommonOrderEntryState.Property.visualState, event-> toggleButtonStyle(entryState));
		getStyleClass().add("crypto-trading-action-buttons");
	}
	/**
	 * In CONFIRMATION, the review class is removed and the send class is added. Any other visual
	 * state reverses this, removing the send class and adding the review class.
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
		// The result is "SEND TO ZH".
		return "Send to ZH".toUpperCase();
	}
}
