/*
 * Moves the app from login to trading. start() hides the main stage, shows an undecorated loader
 * window, registers for the session events and starts the controller. On success the main trading
 * view is built and shown and the loader is closed. On error the loader is closed, the message is
 * shown in an alert, and then the brokerage login is requested again. start() sets mainStage and
 * loaderStage, so it must run before close() or the handlers.
 */
package com.cylania.desktop.login;

import com.cylania.boule.Observer;
import com.cylania.desktop.DesktopApp;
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

public abstract class TradingSessionStarter {

    private static final Logger logger = LoggerFactory.getLogger(TradingSessionStarter.class);

    protected final WindowDimensionManager windowDimensionManager;
    protected final TradeSessionInitializerController controller;

    private final Provider<MainTradingView> mainTradingViewProvider;
    private final DesktopEventBus desktopEventBus;
    private final DesktopTwSession appSession;

    private Stage mainStage;
    private Stage loaderStage;

    public TradingSessionStarter(WindowDimensionManager windowDimensionManager, TradeSessionInitializerController controller,
            Provider<MainTradingView> mainTradingViewProvider, DesktopEventBus desktopEventBus, DesktopTwSession appSession) {
        this.windowDimensionManager = windowDimensionManager;
        this.controller = controller;
        this.mainTradingViewProvider = mainTradingViewProvider;
        this.desktopEventBus = desktopEventBus;
        this.appSession = appSession;
    }

    /**
     * Maps each event type to its handler, and the same map instance is passed to both register
     * and unregister. Field initializers run before the constructor body, and the method
     * references bind to this instance.
     */
    private final Map<DesktopEventType, Observer<DesktopEvent>> eventBusReg = DesktopEventBus.buildReg()
            .map(DesktopEventType.BrokerageSessionInitialized, (Observer<DesktopEvent>) this::handleInitSuccess)
            .map(DesktopEventType.BrokerageSessionInitError, (Observer<DesktopEvent>) this::handleInitError)
            .build();

    /**
     * Returns the first of name, nickname and username that StringUtil.isPresent accepts;
     * otherwise it returns the email unchecked. For example, a user with no name but nickname
     * "trader" gets "trader".
     */
    public static String getName(TwUser user) {
        if (StringUtil.isPresent(user.getName())) {
            return user.getName();
        }

        if (StringUtil.isPresent(user.getNickname())) {
            return user.getNickname();
        }

        if (StringUtil.isPresent(user.getUsername())) {
            return user.getUsername();
        }

        return user.getEmail();
    }

    /**
     * Development is checked before staging, so title "T" becomes "development | T" in
     * development. Other environments get the title unchanged.
     */
    public static String includeEnvironment(String title) {
        if (DesktopApp.isDevelopment()) {
            return "development | " + title;
        } else if (DesktopApp.isStaging()) {
            return "staging | " + title;
        }

        return title;
    }

    public void start(Stage mainStage) {
        windowDimensionManager.tearDown(mainStage);

        this.mainStage = mainStage;
        try {
            mainStage.hide();
        } catch (Throwable e) {
            logger.warn("Tried to hide main stage", e);
        }

        // Registered before the controller starts, so a success or error event raised during
        // controller.start() already reaches the handlers.
        controller.eventBus.register(eventBusReg);

        loaderStage = new Stage(StageStyle.UNDECORATED);
        loaderStage.initOwner(AsyncErrorListener.window);
        loaderStage.setResizable(false);

        TradeSessionInitializerView loader = new TradeSessionInitializerView(controller);
        DraggingUtil.setupStageDragging(loaderStage, loader);

        loaderStage.setScene(new Scene(loader));
        loaderStage.show();

        controller.start();
    }

    protected void handleInitSuccess(DesktopEvent event) {
        showTrading();
        close(true);
    }

    protected void handleInitError(DesktopEvent base) {
        // The cast relies on this handler being mapped only to BrokerageSessionInitError. An event
        // of any other class would throw ClassCastException.
        final BrokerageSessionInitErrorEvent event = (BrokerageSessionInitErrorEvent) base;

        close(true);

        Alert alert = new Alert(Alert.AlertType.ERROR, event.getMessage(), new ButtonType[0]);
        alert.setHeaderText("Unable to access your tastyworks account");
        alert.initStyle(StageStyle.UNDECORATED);

        // The alert is owned by the shared error window when that window has a scene, and
        // otherwise by the loader stage.
        if (null != AsyncErrorListener.window && null != AsyncErrorListener.window.getScene()) {
            alert.initOwner(AsyncErrorListener.window);
        } else {
            alert.initOwner(loaderStage);
        }

        alert.showAndWait();

        // Runs only after the alert is dismissed, because showAndWait blocks; runLater defers the
        // login request to a later FX event.
        Platform.runLater(() -> controller.eventBus.trigger(DesktopEventType.ShowBrokerageLogin));
    }

    public void close() {
        close(true);
    }

    private void close(boolean unregister) {
        // Returns early when the loader is not showing, so a second close leaves the bus
        // registration as it is.
        if (!loaderStage.isShowing()) {
            return;
        }

        if (unregister) {
            controller.eventBus.unregister(eventBusReg);
        }

        loaderStage.close();
    }

    public void showTrading() {
        // The chart module is initialised before the main view is created, and setup() runs before
        // the stage size is read for the new scene.
        DxChartModule.init(desktopEventBus, appSession.getRemoteDesktopPreferences());

        windowDimensionManager.setup(mainStage);

        MainTradingView node = mainTradingViewProvider.get();

        Scene scene = windowDimensionManager.createZoomableScene(node,  mainStage.getWidth(), mainStage.getHeight(), Color.BLACK);

        mainStage.setTitle(getWindowTitle());
        mainStage.setScene(scene);
        mainStage.show();
        ScenesManager.INSTANCE.register(mainStage);
    }

    public abstract String getWindowTitle();

}
