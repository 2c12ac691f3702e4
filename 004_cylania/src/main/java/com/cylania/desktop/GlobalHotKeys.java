package com.cylania.desktop;

import com.cylania.javafx.inspector.Inspector;
import com.cylania.javafx.inspector.NodeDetailsToLogger;
import com.cylania.javafx.inspector.console.ConsoleView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javafx.event.EventHandler;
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
     * Shared by every instance; each picked node is logged and opened in a console. This path
     * calls ConsoleView.open directly, so it skips consoleSetup and the setup script.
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
    /**
     * Give the console its script bindings each time it opens; the setup script runs once, in the
     * first console opened.
     */
    private final Consumer<ConsoleView> consoleSetup;
    private final Supplier<String> consoleSetupScript;
    /**
     * Remembers the console that last ran the setup script. If ConsoleView.open returns the same
     * instance again, the script is not rerun; a new instance gets it.
     */
    private ConsoleView scriptedConsole;
    /**
     * The handler of each attached stage, so detach can remove it.
     */
    private final Map<Stage, EventHandler<KeyEvent>> handlers = new WeakHashMap<>();

    public GlobalHotKeys(Runnable cssReloader, Consumer<ConsoleView> consoleSetup, Supplier<String> consoleSetupScript) {
        this.cssReloader = cssReloader;
        this.consoleSetup = consoleSetup;
        this.consoleSetupScript = consoleSetupScript;
    }

    private ConsoleView openConsole() {
        ConsoleView console = ConsoleView.open();
        consoleSetup.accept(console);
        if (scriptedConsole != console) {
            scriptedConsole = console;
            String script = consoleSetupScript.get();
            // A null script is skipped, but the console still counts as scripted.
            if (null != script) {
                console.eval(script);
            }
        }
        return console;
    }

    public void detach(Stage stage) {
        EventHandler<KeyEvent> handler = handlers.remove(stage);
        if (null != handler) {
            stage.removeEventHandler(KeyEvent.KEY_RELEASED, handler);
        }
    }

    public void attach(Stage stage) {
        // Matches on key release. The three combinations use different keys, so at most one branch
        // fires per event.
        EventHandler<KeyEvent> handler = keyEvent -> {
            if(RELOAD_CSS_KEYS.match(keyEvent)) {
                logger.info("Reloading CSS");
                cssReloader.run();
            } else if(ATTACH_INSPECTOR_KEYS.match(keyEvent)) {
                INSPECTOR.attach(stage);
            } else if(SHOW_CONSOLE_KEYS.match(keyEvent)) {
                openConsole();
            }
        };
        // Removing any earlier handler first means attaching the same stage twice replaces its
        // handler rather than adding a second one.
        detach(stage);
        handlers.put(stage, handler);
        stage.addEventHandler(KeyEvent.KEY_RELEASED, handler);
    }
}
