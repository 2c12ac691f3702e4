/*
 * Assembles the desktop trading session's object graph. It pulls in the session, web socket,
 * chart, trading, preference and UI modules, binds shared interfaces to desktop implementations,
 * and builds a few objects by hand. Most bindings are session scoped, so one instance is shared
 * within a session, while @Reusable ones may be cached and reused freely. The suppliers that read
 * the session look up DesktopTwSession through a provider at each call, so they see whatever
 * session the graph yields at that moment.
 */
package com.cylania.desktop.tw.config;

import com.cylania.config.CommonAppsPreferencesModule;
import com.cylania.desktop.control.position.DesktopManagePositionActionHandler;
import com.cylania.desktop.trade.DesktopOrderStatusManagementController;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.DesktopWarningOrderStatusHandler;
import com.cylania.desktop.tw.manager.DesktopComplexOrderManagerCallbacks;
import com.cylania.desktop.tw.manager.DesktopConditionalOrderManagerCallbacks;
import com.cylania.desktop.tw.manager.DesktopTwStreamerManager;
import com.cylania.dx.net.DXFeedStreamer;
import com.cylania.dxchart.DxChartModule;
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
import com.cylania.tw.config.TwTradingModule;
import com.cylania.tw.config.TwVastModule;
import com.cylania.tw.net.TwRunLoopWebSocketStreamer;
import com.cylania.tw.net.TwWebSocketStreamer;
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
import tasty.ui.orderentry.complex.ConditionalOrderManagerUiCallbacks;
import tasty.ui.orderstatus.ManageOrderStatusActionHandler;
import com.cylania.tw.refinitiv.RefinitivNewsService;
import com.cylania.ui.manager.UnderlyingOrderStatusesManager;
import tasty.ui.orderstatus.WarningOrderStatusHandler;
import tasty.ui.position.ManagePositionActionHandler;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisPreferencesPlugin;

/**
 * Each included module contributes its own bindings; a type bound in two of them would cause a
 * duplicate binding error.
 */
@dagger.Module(includes = {
        TwDesktopSessionModule.class,
        DesktopWebSocketModule.class,
        DxChartModule.class,
        TwSessionModule.class,
        TwVastModule.class,
        TwTradingModule.class,
        CommonAppsPreferencesModule.class,
        TwBouleUiModule.class,
        BaseTwTradingUiModule.class
})
public abstract class TwCommonModule {
    public static final int MAX_OPTION_CHAINS = 20;
    public static final int ACCOUNT_SERVICE_THROTTLE_TIMEOUT = 1500;

    // Returns an anonymous subclass whose handleEmptyRemovedEntries does nothing, so whatever the
    // base class does when removed entries leave a security empty is skipped.
    @SessionScope
    @Provides
    public static UnderlyingPositionEntriesMapManager provideUnderlyingPositionEntriesMapManager(
            final SelectedAccountsManager selectedAccountsManager,
            UnderlyingOrderStatusesManager underlyingOrderStatusesManager) {

        return new UnderlyingPositionEntriesMapManager(selectedAccountsManager,
                underlyingOrderStatusesManager) {
            @Override
            protected void handleEmptyRemovedEntries(final Security newSecurity,
                                                     final UniquePositionEntries uniquePositionEntries) {
                // dont remove
            }
        };
    }

    // @Binds maps the interface to an existing implementation without a method body; session scope
    // keeps one news service per session.
    @SessionScope
    @Binds
    public abstract NewsService providesNewsService(final RefinitivNewsService service);

    @SessionScope
    @Binds
    public abstract OrderEntryService provideOrderEntryService(final TwOrderEntryService twOrderEntryService);

    @SessionScope
    @Binds
    public abstract BrokerageStreamerManager provideStreamerManager(final DesktopTwStreamerManager manager);

    // One monitor per session, built directly because it needs no dependencies.
    @Provides
    @SessionScope
    public static OrderStatusesMonitor provideOrderStatusesMonitor() {
        return new OrderStatusesMonitor();
    }

