/*
 * Toggle button with chevron icons for collapsing panels, where the selected state means
 * collapsed. The two factories differ only in which chevron is shown for each state, and
 * collapsedProperty exposes the selected state under that name.
 */
package com.cylania.desktop.control;

import javafx.beans.property.BooleanProperty;

import tasty.icon.FontIcon;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.icon.ToggleIconButton;

public class CollapsibleToggleButton extends ToggleIconButton
{
    /**
     * A collapsed (selected) button shows the down chevron and an expanded one shows the up
     * chevron, which suits a panel whose content folds up under its header.
     */
    public static CollapsibleToggleButton collapseUp()
    {
        return new CollapsibleToggleButton(GlyphHalflingIcon.CHEVRON_DOWN, GlyphHalflingIcon.CHEVRON_UP);
    }

    /**
     * The reverse pairing: up when collapsed, down when expanded.
     */
    public static CollapsibleToggleButton collapseDown()
    {
        return new CollapsibleToggleButton();
    }

    public CollapsibleToggleButton()
    {
        this(GlyphHalflingIcon.CHEVRON_UP, GlyphHalflingIcon.CHEVRON_DOWN);
    }

    public CollapsibleToggleButton(FontIcon selectedIcon, FontIcon unselectedIcon)
    {
        super(selectedIcon, unselectedIcon);

        getStyleClass().add("toggle-button-plain");
    }

    /**
     * The same property as selectedProperty, so binding either one binds both.
     */
    public BooleanProperty collapsedProperty()
    {
        return selectedProperty();
    }
}
