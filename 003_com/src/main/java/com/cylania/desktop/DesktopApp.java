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

import io.sentry.Sentry;
import io.sentry.protocol.User;

import java.awt.Desktop;
import java.net.URI;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.stage.Stage;

import javax.inject.Inject;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.bridge.SLF4JBridgeHandler;

import com.cylania.desktop.util.OperatingSystem;
import com.cylania.runtime.util.StreamUtil;
import tasty.desktop.util.FeatureFlag;
import tasty.desktop.util.ShutdownHooks;
import com.cylania.desktop.GlobalHotKeys;
import com.cylania.desktop.control.util.AlertUtil;
import tasty.tw.tradedeskadmin.AdminMode;
import tasty.tw.tradedeskadmin.AdminModule;

/**
 * Main JavaFX desktop application class.
 */
public class DesktopApp extends Application {

  /**
   * Completed once a brokerage login path has settled, either after a reloaded session loads or
   * after the login screen starts; exitApp reads it with getNow(null), so shutdown hooks only run
   * once it is complete.
   */
  public static final CompletableFuture<DesktopApp> INSTANCE = new CompletableFuture<>();

  private static final String TASTYWORKS_ADMIN_CONFIG = "tastyworks.admin.config";

  public static final String TASTYTRADE = "tastytrade";
  public static final String IG_US_OPTIONS_AND_FUTURES = "ig-us-options-and-futures";
  private static final Logger logger = LoggerFactory.getLogger(DesktopApp.class);

  /**
   * Set on sign-in from the brokerage mode and cleared to null on sign-out or on returning to the
   * login screen; null means no trading session is active.
   */
  public static CommonTradingConfig TRADING_CONFIG;
  /**
   * Only set when the trading config is also a FollowConfig, so it can stay null while
   * TRADING_CONFIG is set.
   */
  public static FollowConfig FOLLOW_CONFIG;
  /**
   * Built in start; getCurrentSession and the hot-key console read it, so they must not run before
   * start.
   */
  public static DesktopAppConfig CONFIG;
  public static boolean ADMIN = false;

  @SuppressWarnings("FieldCanBeLocal")
  public static String APP_CSS = DesktopApp.class.getResource("app.css").toExternalForm();

  /**
   * The console callback reads CONFIG and TRADING_CONFIG when it runs, not when this field is
   * built, so it sees whatever session is current.
   */
  public static final GlobalHotKeys GLOBAL_HOT_KEYS = new GlobalHotKeys(
      DesktopApp::reloadCss,
      (console) -> {
        console.put("config", CONFIG);
        console.put("tradingConfig", TRADING_CONFIG);
      },
      () -> StreamUtil.toString(StreamUtil.getClassPathResource("tasty/desktop/console-setup.js"))
  );

  static {

    // The static block runs before JavaFX calls init or start, so these process-wide settings are
    // in place before any window or network use.
    DesktopUtil.init();

    DesktopSentryClientInit.init();

    // The existing root handlers are removed first so that java.util.logging records go only
    // through SLF4J and are not also printed by the default console handler.
    SLF4JBridgeHandler.removeHandlersForRootLogger();
    SLF4JBridgeHandler.install();

    // enable ability to fetch Quotes via DXLINK protocol.
    System.setProperty("dxfeed.experimental.dxlink.enable", "true");
    //
    // Explicit DxFeed property to load xml file from runtime-resources
    //
    System.setProperty("scheme", "ext:resource:dxlink.xml");

    System.setProperty("dxscheme.wide", "true");

    // DNS lookup cache: cache successful lookups for 30 seconds.
    System.setProperty("networkaddress.cache.ttl", "30");

    // Fixes number and date formatting to US conventions whatever the machine locale is.
    Locale.setDefault(Locale.US);

    // Check if AWT Desktop is supported and initialize if possible
    if (Desktop.isDesktopSupported()) {
      try {
        final Desktop awtDesktop = Desktop.getDesktop();
        // The system property acts as a guard so the handlers and protocol registration are set up
        // at most once per JVM.
        if (null != awtDesktop && null == System.getProperty(TASTYWORKS_ADMIN_CONFIG)) {
          System.setProperty(TASTYWORKS_ADMIN_CONFIG, "true");

          if (awtDesktop.isSupported(Desktop.Action.APP_ABOUT)) {
            awtDesktop.setAboutHandler(event ->
                Platform.runLater(() -> AlertUtil.info("Examplebroker, inc"))
            );
          }
          if (awtDesktop.isSupported(Desktop.Action.APP_OPEN_URI)) {
            awtDesktop.setOpenURIHandler(event -> AdminModule.handleOpenUriRequest(event.getURI()));
          } else {
            logger.warn("AWT Desktop does not support APP_OPEN_URI");
          }

          // Only Windows gets the custom URI scheme registered here; the registered scheme matches
          // the prefixes that checkForUriLaunch accepts.
          if (OperatingSystem.get() == OperatingSystem.win) {
            try {
              if (FeatureFlag.TASTY_AT_IG.isEnabled()) {
                // Partner-branded Windows build - register partner protocol
                WindowsUtil.registerWindowsProtocol(IG_US_OPTIONS_AND_FUTURES);
              } else {
                // Standard build - register default protocol
                WindowsUtil.registerWindowsProtocol(TASTYTRADE);
              }
            } catch (Exception ex) {
              // A failed registration is only logged, so startup goes on without URI launch
              // support.
              logger.warn("Failed to register protocol handlers", ex);
            }
          }
        }
      } catch (UnsupportedOperationException ex) {
        logger.warn("Failed to setup AWT desktop handlers", ex);
      }
    }
  }

