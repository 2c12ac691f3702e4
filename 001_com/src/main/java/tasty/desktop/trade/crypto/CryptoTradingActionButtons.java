/*
 * Single-underlying trading action buttons for crypto, built on a CryptoTradingManager and tagged
 * with the crypto-trading-action-buttons style class.
 */
package tasty.desktop.trade.crypto;

import tasty.desktop.trade.SingleUnderlyingTradingActionButtons;
import tasty.ui.orderentry.CryptoTradingManager;

public class CryptoTradingActionButtons extends SingleUnderlyingTradingActionButtons {
	
	private final CryptoTradingManager cryptoTradingManager;

	public CryptoTradingActionButtons(CryptoTradingManager cryptoTradingManager) {
		super(cryptoTradingManager);
		this.cryptoTradingManager = cryptoTradingManager;
		getStyleClass().add("crypto-trading-action-buttons");
	}
}
