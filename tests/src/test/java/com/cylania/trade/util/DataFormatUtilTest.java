// Order and position pills show a leg's quantity with its direction: whole shares and contracts as
// integers, coins as they are.
package com.cylania.trade.util;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.Security;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class DataFormatUtilTest {

    @Test
    void legQuantitiesKeepTheirDirectionAndFraction() {
        // Only the security, action and quantity matter here. The other constructor arguments stay
        // null.
        OrderStatusLeg coins = new OrderStatusLeg(null, Security.underlying("BTC/USD", AssetType.CRYPTO), null);
        coins.setAction(Action.BUY_TO_OPEN);
        coins.setQuantity(0.1);
        // A fractional coin quantity keeps its decimals, and a buy shows no sign.
        assertEquals("0.1", DataFormatUtil.quantity(coins));

        OrderStatusLeg shares = new OrderStatusLeg(null, Security.stock("MSFT"), null);
        shares.setAction(Action.SELL_TO_OPEN);
        shares.setQuantity(3);
        // A sell leg gets a leading minus, and whole shares print without a decimal point: -3, not
        // -3.0.
        assertEquals("-3", DataFormatUtil.quantity(shares));
    }
}
