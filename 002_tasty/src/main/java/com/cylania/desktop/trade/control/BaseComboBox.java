package com.cylania.desktop.trade.control;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.javafx.util.TextBundleStringConverter;
import com.cylania.text.TextBundle;

import javafx.scene.Node;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.Skin;
import javafx.scene.control.skin.ComboBoxListViewSkin;
import javafx.scene.layout.Region;
import javafx.util.Callback;
import javafx.util.StringConverter;

/**
 * Abstract base class for enum-based ComboBox components in order entry.
 * Provides standard list cell for consistent styling and structure.
 *
 * @param <T> the enum type displayed in this combo box
 */
public abstract class BaseComboBox<T extends Enum<T>> extends ComboBox<T> {

    protected final OrderEntryController orderEntryController;

    public BaseComboBox(OrderEntryController orderEntryController) {
        this.orderEntryController = orderEntryController;

        // Size popup to content height
        setOnShowing(e -> {
            // CSS and autosize run first so the skin and popup content exist before being
            // inspected.
            applyCss();
            autosize();
            Skin<?> skin = getSkin();
            if (skin instanceof ComboBoxListViewSkin<?> listSkin) {
                Node content = listSkin.getPopupContent();
                if (content instanceof ListView<?> listView) {
                    // A fixed cell height lets the list compute its height from item count alone,
                    // e.g. 3 items give 90 pixels.
                    listView.setFixedCellSize(30);
                    listView.setPrefHeight(Region.USE_COMPUTED_SIZE);
                    listView.setMaxHeight(Region.USE_COMPUTED_SIZE);
                }
            }
        });
    }

    protected void initializeBaseComboBox() {
        // Use ChoiceBox-style skin for the button
        setSkin(new ChoiceBoxStyleComboBoxSkin<>(this));
    }

    protected TextBundleStringConverter<T> createBaseStringConverter() {
        return new TextBundleStringConverter<>(TextBundle.ORDER_ENTRY);
    }

    protected Callback<ListView<T>, ListCell<T>> createBaseDisabledAwareCellFactory() {
        return listView -> new ListCell<>() {
            @Override
            protected void updateItem(T item, boolean empty) {
                super.updateItem(item, empty);
                // Cells are reused, so an empty cell must clear text and re-enable itself or it
                // keeps the previous item's state.
                if (empty || item == null) {
                    setText(null);
                    setDisable(false);
                    return;
                }

                StringConverter<T> converter = getConverter();
                String displayText = converter != null ? converter.toString(item)
                    : String.valueOf(item);

                setText(displayText);

                boolean supported = isItemSupported(item);
                setDisable(!supported);

                // Disabled cells are also made mouse transparent and unfocusable so they can't be
                // picked; both flags are reset on the supported branch because cells are reused.
                if (!supported) {
                    setMouseTransparent(true);
                    setFocusTraversable(false);
                } else {
                    setMouseTransparent(false);
                    setFocusTraversable(true);
                }
            }
        };
    }

    /**
     * Check if an item is supported.
     * Unsupported items are shown disabled in the list.
     *
     * @param item the item to check
     * @return true if supported, false otherwise
     */
    protected abstract boolean isItemSupported(T item);

    protected void updateSelection(T value) {
        // A null value is ignored, leaving the current selection as it is.
        if (value == null) {
            return;
        }
        getSelectionModel().select(value);
    }

}
