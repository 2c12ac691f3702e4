package com.cylania.javafx.control;

import com.cylania.javafx.event.SimpleTableEvent;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Debounce;

import javafx.collections.ObservableList;
import javafx.css.PseudoClass;
import javafx.event.Event;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Skin;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

/**
 * Control used to represent a single row in a {@link SimpleTableView}.
 *
 * @param <T> The type of the item contained within the row.
 */
public class SimpleTableRow<T> extends CollectionCell<T> {

    /**
     * Set on rows that draw no bottom border, e.g. the rows inside a group or an order's legs
     * before its last one, so the group reads as one block.
     */
    public static final PseudoClass NO_BORDER = PseudoClass.getPseudoClass("noBorder");

    private final SimpleTableView<T> tableView;


    // Delays the single-click event so that a double click can cancel it.
    private final Debounce mouseClickDebounce = JavaFxRunLoop.createDebounce(200, this::triggerClicked);
    /**
     * The pending single click; it is cleared when a double click arrives so the delayed click
     * fires nothing.
     */
    private MouseEvent lastMouseEvent;


    /**
     * Creates a row for the given table view.
     */
    public SimpleTableRow(SimpleTableView<T> tableView) {
        this.tableView = tableView;

        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        getStyleClass().add("simple-table-row");

        addEventHandler(MouseEvent.MOUSE_CLICKED, (given -> {
            handleMouseClicked(given);
        }));
    }

    /**
     * Returns the {@link SimpleTableColumn} instances of the table view.
     */
    public ObservableList<SimpleTableColumn<T>> getColumns() {
        return tableView.getColumns();
    }




    /**
     * Any primary click fires ITEM_CLICKED_IMMEDIATE at once. A single click fires ITEM_CLICKED
     * only if no second click comes within the 200 ms debounce; a double click cancels it and
     * fires ITEM_DOUBLE_CLICKED instead.
     */
    private void handleMouseClicked(MouseEvent mouseEvent) {
        if(MouseButton.PRIMARY != mouseEvent.getButton()) return;
        T item = getItem();
        if(null != item) {
            fireEventOnTable(new SimpleTableEvent<>(SimpleTableEvent.ITEM_CLICKED_IMMEDIATE, this, item));
        }
        // A triple click has a count of 3, so it schedules a click again instead of counting as a
        // double.
        if (mouseEvent.getClickCount() == 2) {
            lastMouseEvent = null;
            mouseClickDebounce.cancel();
            if(null != item) {
                fireEventOnTable(new SimpleTableEvent<>(SimpleTableEvent.ITEM_DOUBLE_CLICKED, this, item));
            }
        }
        else{
            lastMouseEvent = mouseEvent;
            mouseClickDebounce.schedule();
        }
    }

    private void triggerClicked() {
        T item = getItem();
        // The item is read again when the delay ends, so a row given a new item meanwhile reports
        // that new item.
        if(null != lastMouseEvent && null != item) {
            fireEventOnTable(new SimpleTableEvent<>(SimpleTableEvent.ITEM_CLICKED, this, item));
            lastMouseEvent = null;
        }
    }


    /**
     * A null item marks the row as empty.
     */
    public void updateItem(T item) {
        if(null != item) {
            updateCell(item, false);
        }
        else{
            updateCell(item, true);
        }
    }

    /** {@inheritDoc} */
    @Override protected Skin<?> createDefaultSkin() {
        return new SimpleTableRowSkin<>(this);
    }

    /**
     * Events are fired on the table, not the row, so handlers attach once to the table; without a
     * table they are dropped.
     */
    private void fireEventOnTable(Event event) {
        SimpleTableView tableView = getTableView();
        if(null != tableView){
            tableView.fireEvent(event);
        }
    }

    public SimpleTableView getTableView() {
        return tableView;
    }

}
