package tasty.desktop.javafx;

import javafx.scene.control.Skin;
import javafx.scene.control.TextField;

/**
 * Supposedly a drop in replacement of {@link javafx.scene.control.TextField} in
 * a desktop setting.
 *
 * Note that this class uses an instance of {@link HackTextFieldSkin} as its default skin.
 */
public class HackTextField extends TextField {

    /**
     * @see TextField#TextField()
     */
    public HackTextField() {
    }

    /**
     * @param text the initial text
     * @see TextField#TextField(String)
     */
    public HackTextField(String text) {
        super(text);
    }

    /**
     * Installs the custom skin so this field gets its behaviour without setting a skin by hand.
     */
    @Override
    protected Skin<?> createDefaultSkin() {
        // We use a HackTextFieldSkin instead of a TextFieldSkin.
        return new HackTextFieldSkin(this);
    }
}
