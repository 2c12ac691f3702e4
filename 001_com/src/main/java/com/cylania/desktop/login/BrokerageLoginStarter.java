/*
 * Puts the login scene on a given stage and tears it down again. start hides the stage, sets its
 * minimum size and title, stores the config in the static CONFIG, and swaps in a new scene rooted
 * at a freshly provided container. It then tears down the previous scene's root and shows the
 * stage. stop depends on the container created by start.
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

    private final Provider<BrokerageLoginContainerView> brokerageLoginContainerViewProvider;

    @Inject
    public BrokerageLoginStarter(Provider<BrokerageLoginContainerView> brokerageLoginContainerViewProvider) {
        this.brokerageLoginContainerViewProvider = brokerageLoginContainerViewProvider;
    }

    private BrokerageLoginContainerView brokerageLoginContainerView;
    /**
     * Static and mutable. Each start overwrites it, so readers see the config from the most recent
     * start.
     */
    public static BrokerageLoginConfig CONFIG;
    public static final int LOGIN_MIN_WIDTH = 1270;
    public static final int LOGIN_MIN_HEIGHT = 740;

    public void start(BrokerageLoginConfig config, Stage stage) {
        stage.hide();
        stage.setMinWidth(LOGIN_MIN_WIDTH);
        stage.setMinHeight(LOGIN_MIN_HEIGHT);

        CONFIG = config;

        String title = String.format("tastytrade %s - login", DesktopVersion.getDisplayVersion());
        stage.setTitle(TradingSessionStarter.includeEnvironment(title));

        Scene oldScene = stage.getScene();

        brokerageLoginContainerView = brokerageLoginContainerViewProvider.get();
        // Width and height of -1 let the scene size itself from the root's preferred size.
        Scene scene = new Scene(brokerageLoginContainerView,
                -1,
                -1,
                Color.BLACK);
        stage.setScene(scene);

        if(null != oldScene) {
            Parent oldRoot = oldScene.getRoot();
            // Only a root that implements TearDownable is torn down. The old scene is then given
            // an empty Region as its root, so it no longer holds the old view.
            if(oldRoot instanceof TearDownable) {
                ((TearDownable) oldRoot).tearDown();
            }
            oldScene.setRoot(new Region());
        }

        stage.show();
    }

    public void stop() {
        // The field is cleared here, so stop must come after a start and only once for each start.
        brokerageLoginContainerView.tearDown();
        brokerageLoginContainerView = null;
    }
}
