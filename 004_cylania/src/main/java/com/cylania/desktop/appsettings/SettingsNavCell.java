/*
 * List cell that shows a SettingsGroup's constant name, with each underscore replaced by a space.
 */
package com.cylania.desktop.appsettings;

import javafx.scene.control.ListCell;

public class SettingsNavCell extends ListCell<SettingsGroup> {
    public SettingsNavCell() {
        getStyleClass().add("app-settings-nav-cell");
    }

    @Override
    protected void updateItem(SettingsGroup item, boolean empty) {
        super.updateItem(item, empty);
        // Cells are reused, so an empty cell must clear its text, or it would keep showing a
        // previous group's label.
        if (empty || null == item) {
            setText(null);
        } else {
            setText(item.name().replaceAll("_", " "));
        }
    }
}
