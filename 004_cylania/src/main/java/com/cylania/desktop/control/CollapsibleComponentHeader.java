/*
 * Adds a chevron toggle to a ComponentHeader's button area and reports the header as collapsed
 * whenever that toggle is selected.
 */
package com.cylania.desktop.control;

import javafx.beans.property.BooleanProperty;
import javafx.scene.Node;

public class CollapsibleComponentHeader extends ComponentHeader {
    //region Instance Member Fields
    private final CollapsibleToggleButton collapseButton = CollapsibleToggleButton.collapseUp();
    //endregion

    //region Constructors
    public CollapsibleComponentHeader(String title, Node... content) {
        super(title, content);
        // Each constructor adds the button itself, so any new constructor must do the same or the
        // header shows no toggle.
        getButtonNodes().add(collapseButton);
    }

    public CollapsibleComponentHeader() {
        getButtonNodes().add(collapseButton);
    }
    //endregion

    //region Getter/Setter methods
    public boolean isCollapsed() {
        return collapseButton.isSelected();
    }

    public BooleanProperty collapsedProperty() {
        return collapseButton.collapsedProperty();
    }
    //endregion
}
