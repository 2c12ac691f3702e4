package com.cylania.desktop.control;

import com.cylania.desktop.icon.Icon;

import javafx.beans.DefaultProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.scene.control.Button;

/**
 * Button showing an icon's text, with the icon's CSS class applied.
 */
@DefaultProperty("icon")
public class IconButton extends Button {
    public static final String CSS_STYLE = "icon-button";

    private final ObjectProperty<Icon> icon = new SimpleObjectProperty<>(this, "icon");

    public static IconButton with(Icon icon) {
        return new IconButton(icon);
    }

    public IconButton() {
        getStyleClass().add(CSS_STYLE);

        // Swaps CSS classes so only the current icon's class stays on the button.
        iconProperty().addListener((ChangeListener<Icon>) (observable, oldValue, newValue) -> {
            if (null != oldValue) {
                getStyleClass().remove(oldValue.getCssClass());
            }

            if (null != newValue) {
                getStyleClass().add(newValue.getCssClass());
                // The icon's toString value is used as the button text.
                setText(newValue.toString());
            } else {
                setText(null);
            }
        });
    }

    public IconButton(Icon icon) {
        this();
        setIcon(icon);
    }

    public Icon getIcon() {
        return icon.get();
    }

    public void setIcon(Icon icon) {
        this.icon.set(icon);
    }

    public ObjectProperty<Icon> iconProperty() {
        return icon;
    }
}
