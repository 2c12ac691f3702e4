/*
 * Makes IndexedCell's protected update methods callable through one public method, so code outside
 * the cell, such as a pane laying out rows, can set the index before the item.
 */
package tasty.javafx.control;

import javafx.scene.control.IndexedCell;

/**
 * Indexed cell that a plain pane (no virtual flow) can fill: update gives it its index and item
 * in one call, a null item showing as empty.
 */
public class SimpleIndexedCell<T> extends IndexedCell<T> {

    public void update(int index, T item) {
        updateIndex(index);
        updateItem(item, null == item);
    }
}
