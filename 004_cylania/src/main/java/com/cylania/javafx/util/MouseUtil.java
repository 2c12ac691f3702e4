/*
 * Recognises primary-button clicks and treats a primary click with Control held as not primary.
 * Double clicks are recognised on top of the same rule.
 */
package com.cylania.javafx.util;

import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public final class MouseUtil {
    private MouseUtil() {
    }

    public static boolean isPrimary(MouseEvent event) {
        return MouseButton.PRIMARY == event.getButton() && !event.isControlDown();
    }

    public static boolean isPrimaryDoubleClick(MouseEvent event) {
        return isPrimary(event) && 2 == event.getClickCount();
    }
}
