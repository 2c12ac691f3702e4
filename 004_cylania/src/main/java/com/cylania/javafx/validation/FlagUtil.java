/*
 * Static helpers that show one error flag on a control through the shared DEFAULT_DECORATION,
 * placed on the right unless a position is given, and that clear a control's decorations.
 */
package com.cylania.javafx.validation;

import javafx.scene.control.Control;

import org.controlsfx.control.decoration.Decorator;
import org.controlsfx.validation.Severity;
import org.controlsfx.validation.ValidationMessage;

public final class FlagUtil {

    private FlagUtil() {}

    public static void clearAllFlags(Control target) {
        // Removes every decoration registered on the control, not only flags.
        Decorator.removeAllDecorations(target);
    }

    public static void showErrorFlag(Control target, String message, FlagPosition flagPosition) {
        ValidationMessage errorMessage = new FlagMessage(target, message, Severity.ERROR, flagPosition);
        // Applies both parts of DEFAULT_DECORATION: the error-highlight style class and the flag
        // label.
        ValidationHelper.DEFAULT_DECORATION.applyValidationDecoration(errorMessage);
    }

    public static void showErrorFlag(Control target, String message) {
        showErrorFlag(target, message, FlagPosition.RIGHT);
    }
}
