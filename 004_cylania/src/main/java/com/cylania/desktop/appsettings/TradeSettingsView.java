/*
 * Assembles the trade settings tab pane from tab factories, each pairing a tab title with a
 * settings view constructor, and adds a futures tab only when the injected session reports futures
 * as enabled.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.SimpleTabPaneSkin;
import com.cylania.javafx.control.LazyTabPane;
import com.cylania.tw.net.AppTwSession;

import javafx.scene.control.Skin;

import javax.inject.Inject;

public class TradeSettingsView extends LazyTabPane {
  @Inject
  AppTwSession appTwSession;

  public TradeSettingsView() {
    super(
        // Display settings
        new Factory("DISPLAY", TradeDisplaySettingsView::new),

      // Order settings
      new Factory("ORDER", TradeOrderSettingsView::new),

        // Stock settings
        new Factory("STOCKS", TradeStocksSettingsView::new),

        // Option settings
        new Factory("OPTIONS", TradeOptionsSettingsView::new)
    );

    // Futures settings, only when futures are enabled
    DesktopApp.TRADING_CONFIG.inject(this);
    // Injection must run before this check, since appTwSession stays null until then; the futures
    // factory is appended last, after OPTIONS.
    if (appTwSession.isFuturesEnabled()) {
      getTabFactories().add(new Factory("FUTURES", TradeFuturesSettingsView::new));
    }
  }

  @Override
  protected Skin<?> createDefaultSkin() {
    return new SimpleTabPaneSkin(this);
  }
}
