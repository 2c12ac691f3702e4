/*
 * Tracks the rows selected in a table, with an anchor row for range selection. toggle flips one
 * row and moves the anchor there. selectRangeItem adds every row between the anchor and the given
 * row, using the order set by setAllItems. clear empties the selection and drops the anchor.
 * Without setAllItems, range selection falls back to selecting single rows.
 */
package tasty.ui.accounthistory;

import com.cylania.boule.BouleArray;
import com.cylania.util.ArrayProxy;

import java.util.List;

/**
 * The rows selected in a table: single rows toggle, and a range selects every row between the
 * last toggled row and the given one, in the order of all rows.
 */
public class SelectedItemsManager<T> {
    private final ArrayProxy<T> selectedItems = new ArrayProxy<>();
    private List<T> allItems;
    /**
     * The last row that was toggled or single-selected. Range selection does not move it, so
     * repeated ranges pivot on the same row.
     */
    private T anchor;

    public BouleArray<T> getSelectedItems() {
        return selectedItems;
    }

    /**
     * The rows ranges are taken from, in their shown order.
     */
    public void setAllItems(final List<T> allItems) {
        this.allItems = allItems;
    }

    public boolean contains(final T item) {
        return selectedItems.contains(item);
    }

    public boolean isEmpty() {
        return selectedItems.isEmpty();
    }

    public void toggle(final T item) {
        if (null == item) {
            return;
        }
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
        } else {
            selectedItems.add(item);
        }
        // Set even when the toggle removes the row, so a later range starts from a deselected row.
        anchor = item;
    }

    /**
     * Without an earlier toggled row, or when either row is not among all rows, only the row
     * itself is selected.
     */
    public void selectRangeItem(final T item) {
        if (null == item) {
            return;
        }
        // Rows are found by equals with indexOf, so the first equal row wins.
        final int from = null == anchor || null == allItems ? -1 : allItems.indexOf(anchor);
        final int to = null == allItems ? -1 : allItems.indexOf(item);
        if (from < 0 || to < 0) {
            // Fallback case: the row is added without duplication and becomes the anchor for the
            // next range.
            if (!selectedItems.contains(item)) {
                selectedItems.add(item);
            }
            anchor = item;
            return;
        }
        // With rows [a, b, c, d, e], anchor b and item e, rows b through e are added. A range
        // never deselects: a following range to c from the same anchor still leaves b through e
        // selected.
        for (int i = Math.min(from, to); i <= Math.max(from, to); i++) {
            final T rangeItem = allItems.get(i);
            if (!selectedItems.contains(rangeItem)) {
                selectedItems.add(rangeItem);
            }
        }
    }

    public void clear() {
        selectedItems.clear();
        // Without an anchor, the next range call selects only its own row.
        anchor = null;
    }
}
