/*
 * Menu entry built from an action item's upper-cased text and icon that runs the action when
 * chosen; the context menu looks for this type to place the analysis entry.
 */
package com.cylania.desktop.control.position;

import javafx.scene.control.MenuItem;

import com.cylania.desktop.icon.IconView;
import tasty.ui.util.BouleMenuActionItem;

public class PositionActionsBracketOrderItem extends MenuItem {

    public PositionActionsBracketOrderItem(BouleMenuActionItem menuActionItem) {
        super(menuActionItem.getText().toUpperCase(), IconView.with(menuActionItem.getIcon()));
        setOnAction(event -> menuActionItem.perform());
    }
}
