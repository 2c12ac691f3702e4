/*
 * A Dagger Factory that builds a CenterPanel from providers. It stores the fourteen providers it
 * is given and holds no other state. On each get it resolves six of them right away: the session,
 * preferences, event bus, watchlist view factory, order entry controller and window dimension
 * manager. The eight view providers are forwarded unresolved, so the panel decides when each view
 * is built. The static create and newInstance methods let callers build the factory or the panel
 * without the injection machinery.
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

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.desktop.ResearchView;
import tasty.desktop.chart.TastychartsEmbeddedView;

public final class CenterPanel_Factory implements Factory<CenterPanel>
{
    /**
     * Each field is the provider given to the constructor, never replaced. The view-typed ones are
     * passed through as providers rather than called here.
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

    private final Provider<TastyLiveMediaView> tastyLiveMediaViewProvider;

    private final Provider<ResearchView> researchViewProvider;

    /**
     * Stores its arguments without calling any of them, so constructing the factory creates no
     * objects from the graph.
     */
    public CenterPanel_Factory(Provider<AppSession> appSessionProvider,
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
                               Provider<WindowDimensionManager> windowDimensionManagerProvider,
                               Provider<TastyLiveMediaView> tastyLiveMediaViewProvider,
                               Provider<ResearchView> researchViewProvider)
    {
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
        this.tastyLiveMediaViewProvider = tastyLiveMediaViewProvider;
        this.researchViewProvider = researchViewProvider;
    }

    /**
     * Each call builds a new panel; the factory does not cache one. The six instance arguments are
     * fetched through their providers on every call, and the view providers are handed over as
     * they are.
     */
    @Override
    public CenterPanel get()
    {
        return newInstance(appSessionProvider.get(),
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
                           windowDimensionManagerProvider.get(),
                           tastyLiveMediaViewProvider,
                           researchViewProvider);
    }

    /**
     * Same result as the constructor; the static entry point lets callers build the factory
     * without naming it with new.
     */
    public static CenterPanel_Factory create(Provider<AppSession> appSessionProvider,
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
                                             Provider<WindowDimensionManager> windowDimensionManagerProvider,
                                             Provider<TastyLiveMediaView> tastyLiveMediaViewProvider,
                                             Provider<ResearchView> researchViewProvider)
    {
        return new CenterPanel_Factory(appSessionProvider,
                                       desktopPreferencesProvider,
                                       desktopEventBusProvider,
                                       tradePanelProvider,
                                       positionViewProvider,
                                       orderStatusesViewProvider,
                                       dxChartProvider,
                                       accountHistoryViewProvider,
                                       watchlistViewFactoryProvider,
                                       tastychartsEmbeddedContainerProvider,
                                       orderEntryControllerProvider,
                                       windowDimensionManagerProvider,
                                       tastyLiveMediaViewProvider,
                                       researchViewProvider);
    }

    /**
     * Builds a panel straight from already-resolved instances plus view providers, skipping the
     * factory's own stored providers. This suits callers that hold the objects themselves.
     */
    public static CenterPanel newInstance(AppSession appSession,
                                          LocalDesktopPreferences desktopPreferences,
                                          DesktopEventBus desktopEventBus,
                                          Provider<TradePanel> tradePanelProvider,
                                          Provider<PositionView> positionViewProvider,
                                          Provider<OrderStatusesView> orderStatusesViewProvider,
                                          Provider<MainDxChart> dxChartProvider,
                                          Provider<AccountHistoryView> accountHistoryViewProvider,
                                          WatchlistView.Factory watchlistViewFactory,
                                          Provider<TastychartsEmbeddedView> tastychartsEmbeddedContainer,
                                          OrderEntryController orderEntryController,
                                          WindowDimensionManager windowDimensionManager,
                                          Provider<TastyLiveMediaView> tastyLiveMediaViewProvider,
                                          Provider<ResearchView> researchViewProvider)
    {
        return new CenterPanel(appSession,
                               desktopPreferences,
                               desktopEventBus,
                               tradePanelProvider,
                               positionViewProvider,
                               orderStatusesViewProvider,
                               dxChartProvider,
                               accountHistoryViewProvider,
                               watchlistViewFactory,
                               tastychartsEmbeddedContainer,
                               orderEntryController,
                               windowDimensionManager,
                               tastyLiveMediaViewProvider,
                               researchViewProvider);
    }
}
