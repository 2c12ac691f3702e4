/*
 * Holds the root of the desktop's local settings. Two values, the selected security and the recent
 * securities, live on this object's own node. Every other group gets its own named child node
 * through preferences.node, so keys used by several classes, such as "columnCount", stay apart.
 * All fields are final and are set in the constructor after super has taken the node, so the whole
 * tree exists once construction ends.
 */
package com.cylania.desktop.preferences;

import com.cylania.desktop.preferences.impl.CryptoTradingPreferences;
import com.cylania.desktop.preferences.impl.SecurityArrayPreference;
import com.cylania.desktop.preferences.impl.SecurityPreference;
import com.cylania.trade.model.Security;

import java.util.prefs.Preferences;

import com.cylania.desktop.preferences.impl.BasePreferences;
import com.cylania.desktop.preferences.WindowPreferences;

public class LocalDesktopPreferences extends BasePreferences {

    public final WindowPreferences window;
    public final TwPreferences tw;
    public final TradingWindowPreferences tradingWindow;
    public final SecurityPreference selectedSecurity;

    public final SecurityArrayPreference recentSecurities;

    public final NetworkPreferences network;

    public final GridTradingPreferences gridTrading;
    public final GridChartPreferences gridChart;

    public final CryptoTradingPreferences cryptoTrading;

    public LocalDesktopPreferences(Preferences preferences) {
        super(preferences);
        // The two numbers are passed to WindowPreferences with the "window" child node, as 1600
        // and 1000 in that order.
        window = new WindowPreferences(preferences.node("window"), 1600, 1000);
        tw = new TwPreferences(preferences.node("tw"));
        tradingWindow = new TradingWindowPreferences(preferences.node("tradingWindow"));
        // Until the user picks a security, the SPY stock is the selected one.
        selectedSecurity = new SecurityPreference(this, "selectedSecurity", Security.stock("SPY"));

        // Stored on this node rather than a child node, under its own key.
        recentSecurities = new SecurityArrayPreference(this, "recentSecurities");

        network = new NetworkPreferences(preferences.node("network"));

        gridTrading = new GridTradingPreferences(preferences.node("gridTrading"));
        gridChart = new GridChartPreferences(preferences.node("gridChart"));

        // Crypto trading settings come from the impl package and, like the other groups, sit on
        // their own child node.
        cryptoTrading = new CryptoTradingPreferences(preferences.node("cryptoTrading"));
    }
}
