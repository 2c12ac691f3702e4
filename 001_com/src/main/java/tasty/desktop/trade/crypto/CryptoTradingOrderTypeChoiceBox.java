/*
 * The order type choice box for crypto trading, with its behaviour inherited from the
 * single-underlying version and one extra style class.
 */
package tasty.desktop.trade.crypto;

import tasty.desktop.trade.SingleUnderlyingOrderTypeChoiceBox;
import tasty.ui.orderentry.CryptoTradingManager;

public class CryptoTradingOrderTypeChoiceBox extends SingleUnderlyingOrderTypeChoiceBox
{
	public CryptoTradingOrderTypeChoiceBox(CryptoTradingManager cryptoTradingManager) {
		super(cryptoTradingManager);

		getStyleClass().add("crypto-trading-order-type");
	}
}
