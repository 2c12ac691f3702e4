/*
 * Displays a FontIcon as a JavaFX Text node whose text is the icon's string and whose style
 * classes include the icon's CSS class. A listener on the icon property keeps both in step
 * whenever the icon changes.
 */
package com.cylania.desktop.icon;

import tasty.icon.FontIcon;

import javafx.beans.DefaultProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.scene.text.Text;

@DefaultProperty("icon")
public class IconView extends Text {

    public static final String CSS_STYLE = "icon-view";

    private final ObjectProperty<FontIcon> icon = new SimpleObjectProperty<>(this, "icon");

    public static IconView with(final FontIcon icon) {
        return new IconView(icon);
    }

    public IconView() {
        getStyleClass().addAll("plain-text", CSS_STYLE);
        // Registered before any icon is set, so the set call in the icon-taking constructor
        // already passes through iconChanged.
        icon.addListener((observable, oldValue, newValue) -> iconChanged(observable, oldValue, newValue));
    }

    public IconView(FontIcon icon) {
        this();
        this.icon.set(icon);
    }

    /**
     * Example: changing from a GlyphIcon to a DoughIcon removes glyph-icon and adds dough-icon;
     * clearing to null removes the old class and empties the text.
     */
    public void iconChanged(final ObservableValue<? extends FontIcon> observable, final FontIcon oldValue, final FontIcon newValue) {
        final ObservableList<String> styleClass = getStyleClass();

        if (null != oldValue) {
            styleClass.remove(oldValue.getCssClass());
        }

        if (null != newValue) {
            styleClass.add(newValue.getCssClass());
            setText(newValue.getString());
        } else {
            setText(null);
        }
    }

    public FontIcon getIcon() {
        return icon.get();
    }

    public ObjectProperty<FontIcon> iconProperty() {
        return icon;
    }

    public void setIcon(FontIcon icon) {
        this.icon.set(icon);
    }
}
