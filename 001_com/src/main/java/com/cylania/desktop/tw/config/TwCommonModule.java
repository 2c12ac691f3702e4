/*
 * Dagger module that wires the trading session's services for the desktop app. It pulls in the
 * session, websocket, chart, trading and preference modules, and maps shared interfaces onto
 * desktop or run-loop implementations. Most bindings are session-scoped, so each session component
 * keeps one cached instance. Preference plugins are contributed as a set. Session-dependent values
 * are exposed as Suppliers that look the session up on each call.
 */
package com.cylania.desktop.tw.config;

import com.cylania.config.CommonAppsPreferencesModule;
import com.cylania.desktop.control.position.DesktopManagePositionActionHandler;
import com.cylania.desktop.trade.DesktopOrderStatusManagementController;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.DesktopWarningOrderStatusHandler;
import com.cylania.desktop.tw.manager.DesktopComplexOrderManagerCallbacks;
import com.cylania.desktop.tw.manager.DesktopTwStreamerManager;
import com.cylania.dx.net.DXFeedStreamer;
import com.cylania.dxchart.DxChartModule;
import com.cylania.fiftypercentpop.BackgroundExecutionFiftyPercentPopModule;
import com.cylania.news.NewsService;
import com.cylania.preference.PreferenceNamespacePlugin;
import com.cylania.preference.trading.ActiveTraderPreferencesPlugin;
import com.cylania.preference.trading.PairsTradingPreferencesPlugin;
import com.cylania.preference.ui.ChartSupportPreferencesPlugin;
import com.cylania.preference.ui.SoundPreferencesPlugin;
import com.cylania.preference.ui.TastyworksPreferencesPlugin;
import com.cylania.trade.model.Security;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.tw.config.BaseTwTradingUiModule;
import com.cylania.tw.config.TwSessionModule;
import com.cylania.tw.config.TwTradingModule;
import com.cylania.tw.config.TwVastModule;
import com.cylania.tw.net.TwRunLoopWebSocketStreamer;
import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.tw.refinitiv.RefinitivNewsService;
import com.cylania.tw.service.TwOrderEntryService;
import com.cylania.ui.dx.net.RunLoopDxFeedStreamer;
import com.cylania.ui.manager.BrokerageStreamerManager;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.ui.manager.PersonalWatchlistsManager;
import com.cylania.ui.manager.PublicWatchlistsManager;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.UniquePositionEntries;
import com.cylania.util.SessionScope;

import dagger.Binds;
import dagger.Provides;
import dagger.Reusable;
import dagger.multibindings.ElementsIntoSet;
import dagger.multibindings.IntoSet;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.desktop.preference.remote.RemoteDesktopPreferencesPlugin;
import tasty.ui.orderentry.complex.ComplexOrderManagerUiCallbacks;
import tasty.ui.orderstatus.ManageOrderStatusActionHandler;
import tasty.ui.orderstatus.UnderlyingOrderStatusesManager;
import tasty.ui.orderstatus.WarningOrderStatusHandler;
import tasty.ui.position.ManagePositionActionHandler;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;

@dagger.Module(includes = {
        TwDesktopSessionModule.class,
        DesktopWebSocketModule.class,
        DxChartModule.class,
        TwSessionModule.class,
        TwVastModule.class,
        TwTradingModule.class,
        CommonAppsPreferencesModule.class,
        TwBouleUiModule.class,
        BaseTwTradingUiModule.class,
        BackgroundExecutionFiftyPercentPopModule.class
})
public abstract class TwCommonModule {
    public static final int MAX_OPTION_CHAINS = 20;
    public static final int ACCOUNT_SERVICE_THROTTLE_TIMEOUT = 1500;

    @SessionScope
    @Provides
    public static UnderlyingPositionEntriesMapManager provideUnderlyingPositionEntriesMapManager(SelectedAccountsManager selectedAccountsManager, UnderlyingOrderStatusesManager underlyingOrderStatusesManager) {
        // Session-scoped, so one manager per session component is built from the selected accounts
        // and the underlying order statuses.
        return new UnderlyingPositionEntriesMapManager(selectedAccountsManager, underlyingOrderStatusesManager) {
            @Override
            protected void handleEmptyRemovedEntries(Security security, UniquePositionEntries removedEntries) {
                // Intentionally does nothing with emptied entries.
            }
        };
    }

    // Requests for NewsService get the Refinitiv implementation, cached once per session.
    @SessionScope
    @Binds
    public abstract NewsService providesNewsService(RefinitivNewsService refinitivNewsService);

