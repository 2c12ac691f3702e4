/*
 * Boots the JavaFX desktop client and drives its top-level flow from login to trading to exit. A
 * static initializer sets process-wide properties, crash reporting and logging before any instance
 * exists. start builds the Dagger config, injects the event bus and helpers, installs exception
 * handlers and a close-confirmation hook, then either launches admin mode or shows the brokerage
 * login. Login, sign-in and sign-out then arrive as events on the bus; these swap the static
 * TRADING_CONFIG and FOLLOW_CONFIG and the active login or trading-session starter. Other
 * components read CONFIG, TRADING_CONFIG and FOLLOW_CONFIG directly, so these are null until start
 * and sign-in have run.
 */
package com.cylania.desktop;

import com.cylania.boule.Observer;
import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.config.CommonTradingConfig;
import com.cylania.desktop.config.DaggerDesktopAppConfig;
import com.cylania.desktop.config.DesktopAppConfig;
import com.cylania.desktop.config.FollowConfig;
import com.cylania.desktop.eventbus.BrokerageSignInEvent;
import com.cylania.desktop.eventbus.DesktopEvent;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.eventbus.DesktopEventType;
import com.cylania.desktop.login.BrokerageLoginConfig;
import com.cylania.desktop.login.BrokerageLoginStarter;
import com.cylania.desktop.login.SnowPlowTracker;
import com.cylania.desktop.login.TradingSessionStarter;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.trade.BrokerageMode;
import com.cylania.desktop.tw.TwTrading;
import com.cylania.net.AppSession;
import com.cylania.ui.manager.BrokerageLoginManager;

import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.stage.Stage;

import javax.inject.Inject;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.slf4j.bridge.SLF4JBridgeHandler;

import com.cylania.runtime.util.StreamUtil;
import com.cylania.desktop.GlobalHotKeys;
import com.cylania.desktop.control.util.AlertUtil;
import tasty.tw.tradedeskadmin.AdminMode;
import tasty.tw.tradedeskadmin.AdminModule;

/**
 * Desktop application entry point
 */
public class DesktopApp extends Application {

    private static final Logger logger = LoggerFactory.getLogger(DesktopApp.class);

    /**
     * True whenever the staging system property is present, whatever its value, even an empty one.
     */
    public static boolean isStaging() {
        return System.getProperty("staging") != null;
    }

    /**
     * Same presence-only check as isStaging; where both are consulted, as in determineEnvironment,
     * development is tested first.
     */
    public static boolean isDevelopment() {
        return System.getProperty("development") != null;
    }

    /**
     * Set in onBrokerageSignIn from the chosen brokerage mode and reset to null on sign-out, or
     * when the manual login path releases the mode; null before any sign-in.
     */
    public static CommonTradingConfig TRADING_CONFIG;
    /**
     * Assigned only when the trading config also implements FollowConfig, as a typed handle to
     * that same object.
     */
    public static FollowConfig FOLLOW_CONFIG;
    /**
     * Built once in start; getCurrentSession and the hot-key console read it, so using them before
     * start sees null.
     */
    public static DesktopAppConfig CONFIG;
    public static boolean ADMIN = false;
    /**
     * Resolved relative to this class's package at class load; if app.css were absent, getResource
     * would return null and class initialization would fail.
     */
    public static String APP_CSS = DesktopApp.class.getResource("app.css").toExternalForm();
    /**
     * The console callback reads CONFIG and TRADING_CONFIG each time it runs, so it exposes their
     * current values, which may be null before start or sign-in.
     */
    public static final GlobalHotKeys GLOBAL_HOT_KEYS =
            new GlobalHotKeys(DesktopApp::reloadCss,
                              console -> {
                                  console.put("config", CONFIG);
                                  console.put("tradingConfig", TRADING_CONFIG);
                              },
                              () -> StreamUtil.getClassPathResource("tasty/desktop/console-setup.js"));


