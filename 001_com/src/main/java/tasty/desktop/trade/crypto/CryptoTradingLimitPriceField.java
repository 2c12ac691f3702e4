/*
 * The crypto limit price field, whose behaviour comes entirely from
 * `SingleUnderlyingLimitPriceField` built with the crypto manager.
 */
package tasty.desktop.trade.crypto;

import tasty.desktop.trade.SingleUnderlyingLimitPriceField;
import tasty.ui.orderentry.CryptoTradingManager;
import tasty.ui.orderentry.CryptoTradingState;

public class CryptoTradingLimitPriceField extends SingleUnderlyingLimitPriceField
{
	private final CryptoTradingManager cryptoTradingManager;

	private final CryptoTradingState cryptoTradingState;

	public CryptoTradingLimitPriceField(CryptoTradingManager cryptoTradingManager)
	{
		super(cryptoTradingManager);

		this.cryptoTradingManager = cryptoTradingManager;
		// The entry state is looked up once from the manager and held alongside it.
		this.cryptoTradingState = cryptoTradingManager.getEntryState();
	}
}
