package com.cylania.desktop.trade;

import com.cylania.desktop.config.CommonTradingConfig;
import com.cylania.desktop.tw.TwTrading;

import tasty.tw.tradedeskadmin.AdminMode;

/**
 * For modification of behavior based on the type of desktop client this is.
 */
public enum BrokerageMode {
    /**
     * Client used for regular trading; config and clearing go to TwTrading.
     */
    TW {
        @Override
        public CommonTradingConfig getTradingConfig() {
            return TwTrading.getConfig();
        }

        @Override
        public void clear() {
            TwTrading.clear();
        }
    },
    /**
     * Admin client; config and clearing go to AdminMode.
     */
    ADMIN {
        @Override
        public CommonTradingConfig getTradingConfig() {
            return AdminMode.getConfig();
        }

        @Override
        public void clear() {
            AdminMode.clear();
        }
    },
    /**
     * Client signed in through the IG brand; it trades on the TwTrading config, whose login
     * manager is the IG one when that brand is enabled.
     */
    IG {
        @Override
        public CommonTradingConfig getTradingConfig() {
            return TwTrading.getConfig();
        }

        @Override
        public void clear() {
            TwTrading.clear();
        }
    },
    ;



    /**
     * Each mode supplies its own trading configuration.
     */
    public abstract CommonTradingConfig getTradingConfig();

    /**
     * Resets the state held by this mode's backing class.
     */
    public abstract void clear();

}
