/*
 * Hosts the settings panel as an undecorated, application-modal window shown through a single
 * lazily created instance. The injected constructor builds the pane, wires the Escape key to
 * close, and while showing disables the other scenes through ScenesManager. openToGroup creates
 * the window on first use, then selects the group and tab on the pane before showing it.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.manager.ScenesManager;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.javafx.inspector.Inspectable;
import com.cylania.javafx.util.StageUtil;

public class AppSettings extends Stage implements Inspectable {

    public static final int WIDTH = 715;
    public static final int HEIGHT = 600;

    private final Scene scene;
    private final AppSettingsPane root;

    /**
     * Shared by both openToGroup overloads; it stays null until the first call and is then reused
     * for every later opening.
     */
    private static AppSettings instance;

    @Inject
    AppSettings(Provider<AppSettingsPane> appSettingsPaneProvider) {
        super(StageStyle.UNDECORATED);

        // Consuming Escape stops other key handlers from also acting on it before the window
        // closes.
        addEventHandler(KeyEvent.KEY_PRESSED, event -> {
            if (event.getCode() == KeyCode.ESCAPE) {
                event.consume();
                close();
            }
        });

        // Scenes are re-enabled on hiding, whether the window closes through Escape, OK or the
        // close button, which keeps the disable and enable calls paired.
        setOnHiding(event -> ScenesManager.INSTANCE.enableScenes());
        setOnShowing(event -> {
            ScenesManager.INSTANCE.disableScenes();

            // Re-center once the stage is actually showing.
            StageUtil.center(this, getScene());
        });

        initModality(Modality.APPLICATION_MODAL);

        root = appSettingsPaneProvider.get();
        scene = new Scene(root, WIDTH, HEIGHT, Color.BLACK);
        setScene(scene);

        DesktopApp.GLOBAL_HOT_KEYS.attach(this);
    }

    public static void openToGroup(SettingsGroup settingsGroup) {
        openToGroup(settingsGroup, null);
    }

    /**
     * The group must be selected before showTab, since showTab inspects whatever view that
     * selection placed in the body; a null tab name selects the first tab.
     */
    public static void openToGroup(SettingsGroup settingsGroup, String tabName) {
        if (null == instance) {
            instance = DesktopApp.TRADING_CONFIG.createSettingsViews();
            // The owner is set only on creation, because a stage's owner can be set just once,
            // before it is first shown.
            instance.initOwner(AsyncErrorListener.window);
        }

        instance.root.setSettingsGroup(settingsGroup);
        instance.root.showTab(tabName);
        instance.show();
    }

    /**
     * Exposes the pane's children, not the stage's, for the Inspectable contract.
     */
    public ObservableList<Node> getChildren() {
        return root.getChildren();
    }
}
