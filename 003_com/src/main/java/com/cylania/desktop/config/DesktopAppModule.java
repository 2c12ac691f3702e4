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

/**
 * Module included in the root {@link DesktopAppConfig} graph, which provides links for Dagger annotations to their
 * actual implementations.
 *
 * @see DesktopAppConfig
 */
@dagger.Module
public abstract class DesktopAppModule {

    /**
     * Determine which TW platform to target. The environment determines which trade endpoints that we should reference.
     *
     * @return an admin environment when admin parameters are given, otherwise TwEnvironment for development,
     * staging and production depending on the {@link DesktopApp} environment.
     */
    @Provides @Singleton
    public static TwEnvironment providesTwEnvironment(@Named("namedParams") Map<String, String> namedParams) {
        // Both values may be null when absent; AdminModule.isAllPresent decides whether the admin
        // path applies.
        String adminEnv = namedParams.get("adminEnv");
        String adminBaseUrl = namedParams.get("adminBaseUrl");

        // The admin parameters override the development and staging checks, so an admin launch
        // ignores the build environment.
        if (AdminModule.isAllPresent(adminEnv, adminBaseUrl)) {
            TwEnvironment baseEnv = AdminModule.determineBaseTwEnv(adminEnv, adminBaseUrl);
            return new AdminEnvironment(adminBaseUrl, AdminModule.createStreamerUrl(adminBaseUrl), baseEnv);

        } else if (DesktopApp.isDevelopment()) {
            return new TwDevelopmentEnvironment();

        } else if (DesktopApp.isStaging()) {
            return new TwStagingEnvironment();

        } else {
            return new TwProductionEnvironment();
        }
    }

    @Provides @Singleton @Named("iexPublishableToken")
    public static String provideIexPublishableToken() {
        return "IEX_PUBLISHABLE_TOKEN_PLACEHOLDER";
    }

    @Provides @Singleton
    public static DoughLoggerFactory provideDoughLoggerFactory() {
        return Slf4jDoughLogger.FACTORY;
    }

    @Provides @Singleton
    public static ExecutorService provideBackgroundExecutorService() {
        // Threads are named with this prefix, which makes background work identifiable in thread
        // dumps.
        return Executors.newFixedThreadPool(ThreadUtil.BACKGROUND_THREAD_COUNT, new SimpleThreadFactory("tw-desktop-background"));
    }

    @Provides @Singleton
    public static ScheduledExecutorService provideScheduledExecutorService() {
        // Scheduled tasks run through the JavaFX run loop's executor, not a dedicated pool.
        return JavaFxRunLoop.EXECUTOR_SERVICE;
    }

    @Provides @Singleton
    public static RunLoop provideRunLoop() {
        return JavaFxRunLoop.INSTANCE;
    }

    /**
     * @return a single {@link AppSession} instance for the entire application.
     */
    @Provides @Singleton
    public static AppSession provideAppSession() {
        return new AppSession();
    }

    /**
     * Maps a class to its package as a preference node path, e.g. com.cylania.desktop.DesktopApp
     * becomes "/com/cylania/desktop"; a class with no package gets "/<unnamed>".
     */
    private static String nodeName(Class<?> clz) {
        String className = clz.getName();

        int pkgEndIndex = className.lastIndexOf('.');
        if (pkgEndIndex < 0) return "/<unnamed>";

        String packageName = className.substring(0, pkgEndIndex);
        return "/" + packageName.replace('.', '/');
    }

    /**
     * Provide local Preferences location based on the app path identifier.
     *
     * @return the appropriate environment-specific {@link Preferences}
     */
    @Provides @Singleton
    public static LocalDesktopPreferences desktopPreferences() {
        // build up a URI that matches our Java app path
        String appPathNodeName = nodeName(DesktopApp.class);

        // This must happen before the factory is built below, or the property is not yet set when
        // the factory runs.
        if (DesktopApp.isStaging()) {
            // change the json file path location so localstaging uses separate preferences from the localdev
            System.setProperty("java.util.prefs.PreferencesFactory.userRoot", "staging_preferences_user.json");
        }

        // Node is keyed by DesktopApp's package, so moving that class changes where preferences
        // are stored.
        Preferences preferences = new DirectJsonPreferencesFactory("tastyworks", "desktop").userRoot().node(appPathNodeName);
        return new LocalDesktopPreferences(preferences);
    }

    @Binds
    @Singleton
    public abstract UiHttpExceptionHandler.InternetChecker bindInternetChecker(DesktopInternetChecker internetChecker);
}
