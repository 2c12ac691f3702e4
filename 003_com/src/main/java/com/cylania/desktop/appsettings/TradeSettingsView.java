/*
 * Builds the trading settings tab pane with five tabs, DISPLAY, ORDER, STOCKS, OPTIONS and
 * FUTURES, and uses SimpleTabPaneSkin as its default skin.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.control.SimpleTabPaneSkin;

import javafx.scene.control.Skin;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.control.LazyTabPane;

public class TradeSettingsView extends LazyTabPane {

    @Inject
    public TradeSettingsView(Provider<TradeDisplaySettingsView> tradeDisplaySettingsViewProvider,
                             Provider<TradeOrderSettingsView> tradeOrderSettingsViewProvider,
                             Provider<TradeStocksSettingsView> tradeStocksSettingsViewProvider,
                             Provider<TradeOptionsSettingsView> tradeOptionsSettingsViewProvider,
                             Provider<TradeFuturesSettingsView> tradeFuturesSettingsViewProvider) {
        // The tab order follows the argument order. Each entry pairs a title with a method
        // reference to a provider's get, and binding those references calls no provider, so a view
        // is built only when its callback runs.
        super(
                new Factory("DISPLAY", tradeDisplaySettingsViewProvider::get),
                new Factory("ORDER", tradeOrderSettingsViewProvider::get),
                new Factory("STOCKS", tradeStocksSettingsViewProvider::get),
                new Factory("OPTIONS", tradeOptionsSettingsViewProvider::get),
                new Factory("FUTURES", tradeFuturesSettingsViewProvider::get)
        );
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new SimpleTabPaneSkin(this);
    }

}
