/*
 * Dagger module that builds the desktop trading session on top of TwCommonModule. It binds the
 * session, session manager, login manager and starter interfaces to their desktop implementations.
 * It picks the follow-feed environment by build mode and the quote transport by a local network
 * preference.
 */
package com.cylania.desktop.tw.config;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.appsettings.AppSettingsModule;
import com.cylania.desktop.login.TradingSessionStarter;
import com.cylania.desktop.login.UserTradingSessionStarter;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.tw.DesktopTwSession;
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
import com.cylania.tw.ui.manager.TwSessionManager;
import com.cylania.ui.dx.net.RunLoopDxQuoteService;
import com.cylania.ui.manager.BrokerageLoginManager;
import com.cylania.ui.manager.BrokerageSessionManager;
import com.cylania.util.SessionScope;

import dagger.Binds;
import dagger.Lazy;
import dagger.Provides;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.follow.config.FollowFeedEnvironment;
import tasty.follow.config.FollowFeedModule;
import tasty.follow.config.ProductionFollowFeedEnvironment;
import tasty.follow.config.StagingFollowFeedEnvironment;
import tasty.follow.config.TradePublishModule;
import tasty.ui.BouleUiTradingModule;

@dagger.Module(includes = {
    TwCommonModule.class,
    TradePublishModule.class,
    FollowFeedModule.class,
    AppSettingsModule.class,
    BouleUiTradingModule.class
})
public abstract class TwDesktopTradingModule {
    @SessionScope
    @Binds
    public abstract TwSessionManager providesTwSessionManager(DesktopTwSessionManager sessionManager);

    // Unscoped, so this binding itself caches no starter.
    @Binds
    public abstract TradingSessionStarter providesTradingSessionStarter(UserTradingSessionStarter sessionStarter);

    @SessionScope
    @Provides
    public static FollowFeedEnvironment provideFollowFeedEnvironment() {
        // Development and staging builds both get the staging environment; every other mode falls
        // through to production.
        if (DesktopApp.isDevelopment() || DesktopApp.isStaging()) {
            return new StagingFollowFeedEnvironment();
        }
        return new ProductionFollowFeedEnvironment();
    }

    @SessionScope
    @Provides
    public static DesktopTwSession provideDesktopTwSession() {
        // Session-scoped, so this is the single session object for the component. The AppTwSession
        // and TwSession bindings below chain back to it.
        return new DesktopTwSession();
    }

    @SessionScope
    @Binds
    public abstract AppTwSession provideAppTwSession(DesktopTwSession desktopTwSession);

    @SessionScope
    @Provides
    public static Supplier<AppSession> provideAppSessionSupplier(Provider<AppSession> appSession) {
        // Defers the AppSession lookup until get(), instead of resolving it at injection time.
        return appSession::get;
    }

    // Chains TwSession to AppTwSession and on to DesktopTwSession, so all three types resolve to
    // the same session object.
    @SessionScope
    @Binds
    public abstract TwSession bindsTwSession(AppTwSession appTwSession);

    @SessionScope
    @Binds
    public abstract BrokerageSessionManager provideBrokerageSessionManager(DesktopTwSessionManager twSessionManager);

    @SessionScope
    @Binds
    public abstract BrokerageLoginManager provideBrokerageLoginManager(DesktopTwLoginManager desktopTwLoginManager);

    @SessionScope
    @Provides
    public static QuoteService provideQuoteService(LocalDesktopPreferences desktopPreferences,
                                                   Lazy<DxFeedQdsQuoteService> qdsLazy,
                                                   Lazy<RunLoopDxQuoteService> websocketLazy) {
        // Lazy ensures only the chosen service is constructed. Because the result is
        // session-scoped, the preference is read once per session: if useQuoteWebsocket is true
        // the run-loop websocket service is used, otherwise the QDS one, and a toggle takes effect
        // with the next session.
        return desktopPreferences.network.useQuoteWebsocket.get() ? websocketLazy.get() : qdsLazy.get();
    }

    @SessionScope
    @Provides
    public static DxQuoteStreamer provideQuoteStreamer(LocalDesktopPreferences desktopPreferences,
                                                       Lazy<TwDxFeedQdsJavaFxStreamer> qdsLazy,
                                                       Lazy<TwDxQuoteStreamerWebsocket> websocketLazy) {
        // Uses the same useQuoteWebsocket flag as provideQuoteService, so the quote streamer and
        // the quote service share one transport within a session.
        return desktopPreferences.network.useQuoteWebsocket.get() ? websocketLazy.get() : qdsLazy.get();
    }
}
