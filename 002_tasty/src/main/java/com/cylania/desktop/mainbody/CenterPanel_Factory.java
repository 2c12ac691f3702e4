/*
 * Builds a CenterPanel from twenty-four injected dependencies through Dagger's Factory contract.
 * The constructor, or the static create method, stores one Provider per dependency. get() then
 * resolves eleven of them to instances and passes the other thirteen on still as Providers, so the
 * panel receives some collaborators ready-made and others as suppliers it can call later. The
 * static newInstance holds the single constructor call and can also be used on its own with values
 * that are already resolved. The stored Providers are the only state kept between calls, and each
 * get() builds a new panel.
 */
package com.cylania.desktop.mainbody;

import com.cylania.desktop.accounthistory.AccountHistoryView;
import com.cylania.desktop.control.position.PositionView;
import com.cylania.desktop.control.watchlist.WatchlistView;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.orderstatus.OrderStatusesView;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.tastylive.TastyLiveMediaView;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.TradePanel;
import com.cylania.dxchart.MainDxChart;
import com.cylania.net.AppSession;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.contentstack.CachingContentStackService;
import com.cylania.tw.service.TastyFxService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.desktop.BacktestView;
import tasty.desktop.FixedIncomeView;
import tasty.desktop.PredictDisclosureView;
import tasty.desktop.ResearchView;
import tasty.desktop.WebChartView;
import tasty.desktop.chart.TastychartsEmbeddedView;
import tasty.desktop.tastyfx.TastyFxView;

