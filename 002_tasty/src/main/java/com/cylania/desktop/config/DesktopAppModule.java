/*
 * Supplies the app-wide Dagger bindings: which trading environment to use, logging, background and
 * scheduled executors, the run loop, the session and local preferences. It also supplies
 * content-service keys, DNS, a request-gate interceptor, an activity source and a UUID factory.
 * Static @Provides methods build values, and abstract @Binds methods map interfaces to their
 * implementations. Most bindings are @Singleton, giving one instance per component. The
 * environment, the preferences file and the streams URL all branch on DesktopApp's development and
 * staging flags.
 */
package com.cylania.desktop.config;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.session.ActivitySource;
import com.cylania.desktop.session.InactiveSessionRequestGate;
import com.cylania.desktop.session.WindowActivitySource;
import com.cylania.desktop.util.Slf4jDoughLogger;
import com.cylania.net.AppSession;
import com.cylania.tastylive.TastyliveStreamService;
import com.cylania.tw.config.TwDevelopmentEnvironment;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.config.TwProductionEnvironment;
import com.cylania.tw.config.TwStagingEnvironment;
import com.cylania.ui.net.UiHttpExceptionHandler;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.UuidFactory;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.Reusable;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.prefs.Preferences;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Dns;
import okhttp3.Interceptor;

import tasty.analytics.SnowplowApplicationId;
import tasty.analytics.ViewportProvider;
import com.cylania.util.SimpleThreadFactory;
import tasty.desktop.analytics.DesktopViewportProvider;
import tasty.desktop.util.FeatureFlag;
import tasty.javafx.preference.DirectJsonPreferencesFactory;
import com.cylania.javafx.util.JavaFxRunLoop;
import tasty.javafx.util.ThreadUtil;
import com.cylania.runloop.RunLoop;
import tasty.tw.tradedeskadmin.AdminEnvironment;
import tasty.tw.tradedeskadmin.AdminModule;

@Module
public abstract class DesktopAppModule {

    @Binds
    @Reusable
    public abstract ViewportProvider bindViewportProvider(DesktopViewportProvider viewportProvider);

    @Provides
    @Singleton
    public static SnowplowApplicationId provideSnowplowApplicationId() { return SnowplowApplicationId.tastytrade; }

    @Provides
    @Singleton
    public static TwEnvironment providesTwEnvironment(@Named("namedParams") Map<String, String> namedParams) {
        // A missing key gives null here, and that null is passed on to AdminModule.isAllPresent.
        String adminEnv = namedParams.get("adminEnv");
        String adminBaseUrl = namedParams.get("adminBaseUrl");

        // Admin parameters take priority over every build flag. When both are accepted, an
        // AdminEnvironment wraps the base environment chosen from those same values.
        if (AdminModule.isAllPresent(adminEnv, adminBaseUrl)) {
            TwEnvironment baseEnv = AdminModule.determineBaseTwEnv(adminEnv, adminBaseUrl);
            return new AdminEnvironment(adminBaseUrl,
                    AdminModule.createStreamerUrl(adminBaseUrl),
                    baseEnv);
        }

        // Development is checked before staging, so if both flags are true the development
        // environment wins; with neither flag set, production is used.
        if (DesktopApp.isDevelopment())
            return new TwDevelopmentEnvironment();

        if (DesktopApp.isStaging())
            return new TwStagingEnvironment();

        return new TwProductionEnvironment();
    }

    @Provides
    @Singleton
    public static DoughLoggerFactory provideDoughLoggerFactory() {
        return Slf4jDoughLogger.FACTORY;
    }

    @Provides
    @Singleton
    public static ExecutorService provideBackgroundExecutorService() {
        // The pool size is fixed at ThreadUtil.BACKGROUND_THREAD_COUNT, and the @Singleton scope
        // means every injected ExecutorService shares this one pool.
        return Executors.newFixedThreadPool(ThreadUtil.BACKGROUND_THREAD_COUNT, new SimpleThreadFactory("tw-desktop-background"));
    }