  public static boolean isStaging() {
    return System.getProperty("staging") != null;
  }

  public static boolean isDevelopment() {
    return System.getProperty("development") != null;
  }

  @Inject
  DesktopEventBus eventBus;
  @Inject
  WindowDimensionManager windowDimensionManager;
  @Inject
  SnowPlowTracker snowPlowTracker;
  @Inject
  ShutdownHooks shutdownHooks;
  BrokerageLoginStarter brokerageLoginStarter;
  TradingSessionStarter tradingSessionStarter;

  JavaFxUncaughtExceptionHandler javaFxUncaughtExceptionHandler;
  SwingUncaughtExceptionHandler swingUncaughtExceptionHandler;

  private Stage stage;
  private BrokerageMode brokerageMode;

  private final Map<DesktopEventType, Observer<DesktopEvent>> eventBusReg = DesktopEventBus.buildReg()
      .<DesktopEvent>map(DesktopEventType.ShowBrokerageLogin, event -> showBrokerageLogin(event))
      .<DesktopEvent>map(DesktopEventType.BrokerageSessionInitialized, event -> onBrokerageSessionInitialized(event))
      .<DesktopEvent>map(DesktopEventType.BrokerageSignIn, event -> onBrokerageSignIn(event))
      .<DesktopEvent>map(DesktopEventType.BrokerageSignOut, event -> onBrokerageSignOut(event))
      .build();

  @Override
  public void init() throws Exception {
    DesktopUtil.forceTouchStyleScrollbars();
  }

  public static AppSession getCurrentSession() {
    return CONFIG.getAppSession();
  }

  @Override
  @SuppressWarnings("unchecked")
  public void start(Stage stage) throws Exception {

    if (logger.isInfoEnabled()) {
      logger.info("JVM Details: {}", DesktopUtil.extractJvmDetails());
    }

    List<String> rawParams = getParameters().getRaw();
    logRawParams(rawParams);

    Map<String, String> namedParams = getParameters().getNamed();

    if (!namedParams.isEmpty()) {
      // named params may carry session tokens, so only the names are logged
      logger.info("Named parameters: {}", namedParams.keySet());
    }

    // The component has to be built before inject, and inject has to run before eventBus,
    // snowPlowTracker or shutdownHooks are used below.
    CONFIG = DaggerDesktopAppConfig
        .builder()
        .hostServices(getHostServices())
        .window(stage)
        .namedParams(namedParams)
        .build();
    CONFIG.inject(this);

    // Alerts and network notifications use this stage as their owner; stop clears the
    // AsyncErrorListener window again.
    AsyncErrorListener.window = stage;

    Application.setUserAgentStylesheet(APP_CSS);

    javaFxUncaughtExceptionHandler = new JavaFxUncaughtExceptionHandler(getHostServices());
    swingUncaughtExceptionHandler = new SwingUncaughtExceptionHandler(getHostServices());

    // JavaFX specific uncaught exception handling.
    final Thread javaFxThread = Thread.currentThread();
    javaFxThread.setUncaughtExceptionHandler(javaFxUncaughtExceptionHandler);

    // Swing thread gets the JavaFX class loader and its own uncaught exception handler.
    SwingUtilities.invokeLater(() -> {
      final Thread swingThread = Thread.currentThread();
      swingThread.setContextClassLoader(javaFxThread.getContextClassLoader());
      swingThread.setUncaughtExceptionHandler(swingUncaughtExceptionHandler);
    });

    // event handlers
    eventBus.register(eventBusReg);
    this.stage = stage;

    snowPlowTracker.start();

    // global event handlers
    stage.setOnCloseRequest((event) -> exitApp());
    GLOBAL_HOT_KEYS.attach(stage);

    // A URI in the raw params launches admin mode here, and start then still goes on to the
    // admin-token or login branch below.
    checkForUriLaunch(rawParams);

    Optional<AdminModule> adminModuleOpt = AdminModule.fromNamedParams(namedParams,
        CONFIG.getAuthTokenValidator());
    if (adminModuleOpt.isPresent()) {
      logger.info("Launch with admin token");
      AdminMode.setupConfig(adminModuleOpt.get())
          .getLaunchWithSessionToken()
          .launch(this);
    } else {
      logger.info("show brokerage login");
      AdminModule.setDesktopLaunched();
      showBrokerageLogin(null);
    }
  }

