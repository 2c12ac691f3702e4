/*
 * Dagger factory that builds a CenterPanel from twelve providers. get() resolves six dependencies
 * at once: the session, preferences, event bus, watchlist view factory, order entry controller and
 * window dimension manager. It passes the other six through as providers, so the panel itself
 * chooses when to obtain the trade panel, position, order status, chart, account history and
 * embedded chart views. The constructor and create only store the providers, and newInstance is
 * the one place that calls the CenterPanel constructor.
 */
package com.cylania.desktop.mainbody;

import com.cylania.desktop.accounthistory.AccountHistoryView;
import com.cylania.desktop.control.position.PositionView;
import com.cylania.desktop.control.watchlist.WatchlistView;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.orderstatus.OrderStatusesView;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.TradePanel;
import com.cylania.dxchart.MainDxChart;
import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.desktop.chart.TastychartsEmbeddedView;

public final class CenterPanel_Factory implements Factory<CenterPanel> {
  /**
   * Each provider field is fixed at construction and read on every get(); none is checked for null
   * here, so a null provider fails only when get() reaches it or when CenterPanel later uses it.
   */
  private final Provider<AppSession> appSessionProvider;

  private final Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  private final Provider<DesktopEventBus> desktopEventBusProvider;

  private final Provider<TradePanel> tradePanelProvider;

  private final Provider<PositionView> positionViewProvider;

  private final Provider<OrderStatusesView> orderStatusesViewProvider;

  private final Provider<MainDxChart> dxChartProvider;

  private final Provider<AccountHistoryView> accountHistoryViewProvider;

  private final Provider<WatchlistView.Factory> watchlistViewFactoryProvider;

  private final Provider<TastychartsEmbeddedView> tastychartsEmbeddedContainerProvider;

  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  /**
   * Parameter order matches the field order and the order used by create; only providers are
   * taken, so no dependency is resolved until get() runs.
   */
  public CenterPanel_Factory(
      Provider<AppSession> appSessionProvider,
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<TradePanel> tradePanelProvider,
      Provider<PositionView> positionViewProvider,
      Provider<OrderStatusesView> orderStatusesViewProvider,
      Provider<MainDxChart> dxChartProvider,
      Provider<AccountHistoryView> accountHistoryViewProvider,
      Provider<WatchlistView.Factory> watchlistViewFactoryProvider,
      Provider<TastychartsEmbeddedView> tastychartsEmbeddedContainerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider) {
    this.appSessionProvider = appSessionProvider;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    this.desktopEventBusProvider = desktopEventBusProvider;
    this.tradePanelProvider = tradePanelProvider;
    this.positionViewProvider = positionViewProvider;
    this.orderStatusesViewProvider = orderStatusesViewProvider;
    this.dxChartProvider = dxChartProvider;
    this.accountHistoryViewProvider = accountHistoryViewProvider;
    this.watchlistViewFactoryProvider = watchlistViewFactoryProvider;
    this.tastychartsEmbeddedContainerProvider = tastychartsEmbeddedContainerProvider;
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
  }

  /**
   * Each call constructs a new CenterPanel; the six .get() calls run left to right in argument
   * order, so if one of those bindings throws, the panel is not built and the providers after it
   * are not asked.
   */
  @Override
  public CenterPanel get() {
    // Providers passed without .get() are not resolved here: for example the chart provider
    // reaches CenterPanel untouched, and a chart exists only once CenterPanel calls it.
    return newInstance(
        appSessionProvider.get(),
        desktopPreferencesProvider.get(),
        desktopEventBusProvider.get(),
        tradePanelProvider,
        positionViewProvider,
        orderStatusesViewProvider,
        dxChartProvider,
        accountHistoryViewProvider,
        watchlistViewFactoryProvider.get(),
        tastychartsEmbeddedContainerProvider,
        orderEntryControllerProvider.get(),
        windowDimensionManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it adds no caching, so each call yields a
   * separate factory holding the same providers.
   */
  public static CenterPanel_Factory create(
      Provider<AppSession> appSessionProvider,
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<TradePanel> tradePanelProvider,
      Provider<PositionView> positionViewProvider,
      Provider<OrderStatusesView> orderStatusesViewProvider,
      Provider<MainDxChart> dxChartProvider,
      Provider<AccountHistoryView> accountHistoryViewProvider,
      Provider<WatchlistView.Factory> watchlistViewFactoryProvider,
      Provider<TastychartsEmbeddedView> tastychartsEmbeddedContainerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider) {
    return new CenterPanel_Factory(appSessionProvider, desktopPreferencesProvider, desktopEventBusProvider, tradePanelProvider, positionViewProvider, orderStatusesViewProvider, dxChartProvider, accountHistoryViewProvider, watchlistViewFactoryProvider, tastychartsEmbeddedContainerProvider, orderEntryControllerProvider, windowDimensionManagerProvider);
  }

  /**
   * Builds a panel from values already resolved for the six eager dependencies; every argument is
   * passed positionally, so this list must keep the same order as CenterPanel's constructor.
   */
  public static CenterPanel newInstance(
      AppSession appSession,
      LocalDesktopPreferences desktopPreferences,
      DesktopEventBus desktopEventBus,
      Provider<TradePanel> tradePanelProvider,
      Provider<PositionView> positionViewProvider,
      Provider<OrderStatusesView> orderStatusesViewProvider,
      Provider<MainDxChart> dxChartProvider,
      Provider<AccountHistoryView> accountHistoryViewProvider,
      WatchlistView.Factory watchlistViewFactory,
      Provider<TastychartsEmbeddedView> tastychartsEmbeddedContainerProvider,
      OrderEntryController orderEntryController,
      WindowDimensionManager windowDimensionManager) {
    return new CenterPanel(appSession, desktopPreferences, desktopEventBus, tradePanelProvider, positionViewProvider, orderStatusesViewProvider, dxChartProvider, accountHistoryViewProvider, watchlistViewFactory, tastychartsEmbeddedContainerProvider, orderEntryController, windowDimensionManager);
  }
}