    @Provides
    @Singleton
    public static ScheduledExecutorService provideScheduledExecutorService() {
        // Both this executor and the RunLoop below come from static fields of JavaFxRunLoop, so
        // every component gets the same objects.
        return JavaFxRunLoop.EXECUTOR_SERVICE;
    }

    @Provides
    @Singleton
    public static RunLoop provideRunLoop() { return JavaFxRunLoop.INSTANCE; }

    @Provides
    @Singleton
    public static AppSession provideAppSession() {
        return new AppSession();
    }

    /**
     * Turns a class into a preferences path from its package, e.g. com.cylania.desktop.DesktopApp
     * becomes /com/cylania/desktop; a class in the default package maps to /<unnamed>.
     */
    private static String nodeName(Class<?> clazz) {
        String className = clazz.getName();
        // A nested class name uses '$', not '.', so com.cylania.desktop.DesktopApp$Inner still
        // maps to /com/cylania/desktop.
        int pkgEndIndex = className.lastIndexOf('.');
        if (pkgEndIndex < 0)
            return "/<unnamed>";

        String packageName = className.substring(0, pkgEndIndex);
        return '/' + packageName.replace('.', '/');
    }

    @Provides
    @Singleton
    public static LocalDesktopPreferences desktopPreferences() {
        // preferences node path is derived from the application's package name
        String appPathNodeName = nodeName(DesktopApp.class);

        // System.setProperty changes the value for the whole JVM, and it is set before the
        // preferences factory below is built.
        if (DesktopApp.isStaging()) {
            System.setProperty("java.util.prefs.PreferencesFactory.userRoot", "staging_preferences_user.json");
        }

        // The feature flag picks the first name given to the factory, and the node path comes from
        // nodeName, for example /com/cylania/desktop.
        Preferences preferences = new DirectJsonPreferencesFactory(FeatureFlag.TASTY_AT_IG.isEnabled() ? "ig-us-options-and-futures" : "tastyworks", "desktop")
                .userRoot()
                .node(appPathNodeName);
        return new LocalDesktopPreferences(preferences);
    }

    @Provides
    @Singleton
    @Named("tastyliveStreamsUrl")
    public static String provideTastyliveStreamsUrl() {
        // Development and staging builds both pass true, so only production asks for the
        // production streams URL.
        return TastyliveStreamService.determineStreamsUrl(DesktopApp.isDevelopment() || DesktopApp.isStaging());
    }

    @Singleton
    @Binds
    public abstract UiHttpExceptionHandler.InternetChecker bindInternetChecker(DesktopInternetChecker desktopInternetChecker);

    /**
     * Without a scope this method runs again for each injection, reading the token from the
     * current environment.
     */
    @Provides
    @Named("ContentStackDeliveryToken")
    public static String providesContentStackDeliveryToken(TwEnvironment twEnvironment) {
        return twEnvironment.getContentStackDeliveryToken();
    }

    /**
     * Unlike the delivery token, this key does not depend on the environment.
     */
    @Provides
    @Named("ContentStackApiKey")
    public static String providesContentStackApiKey() {
        return "CONTENTSTACK_API_KEY_PLACEHOLDER";
    }

    @Provides
    @Named("appDns")
    public static Dns providesAppDns() {
        // OkHttp's Dns.SYSTEM resolves names through InetAddress.getAllByName.
        return Dns.SYSTEM;
    }

    @Binds
    @Named("requestGateInterceptor")
    public abstract Interceptor bindsRequestGateInterceptor(InactiveSessionRequestGate requestGate);

    @Binds
    public abstract ActivitySource bindsActivitySource(WindowActivitySource windowActivitySource);

    @Provides
    @Reusable
    public static UuidFactory providesUuidFactory() {
        // Each call returns a new random UUID string, so reusing the stateless factory has no
        // effect on its results.
        return () -> UUID.randomUUID().toString();
    }
}
