/*
 * Wires the desktop trading session. It includes five other modules, maps interfaces to desktop
 * implementations with @Binds, and chooses between alternative implementations at provision time
 * by run mode, a feature flag or a network preference. DesktopTwSession is built here and exposed
 * as AppTwSession and TwSession. Every binding except the TradingSessionStarter one is
 * @SessionScope, so each choice is made once per session component and a later change to the flag
 * or preference does not affect instances already provided.
 */
package com.cylania.desktop.tw.config;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.appsettings.AppSettingsModule;
import com.cylania.desktop.login.AuthTokenValidator;
import com.cylania.desktop.login.TradingSessionStarter;
import com.cylania.desktop.login.UserTradingSessionStarter;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.manager.AtIGDesktopLoginManager;
import com.cylania.desktop.tw.manager.DesktopTwLoginManager;
import com.cylania.desktop.tw.manager.DesktopTwSessionManager;
import com.cylania.dxfeed.DxFeedQdsQuoteService;
import com.cylania.dxfeed.DxQuoteStreamer;
import com.cylania.dxfeed.TwDxFeedQdsJavaFxStreamer;
import com.cylania.dxfeed.TwDxQuoteStreamerWebsocket;
import com.cylania.net.AppSession;
import com.cylania.service.QuoteService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwSession;
import com.cylania.tw.streamer.OrderChainMessageHandler;
import com.cylania.tw.streamer.TwStreamerEventHandler;
import com.cylania.tw.ui.manager.TwSessionManager;
import com.cylania.ui.dx.net.RunLoopDxQuoteService;
import com.cylania.ui.manager.BrokerageLoginManager;
import com.cylania.ui.manager.BrokerageSessionManager;
import com.cylania.util.SessionScope;

import dagger.Binds;
import dagger.Lazy;
import dagger.Provides;
import dagger.multibindings.IntoSet;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.follow.config.FollowFeedEnvironment;
import tasty.follow.config.FollowFeedModule;
import tasty.follow.config.ProductionFollowFeedEnvironment;
import tasty.follow.config.StagingFollowFeedEnvironment;
import tasty.follow.config.TradePublishModule;
import tasty.desktop.util.FeatureFlag;
import tasty.ui.BouleUiTradingModule;

@dagger.Module(
        includes = {
                TwCommonModule.class,
                TradePublishModule.class,
                FollowFeedModule.class,
                AppSettingsModule.class,

                BouleUiTradingModule.class,
        }
)
public abstract class TwDesktopTradingModule {

    @SessionScope
    @Binds
    public abstract TwSessionManager providesTwSessionManager(DesktopTwSessionManager sessionManager);

    // Unscoped, unlike every other binding here, so each request is served by
    // UserTradingSessionStarter's own binding and may yield a new instance.
    @Binds
    public abstract TradingSessionStarter providesTradingSessionStarter(UserTradingSessionStarter userTradingPresenter);

    @Provides
    @SessionScope
    public static FollowFeedEnvironment provideFollowFeedEnvironment() {
        // Development and staging both get the staging follow-feed environment, and any other run
        // mode gets production. Because of the scope, the check runs once per session.
        if (DesktopApp.isDevelopment() || DesktopApp.isStaging()) {
            return new StagingFollowFeedEnvironment();
        } else {
            return new ProductionFollowFeedEnvironment();
        }
    }


    @Provides
    @SessionScope
    public static DesktopTwSession provideDesktopTwSession(AuthTokenValidator authTokenValidator) {
        // The resulting instance is the one bound below to AppTwSession and, through it, to
        // TwSession.
        return new DesktopTwSession(authTokenValidator);
    }

    @SessionScope
    @Binds
    public abstract AppTwSession provideAppTwSession(DesktopTwSession session);

    @Provides
    @SessionScope
    public static Supplier<AppSession> provideAppSessionSupplier(Provider<AppSession> appSession) {
        // The lambda calls the provider each time Supplier.get() is invoked rather than capturing
        // a session now. Callers therefore see whatever AppSession the provider returns at that
        // moment, and only the Supplier itself is session-scoped.
        return () -> appSession.get();
    }

    @SessionScope
    @Binds
    public abstract TwSession bindsTwSession(AppTwSession session);

    @SessionScope
    @Binds
    public abstract BrokerageSessionManager provideBrokerageSessionManager(DesktopTwSessionManager sessionManager);


    // The partner build signs in through its own login manager.
    @Provides
    @SessionScope
    public static BrokerageLoginManager provideBrokerageLoginManager(AtIGDesktopLoginManager atIgLoginManager, DesktopTwLoginManager desktopTwLoginManager) {
        // Both login managers are injected as instances, so both are obtained even though only one
        // is returned. The flag is read once per session.
        return FeatureFlag.TASTY_AT_IG.isEnabled() ? atIgLoginManager : desktopTwLoginManager;
    }

    // Picks the websocket or the QDS implementation by the network preference
    @Provides
    @SessionScope
    public static QuoteService provideQuoteService(LocalDesktopPreferences desktopPreferences, Lazy<DxFeedQdsQuoteService> qdsLazy, Lazy<RunLoopDxQuoteService> websocketLazy) {
        // The Lazy wrappers mean only the selected service is instantiated. For example, with
        // useQuoteWebsocket true, websocketLazy.get() builds RunLoopDxQuoteService and
        // DxFeedQdsQuoteService is never created.
        return desktopPreferences.network.useQuoteWebsocket.get() ? websocketLazy.get() : qdsLazy.get();
    }

    // Picks the websocket or the QDS implementation by the network preference
    @Provides
    @SessionScope
    public static DxQuoteStreamer provideQuoteStreamer(LocalDesktopPreferences desktopPreferences, Lazy<TwDxFeedQdsJavaFxStreamer> qdsLazy, Lazy<TwDxQuoteStreamerWebsocket> websocketLazy) {
        // This reads the same preference as provideQuoteService, so within one session the service
        // and the streamer agree on transport, provided the preference does not change between the
        // two provisions.
        return desktopPreferences.network.useQuoteWebsocket.get() ? websocketLazy.get() : qdsLazy.get();
    }

    @SessionScope
    @IntoSet
    @Binds
    public abstract TwStreamerEventHandler providesOrderChainMessageHandlerIntoSet(OrderChainMessageHandler impl);
}
