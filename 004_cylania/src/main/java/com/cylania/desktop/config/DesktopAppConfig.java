/*
 * Root Dagger component, in @Singleton scope and built from DesktopAppModule. It exposes
 * preferences, window dimensions, validation helpers, the event bus, the application session, the
 * user service and host services. It also has create methods for the demo and TwConfig
 * sub-configurations, plus member injection for the app and three UI classes.
 */
package com.cylania.desktop.config;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.ExternalLink;
import com.cylania.desktop.demo.DemoFooterView;
import com.cylania.desktop.demo.config.DemoConfig;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.login.BrokerageLoginView;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.desktop.tw.config.TwConfig;
import com.cylania.javafx.validation.ValidationHelperFactory;
import com.cylania.net.AppSession;
import com.cylania.service.UserService;

import dagger.Component;

import javafx.application.HostServices;

import javax.inject.Singleton;

/**
 * Dependency Injection Graph (DIG) for this application
 */
@Singleton
@Component(modules = DesktopAppModule.class)
public interface DesktopAppConfig {

    DesktopPreferences getDesktopPreferences();

    WindowDimensionManager getWindowDimensionManager();

    ValidationHelperFactory getValidationHelperFactory();

    /**
     * Two create-named methods, one for the demo configuration and one for TwConfig; the other
     * accessors are get-named.
     */
    DemoConfig createDemoConfig();

    TwConfig createTwConfig();

    // Provide common dependencies resources
    DesktopEventBus getDesktopEventBus();

    AppSession getDoughSession();

    UserService getUserService();

    HostServices getHostServices();

    // Provide injection into classes
    void inject(DesktopApp app);

    void inject(BrokerageLoginView view);

    void inject(DemoFooterView view);

    void inject(ExternalLink link);

}
