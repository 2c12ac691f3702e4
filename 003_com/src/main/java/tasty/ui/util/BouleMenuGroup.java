/*
 * A menu entry that has child entries. The list is wrapped as a read-only view, so getItems
 * callers cannot change it, but later changes to the list passed in still show through.
 */
package tasty.ui.util;

import java.util.Collections;
import java.util.List;

import tasty.icon.FontIcon;

/**
 * A menu entry that opens further entries.
 */
public class BouleMenuGroup extends BouleMenuItem {
    private final List<BouleMenuItem> items;

    public BouleMenuGroup(final String text, final FontIcon icon, final Object context, final List<? extends BouleMenuItem> items) {
        super(text, icon, context);
        this.items = Collections.unmodifiableList(items);
    }

    public List<BouleMenuItem> getItems() {
        return items;
    }
}
