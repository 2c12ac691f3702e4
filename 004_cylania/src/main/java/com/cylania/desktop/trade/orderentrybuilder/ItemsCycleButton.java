/*
 * Button that steps through a fixed list of enum values, moving one step on each click and
 * wrapping from the last value back to the first. The selected value sets the button text through
 * the formatter and an enum pseudo-class through the helper, so CSS can style each state.
 * selectedIndex follows whatever value is set, whether by a click or by setSelectedItem, so the
 * next click moves on from the current value.
 */
package com.cylania.desktop.trade.orderentrybuilder;

import com.cylania.javafx.util.EnumPseudoClassHelper;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.event.ActionEvent;
import javafx.scene.control.Button;

public class ItemsCycleButton<T extends Enum<T>> extends Button {
    private final ObjectProperty<T> selectedItem = new SimpleObjectProperty<>(this, "selectedItem");
    private final EnumPseudoClassHelper<T> pseudoClassHelper;
    private final List<T> items;
    private int selectedIndex = 0;
    private final Function<T, String> formatter;
    
    @SafeVarargs
    public ItemsCycleButton(EnumPseudoClassHelper<T> pseudoClassHelper, Function<T, String> formatter, T... items) {
        this.pseudoClassHelper = pseudoClassHelper;
        // The list wraps the varargs array and has a fixed size.
        this.items = Arrays.asList(items);
        this.formatter = formatter;
        getStyleClass().add("items-cycle-button");
        selectedItemProperty().addListener((observable, oldValue, newValue) -> {
            updateState(newValue);
        });
        // The first item is selected here, so at least one item is required, or the array access
        // throws. The index-tracking listener is added only after this call, which is fine because
        // selectedIndex already starts at 0.
        this.setSelectedItem(items[selectedIndex]);

        selectedItemProperty().addListener((observable, oldValue, newValue) -> {
            // A value not in the list, such as null, gives -1. The next click then computes (-1 +
            // 1) % n = 0 and selects the first item.
            selectedIndex = this.items.indexOf(newValue);
        });
        this.setOnAction((event) -> {
            handleAction((ActionEvent)event);
        });
    }

    private void updateState(T newValue) {
        if(null == newValue) {
            this.setText(null);
            pseudoClassHelper.clearAll(this);
        } else {
            this.setText(formatter.apply(newValue));
            pseudoClassHelper.clearAndSet(this, newValue);
        }
    }
    
    private void handleAction(ActionEvent actionEvent) {
        // With three items and index 2, (2 + 1) % 3 = 0 wraps back to the first item.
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
