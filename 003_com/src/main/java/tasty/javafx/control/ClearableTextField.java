/*
 * Puts a clear button into the right slot of the custom text field. A binding makes the button's
 * visibility follow the text, so no listener code is needed.
 */
package tasty.javafx.control;

import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.NodeUtil;

import com.cylania.desktop.icon.GlyphHalflingIcon;

/**
 * Text field with a clear button at its right end, shown while there is text; clicking it
 * empties the field.
 */
public class ClearableTextField extends CustomTextField {
    public static final String CSS_CLASS = "clearable-text-field";

    private final IconButton clearButton = NodeUtil.addStyleClass(new IconButton(GlyphHalflingIcon.REMOVE), "clearable-text-field-clear-button");

    public ClearableTextField() {
        getStyleClass().add(CSS_CLASS);
        // Not focus traversable, so tabbing skips the button and the focus stays with the text.
        clearButton.setFocusTraversable(false);
        clearButton.setOnAction(event -> {
            // Consumed so the action is handled here and goes no further.
            event.consume();
            clear();
        });
        clearButton.visibleProperty().bind(textProperty().isNotEmpty());
        setRight(clearButton);
    }
}
