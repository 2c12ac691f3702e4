/*
 * Dagger module that supplies the desktop app's platform bindings on top of CommonModule and
 * DoughModule. It holds the window and host services passed in at construction and provides
 * logging, a background thread pool, the JavaFX run loop, an async task service, the event bus,
 * the environment, the HTTP client, the session, exception handlers, a bean validator and user
 * preferences. All its providers are @Singleton, so within the singleton DesktopAppConfig
 * component each binding is built once. Providers feed one another: AsyncTaskService takes the
 * executor and run loop, HttpClient takes the InvalidSessionHandler, and the named Session reuses
 * the AppSession binding.
 */
package com.cylania.desktop.config;

import com.cylania.config.Environment;
import com.cylania.config.ProductionEnvironment;
import com.cylania.config.StagingEnvironment;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.DesktopHttpExceptionHandler;
import com.cylania.desktop.DesktopPlatformDetails;
import com.cylania.desktop.login.DesktopInvalidSessionHandler;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.desktop.util.Slf4jDoughLogger;
import com.cylania.javafx.net.OkHttpClientJavaFxImpl;
import com.cylania.javafx.util.FxThreadEnforcer;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.net.AppSession;
import com.cylania.net.HttpClient;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.Session;
import com.cylania.runloop.RunLoop;
import com.cylania.runtime.config.CommonModule;
import com.cylania.runtime.config.DevelopmentEnvironment;
import com.cylania.runtime.config.DoughModule;
import com.cylania.service.PlatformDetails;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.SimpleThreadFactory;
import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;

import javafx.application.HostServices;
import javafx.stage.Window;

import javax.inject.Named;
import javax.inject.Singleton;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

import okhttp3.OkHttpClient;

import org.hibernate.validator.messageinterpolation.ParameterMessageInterpolator;

@Module(includes = { CommonModule.class, DoughModule.class})
public class DesktopAppModule {
    private final HostServices hostServices;

    private final Window window;

    // Both arguments are required. requireNonNull throws NullPointerException when the module is
    // built, not later when provideWindow or providesHostServices hands the value out.
    public DesktopAppModule(HostServices hostServices, Window window) {
        this.hostServices = Objects.requireNonNull(hostServices);
        this.window = Objects.requireNonNull(window);
    }

    @Provides
    @Singleton
    public Window provideWindow() {
        return window;
    }

    @Provides
    @Singleton
    public DoughLoggerFactory provideDoughLoggerFactory() {
        return Slf4jDoughLogger.FACTORY;
    }

    @Provides
    @Singleton
    public PlatformDetails providePlatformDetails() {
        return new DesktopPlatformDetails();
    }

    @Provides
    @Singleton
    public ExecutorService provideBackgroundExecutorService() {
        // The pool size is twice the processor count; for example, a 4-core machine gets 8 fixed
        // threads. Threads are made by a SimpleThreadFactory given a fixed name string.
        return Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2, new SimpleThreadFactory("dough-desktop-background-executor"));
    }

    @Provides
    @Singleton
    public RunLoop provideRunLoop() {
        return JavaFxRunLoop.INSTANCE;
    }

    @Provides
    @Singleton
    AsyncTaskService provideAsyncTaskService(
        ExecutorService backgroundExecutorService,
        RunLoop runLoop) {
        // The error listener is created here with new rather than injected, so no other class can
        // obtain it from the graph.
        return new AsyncTaskService(backgroundExecutorService, runLoop, new AsyncErrorListener());
    }

    @Provides
    @Singleton
    public Bus provideEventBus() {
        // Otto checks the calling thread through the given enforcer on register and post; the
        // string is the bus identifier.
        return new Bus(FxThreadEnforcer.INSTANCE, "dough-desktop");
    }

    /**
     * There is no default environment, you can only have a Dev, Staging, or if
     * not any of those, Production.
     */
    @Provides
    @Singleton
    public Environment provideEnvironment() {
        // The checks run in order, so a development build wins over staging. Anything that is
        // neither falls through to ProductionEnvironment.
        if (DesktopApp.isDevelopment()) {
            return new DevelopmentEnvironment();
        } else if (DesktopApp.isStaging()) {
            return new StagingEnvironment();
        } else {
            return new ProductionEnvironment();
        }
    }

    @Provides
    @Singleton
    public HttpClient provideHttpClient(InvalidSessionHandler invalidSessionHandler) {
        // Timeouts are 10 seconds to connect and 30 seconds each for read and write. The built
        // OkHttpClient is wrapped together with the invalid-session handler.
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.connectTimeout(10, TimeUnit.SECONDS);
        client.readTimeout(30, TimeUnit.SECONDS);
        client.writeTimeout(30, TimeUnit.SECONDS);
        return new OkHttpClientJavaFxImpl(client.build(), invalidSessionHandler);
    }

    @Provides
    @Singleton
    public AppSession provideAppSession() {
        return new AppSession();
    }

    @Provides
    @Named("doughSession")
    @Singleton
    public Session provideDoughSession(AppSession appSession) {
        // Returns the AppSession singleton itself, so anything injecting the @Named doughSession
        // Session shares state with AppSession users.
        return appSession;
    }

    @Provides
    @Singleton
    public HttpExceptionHandler provideDefaultExceptionHandler() {
        return new DesktopHttpExceptionHandler();
    }

    @Provides
    @Singleton
    public InvalidSessionHandler provideDoughHttpInvalidSessionHandler(Bus eventBus) {
        return new DesktopInvalidSessionHandler();
    }

    @Provides
    @Singleton
    public Validator provideValidator() {
        // Hibernate Validator's ParameterMessageInterpolator fills in message parameters without
        // needing an expression-language implementation on the classpath.
        ValidatorFactory factory = Validation.byDefaultProvider()
                .configure()
                .messageInterpolator(new ParameterMessageInterpolator())
                .buildValidatorFactory();
        return factory.getValidator();
    }

    @Provides
    @Singleton
    public DesktopPreferences desktopPreferences() {
        // Preferences live under the current OS user's node for DesktopApp's package, so each user
        // keeps separate settings.
        Preferences preferences = Preferences.userNodeForPackage(DesktopApp.class);
        return new DesktopPreferences(preferences);
    }

    @Provides
    @Singleton
    public HostServices providesHostServices() {
        return hostServices;
    }

}
