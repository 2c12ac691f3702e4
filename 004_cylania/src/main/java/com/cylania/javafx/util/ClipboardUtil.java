/*
 * Adds a copy shortcut to a node that places the serialized selection on the system clipboard.
 */
package com.cylania.javafx.util;

import java.util.function.Function;

import javafx.scene.Node;
import javafx.scene.control.SelectionModel;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;

public class ClipboardUtil {
    private static final KeyCombination COPY = new KeyCodeCombination(KeyCode.C, KeyCodeCombination.SHORTCUT_DOWN);

    public static <T> void attachCopy(Node target, final SelectionModel<T> model, final Function<T, String> serialize) {
        // Listens on key release through an event filter, so the shortcut is seen before the
        // node's own handlers and is not consumed. SHORTCUT matches the platform's usual copy
        // modifier.
        target.addEventFilter(KeyEvent.KEY_RELEASED, keyEvent -> {
            if (COPY.match(keyEvent)) {
                // No item may be selected, in which case serialize receives null.
                final T selectedItem = model.getSelectedItem();
                final String text = serialize.apply(selectedItem);
                final ClipboardContent content = new ClipboardContent();
                content.putString(text);
                Clipboard.getSystemClipboard().setContent(content);
            }
        });
    }


}