    static {
        DesktopUtil.init();

        // Initialize the crash reporting lib first
        DesktopSentryClientInit.init();

        // if is this is turned on then jul logs are redirected to slf4j
        SLF4JBridgeHandler.removeHandlersForRootLogger();
        // Root JUL handlers are removed first so java.util.logging records flow only through SLF4J
        // instead of also printing through the default console handler.
        SLF4JBridgeHandler.install();

        System.setProperty("dxscheme.wide", "true");

        // Cache DNS for 30 seconds
        System.setProperty("networkaddress.cache.ttl", "30");


        // Use US formatting conventions
        Locale.setDefault(Locale.US);
    }

    /**
     * Filled by CONFIG.inject in start; they stay null until then, so nothing may use them
     * earlier.
     */
    @Inject DesktopEventBus eventBus;
    @Inject WindowDimensionManager windowDimensionManager;
    @Inject SnowPlowTracker snowPlowTracker;

    /**
     * Active manual login flow; set on the manual path of showBrokerageLogin and stopped and
     * cleared when sign-in arrives.
     */
    BrokerageLoginStarter brokerageLoginStarter;
    /**
     * Non-null while a trading session is being started; onBrokerageSignIn refuses a second
     * sign-in while it is set, and onBrokerageSessionInitialized or a return to login clears it.
     */
    TradingSessionStarter tradingSessionStarter;
    JavaFxUncaughtExceptionHandler javaFxUncaughtExceptionHandler;
    SwingUncaughtExceptionHandler swingUncaughtExceptionHandler;
    private Stage stage;
    /**
     * Mode of the signed-in brokerage; null means nobody is signed in, which also lets the window
     * close without confirmation.
     */
    private BrokerageMode brokerageMode;

    /**
     * One map per instance, handed to both register and unregister so stop removes exactly these
     * handlers.
     */
    private final Map<DesktopEventType, Observer<DesktopEvent>> eventBusReg = DesktopEventBus.buildReg()
            .map(DesktopEventType.ShowBrokerageLogin, (Observer<DesktopEvent>)(event -> showBrokerageLogin(event)))
            .map(DesktopEventType.BrokerageSessionInitialized, (Observer<DesktopEvent>)(event -> onBrokerageSessionInitialized(event)))
            .map(DesktopEventType.BrokerageSignIn, (Observer<DesktopEvent>)(event -> onBrokerageSignIn(event)))
            .map(DesktopEventType.BrokerageSignOut, (Observer<DesktopEvent>)(event -> onBrokerageSignOut(event)))
			.build();

    /**
     * Called by the JavaFX launcher before start on the launcher thread rather than the
     * application thread, so it only flips the touch scrollbar flag and creates no scene objects.
     */
    @Override
    public void init() throws Exception {
        DesktopUtil.forceTouchStyleScrollbars();
    }

    /**
     * Fails with NullPointerException if called before start has built CONFIG.
     */
    public static AppSession getCurrentSession() {
        return CONFIG.getAppSession();
    }