  /**
   * Check command line parameters for a URI launch request and process if found.
   * 
   * @param rawParams List of raw command line parameters
   */
  private void checkForUriLaunch(List<String> rawParams) {
    logger.info("Processing command line parameters for URI launch");
    // Every matching param triggers a launch, so two URIs give two launches.
    for (String param : rawParams) {
      boolean isTastytradeUri = param.startsWith("tastytrade://");
      boolean isIgUri = param.startsWith("ig-us-options-and-futures://");

      if (isTastytradeUri || isIgUri) {
        String protocolType = isTastytradeUri ? "tastytrade" : "ig-us-options-and-futures";
        logger.info("Found {} URI in command line params: '{}'", protocolType, maskUri(param));
        launchViaUri(param);
        continue;
      }
    }
  }

  /**
   * Launches application using a URI and {@link AdminModule} from that URI.
   */
  private void launchViaUri(String param) {
    try {
      AdminModule.handleOpenUriRequest(new URI(param));

      String urlAdminToken = AdminModule.getUrlAdminToken();
      String urlAdminAccount = AdminModule.getUrlAdminAccount();

      logger.info("After URI processing - Token set: {}, Account set: {}",
          urlAdminToken != null, urlAdminAccount != null);

      AdminModule adminModule = AdminModule.createTwAdmin(urlAdminToken, urlAdminAccount,
          CONFIG.getAuthTokenValidator());
      AdminMode.setupConfig(adminModule)
          .getLaunchWithSessionToken()
          .launch(this);
    } catch (Exception e) {
      logger.error("Failed to launch via URI from command line: '{}'", maskUri(param), e);
    }
  }

  // URI params can carry session tokens, so only their scheme is logged
  private static String maskUri(String param) {
    int schemeEnd = param.indexOf("://");
    return schemeEnd < 0 ? param : param.substring(0, schemeEnd) + "://...";
  }

  private static void logRawParams(List<String> rawParams) {
    if (!rawParams.isEmpty()) {
      logger.info("Command line params: {}",
          rawParams.stream().map(DesktopApp::maskUri).collect(Collectors.joining(", ")));

      int paramCount = 0;
      for (String param : rawParams) {
        logger.info("Command line param [{}]: '{}'", paramCount++, maskUri(param));
        if (param.startsWith("tastytrade://")) {
          logger.info("Found tastytrade:// URI in param [{}]", paramCount - 1);
        } else if (param.startsWith("ig-us-options-and-futures://")) {
          logger.info("Found ig-us-options-and-futures:// URI in param [{}]", paramCount - 1);
        }
      }
    } else {
      logger.info("No command line parameters detected");
    }
  }

  public static void exitApp() {
    // Shutdown hooks are skipped if no instance has been published yet; System.exit in the finally
    // block runs even if Platform.exit throws.
    final DesktopApp instance = INSTANCE.getNow(null);
    if (null != instance && null != instance.shutdownHooks) {
      instance.shutdownHooks.invokeAll();
    }
    try {
      logger.info("Platform.exit");
      Platform.exit();
    } finally {
      logger.info("System.exit");
      System.exit(0);
    }
  }

  // attempt to "reload" css, this may not do anything
  public static void reloadCss() {
    // Clearing the stylesheet first makes the following set an actual change, so JavaFX applies
    // the stylesheet again.
    Application.setUserAgentStylesheet(null);
    Application.setUserAgentStylesheet(APP_CSS);
  }