/**
 * The empty ScopeMetadata and QualifierMetadata annotations record no scope and no qualifiers for
 * this binding. The suppressed unchecked and raw-type warnings relate to the generic Provider
 * fields. None of these annotations changes behavior at run time.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CenterPanel_Factory implements Factory<CenterPanel> {
  // get() resolves this Provider on every call, so the panel receives the session object itself
  // rather than a supplier. The trade session, preferences and event bus fields that follow are
  // handled the same way.
  private final Provider<AppSession> appSessionProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  private final Provider<DesktopEventBus> desktopEventBusProvider;

  // This Provider is passed to the panel unresolved, because get() never calls it. Building a
  // panel therefore does not build a TradePanel, and the panel decides when, and how many times,
  // to obtain one. The position, order-status, chart and account-history view Providers below are
  // treated the same way.
  private final Provider<TradePanel> tradePanelProvider;

  private final Provider<PositionView> positionViewProvider;

  private final Provider<OrderStatusesView> orderStatusesViewProvider;

  private final Provider<MainDxChart> dxChartProvider;

  private final Provider<AccountHistoryView> accountHistoryViewProvider;

  // get() resolves this Provider, so the panel gets the watchlist view factory object itself. The
  // view Providers around it are not resolved.
  private final Provider<WatchlistView.Factory> watchlistViewFactoryProvider;

  // This stays a Provider all the way into the panel. newInstance names the matching parameter
  // tastychartsEmbeddedContainer, but its type is still Provider there.
  private final Provider<TastychartsEmbeddedView> tastychartsEmbeddedContainerProvider;

  // This is resolved in get() together with the window dimension manager, because newInstance
  // takes both as plain instances.
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  // This is passed through unresolved, as are the research view Provider after it and the backtest
  // and fixed-income view Providers further down.
  private final Provider<TastyLiveMediaView> tastyLiveMediaViewProvider;

  private final Provider<ResearchView> researchViewProvider;

  // This is resolved in get(), so the panel receives the analytics manager itself.
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<BacktestView> backtestViewProvider;

  private final Provider<FixedIncomeView> fixedIncomeViewProvider;

  // This is resolved in get() together with the platform configuration manager. Any exception
  // thrown while supplying either one therefore comes out of get() and not later inside the panel.
  private final Provider<CachingContentStackService> contentStackServiceProvider;

  private final Provider<PlatformConfigurationManager> platformConfigurationManagerProvider;

  // The web chart, TastyFx view and predict disclosure view Providers are passed through
  // unresolved. The TastyFx service Provider listed between them is resolved.
  private final Provider<WebChartView> webChartViewProvider;

  private final Provider<TastyFxView> tastyFxViewProvider;

  private final Provider<TastyFxService> tastyFxServiceProvider;

  private final Provider<PredictDisclosureView> predictDisclosureViewProvider;

  // The constructor only stores the Providers; nothing is resolved until get() runs. It does not
  // check any argument for null.
  public CenterPanel_Factory(Provider<AppSession> appSessionProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<TradePanel> tradePanelProvider, Provider<PositionView> positionViewProvider,
      Provider<OrderStatusesView> orderStatusesViewProvider,
      Provider<MainDxChart> dxChartProvider,
      Provider<AccountHistoryView> accountHistoryViewProvider,
      Provider<WatchlistView.Factory> watchlistViewFactoryProvider,
      Provider<TastychartsEmbeddedView> tastychartsEmbeddedContainerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<TastyLiveMediaView> tastyLiveMediaViewProvider,
      Provider<ResearchView> researchViewProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BacktestView> backtestViewProvider,
      Provider<FixedIncomeView> fixedIncomeViewProvider,
      Provider<CachingContentStackService> contentStackServiceProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider,
      Provider<WebChartView> webChartViewProvider,
      Provider<TastyFxView> tastyFxViewProvider,
      Provider<TastyFxService> tastyFxServiceProvider,
      Provider<PredictDisclosureView> predictDisclosureViewProvider) {
    this.appSessionProvider = appSessionProvider;
    this.tradeSessionProvider = tradeSessionProvider;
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
    this.tastyLiveMediaViewProvider = tastyLiveMediaViewProvider;
    this.researchViewProvider = researchViewProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.backtestViewProvider = backtestViewProvider;
    this.fixedIncomeViewProvider = fixedIncomeViewProvider;
    this.contentStackServiceProvider = contentStackServiceProvider;
    this.platformConfigurationManagerProvider = platformConfigurationManagerProvider;
    this.webChartViewProvider = webChartViewProvider;
    this.tastyFxViewProvider = tastyFxViewProvider;
    this.tastyFxServiceProvider = tastyFxServiceProvider;
    this.predictDisclosureViewProvider = predictDisclosureViewProvider;
  }

  // Java evaluates arguments left to right, so the eleven eager Providers are invoked in argument
  // order on every call. The thirteen Provider-typed arguments are forwarded as the same field
  // objects. The result is a new CenterPanel each time.
  @Override
  public CenterPanel get() {
    return newInstance(appSessionProvider.get(), tradeSessionProvider.get(), desktopPreferencesProvider.get(), desktopEventBusProvider.get(), tradePanelProvider, positionViewProvider, orderStatusesViewProvider, dxChartProvider, accountHistoryViewProvider, watchlistViewFactoryProvider.get(), tastychartsEmbeddedContainerProvider, orderEntryControllerProvider.get(), windowDimensionManagerProvider.get(), tastyLiveMediaViewProvider, researchViewProvider, analyticsManagerProvider.get(), backtestViewProvider, fixedIncomeViewProvider, contentStackServiceProvider.get(), platformConfigurationManagerProvider.get(), webChartViewProvider, tastyFxViewProvider, tastyFxServiceProvider.get(), predictDisclosureViewProvider);
  }

  // Calling this is equivalent to calling the constructor with the same arguments; it adds no
  // validation and no caching.
  public static CenterPanel_Factory create(Provider<AppSession> appSessionProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<TradePanel> tradePanelProvider, Provider<PositionView> positionViewProvider,
      Provider<OrderStatusesView> orderStatusesViewProvider,
      Provider<MainDxChart> dxChartProvider,
      Provider<AccountHistoryView> accountHistoryViewProvider,
      Provider<WatchlistView.Factory> watchlistViewFactoryProvider,
      Provider<TastychartsEmbeddedView> tastychartsEmbeddedContainerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<TastyLiveMediaView> tastyLiveMediaViewProvider,
      Provider<ResearchView> researchViewProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BacktestView> backtestViewProvider,
      Provider<FixedIncomeView> fixedIncomeViewProvider,
      Provider<CachingContentStackService> contentStackServiceProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider,
      Provider<WebChartView> webChartViewProvider,
      Provider<TastyFxView> tastyFxViewProvider,
      Provider<TastyFxService> tastyFxServiceProvider,
      Provider<PredictDisclosureView> predictDisclosureViewProvider) {
    return new CenterPanel_Factory(appSessionProvider, tradeSessionProvider, desktopPreferencesProvider, desktopEventBusProvider, tradePanelProvider, positionViewProvider, orderStatusesViewProvider, dxChartProvider, accountHistoryViewProvider, watchlistViewFactoryProvider, tastychartsEmbeddedContainerProvider, orderEntryControllerProvider, windowDimensionManagerProvider, tastyLiveMediaViewProvider, researchViewProvider, analyticsManagerProvider, backtestViewProvider, fixedIncomeViewProvider, contentStackServiceProvider, platformConfigurationManagerProvider, webChartViewProvider, tastyFxViewProvider, tastyFxServiceProvider, predictDisclosureViewProvider);
  }

  // This is the only place that constructs a CenterPanel. The argument order must stay in step
  // with CenterPanel's constructor. The split between plain and Provider parameters must match
  // what get() resolves and what it forwards.
  public static CenterPanel newInstance(AppSession appSession, TradeSession tradeSession,
      LocalDesktopPreferences desktopPreferences, DesktopEventBus desktopEventBus,
      Provider<TradePanel> tradePanelProvider, Provider<PositionView> positionViewProvider,
      Provider<OrderStatusesView> orderStatusesViewProvider,
      Provider<MainDxChart> dxChartProvider,
      Provider<AccountHistoryView> accountHistoryViewProvider,
      WatchlistView.Factory watchlistViewFactory,
      Provider<TastychartsEmbeddedView> tastychartsEmbeddedContainer,
      OrderEntryController orderEntryController, WindowDimensionManager windowDimensionManager,
      Provider<TastyLiveMediaView> tastyLiveMediaViewProvider,
      Provider<ResearchView> researchViewProvider, AnalyticsManager analyticsManager,
      Provider<BacktestView> backtestViewProvider,
      Provider<FixedIncomeView> fixedIncomeViewProvider,
      CachingContentStackService contentStackService,
      PlatformConfigurationManager platformConfigurationManager,
      Provider<WebChartView> webChartViewProvider,
      Provider<TastyFxView> tastyFxViewProvider, TastyFxService tastyFxService,
      Provider<PredictDisclosureView> predictDisclosureViewProvider) {
    return new CenterPanel(appSession, tradeSession, desktopPreferences, desktopEventBus, tradePanelProvider, positionViewProvider, orderStatusesViewProvider, dxChartProvider, accountHistoryViewProvider, watchlistViewFactory, tastychartsEmbeddedContainer, orderEntryController, windowDimensionManager, tastyLiveMediaViewProvider, researchViewProvider, analyticsManager, backtestViewProvider, fixedIncomeViewProvider, contentStackService, platformConfigurationManager, webChartViewProvider, tastyFxViewProvider, tastyFxService, predictDisclosureViewProvider);
  }
}
