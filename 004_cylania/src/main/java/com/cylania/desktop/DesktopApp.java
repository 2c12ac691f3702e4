/*
 * Boots the JavaFX client and moves it between demo, sign-in and trading states in response to
 * Otto event bus posts. The static initializer sets up preferences, logging context and locale at
 * class load. init starts the embedded browser. start builds the Dagger component into the static
 * CONFIG, injects this instance, and installs error handlers, close handling and hot keys. It then
 * either launches with the token and account named parameters or shows the login. The subscriber
 * methods swap demoStarter, tradingSessionStarter, brokerageMode and the static TRADING_CONFIG,
 * which other code reads while a session runs.
 */
package com.cylania.desktop;

import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.config.CommonTradingConfig;
import com.cylania.desktop.config.DaggerDesktopAppConfig;
import com.cylania.desktop.config.DesktopAppConfig;
import com.cylania.desktop.config.DesktopAppModule;
import com.cylania.desktop.control.WebViewJxBrowser;
import com.cylania.desktop.demo.DemoStarter;
import com.cylania.desktop.demo.config.DemoConfig;
import com.cylania.desktop.eventbus.BrokerageSessionInitializedEvent;
import com.cylania.desktop.eventbus.BrokerageSignInEvent;
import com.cylania.desktop.eventbus.BrokerageSignOutEvent;
import com.cylania.desktop.eventbus.ShowBrokerageLogin;
import com.cylania.desktop.login.TradingSessionStarter;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.desktop.trade.BrokerageMode;
import com.cylania.desktop.tw.TwTrading;
import com.cylania.desktop.tw.manager.TwLoginManager;
import com.cylania.desktop.tw.model.TradeDeskSession;
import com.cylania.model.User;
import com.cylania.preference.JsonPreferencesFactory;
import com.cylania.ui.manager.PreferenceManager;
import com.cylania.util.StringUtil;
import com.squareup.otto.Bus;
import com.squareup.otto.DeadEvent;
import com.squareup.otto.Subscribe;

import java.util.Locale;
import java.util.Map;

import javafx.application.Application;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

import javax.inject.Inject;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.slf4j.bridge.SLF4JBridgeHandler;

/**
 * Initial Dough javafx desktop app
 */
public class DesktopApp extends Application {
    /**
     * Minimum stage size, 1270 by 740, that onBrokerageSignIn applies once trading begins; before
     * sign-in the stage keeps whatever minimum it already had.
     */
    public static final int TRADING_MIN_WIDTH = 1270;
    public static final int TRADING_POP_OUT_MIN_WIDTH = 1140;
    public static final int TRADING_MIN_HEIGHT = 740;

    private static Logger logger = LoggerFactory.getLogger(DesktopApp.class);
    /**
     * Set from the chosen BrokerageMode on sign-in and reset to null whenever a session is
     * cleared; onBrokerageSignOut reads null as no session and returns early.
     */
    public static CommonTradingConfig TRADING_CONFIG; // todo configure this at startup ?
    /**
     * Assigned in start; getCurrentUser and showBrokerageLogin dereference it, so calling them
     * before start fails.
     */
    public static DesktopAppConfig CONFIG;
    
    public static TradeDeskSession TRADE_DESK = null;

    /**
     * Resolved once when the class loads, so start and reloadCss apply the same stylesheet URL.
     */
    public static String APP_CSS = DesktopApp.class.getResource("app.css").toExternalForm();

    // common "global" hot keys
    public static final GlobalHotKeys GLOBAL_HOT_KEYS = new GlobalHotKeys(DesktopApp::reloadCss);
    
    // dependencies
    @Inject Bus eventBus;
    /**
     * Filled by CONFIG.inject(this) in start; they are still null during init.
     */
    @Inject DesktopPreferences desktopPreferences;
    @Inject WindowDimensionManager windowDimensionManager;
    @Inject PreferenceManager preferenceManager;

    /**
     * The demo runs until sign-in stops it. The session starter lives from sign-in until the
     * session is initialized or the login is shown again.
     */
    DemoStarter demoStarter;
    TradingSessionStarter tradingSessionStarter;

    // managed UI components
    private Stage stage;
    private BrokerageMode brokerageMode;
    
    /**
     * Is this build running the staging version of the app?
     */
    public static boolean isStaging() {
        // Only presence matters: any value, even an empty one, marks staging.
        return System.getProperty("staging") != null;
    }
    
    /**
     * Is this build running in development mode?
     */
    public static boolean isDevelopment() {
        // As with staging, the property only has to be set, whatever its value.
        return System.getProperty("development") != null;
    }

