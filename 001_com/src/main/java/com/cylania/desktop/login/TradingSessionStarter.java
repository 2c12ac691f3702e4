/*
 * Shows an undecorated loading window while a brokerage session initializes, then either moves the
 * main stage over to the trading view or reports the failure. start hides the main stage,
 * registers two event-bus handlers on the controller's bus, opens the loader and only then starts
 * the controller. Whichever of the success or error events arrives while the loader is showing
 * closes the loader and unregisters both handlers. Subclasses supply only the window title, which
 * showTrading applies just before the main stage is shown again.
 */
package com.cylania.desktop.login;

import com.cylania.boule.Observer;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.DesktopUtil;
import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.eventbus.BrokerageSessionInitErrorEvent;
import com.cylania.desktop.eventbus.DesktopEvent;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.eventbus.DesktopEventType;
import com.cylania.desktop.mainbody.MainTradingView;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.dxchart.DxChartModule;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.tw.model.TwUser;

import java.util.Map;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.paint.Color;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.util.StringUtil;
import com.cylania.javafx.util.DraggingUtil;

/**
 * Handles displaying the user-data-loading splash screen, showing
 * errors, etc. as needed, and then launches the trading view.
 */
public abstract class TradingSessionStarter {

    protected final WindowDimensionManager windowDimensionManager;
    protected final TradeSessionInitializerController controller;
    private final Provider<MainTradingView> mainTradingViewProvider;
    private final DesktopEventBus desktopEventBus;
    private final DesktopTwSession appSession;
    private final PlatformConfigurationManager platformConfigurationManager;

    private static final Logger logger = LoggerFactory.getLogger(TradingSessionStarter.class);
    private Stage mainStage;
    private Stage loaderStage;

    /**
     * Built once per instance from method references to this object; the same map is passed to
     * register and unregister, so both handlers are always added and removed together.
     */
    private final Map<DesktopEventType, Observer<DesktopEvent>> eventBusReg = DesktopEventBus.buildReg()
            .map(DesktopEventType.BrokerageSessionInitialized, (Observer<DesktopEvent>) this::handleInitSuccess)
            .map(DesktopEventType.BrokerageSessionInitError, (Observer<DesktopEvent>) this::handleInitError)
            .build();

    public TradingSessionStarter(WindowDimensionManager windowDimensionManager,
                                 TradeSessionInitializerController controller, Provider<MainTradingView> mainTradingViewProvider, DesktopEventBus desktopEventBus, DesktopTwSession appSession,
                                 PlatformConfigurationManager platformConfigurationManager) {
        this.windowDimensionManager = windowDimensionManager;
        this.controller = controller;
        this.mainTradingViewProvider = mainTradingViewProvider;
        this.desktopEventBus = desktopEventBus;
        this.appSession = appSession;
        this.platformConfigurationManager = platformConfigurationManager;
    }

    /**
     * Picks the first present value among name, nickname and username, e.g. an empty name with
     * nickname "Bo" yields "Bo"; the email is returned unchecked as the last fallback.
     */
    public static String getName(TwUser user) {
        if (StringUtil.isPresent(user.getName()))
            return user.getName();
        if (StringUtil.isPresent(user.getNickname()))
            return user.getNickname();
        if (StringUtil.isPresent(user.getUsername()))
            return user.getUsername();
        return user.getEmail();
    }

    /**
     * Prefixes the title with the environment, e.g. "Trade" becomes "staging | Trade" in staging;
     * development is checked first, and any other environment returns the title unchanged.
     */
    public static String includeEnvironment(String title) {
        if (DesktopApp.isDevelopment())
            return "development | " + title;
        if (DesktopApp.isStaging())
            return "staging | " + title;
        return title;
    }

    public void start(final Stage mainStage) {
        windowDimensionManager.tearDown(mainStage);

        this.mainStage = mainStage;
        // A failure to hide is only logged, so the loader still opens.
        try {
            mainStage.hide();
        } catch (Throwable e) {
            logger.warn("Tried to hide main stage", e);
        }

        // Registration happens before controller.start() so that an event the controller triggers
        // right away already has a handler.
        controller.eventBus.register(eventBusReg);

        //Load the initializing screen
        loaderStage = new Stage(StageStyle.UNDECORATED);
        loaderStage.initOwner(AsyncErrorListener.window);
        loaderStage.setResizable(false);
        final TradeSessionInitializerView loader = new TradeSessionInitializerView(controller);
        DraggingUtil.setupStageDragging(loaderStage, loader);

        loaderStage.setScene(new Scene(loader));
        loaderStage.show();

        controller.start();
    }

    /**
     * Both auth & data retrieval have completed
     */
    protected void handleInitSuccess(final DesktopEvent event) {
        // The trading view is shown before the loader is closed; close only unregisters the
        // handlers while the loader is still showing.
        showTrading();
        //Implicitly unregisters the callback
        close(true);
    }

    /**
     * Either an auth error occurred or there was a data retrieval error
     *
     * @param base The login failed event received from the event bus
     */
    protected void handleInitError(final DesktopEvent base) {
        final BrokerageSessionInitErrorEvent event = (BrokerageSessionInitErrorEvent) base;
        // The loader is closed before the modal alert. The alert takes the error listener's window
        // as owner when that window has a scene, and falls back to the now closed loader stage
        // otherwise.
        close(true);
        final Alert alert = new Alert(Alert.AlertType.ERROR, event.getMessage());
        alert.setHeaderText("Unable to access your " + DesktopUtil.getBrokerageName(platformConfigurationManager) + " account");
        alert.initStyle(StageStyle.UNDECORATED);
        if (null != com.cylania.desktop.config.AsyncErrorListener.window && null != com.cylania.desktop.config.AsyncErrorListener.window.getScene())
            alert.initOwner(com.cylania.desktop.config.AsyncErrorListener.window);
        else
            alert.initOwner(loaderStage);
        alert.showAndWait();

        // Deferred to a later FX pulse, which runs after showAndWait has returned, and sends the
        // user back to the brokerage login.
        Platform.runLater(() ->
                controller.eventBus.trigger(DesktopEventType.ShowBrokerageLogin));
    }

    public void close() {
        close(true);
    }

    private void close(boolean unregister) {
        // Returns without unregistering when the loader is already hidden, so a second call does
        // nothing.
        if (!loaderStage.isShowing())
            return;
        if (unregister)
            controller.eventBus.unregister(eventBusReg);
        loaderStage.close();
    }

    public void showTrading() {
        // The chart module and the window manager are set up before the view is taken from the
        // provider, and the scene is sized from the main stage's current width and height.
        DxChartModule.init(desktopEventBus, appSession.getRemoteDesktopPreferences());
        windowDimensionManager.setup(mainStage);
        final MainTradingView node = mainTradingViewProvider.get();
        final Scene scene = windowDimensionManager.createZoomableScene(node, mainStage.getWidth(), mainStage.getHeight(), Color.BLACK);

        setWindowTitle(mainStage);
        mainStage.setScene(scene);
        mainStage.show();

        // Registered with the scenes manager only after the stage is visible.
        ScenesManager.INSTANCE.register(mainStage);
    }

    public abstract void setWindowTitle(Stage mainStage);
}
