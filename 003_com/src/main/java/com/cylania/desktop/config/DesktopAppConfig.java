/*
 * Root singleton Dagger component, assembled from CommonModule, OkHttpClientModule,
 * DesktopAppModule and DesktopAppBindModule. It exposes app-wide objects such as preferences, the
 * event bus, the session and host services, creates child configs for brokerage login, Tw and
 * admin, and injects DesktopApp and ExternalLink. Its Builder takes the HostServices, Window and
 * named-parameter map before build.
 */
package com.cylania.desktop.config;

import com.cylania.config.CommonModule;
import com.cylania.config.OkHttpClientModule;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.ExternalLink;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.login.BrokerageLoginConfig;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.tw.config.TwConfig;
import com.cylania.net.AppSession;

import dagger.BindsInstance;
import dagger.Component;

import java.util.Map;

import javafx.application.HostServices;
import javafx.stage.Window;

import javax.inject.Named;
import javax.inject.Singleton;

import tasty.tw.tradedeskadmin.AdminConfig;
import tasty.tw.tradedeskadmin.AdminModule;

@Singleton
@Component(modules = {CommonModule.class, OkHttpClientModule.class, DesktopAppModule.class, DesktopAppBindModule.class})
public interface DesktopAppConfig {
    LocalDesktopPreferences getDesktopPreferences();

    BrokerageLoginConfig createBrokerageLoginConfig();

    TwConfig createTwConfig();

    // The caller passes the AdminModule instance that the admin child config uses.
    AdminConfig createAdminConfig(AdminModule adminModule);

    DesktopEventBus getDesktopEventBus();

    AppSession getAppSession();

    HostServices getHostServices();

    void inject(DesktopApp desktopApp);

    void inject(ExternalLink externalLink);

    @Component.Builder
    interface Builder {
        @BindsInstance Builder hostServices(HostServices hostServices);

        @BindsInstance Builder window(Window window);

        /**
         * This map feeds providesTwEnvironment, which reads its adminEnv and adminBaseUrl keys to
         * pick an environment.
         */
        @BindsInstance
        Builder namedParams(@Named("namedParams") Map<String, String> namedParams);

        DesktopAppConfig build();
    }
}
