/*
 * Adds a Runnable to a menu entry. perform runs it synchronously on the calling thread, and the
 * action is not checked for null.
 */
package tasty.ui.util;

import tasty.icon.FontIcon;

/**
 * A menu entry that does something when chosen.
 */
public class BouleMenuActionItem extends BouleMenuItem {
    private final Runnable action;

    public BouleMenuActionItem(final String text, final FontIcon icon, final Object context, final Runnable action) {
        super(text, icon, context);
        this.action = action;
    }

    public void perform() {
        action.run();
    }
}
