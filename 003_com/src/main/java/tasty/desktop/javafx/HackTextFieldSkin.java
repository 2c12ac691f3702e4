/*
 * Replaces the text field skin so that touch caret and selection handles never appear.
 */
package tasty.desktop.javafx;

import javafx.scene.Node;
import javafx.scene.control.TextField;
import javafx.scene.control.skin.TextFieldSkin;

/**
 * A text field skin for the desktop. The app turns JavaFX's touch support on (for its scrollbar
 * style), which makes text fields show touch caret and selection handles; this skin keeps those
 * handles hidden, so text fields behave as plain desktop fields.
 */
public class HackTextFieldSkin extends TextFieldSkin {
    public HackTextFieldSkin(TextField control) {
        super(control);
    }

    @Override
    protected void layoutChildren(double x, double y, double w, double h) {
        // Hiding runs after the superclass layout on every pass, so the handles stay hidden
        // whatever state that pass left them in.
        super.layoutChildren(x, y, w, h);
        for (Node child : getChildren()) {
            // Handles are matched by style class; children without either class are left
            // untouched.
            if (child.getStyleClass().contains("caret-handle") || child.getStyleClass().contains("selection-handle")) {
                child.setVisible(false);
            }
        }
    }
}
