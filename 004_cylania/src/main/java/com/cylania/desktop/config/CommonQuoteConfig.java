/*
 * Accessor contract for the quote-related services shared by the desktop UI: selected security,
 * watchlist controllers, symbol search, quotes, option statistics and the chart factory helper.
 * CommonTradingConfig extends it, so every trading configuration also supplies these.
 */
package com.cylania.desktop.config;

import com.cylania.desktop.control.watchlist.WatchlistControllerFactory;
import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.dxchart.DxChartFactoryHelper;
import com.cylania.service.QuoteService;
import com.cylania.service.SymbolSearchService;
import com.cylania.ui.manager.OptionStatisticsManager;

public interface CommonQuoteConfig {

    SelectedSecurityManager getSelectedSecurityManager();

    WatchlistControllerFactory getWatchlistControllerFactory();

    SymbolSearchService getSymbolSearchService();

    QuoteService getQuoteService();

    OptionStatisticsManager getOptionStatisticsManager();

    DxChartFactoryHelper geDxChartFactoryHelper();


}
