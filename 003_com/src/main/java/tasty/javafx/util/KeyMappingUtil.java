/*
 * Static factories that wrap the KeyBinding and InputMap.KeyMapping constructors. Behavior code
 * can write a mapping as mapping(binding(code).shift(), handler), or pass a bare key code to
 * mapping.
 */
package tasty.javafx.util;

import com.sun.javafx.scene.control.inputmap.InputMap;
import com.sun.javafx.scene.control.inputmap.KeyBinding;

import javafx.event.EventHandler;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

/**
 * Short forms for the key mappings of a control behavior's input map.
 */
public final class KeyMappingUtil {
    private KeyMappingUtil() {
    }

    /**
     * A key press binding of the code, to be refined with shift(), meta() ...
     */
    public static KeyBinding binding(KeyCode code) {
        return new KeyBinding(code);
    }

    public static InputMap.KeyMapping mapping(KeyBinding binding, EventHandler<KeyEvent> handler) {
        return new InputMap.KeyMapping(binding, handler);
    }

    /**
     * Takes the key code directly, for a mapping that needs no refined binding.
     */
    public static InputMap.KeyMapping mapping(KeyCode code, EventHandler<KeyEvent> handler) {
        return new InputMap.KeyMapping(code, handler);
    }
}
