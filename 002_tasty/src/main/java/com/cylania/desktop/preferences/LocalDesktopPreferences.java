/*
 * Builds the desktop preference tree from one root node. Each grouped section gets its own named
 * child node, while selectedSecurity and recentSecurities are bound to this object itself.
 * Construction also wipes any stored session id, username and email. It drops the last login name
 * unless the remember flag is set.
 */
package com.cylania.desktop.preferences;

import com.cylania.desktop.preferences.impl.CryptoTradingPreferences;
import com.cylania.desktop.preferences.impl.SecurityArrayPreference;
import com.cylania.desktop.preferences.impl.SecurityPreference;
import com.cylania.trade.model.Security;

import java.util.prefs.Preferences;

import com.cylania.desktop.preferences.impl.BasePreferences;
import com.cylania.desktop.preferences.WindowPreferences;

public class LocalDesktopPreferences extends BasePreferences
{
  public final WindowPreferences window;
  public final TwPreferences tw;
  public final TradingWindowPreferences tradingWindow;
  public final SecurityPreference selectedSecurity;
  public final NetworkPreferences network;
  public final GridTradingPreferences gridTrading;
  public final GridChartPreferences gridChart;
  public final CryptoTradingPreferences cryptoTrading;

  /**
   * Created on the first getRecentSecurities call and reused afterwards, so the "recentSecurities"
   * key is left untouched until a caller asks for it.
   */
  private SecurityArrayPreference recentSecurities;

  public LocalDesktopPreferences(Preferences rootPreferences)
  {
    super(rootPreferences);

    window = new WindowPreferences(rootPreferences.node("window"), 1600, 1000);
    tw = new TwPreferences(rootPreferences.node("tw"));
    // Runs on every construction, so the session id, username and email saved by an earlier run
    // are gone before any caller reads tw.
    tw.clearSessionDetails();
    tw.clearStaleUsername();
    tradingWindow = new TradingWindowPreferences(rootPreferences.node("tradingWindow"));

    selectedSecurity = new SecurityPreference(this, "selectedSecurity", Security.stock("SPY"));
    network = new NetworkPreferences(rootPreferences.node("network"));
    gridTrading = new GridTradingPreferences(rootPreferences.node("gridTrading"));
    gridChart = new GridChartPreferences(rootPreferences.node("gridChart"));
    cryptoTrading = new CryptoTradingPreferences(rootPreferences.node("cryptoTrading"));
  }

  public SecurityArrayPreference getRecentSecurities()
  {
    if (null == recentSecurities)
    {
      recentSecurities = new SecurityArrayPreference(this, "recentSecurities");
    }

    return recentSecurities;
  }
}
