/*
 * Dagger module that binds the internet checker and provides app-wide singletons: the backend
 * environment, base URLs, the logger factory, executors, the run loop, the session and local
 * preferences. The environment and URLs are chosen from launch parameters and the DesktopApp
 * development and staging flags.
 */
package com.cylania.desktop.config;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.util.Slf4jDoughLogger;
import com.cylania.net.AppSession;
import com.cylania.tw.config.TwDevelopmentEnvironment;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.config.TwProductionEnvironment;
import com.cylania.tw.config.TwStagingEnvironment;
import com.cylania.ui.net.UiHttpExceptionHandler;
import com.cylania.util.DoughLoggerFactory;

import dagger.Binds;
import dagger.Provides;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.prefs.Preferences;

import javax.inject.Named;
import javax.inject.Singleton;

import com.cylania.util.SimpleThreadFactory;
import tasty.javafx.preference.DirectJsonPreferencesFactory;
import com.cylania.javafx.util.JavaFxRunLoop;
import tasty.javafx.util.ThreadUtil;
import com.cylania.runloop.RunLoop;
import tasty.tw.tradedeskadmin.AdminEnvironment;
import tasty.tw.tradedeskadmin.AdminModule;

@dagger.Module
public abstract class DesktopAppModule {
    @Singleton
    @Binds
    public abstract UiHttpExceptionHandler.InternetChecker bindInternetChecker(DesktopInternetChecker internetChecker);

    @Singleton @Provides
    public static TwEnvironment providesTwEnvironment(@Named("namedParams") Map<String, String> namedParams) {
        var adminEnv = namedParams.get("adminEnv");
        var adminBaseUrl = namedParams.get("adminBaseUrl");

        // Admin parameters win when AdminModule accepts both adminEnv and adminBaseUrl, and the
        // streamer URL is derived from that base URL.
        if (AdminModule.isAllPresent(adminEnv, adminBaseUrl)) {
            var baseEnv = AdminModule.determineBaseTwEnv(adminEnv, adminBaseUrl);
            return new AdminEnvironment(adminBaseUrl, AdminModule.createStreamerUrl(adminBaseUrl), baseEnv);
        }

        // Otherwise development is checked before staging, and production is the default.
        if (DesktopApp.isDevelopment()) {
           return new TwDevelopmentEnvironment();
        }

        if (DesktopApp.isStaging()) {
            return new TwStagingEnvironment();
        }

        return new TwProductionEnvironment();
    }

    @Singleton @Provides @Named("iexPublishableToken")
    public static String provideIexPublishableToken() {
        return "IEX_PUBLISHABLE_TOKEN_PLACEHOLDER";
    }

    @Singleton @Provides @Named("wb2MicroFrontendBaseUrl")
    public static String provideMicroFrontendBaseUrl() {
        // Development uses the same base URL as staging.
        if (DesktopApp.isDevelopment() || DesktopApp.isStaging()) {
            return "https://my.staging.broker.example";
        }

        return "https://my.broker.example";
    }

    @Singleton @Provides
    public static DoughLoggerFactory provideDoughLoggerFactory() {
        return Slf4jDoughLogger.FACTORY;
    }
    
    @Singleton @Provides
    public static ExecutorService provideBackgroundExecutorService() {
        // Background work runs on a fixed pool of ThreadUtil.BACKGROUND_THREAD_COUNT threads
        // created by SimpleThreadFactory with the given name.
        return Executors.newFixedThreadPool(
            ThreadUtil.BACKGROUND_THREAD_COUNT,
            new SimpleThreadFactory("tw-desktop-background")
        );
    }
    
    @Singleton @Provides
    public static ScheduledExecutorService provideScheduledExecutorService() {
        // The scheduled executor and the run loop both come from JavaFxRunLoop statics, so each
        // injection gets those same objects.
        return JavaFxRunLoop.EXECUTOR_SERVICE;
    }
    
    @Singleton @Provides
    public static RunLoop provideRunLoop() {
        return JavaFxRunLoop.INSTANCE;
    }
    
    @Singleton @Provides
    public static AppSession provideAppSession() {
        return new AppSession();
    }

    // preferences node path built from a class's package name
    private static String nodeName(Class<?> clz) {
        String className = clz.getName();
        // Example: a.b.C gives "/a/b", and a class in the default package gives "/<unnamed>".
        int pkgEndIndex = className.lastIndexOf('.');
        if (pkgEndIndex < 0) {
            return "/<unnamed>";
        } else {
            String packageName = className.substring(0, pkgEndIndex);
            return "/" + packageName.replace('.', '/');
        }
    }

    @Singleton @Provides
    public static LocalDesktopPreferences desktopPreferences() {
        // create path from the DesktopApp's package
        String appPathNodeName = nodeName(DesktopApp.class);

        if (DesktopApp.isStaging()) {
            // This JVM-wide property is set before the preferences factory is built and stays set
            // for the rest of the process.
            System.setProperty("java.util.prefs.PreferencesFactory.userRoot", "staging_preferences_user.json");
        }

        // Preferences live under the node derived from DesktopApp's package, inside the factory's
        // user root.
        Preferences preferences = new DirectJsonPreferencesFactory("tastyworks", "desktop")
                .userRoot()
                .node(appPathNodeName);

        return new LocalDesktopPreferences(preferences);
    }
}
