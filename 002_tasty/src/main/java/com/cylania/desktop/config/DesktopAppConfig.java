/*
 * Defines the singleton-scoped Dagger component for the desktop app, assembled from five modules.
 * Its builder takes the host services, the primary window and a named parameter map as instances.
 * The map is what DesktopAppModule reads to pick the trading environment. The component exposes
 * preferences, the event bus, the session and session guards. It also hands out further
 * configurations and fills injectable members of objects created outside it.
 */
package com.cylania.desktop.config;

import com.cylania.runtime.config.CommonModule;
import com.cylania.config.OkHttpClientModule;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.ExternalLink;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.login.AuthTokenValidator;
import com.cylania.desktop.login.BrokerageLoginConfig;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.session.DesktopActivityMonitor;
import com.cylania.desktop.session.SessionResumeValidator;
import com.cylania.desktop.session.WebViewSessionGate;
import com.cylania.desktop.tw.config.TwConfig;
import com.cylania.net.AppSession;

import dagger.BindsInstance;
import dagger.Component;

import java.util.Map;

import javafx.application.HostServices;
import javafx.stage.Window;

import javax.inject.Named;
import javax.inject.Singleton;

import tasty.analytics.AnalyticsModule;
import tasty.tw.tradedeskadmin.AdminConfig;
import tasty.tw.tradedeskadmin.AdminModule;

@Singleton
@Component(modules = {CommonModule.class, OkHttpClientModule.class, DesktopAppModule.class,
        DesktopAppBindModule.class, AnalyticsModule.class})
public interface DesktopAppConfig {

    LocalDesktopPreferences getDesktopPreferences();

    BrokerageLoginConfig createBrokerageLoginConfig();

    TwConfig createTwConfig();

    // The caller supplies the AdminModule instance, so admin settings can be set at call time
    // rather than inside this component.
    AdminConfig createAdminConfig(AdminModule adminModule);

    DesktopEventBus getDesktopEventBus();

    AppSession getAppSession();

    HostServices getHostServices();

    AuthTokenValidator getAuthTokenValidator();

    DesktopActivityMonitor getActivityMonitor();

    WebViewSessionGate getWebViewSessionGate();

    SessionResumeValidator getSessionResumeValidator();

    // Fills the @Inject members of an already constructed object instead of creating one.
    void inject(DesktopApp desktopApp);

    void inject(ExternalLink externalLink);

    // Under Dagger's rules, build() throws IllegalStateException if any of these three instances
    // was not given.
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder hostServices(HostServices hostServices);

        @BindsInstance
        Builder window(Window primaryWindow);

        @BindsInstance
        Builder namedParams(@Named("namedParams") Map<String, String> namedParams);

        DesktopAppConfig build();
    }
}
