/*
 * A button that steps through a fixed list of enum values on each click, wrapping back to the
 * first value after the last. The selected value is an observable property. One listener shows the
 * value's formatted text and sets the matching pseudo-class. Another keeps the cursor index in
 * step, so outside sets and clicks agree.
 */
package com.cylania.desktop.trade.orderentrybuilder;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.event.ActionEvent;
import javafx.scene.control.Button;

import com.cylania.javafx.util.EnumPseudoClassHelper;

public class ItemsCycleButton <T extends Enum<T>> extends Button {
    private final ObjectProperty<T> selectedItem = new SimpleObjectProperty<>(this, "selectedItem");
    private final EnumPseudoClassHelper<T> pseudoClassHelper;
    private final List<T> items;
    /**
     * Cursor into items that follows selectedItem through the second listener; it becomes -1 if a
     * value outside the list is set.
     */
    private int selectedIndex = 0;
    private final Function<T, String> formatter;

    @SafeVarargs
    public ItemsCycleButton(EnumPseudoClassHelper<T> pseudoClassHelper, Function<T, String> formatter, T... items) {
        this.pseudoClassHelper = pseudoClassHelper;

        this.items = Arrays.asList(items);
        this.formatter = formatter;

        getStyleClass().add("items-cycle-button");

        // Added before the first selection so the initial item already gets its text and
        // pseudo-class.
        selectedItemProperty().addListener((ChangeListener<T>) (observable, oldValue, newValue) -> updateState(newValue));
        
        // Starts at index 0, so at least one item is required; an empty array throws here.
        setSelectedItem(items[selectedIndex]);
        
        selectedItemProperty().addListener((ChangeListener<? super T>) (observable, oldValue, newValue) -> selectedIndex = this.items.indexOf(newValue));

        setOnAction(event -> handleAction(event));
    }

    private void updateState(T newValue) {
        if (null == newValue) {
            setText(null);
            pseudoClassHelper.clearAll(this);
        } else {
            setText(formatter.apply(newValue));
            pseudoClassHelper.clearAndSet(this, newValue);
        }
    }

    private void handleAction(ActionEvent actionEvent) {
        // Wraps around, e.g. with 3 items index 2 becomes 0; from -1 the next click goes to the
        // first item.
        selectedIndex = (selectedIndex + 1) % items.size();
        T nextItem = items.get(selectedIndex);
        
        setSelectedItem(nextItem);
    }

    public T getSelectedItem() {
        return selectedItem.get();
    }

    public ObjectProperty<T> selectedItemProperty() {
        return selectedItem;
    }

    public void setSelectedItem(T selectedItem) {
        this.selectedItem.set(selectedItem);
    }

    public EnumPseudoClassHelper<T> getPseudoClassHelper() {
        return pseudoClassHelper;
    }

    public List<T> getItems() {
        return items;
    }

    public Function<T, String> getFormatter() {
        return formatter;
    }
}
