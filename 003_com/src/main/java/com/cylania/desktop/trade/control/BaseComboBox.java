package com.cylania.desktop.trade.control;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.javafx.util.TextBundleStringConverter;
import com.cylania.text.TextBundle;

import javafx.scene.control.ComboBox;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.util.Callback;
import javafx.util.StringConverter;

/**
 * Base for enum combo boxes in order entry; subclasses decide which constants are selectable
 * through isItemSupported.
 */
public abstract class BaseComboBox<T extends Enum<T>> extends ComboBox<T> {

    protected final OrderEntryController orderEntryController;
    
    public BaseComboBox(OrderEntryController orderEntryController) {
        this.orderEntryController = orderEntryController;
        // Restyles and resizes just before the popup opens so the dropdown measures with current
        // CSS.
        setOnShowing(event -> {
        	applyCss();
        	autosize();
        });
    }
    
    /**
     * Initialize the base combo box functionality.
     * This transforms the ComboBox to use ChoiceBoxStyleComboBoxSkin for consistent dropdown.
     */
    protected void initializeBaseComboBox() {
        // Replaces the default skin; call after the combo is configured, as the skin reads its
        // state.
        setSkin(new ChoiceBoxStyleComboBoxSkin<>(this));
    }
    
    /**
     * Create a base string converter that handles localization using TextBundle.
     */
    protected TextBundleStringConverter<T> createBaseStringConverter() {
        return new TextBundleStringConverter<>(TextBundle.ORDER_ENTRY);
    }
    
    /**
     * Create a disabled-aware cell factory that provides consistent behavior
     * for disabled items across all ComboBox implementations.
     */
    protected Callback<ListView<T>, ListCell<T>> createBaseDisabledAwareCellFactory() {
        // The cell runs after super.updateItem, so reused cells have text and disabled state reset
        // for every item.
        return listView -> new ListCell<T>() {
            @Override
            protected void updateItem(T item, boolean empty) {
                super.updateItem(item, empty);
                if (!empty && item != null) {
                    StringConverter<T> converter = getConverter();
                    // Falls back to the enum's string form when no converter is set.
                    setText(converter != null ? converter.toString(item) : String.valueOf(item));
                    
                    // Check if this item is disabled and style accordingly
                    boolean isSupported = isItemSupported(item);
                    setDisable(!isSupported);
                    
                    // Disabling alone still lets a cell take mouse and focus; both are turned off
                    // so unsupported items cannot be picked.
                    if (!isSupported) {
                        setMouseTransparent(true);
                        setFocusTraversable(false);
                    } else {
                        setMouseTransparent(false);
                        setFocusTraversable(true);
                    }
                } else {
                    // Empty cells are re-enabled because a recycled cell may have been disabled
                    // for a previous item.
                    setText(null);
                    setDisable(false);
                }
            }
        };
    }
    
    /**
     * Check if an item is supported. Subclasses should implement this
     * to define which items should be disabled based on their specific rules.
     */
    protected abstract boolean isItemSupported(T item);
    
    /**
     * Common method for updating selection to ensure proper state synchronization.
     */
    protected void updateSelection(T value) {
        // Null is ignored, so passing null never clears the current selection.
        if (value == null) return;
        
        // Use selection model to ensure proper state synchronization
        getSelectionModel().select(value);
    }
}
