/*
 * Brokerage modes; each constant routes trading-config lookup and clearing to its backend's static
 * helpers, here TW through TwTrading.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.config.CommonTradingConfig;
import com.cylania.desktop.tw.TwTrading;

public enum BrokerageMode {
    TW
    {
        @Override
        public CommonTradingConfig getTradingConfig() {
            return TwTrading.getConfig();
        }

        @Override
        public void clear() {
            TwTrading.clear();
        }
    }
    ;

    public abstract CommonTradingConfig getTradingConfig();

    public abstract void clear();
}
