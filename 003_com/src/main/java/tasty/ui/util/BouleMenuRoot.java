/*
 * Holds the top-level menu entries as a read-only view of the given list. The list is wrapped
 * rather than copied.
 */
package tasty.ui.util;

import java.util.Collections;
import java.util.List;

/**
 * The top level of a platform-neutral menu.
 */
public class BouleMenuRoot {
    private final List<BouleMenuItem> items;

    public BouleMenuRoot(final List<? extends BouleMenuItem> items) {
        this.items = Collections.unmodifiableList(items);
    }

    public List<BouleMenuItem> getItems() {
        return items;
    }
}
