package tasty.ui.boule;

/**
 * The platform side of a rendered field: whatever view shows the text a field produces.
 */
@FunctionalInterface
public interface UiViewAdapter {
    /**
     * Null clears the view.
     */
    void setText(CharSequence text);
}