    public static void main(String... args) {
        // Called here before launch and again in init, which JavaFX runs on the launcher thread.
        DesktopUtil.forceTouchStyleScrollbars();
        launch(DesktopApp.class, args);
    }

    static {
        // Runs once when the class loads, before main and before any JavaFX callback.
        JsonPreferencesFactory.setup();

        // configure MDC
        MDC.put("os", System.getProperty("os.name"));
        // MDC values are per thread, so these keys tag log lines from the thread that loaded this
        // class.
        MDC.put("osVersion", System.getProperty("os.version"));
        MDC.put("arch", System.getProperty("os.arch"));
        MDC.put("javaVersion", System.getProperty("java.version"));
        MDC.put("javaName", System.getProperty("java.vm.name"));
        
        // Removing the root java.util.logging handlers first keeps records from printing twice
        // once the bridge forwards them to SLF4J.
        SLF4JBridgeHandler.removeHandlersForRootLogger();
        SLF4JBridgeHandler.install();

        // i18n
        Locale.setDefault(Locale.US);
    }

    @Override
    public void init() throws Exception {
        // initialize before the UI is started
        WebViewJxBrowser.initialize();
        DesktopUtil.forceTouchStyleScrollbars();
    }

    public static User getCurrentUser() {
        // Requires a session with a user in CONFIG; onBrokerageSignIn uses it to tag logs with the
        // email.
        return CONFIG.getDoughSession().getUser();
    }

    @Override
    public void start(Stage stage) throws Exception {
        
        // Built here because the module needs the host services and the primary stage, which only
        // exist once start runs.
        CONFIG = DaggerDesktopAppConfig
            .builder()
            .desktopAppModule(new DesktopAppModule(getHostServices(), stage))
            .build();
        
        CONFIG.inject(this);

        com.sun.glass.ui.Application.GetApplication().setName("tastyworks");

        // setup main app UI
        AsyncErrorListener.window = stage;

        Application.setUserAgentStylesheet(APP_CSS);

        // setup exception handlers
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = (thread, exception) -> {
            logger.error("Exception on " + thread, exception);
            AsyncErrorListener.showErrorNotification();
        };
        // start runs on the JavaFX application thread, so this covers UI-thread failures;
        // invokeLater below installs the same handler on the Swing event thread.
        Thread.currentThread().setUncaughtExceptionHandler(uncaughtExceptionHandler);
        SwingUtilities.invokeLater(() -> {
            Thread.currentThread().setUncaughtExceptionHandler(uncaughtExceptionHandler);
        });

        // Register event listeners that "drive" the app
        eventBus.register(this);

        this.stage = stage;

        // setup closing the app
        stage.setOnCloseRequest((WindowEvent event) -> {

            // Confirmation is asked only while a brokerage session is active; with none, closing
            // exits at once. Answering No or dismissing the dialog consumes the event so the
            // window stays open, while a NullPointerException from the dialog exits anyway.
            if( null != this.brokerageMode) {
                Alert alert = new Alert(Alert.AlertType.CONFIRMATION, "Are you sure you want to exit?", new ButtonType[] { ButtonType.NO, ButtonType.YES });
                alert.setHeaderText("Exit tastyworks trading");
                alert.initOwner(stage);
                try {
                    ButtonType buttonType = alert.showAndWait().orElse(null);
                    if (buttonType == ButtonType.YES) {
                        exitApp();
                    } else {
                        event.consume();
                    }
                } catch (NullPointerException ex) {
                    exitApp();
                }
            } else {
                exitApp();
            }

        });
        
        GLOBAL_HOT_KEYS.attach(stage); // install common global hotkeys

        // initialize app with an auth token
        Map<String, String> namedParams = getParameters().getNamed();
        String tastyworksToken = namedParams.get("tastyworksToken");
        String tastyworksAccount = namedParams.get("tastyworksAccount");
        // Both the token and the account named parameters must be present by StringUtil.isPresent;
        // if either is missing, the app falls back to the login flow.
        if(StringUtil.isPresent(tastyworksToken) && StringUtil.isPresent(tastyworksAccount)) {
            logger.debug("Launch with tw token");
            TwTrading.getConfig().getLaunchWithSessionToken().launch(this, tastyworksToken, tastyworksAccount);
        } else {
            logger.debug("show brokerage login");
            showBrokerageLogin(null);
        }
    }

    public static void exitApp() {
        logger.info("Window Close Request Start");
        // Ends the JVM immediately with status 0; the close handler and sign-out both finish here.
        System.exit(0);
    }

    /**
     * Reapplies the application stylesheet.
     */
    public static void reloadCss() {
        // Clearing to null first makes the second call a real change, so the stylesheet is
        // reapplied even though the URL is the same.
        Application.setUserAgentStylesheet(null);
        Application.setUserAgentStylesheet(APP_CSS);
    }


