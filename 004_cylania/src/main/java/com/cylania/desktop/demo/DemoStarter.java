/*
 * Swaps the demo login screen into a stage. start sets the stage's minimum size and title, stores
 * the config in a static field, shows the stage if needed and installs a scene rooted at a new
 * DemoView. The new root is registered with the scene-disabling manager, and the old scene's root
 * is torn down when it supports that and then detached. stop tears down the DemoView from the
 * latest start, so it needs start to have run first.
 */
package com.cylania.desktop.demo;

import com.cylania.boule.TearDownable;
import com.cylania.desktop.DesktopVersion;
import com.cylania.desktop.control.WebViewFactory;
import com.cylania.desktop.demo.config.DemoConfig;
import com.cylania.desktop.login.TradingSessionStarter;
import com.cylania.desktop.manager.DisableScenesManager;

import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.layout.Region;
import javafx.stage.Stage;

import javax.inject.Inject;

/** Shows the {@link DemoView} as the scene of the given {@link Stage} and tears down the previous scene's root. */
public class DemoStarter {

    /**
     * Written on each start call; the config from the latest start wins.
     */
    public static DemoConfig CONFIG;

    public static final int LOGIN_MIN_WIDTH = 1270;
    public static final int LOGIN_MIN_HEIGHT = 740;

    private final WebViewFactory webViewFactory;

    private DemoView demoView;

    @Inject
    public DemoStarter(WebViewFactory webViewFactory) {
        this.webViewFactory = webViewFactory;
    }

    public void start(final DemoConfig demoConfig, Stage stage) {

        stage.setMinWidth(LOGIN_MIN_WIDTH);
        stage.setMinHeight(LOGIN_MIN_HEIGHT);

        CONFIG = demoConfig;

        final String title = String.format("doughapp %s - login", DesktopVersion.getDisplayVersion());
        stage.setTitle(TradingSessionStarter.includeEnvironment(title));

        if (!stage.isShowing()) stage.show();
        final Scene oldScene = stage.getScene();

        // The Scene on the next line is built with -1 for width and height, so its size comes from
        // this view's preferred size.
        demoView = new DemoView(webViewFactory);

        // Create scene
        Scene scene = new Scene(demoView, -1, -1);

        stage.setScene(scene);
        DisableScenesManager.INSTANCE.register(demoView);
        if (null != oldScene) {
            Parent oldRoot = oldScene.getRoot();
            if (oldRoot instanceof TearDownable) {
                ((TearDownable) oldRoot).tearDown();
            }
            // Swapping in an empty Region detaches the old root from the old scene.
            oldScene.setRoot(new Region());
        }
    }

    public void stop() {
        // Throws if demoView is null, as it is before any start or after an earlier stop.
        demoView.tearDown();
        demoView = null;
    }
}
