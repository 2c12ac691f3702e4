/*
 * A toggle button whose text is an icon character, chosen from two icon properties by the
 * selection state. A string binding recomputes the text whenever the selection or either icon
 * changes. A listener on the selected icon swaps that icon's CSS class on the button; the
 * unselected icon's class is never added.
 */
package com.cylania.desktop.icon;

import tasty.icon.FontIcon;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.ToggleButton;

public class ToggleIconButton extends ToggleButton {
    private final ObjectProperty<FontIcon> selectedIcon = new SimpleObjectProperty<>(this, "selectedIcon");
    private final ObjectProperty<FontIcon> unselectedIcon = new SimpleObjectProperty<>(this, "unselectedIcon");

    public static final String PLAIN_CLASS = "toggle-button-plain";

    public ToggleIconButton() {
        getStyleClass().addAll("icon-button", "toggle-icon-button");

        // Because text is bound, calling setText on this button fails; change the icons instead.
        textProperty().bind(Bindings.createStringBinding(this::getCurrentIconText, selectedProperty(), selectedIcon, unselectedIcon));

        selectedIconProperty().addListener((observable, oldValue, newValue) -> {
            if (null != oldValue) {
                getStyleClass().remove(oldValue.getCssClass());
            }

            if (null != newValue) {
                getStyleClass().add(newValue.getCssClass());
            }
        });
    }

    /**
     * Shows the one icon whether selected or not.
     */
    public ToggleIconButton(FontIcon icon) {
        this(icon, null);
    }

    public ToggleIconButton(FontIcon selectedIcon, FontIcon unselectedIcon) {
        this();

        // Runs after this(), so the binding and the listener already exist and react to both
        // values.
        setSelectedIcon(selectedIcon);
        setUnselectedIcon(unselectedIcon);
    }

    /**
     * Example: with a null unselected icon the selected icon shows in both states; with both icons
     * null the text is null.
     */
    private final String getCurrentIconText() {
        final FontIcon unselectedIcon = getUnselectedIcon();
        // Uses toString, which for the icon enums here returns the same string as getString.
        if (!isSelected() && null != unselectedIcon) {
            return unselectedIcon.toString();
        }

        final FontIcon selectedIcon = getSelectedIcon();
        return null == selectedIcon
                ? null
                : selectedIcon.toString();
    }

    public FontIcon getSelectedIcon() {
        return selectedIcon.get();
    }

    public ObjectProperty<FontIcon> selectedIconProperty() {
        return selectedIcon;
    }

    public void setSelectedIcon(FontIcon selectedIcon) {
        this.selectedIcon.set(selectedIcon);
    }

    public FontIcon getUnselectedIcon() {
        return unselectedIcon.get();
    }

    public ObjectProperty<FontIcon> unselectedIconProperty() {
        return unselectedIcon;
    }

    public void setUnselectedIcon(FontIcon unselectedIcon) {
        this.unselectedIcon.set(unselectedIcon);
    }
}