    @Override
    public void stop() throws Exception {
        // Undoes the bus registration and the error-window reference made in start.
        eventBus.unregister(this);
        AsyncErrorListener.window = null;
    }
    
    @Subscribe
    public void deadLetterHandler(DeadEvent deadEvent) {
        // Otto wraps any posted event that has no subscriber in a DeadEvent; throwing here makes
        // such a post fail loudly instead of being dropped.
        throw new IllegalStateException("Unhandled event: " + deadEvent.event);
    }


    @Subscribe
    public void showBrokerageLogin(ShowBrokerageLogin event) {
        // Shows the stage with its managed dimensions before deciding which flow fills it.
        prepareStageForViewing();

        // A pending sign-in is closed and dropped, so a later onBrokerageSignIn does not hit its
        // already-started check.
        if(null != tradingSessionStarter) {
            tradingSessionStarter.close();
            tradingSessionStarter = null;
        }

        //if user has log in sessions from past, try to log them back in
        TwLoginManager brokerageLoginManager = (TwLoginManager)TwTrading.getConfig().getBrokerageLoginManager();
        // With a stored session, the app tries to restore it. Success posts a sign-in event.
        // Failure clears the stored sessions and re-enters this method, which starts the demo if
        // no past session remains.
        if(brokerageLoginManager.isPastSessionPresent()) {
            brokerageLoginManager.reload().addCompleteListener(rs -> {
                if(rs.isLoaded()) {
                    eventBus.post(new BrokerageSignInEvent(BrokerageMode.TW));
                } else {
                    //delete previous sessions and reopen the brokerage login
                    brokerageLoginManager.clear();
                    showBrokerageLogin(null);
                }
            });

        } else {
            // Without a stored session, the demo starts on the main stage, and any active
            // brokerage session is cleared along with the static trading config.
            final DemoConfig demoConfig = CONFIG.createDemoConfig();
            demoStarter = demoConfig.getDemoStarter();
            demoStarter.start(demoConfig, stage);

            // if there's a session in progress clear it
            if(null != brokerageMode) {
                brokerageMode.clear();
                this.brokerageMode = null;
                TRADING_CONFIG = null;
            }
        }
    }

    public void prepareStageForViewing() {
        windowDimensionManager.setup(stage);
        stage.show();
    }

    @Subscribe
    public void onBrokerageSessionInitialized(BrokerageSessionInitializedEvent event) {
        // Clearing the starter here lets a later sign-in pass the check in onBrokerageSignIn.
        tradingSessionStarter = null; // session initialized - starter no longer needed
    }

    @Subscribe
    public void onBrokerageSignIn(BrokerageSignInEvent event) {
        logger.debug("BrokerageSignIn {}", event.getBrokerageMode());

        // The demo is stopped before trading starts, so the two never run at the same time.
        if(null != demoStarter) {
            demoStarter.stop();
            demoStarter = null;
        }

        if(null != tradingSessionStarter) {
            // A second sign-in while a starter is still pending is rejected rather than starting a
            // second session.
            throw new IllegalStateException("Trading mode already started");
        }

        // Tags later log lines on this thread with the user's email, which needs CONFIG to hold a
        // signed-in user.
        MDC.put("email", getCurrentUser().getEmail());

        BrokerageMode brokerageMode = event.getBrokerageMode();

        this.brokerageMode = brokerageMode;
        // The static config must be set before the starter is taken from it; other code reads it
        // while the session runs.
        TRADING_CONFIG = brokerageMode.getTradingConfig();
        tradingSessionStarter = TRADING_CONFIG.getTradingSessionStarter();
        tradingSessionStarter.start(stage); //pass brokerage signup flow a reference to the main window stage

        // update min size of app to the size needed for trading
        stage.setMinWidth(TRADING_MIN_WIDTH);
        stage.setMinHeight(TRADING_MIN_HEIGHT);
    }

    @Subscribe
    public void onBrokerageSignOut(BrokerageSignOutEvent event) {
        // A sign-out with no trading config is ignored and does not exit the app.
        if(null == TRADING_CONFIG) {
            return;
        }
        // Stored login sessions are cleared so that showBrokerageLogin will not restore them on a
        // later start, then the app exits.
        TRADING_CONFIG.getBrokerageLoginManager().clear();
        if(null != this.brokerageMode) {
            brokerageMode.clear();
            this.brokerageMode = null;
            TRADING_CONFIG = null;
        }
        exitApp();
    }

    public Stage getStage() {
        return stage;
    }
}
