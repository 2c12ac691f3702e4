/*
 * A button whose face is a font icon. Setting the icon property swaps the icon's CSS class on the
 * button and uses the icon's string form as the button text. Factory methods create one with an
 * icon and, optionally, an action handler.
 */
package com.cylania.desktop.control;

import tasty.icon.FontIcon;

import javafx.beans.DefaultProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;

/**
 * Declaring icon as the default property lets FXML child content set the icon directly.
 */
@DefaultProperty("icon")
public class IconButton extends Button {
    public static final String CSS_STYLE = "icon-button";

    private final ObjectProperty<FontIcon> icon = new SimpleObjectProperty<>(this, "icon");

    public static IconButton with(FontIcon icon) {
        return new IconButton(icon);
    }

    public static IconButton with(FontIcon icon, EventHandler<ActionEvent> onAction) {
        IconButton button = new IconButton(icon);
        button.setOnAction(onAction);
        return button;
    }

    public IconButton() {
        getStyleClass().add(CSS_STYLE);

        iconProperty().addListener((ChangeListener<FontIcon>) (observable, oldValue, newValue) -> {
            if (null != oldValue) {
                // The old icon's class is removed first, so classes from earlier icons do not pile
                // up on the button.
                getStyleClass().remove(oldValue.getCssClass());
            }

            if (null != newValue) {
                getStyleClass().add(newValue.getCssClass());
                setText(newValue.toString());
            } else {
                // A null icon clears the text but keeps the base icon-button class.
                setText(null);
            }
        });
    }

    public IconButton(FontIcon icon) {
        // The no-arg constructor runs first so the listener is registered before setIcon. Without
        // it, the initial icon's class and text would not be applied.
        this();
        setIcon(icon);
    }

    public FontIcon getIcon() {
        return icon.get();
    }

    public void setIcon(FontIcon icon) {
        this.icon.set(icon);
    }

    public ObjectProperty<FontIcon> iconProperty() {
        return icon;
    }
}
