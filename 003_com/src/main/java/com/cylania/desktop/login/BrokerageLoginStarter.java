/*
 * Switches a stage over to the login screen. start hides the stage and sets its title and size
 * limits. It then builds a fresh container view from the provider and installs it in a new scene.
 * After that it tears down whatever root the previous scene held and shows the stage again. stop
 * tears down the container view that start stored, so start must run first. The config passed to
 * start is kept in a static field for other code to read.
 */
package com.cylania.desktop.login;

import com.cylania.boule.TearDownable;
import com.cylania.desktop.DesktopVersion;

import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.stage.Stage;

import javax.inject.Inject;
import javax.inject.Provider;

public class BrokerageLoginStarter {
    /**
     * Replaced on each start call and null until the first one.
     */
    public static BrokerageLoginConfig CONFIG;

    public static final int LOGIN_MIN_WIDTH = 1270;
    public static final int LOGIN_MIN_HEIGHT = 740;

    private final Provider<BrokerageLoginContainerView> brokerageLoginContainerViewProvider;
    private BrokerageLoginContainerView brokerageLoginContainerView;

    @Inject
    public BrokerageLoginStarter(Provider<BrokerageLoginContainerView> brokerageLoginContainerViewProvider) {
        this.brokerageLoginContainerViewProvider = brokerageLoginContainerViewProvider;
    }

    public void start(BrokerageLoginConfig brokerageLoginConfig, Stage stage) {
        stage.hide();
        stage.setMinWidth(LOGIN_MIN_WIDTH);
        stage.setMinHeight(LOGIN_MIN_HEIGHT);
        CONFIG = brokerageLoginConfig;

        String title = String.format("brokerly %s - login", DesktopVersion.getDisplayVersion());
        stage.setTitle(TradingSessionStarter.includeEnvironment(title));
        Scene oldScene = stage.getScene();
        brokerageLoginContainerView = brokerageLoginContainerViewProvider.get();
        // A width and height of -1 let the scene take the root's preferred size.
        Scene scene = new Scene(brokerageLoginContainerView, -1, -1, Color.BLACK);
        stage.setScene(scene);

        // tear down the previous root and detach it from the old scene
        if (null != oldScene) {
            Parent oldRoot = oldScene.getRoot();
            // Only roots that implement TearDownable get cleaned up; other roots are only
            // detached.
            if (oldRoot instanceof TearDownable) {
                ((TearDownable) oldRoot).tearDown();
            }
            oldScene.setRoot(new Region());
        }

        // don't show until it has all been built
        stage.show();
    }

    public void stop() {
        // The view field is set only by start and is nulled just below, so this needs a prior
        // start and no earlier stop.
        brokerageLoginContainerView.tearDown();
        brokerageLoginContainerView = null;
    }
}