    @Override
    public void start(Stage stage) throws Exception {

        if (logger.isInfoEnabled()) {
            logger.info("JVM Details: {}", DesktopUtil.extractJvmDetails());
        }

        // Parse named params passed from the app launcher
        Map<String, String> namedParams = getParameters().getNamed();

        // Must precede inject, because the injected fields and every later step depend on this
        // component graph.
        CONFIG = DaggerDesktopAppConfig.builder()
                                       .hostServices(getHostServices())
                                       .window(stage)
                                       .namedParams(namedParams)
                                       .build();

        // Inject fields into this object
        CONFIG.inject(this);
        // Shared owner window for async error dialogs and network notifications; stop sets it back
        // to null.
        AsyncErrorListener.window = stage;

        AlertUtil.window = stage;

        // Set application css
        Application.setUserAgentStylesheet(APP_CSS);

        // Init JavaFX uncaught exception handler
        javaFxUncaughtExceptionHandler = new JavaFxUncaughtExceptionHandler(getHostServices());
        // start runs on the JavaFX application thread, so the next step tags that thread, while
        // the Swing handler is installed by a task that runs on the Swing event thread.
        swingUncaughtExceptionHandler = new SwingUncaughtExceptionHandler(getHostServices());

        // Setup uncaught exception handler on JavaFX thread
        Thread.currentThread().setUncaughtExceptionHandler(javaFxUncaughtExceptionHandler);

        // Setup uncaught exception handler on Swing thread
        SwingUtilities.invokeLater(() -> Thread.currentThread().setUncaughtExceptionHandler(swingUncaughtExceptionHandler));

        // Registered before the first showBrokerageLogin, so events triggered during login, such
        // as an automatic sign-in, already reach onBrokerageSignIn.
        eventBus.register(eventBusReg);

        this.stage = stage;

        // Started here and closed only when the user confirms exit in the dialog below.
        snowPlowTracker.start();

        // Intercept close request and show a dialog confirming exit action
        stage.setOnCloseRequest(event -> {
            // Only a signed-in session asks for confirmation; with no brokerage mode the window
            // closes straight away through the exitApp call after this block.
            if (null != brokerageMode) {
                Alert alert = new Alert(Alert.AlertType.CONFIRMATION, "Are you sure you want to exit?", ButtonType.NO, ButtonType.YES);
                alert.setHeaderText("Exit Sampledesk");
                alert.initOwner(stage);

                try {
                    // Closing the dialog without pressing a button yields null, which, like NO,
                    // consumes the event and keeps the window open.
                    ButtonType buttonType = alert.showAndWait()
                                                 .orElse(null);
                    if (buttonType == ButtonType.YES) {
                        snowPlowTracker.close();
                        exitApp();
                    } else {
                        event.consume();
                    }
                } catch (NullPointerException ex) {
                    // If showing the dialog throws NullPointerException, the app exits anyway
                    // instead of staying open.
                    exitApp();
                    return;
                }

                return;
            }

            exitApp();
        });

        // Add global hot key handling
        GLOBAL_HOT_KEYS.attach(stage);

        // Launch in admin mode when the named params describe an admin module
        Optional<AdminModule> adminModuleOpt = AdminModule.fromNamedParams(namedParams);
        // An admin launch returns early and never shows the brokerage login.
        if (adminModuleOpt.isPresent()) {
            logger.debug("Launch with admin token");

            AdminMode.setupConfig(adminModuleOpt.get())
                     .getLaunchWithSessionToken()
                     .launch(this);

            return;
        }


        logger.debug("show brokerage login");
        // The handler ignores its argument, so the same method serves both the first launch and
        // the ShowBrokerageLogin event.
        showBrokerageLogin(null);
    }

    /**
     * Exit application and VM
     */
    public static void exitApp() {
        // The finally block makes System.exit run even when Platform.exit throws, and the JVM ends
        // with status 0 either way.
        try {
            logger.info("Platform.exit");
            Platform.exit();
        } finally {
            logger.info("System.exit");
            System.exit(0);
        }
    }

    /**
     * Passing null first reverts to the platform default, so setting APP_CSS again forces it to be
     * reapplied; bound to a global hot key.
     */
    public static void reloadCss() {
        Application.setUserAgentStylesheet(null);
        Application.setUserAgentStylesheet(APP_CSS);
    }

    @Override
    public void stop() {
        eventBus.unregister(eventBusReg);
        // Clearing the owner keeps later notifications from attaching to the closed stage.
        AsyncErrorListener.window = null;
    }