  @Override
  public void stop() {
    eventBus.unregister(eventBusReg);
    AsyncErrorListener.window = null;
  }

  public void showBrokerageLogin(DesktopEvent event) {

    prepareStageForViewing();

    // An active trading session is closed before login is shown; otherwise onBrokerageSignIn would
    // throw because a starter is still set.
    if (null != tradingSessionStarter) {
      tradingSessionStarter.close();
      tradingSessionStarter = null;
    }

    final BrokerageLoginManager brokerageLoginManager = TwTrading
        .getConfig()
        .getBrokerageLoginManager();

    // reload a previous session if one exists, otherwise show the login screen
    if (brokerageLoginManager.isPastSessionPresent()) {
      // When reloading fails, the stored session is cleared and the method calls itself; the past
      // session is then gone, so the second call shows the login screen instead of looping.
      brokerageLoginManager.reloadSession().addCompleteListener(rs -> {
        if (rs.isLoaded()) {
          eventBus.trigger(new BrokerageSignInEvent(this, BrokerageMode.TW));
          INSTANCE.complete(this);
        } else {
          brokerageLoginManager.clearSession();
          showBrokerageLogin(null);
        }
      });

    } else {

      final BrokerageLoginConfig brokerageLoginConfig = CONFIG.createBrokerageLoginConfig();

      brokerageLoginStarter = brokerageLoginConfig.getBrokerageLoginStarter();
      brokerageLoginStarter.start(brokerageLoginConfig, stage);

      // Drops state left over from an earlier trading mode so the static configs do not point at a
      // mode that has been cleared.
      if (null != brokerageMode) {
        brokerageMode.clear();
        brokerageMode = null;
        TRADING_CONFIG = null;
        FOLLOW_CONFIG = null;
      }

      INSTANCE.complete(this);
    }
  }

  public void prepareStageForViewing() {
    windowDimensionManager.setup(stage);
  }

  public void onBrokerageSessionInitialized(DesktopEvent event) {
    // Set to null once the session is up, so a later sign-in does not hit the "already started"
    // check.
    tradingSessionStarter = null;
  }

  @SuppressWarnings("unchecked")
  public void onBrokerageSignIn(DesktopEvent baseEvent) {
    // Only BrokerageSignIn events are mapped to this method, which is what makes the cast hold.
    final BrokerageSignInEvent event = (BrokerageSignInEvent) baseEvent;
    logger.debug("BrokerageSignIn {}", event.getBrokerageMode());

    // no longer need to show login brokerage layout
    if (null != brokerageLoginStarter) {
      brokerageLoginStarter.stop();
      brokerageLoginStarter = null;
    }

    // A second sign-in while a trading session is still starting is rejected instead of starting
    // two sessions.
    if (null != tradingSessionStarter) {
      throw new IllegalStateException("Trading mode already started");
    }

    DesktopSentryClientInit.setSentryUser(event.getTwUser());

    Sentry.configureScope(
        scope -> {
          User user = scope.getUser();
          if (user == null) {
            logger.warn("Failed to associate user-external-id with error tracker");
          } else {
            logger.info("User {}", user.getId());
          }
        });

    final BrokerageMode brokerageMode = event.getBrokerageMode();

    this.brokerageMode = brokerageMode;

    TRADING_CONFIG = brokerageMode.getTradingConfig();

    if (TRADING_CONFIG instanceof FollowConfig) {
      FOLLOW_CONFIG = (FollowConfig) TRADING_CONFIG;
    }

    tradingSessionStarter = TRADING_CONFIG.getTradingSessionStarter();
    tradingSessionStarter.start(stage);

    // The minimum size only applies once trading has started; the login screen keeps the sizing
    // from the window manager.
    stage.setMinWidth(1330.0);
    stage.setMinHeight(740.0);
  }

  @SuppressWarnings("unchecked")
  public void onBrokerageSignOut(DesktopEvent event) {
    // A sign-out without an active trading config is ignored and does not exit the app.
    if (null == TRADING_CONFIG) {
      return;
    }

    TRADING_CONFIG.getBrokerageLoginManager().clearSession();

    if (null != brokerageMode) {
      brokerageMode.clear();
      brokerageMode = null;
      TRADING_CONFIG = null;
      FOLLOW_CONFIG = null;
    }

    exitApp();

  }

  public Stage getStage() {
    return stage;
  }

}