    // Adds all seven plugins at once to the injected Set<PreferenceNamespacePlugin>, and other
    // modules may add more. The HashSet keeps no order, and plugins that are equal collapse into
    // one.
    @ElementsIntoSet
    @Reusable
    @Provides
    public static Set<PreferenceNamespacePlugin> providePreferenceNamespacePlugins(final RemoteDesktopPreferencesPlugin desktop,
                                                                                   final SoundPreferencesPlugin sound,
                                                                                   final TastyworksPreferencesPlugin tw,
                                                                                   final ActiveTraderPreferencesPlugin activeTrader,
                                                                                   final ChartSupportPreferencesPlugin chartSupportPreferencesPlugin,
                                                                                   final PairsTradingPreferencesPlugin pairsTradingPreferencesPlugin,
                                                                                   final CurveAnalysisPreferencesPlugin curveAnalysisPreferencesPlugin) {
        return new HashSet<>(Arrays.asList(desktop, sound, activeTrader, tw, chartSupportPreferencesPlugin, pairsTradingPreferencesPlugin, curveAnalysisPreferencesPlugin));
    }

    // The supplier defers to the provider on every get, so it does not hold on to a session
    // captured at injection time.
    @Provides
    @SessionScope
    public static Supplier<DesktopTwSession> provideAppTwSessionSupplier(Provider<DesktopTwSession> appSession) {
        return appSession::get;
    }

    // Reads the preferences from the session each time it is called, so a value set later on that
    // session is seen; it yields null while the preferences are unset.
    @Provides
    @SessionScope
    public static Supplier<RemoteDesktopPreferences> provideRemoteDesktopPreferences(Provider<DesktopTwSession> appSession) {
        return () -> appSession.get().getRemoteDesktopPreferences();
    }

    // NestedWatchlistsManager serves as both the public and the personal watchlist manager.
    @SessionScope
    @Binds
    public abstract PublicWatchlistsManager providePublicWatchlistsManager(NestedWatchlistsManager manager);

    @SessionScope
    @Binds
    public abstract PersonalWatchlistsManager providePersonalWatchlistsManager(NestedWatchlistsManager manager);

    // Desktop implementations of the complex and the conditional order UI callbacks, one of each
    // per session.
    @SessionScope
    @Binds
    public abstract ComplexOrderManagerUiCallbacks provideComplexOrderManagerUiCallbacks(DesktopComplexOrderManagerCallbacks callbacks);

    @SessionScope
    @Binds
    public abstract ConditionalOrderManagerUiCallbacks provideConditionalOrderManagerUiCallbacks(DesktopConditionalOrderManagerCallbacks callbacks);

    // The streamers are bound @Reusable rather than session scoped, so Dagger may reuse an
    // instance but does not promise exactly one per session.
    @Reusable
    @Binds
    public abstract DXFeedStreamer bindsDXFeedStreamer(RunLoopDxFeedStreamer streamer);

    // @IntoSet adds the desktop handler as one element of a set of ManagePositionActionHandler, so
    // other handlers can be contributed alongside it.
    @Reusable
    @Binds
    @IntoSet
    public abstract ManagePositionActionHandler bindsManagePositionActionHandler(DesktopManagePositionActionHandler handler);

    // Order-status warnings appear as desktop notifications through
    // DesktopWarningOrderStatusHandler.
    @Reusable
    @Binds
    public abstract WarningOrderStatusHandler bindWarningOrderStatusHandler(DesktopWarningOrderStatusHandler handler);

    // Order-status management actions go to DesktopOrderStatusManagementController.
    @Reusable
    @Binds
    public abstract ManageOrderStatusActionHandler bindsManageOrderStatusActionHandler(DesktopOrderStatusManagementController handler);

    @Reusable
    @Binds
    public abstract TwWebSocketStreamer provideTwWebSocketStreamer(TwRunLoopWebSocketStreamer streamer);
}