    /**
     * Either resumes a stored session, which ends in a BrokerageSignIn event, or starts the manual
     * login flow; any previous trading session is closed first so two never run together.
     */
    public void showBrokerageLogin(final DesktopEvent event) {
        prepareStageForViewing();

        // Clear any previous trading session
        if (null != tradingSessionStarter) {
            tradingSessionStarter.close();
            tradingSessionStarter = null;
        }

        BrokerageLoginManager brokerageLoginManager = TwTrading.getConfig()
                                                               .getBrokerageLoginManager();

        if (brokerageLoginManager.isPastSessionPresent()) {
            // Automatically logged in with past session
            brokerageLoginManager.reloadSession()
                                 .addCompleteListener(request -> {
                                     // On success, sign-in goes through the event bus just like a
                                     // manual login; on failure the stored session is cleared and
                                     // this method runs again for another attempt.
                                     if (request.isLoaded()) {
                                         eventBus.trigger(new BrokerageSignInEvent(this, BrokerageMode.TW, brokerageLoginManager.getCurrentEmail()));
                                         return;
                                     } else {
                                         brokerageLoginManager.clearSession();
                                         showBrokerageLogin(null);
                                     }
                                 });
        } else {
            // No past session found
            // Manually logging in
            BrokerageLoginConfig brokerageLoginConfig = CONFIG.createBrokerageLoginConfig();
            // Kept so onBrokerageSignIn can stop this flow once the user has signed in.
            brokerageLoginStarter = brokerageLoginConfig.getBrokerageLoginStarter();
            brokerageLoginStarter.start(brokerageLoginConfig, stage);

            // Release the brokerage mode deps
            if (null != brokerageMode) {
                // Releases a previously signed-in mode together with the static configs that
                // pointed at it.
                brokerageMode.clear();
                brokerageMode = null;
                TRADING_CONFIG = null;
                FOLLOW_CONFIG = null;
            }
        }
    }

    /**
     * Lets the dimension manager size and place the stage before any login or trading view is
     * shown.
     */
    public void prepareStageForViewing() {
        windowDimensionManager.setup(stage);
    }

    public void onBrokerageSessionInitialized(DesktopEvent event) {
        // Clearing the starter here is what lets a later BrokerageSignIn start a new session
        // without hitting the IllegalStateException in onBrokerageSignIn.
        tradingSessionStarter = null;
    }

    public void onBrokerageSignIn(DesktopEvent baseEvent) {
        // The cast relies on the bus delivering only BrokerageSignInEvent instances for this type,
        // as showBrokerageLogin does when it triggers sign-in.
        BrokerageSignInEvent event = (BrokerageSignInEvent)baseEvent;

        logger.debug("BrokerageSignIn {}", event.getBrokerageMode());

        // Stop the login flow
        if (null != brokerageLoginStarter) {
            brokerageLoginStarter.stop();
            brokerageLoginStarter = null;
        }

        // Prevent stacking of trading modes
        if (null != tradingSessionStarter) {
            // A second sign-in while a session is still starting fails loudly instead of stacking
            // two trading sessions.
            throw new IllegalStateException("Trading mode already started");
        }

        // The email MDC key is one of the tags sent with crash reports, so a missing value only
        // weakens error attribution and is logged rather than treated as fatal.
        if (MDC.get("email") == null) {
            logger.warn("Failed to associate email with error tracker");
        }

        // Each brokerage will have a different mode of operation
        // Set trading config so components can easily access it
        brokerageMode = event.getBrokerageMode();

        TRADING_CONFIG = brokerageMode.getTradingConfig();
        if (TRADING_CONFIG instanceof FollowConfig) {
            FOLLOW_CONFIG = (FollowConfig)TRADING_CONFIG;
        }

        // Every brokerage mode will have its own way of starting the trading session
        tradingSessionStarter = TRADING_CONFIG.getTradingSessionStarter();

        // Start the trading session
        tradingSessionStarter.start(stage);

        // Keep the window large enough for the trading view
        stage.setMinWidth(DesktopUtil.TRADING_MIN_WIDTH);
        // The minimum size is raised only after the trading session starts; from then on the
        // window cannot shrink below 1270 by 740.
        stage.setMinHeight(DesktopUtil.TRADING_MIN_HEIGHT);
    }

    /**
     * Sign-out always ends the process, so there is no path from here back to the login screen.
     */
    public void onBrokerageSignOut(final DesktopEvent event) {

        // Idempotent
        if (null == TRADING_CONFIG) {
            // Returns when nobody is signed in, so a repeated sign-out event does nothing.
            return;
        }

        // Clear brokerage session so it doesn't get read on startup
        TRADING_CONFIG.getBrokerageLoginManager()
                      .clearSession();

        if (null != brokerageMode) {
            brokerageMode.clear();
            brokerageMode = null;
            TRADING_CONFIG = null;
            FOLLOW_CONFIG = null;
        }

        // Close the application on sign out
        exitApp();
    }

    public Stage getStage() {
        return stage;
    }
}
