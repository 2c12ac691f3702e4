/*
 * A ToggleIconButton with a plain style whose selected state doubles as a collapsed flag. The
 * factory methods only choose which chevron appears in each state.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.icon.Icon;
import com.cylania.desktop.icon.ToggleIconButton;

import javafx.beans.property.BooleanProperty;

public class CollapsibleToggleButton extends ToggleIconButton {
    //region Constructors
    public static CollapsibleToggleButton collapseUp() {
        // Passes CHEVRON_DOWN as the selected, that is collapsed, icon and CHEVRON_UP as the
        // unselected one. collapseDown gets the opposite pair through the no-argument constructor.
        return new CollapsibleToggleButton(GlyphHalflingIcon.CHEVRON_DOWN, GlyphHalflingIcon.CHEVRON_UP);
    }

    public static CollapsibleToggleButton collapseDown() {
        return new CollapsibleToggleButton();
    }

    public CollapsibleToggleButton() {
        this(GlyphHalflingIcon.CHEVRON_UP, GlyphHalflingIcon.CHEVRON_DOWN);
    }

    public CollapsibleToggleButton(final Icon selectedIcon, final Icon unselectedIcon) {
        super(selectedIcon, unselectedIcon);
        getStyleClass().add("toggle-button-plain");
    }
    //endregion

    //region Getter/Setter methods
    public BooleanProperty collapsedProperty() {
        return selectedProperty();
    }
    //endregion
}
