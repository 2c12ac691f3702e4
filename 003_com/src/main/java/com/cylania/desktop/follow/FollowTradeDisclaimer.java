/*
 * Application-modal window that hosts FollowTradeDisclaimerPane and is owned by
 * AsyncErrorListener.window. It calls ScenesManager.INSTANCE.disableScenes as it shows and
 * enableScenes as it hides. The pane's buttons hide it and record acceptance in the given
 * preferences.
 */
package com.cylania.desktop.follow;

import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.preference.ui.TastyworksPreferences;

import javafx.scene.Scene;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.StageStyle;

import tasty.javafx.inspector.Inspectable;

public class FollowTradeDisclaimer extends Inspectable.Stage {
    public static final int WIDTH = 360;
    public static final int HEIGHT = 300;

    private final FollowTradeDisclaimerPane root;
    private final Scene scene;

    public FollowTradeDisclaimer(TastyworksPreferences tastyworksPreferences) {
        initStyle(StageStyle.DECORATED);
        initOwner(AsyncErrorListener.window);
        setResizable(false);
        setMaximized(false);
        setOnHiding(event -> {
            ScenesManager.INSTANCE.enableScenes();
        });
        setOnShowing(event -> {
            ScenesManager.INSTANCE.disableScenes();
        });

        // Modality, style and owner may only be set before a stage is first shown, so all three
        // are set here in the constructor.
        initModality(Modality.APPLICATION_MODAL);
        root = new FollowTradeDisclaimerPane(tastyworksPreferences);
        // The scene size comes from WIDTH and HEIGHT; the pane also uses WIDTH to cap its text
        // width.
        scene = new Scene(root, WIDTH, HEIGHT, Color.GREY);
        setScene(scene);
    }
}