    @SessionScope
    @Binds
    public abstract OrderEntryService provideOrderEntryService(TwOrderEntryService twOrderEntryService);

    @SessionScope
    @Binds
    public abstract BrokerageStreamerManager provideStreamerManager(DesktopTwStreamerManager streamerManager);

    @SessionScope
    @Provides
    public static OrderStatusesMonitor provideOrderStatusesMonitor() {
        // A no-argument construction; the scope alone makes it a single monitor per session.
        return new OrderStatusesMonitor();
    }

    // ElementsIntoSet adds each of the six plugins to the multibound
    // Set<PreferenceNamespacePlugin>, alongside any other contributions. Reusable lets Dagger
    // cache the set but does not promise a single instance.
    @ElementsIntoSet
    @Reusable
    @Provides
    public static Set<PreferenceNamespacePlugin> providePreferenceNamespacePlugins(
        RemoteDesktopPreferencesPlugin remoteDesktopPreferencesPlugin,
        SoundPreferencesPlugin soundPreferencesPlugin,
        TastyworksPreferencesPlugin tastyworksPreferencesPlugin,
        ActiveTraderPreferencesPlugin activeTraderPreferencesPlugin,
        ChartSupportPreferencesPlugin chartSupportPreferencesPlugin,
        PairsTradingPreferencesPlugin pairsTradingPreferencesPlugin) {
        // A HashSet ignores listing order, and plugins that are equal by equals() collapse into
        // one entry.
        return new HashSet<>(Arrays.asList(
            remoteDesktopPreferencesPlugin,
            soundPreferencesPlugin,
            activeTraderPreferencesPlugin,
            tastyworksPreferencesPlugin,
            chartSupportPreferencesPlugin,
            pairsTradingPreferencesPlugin
        ));
    }

    @SessionScope
    @Provides
    public static Supplier<DesktopTwSession> provideAppTwSessionSupplier(Provider<DesktopTwSession> appSession) {
        // The lookup is deferred until get(). DesktopTwSession is session-scoped in
        // TwDesktopTradingModule, so every call returns that session's one instance.
        return appSession::get;
    }

    @SessionScope
    @Provides
    public static Supplier<RemoteDesktopPreferences> provideRemoteDesktopPreferences(Provider<DesktopTwSession> appSession) {
        // Reads getRemoteDesktopPreferences on every call, so callers see whatever the session
        // holds at that moment, not a value captured at injection.
        return () -> appSession.get().getRemoteDesktopPreferences();
    }

    // Both this binding and the personal one below resolve through the NestedWatchlistsManager
    // binding.
    @SessionScope
    @Binds
    public abstract PublicWatchlistsManager providePublicWatchlistsManager(
        NestedWatchlistsManager nestedWatchlistsManager);

    @SessionScope
    @Binds
    public abstract PersonalWatchlistsManager providePersonalWatchlistsManager(
        NestedWatchlistsManager nestedWatchlistsManager);

    @SessionScope
    @Binds
    public abstract ComplexOrderManagerUiCallbacks provideComplexOrderManagerUiCallbacks(
        DesktopComplexOrderManagerCallbacks desktopComplexOrderManagerCallbacks);

    // Reusable, so the run-loop streamer may be cached and shared wherever DXFeedStreamer is
    // requested.
    @Binds
    @Reusable
    public abstract DXFeedStreamer bindsDXFeedStreamer(RunLoopDxFeedStreamer runLoopDxFeedStreamer);

    // IntoSet adds the desktop handler to a Set<ManagePositionActionHandler>, so other modules can
    // contribute more handlers to the same set.
    @Binds
    @Reusable
    @IntoSet
    public abstract ManagePositionActionHandler bindsManagePositionActionHandler(
        DesktopManagePositionActionHandler desktopManagePositionActionHandler);

    @Reusable
    @Binds
    public abstract WarningOrderStatusHandler bindWarningOrderStatusHandler(
        DesktopWarningOrderStatusHandler desktopWarningOrderStatusHandler);

    @Reusable
    @Binds
    public abstract ManageOrderStatusActionHandler bindsManageOrderStatusActionHandler(
        DesktopOrderStatusManagementController desktopOrderStatusHandler);

    // Any request for TwWebSocketStreamer gets the run-loop implementation.
    @Reusable
    @Binds
    public abstract TwWebSocketStreamer provideTwWebSocketStreamer(TwRunLoopWebSocketStreamer twWebSocketStreamer);
}
