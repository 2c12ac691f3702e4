package tasty.javafx.control;

import com.cylania.javafx.control.SimpleCustomTextField;

/**
 * A text field with optional nodes left and right of its text (leftProperty, rightProperty),
 * styled by the app's own stylesheets only; subclasses may give it their own skin.
 */
public class CustomTextField extends SimpleCustomTextField {
}
