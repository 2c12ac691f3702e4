package com.cylania.desktop;

import com.cylania.javafx.inspector.Inspector;
import com.cylania.javafx.inspector.NodeDetailsToLogger;
import com.cylania.javafx.inspector.console.ConsoleView;

import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;
import javafx.stage.Stage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common global hot keys that would be good to use throughout the app.
 * 
 */
public class GlobalHotKeys {

    /**
     * Shared by every stage; an inspected node is logged and shown in the console.
     */
    final static Inspector INSPECTOR = new Inspector(node -> {
        NodeDetailsToLogger.log(node);
        ConsoleView.open().setInspectedNode(node);
    });

    private static final Logger logger = LoggerFactory.getLogger(GlobalHotKeys.class);
    

    public static final KeyCombination RELOAD_CSS_KEYS = new KeyCodeCombination(
            KeyCode.R, KeyCodeCombination.SHIFT_DOWN, KeyCodeCombination.SHORTCUT_DOWN);

    public static final KeyCombination ATTACH_INSPECTOR_KEYS = new KeyCodeCombination(
            KeyCode.I, KeyCodeCombination.SHIFT_DOWN, KeyCodeCombination.SHORTCUT_DOWN);

    public static final KeyCombination SHOW_CONSOLE_KEYS = new KeyCodeCombination(
            KeyCode.BACK_QUOTE, KeyCodeCombination.SHIFT_DOWN, KeyCodeCombination.SHORTCUT_DOWN);

    private final Runnable cssReloader;

    public GlobalHotKeys(Runnable cssReloader) {
        this.cssReloader = cssReloader;
    }

    public void attach(Stage stage) {
        // Matched on key release; the three shortcuts all need Shift with the platform shortcut
        // key, so at most one branch fires.
        stage.addEventHandler(KeyEvent.KEY_RELEASED, keyEvent -> {
            if(RELOAD_CSS_KEYS.match(keyEvent)) {
                logger.info("Reloading CSS");
                cssReloader.run();
            } else if(ATTACH_INSPECTOR_KEYS.match(keyEvent)) {
                INSPECTOR.attach(stage);
            } else if(SHOW_CONSOLE_KEYS.match(keyEvent)) {
                ConsoleView.open();
            }
        });
    }
}
