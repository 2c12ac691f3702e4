/*
 * Single modal settings window, created on first use and reused afterwards. openToGroup selects
 * the settings group and tab, then shows the window. While it is showing, other scenes are
 * disabled, and they are re-enabled as it hides.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.manager.DisableScenesManager;
import com.cylania.javafx.util.StageUtil;

import javafx.scene.Scene;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class AppSettings extends Stage {
    
    public static final int WIDTH = 700;
    public static final int HEIGHT = 600;
    private final Scene scene;
    private final AppSettingsPane root;
    
    /**
     * Created by the first openToGroup call and never cleared, so closing only hides the window
     * and later calls show the same pane with its cached content.
     */
    private static AppSettings instance;
    
    private AppSettings(Scene parentScene) {
        super(StageStyle.UNDECORATED);
        // Escape closes the window; the event is consumed so no other handler also acts on it.
        addEventHandler(KeyEvent.KEY_PRESSED, event -> {
            if (event.getCode() == KeyCode.ESCAPE) {
                event.consume();
                close();
            }
        });
        
        setOnHiding(event -> DisableScenesManager.INSTANCE.enableScenes());
        // Disables the other scenes and centres the window each time it is shown.
        setOnShowing(event -> {
            DisableScenesManager.INSTANCE.disableScenes();
            StageUtil.center(this, getScene());
        });
        
        // Modality and owner have to be set before the stage is first shown; the owner is the
        // window of the given scene.
        initModality(Modality.APPLICATION_MODAL);
        initOwner(parentScene.getWindow());
        
        root = new AppSettingsPane();
        scene = new Scene(root, WIDTH, HEIGHT, Color.BLACK);
        setScene(scene);
        DesktopApp.GLOBAL_HOT_KEYS.attach(this);
    }
    
    public static void openToGroup(SettingsGroup settingsGroup) {
        openToGroup(settingsGroup, null);
    }
    
    public static void openToGroup(SettingsGroup settingsGroup, String tabName) {
        if (null == instance) {
            // The parent scene comes from AsyncErrorListener.window, so that window must exist
            // before the first call.
            instance = new AppSettings(AsyncErrorListener.window.getScene());
        }
        
        // The group is selected first because showTab looks at whatever content that selection
        // placed in the body.
        instance.root.setSettingsGroup(settingsGroup);
        instance.root.showTab(tabName);
        
        instance.show();
    }
}
