/*
 * Restyles a JavaFX combo box: it turns off editing, adds the CSS_CLASS style class and closes the
 * popup when an item is picked.
 */
package com.cylania.desktop.trade.control;

import javafx.scene.control.ComboBox;
import javafx.scene.control.skin.ComboBoxListViewSkin;

/**
 * A combo box skin drawn like a choice box: the button shows the selected value and opens the
 * list, which cannot be edited. The look comes from the CSS_CLASS style class.
 *
 * @param <T> the type of the items
 */
public class ChoiceBoxStyleComboBoxSkin<T> extends ComboBoxListViewSkin<T> {

    public static final String CSS_CLASS = "choice-box-style-combo-box";

    public ChoiceBoxStyleComboBoxSkin(ComboBox<T> comboBox) {
        super(comboBox);
        comboBox.setEditable(false);
        // The check keeps the class from being added twice when the same box gets this skin again.
        if (!comboBox.getStyleClass().contains(CSS_CLASS)) {
            comboBox.getStyleClass().add(CSS_CLASS);
        }
        // Like a choice box, choosing an item closes the list.
        setHideOnClick(true);
    }
}
