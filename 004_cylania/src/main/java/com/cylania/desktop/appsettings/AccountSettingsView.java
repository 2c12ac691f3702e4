/*
 * Tab pane of three account-related settings pages, given to LazyTabPane as named factories
 * instead of built nodes, and drawn with SimpleTabPaneSkin.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.control.SimpleTabPaneSkin;
import com.cylania.javafx.control.LazyTabPane;

import javafx.scene.control.Skin;

public class AccountSettingsView extends LazyTabPane {
    
    public AccountSettingsView() {
        super(
                new Factory("Accounts", AccountAccountSettingsView::new),
                new Factory("Positions", PositionColumnSettingsView::positionSettingsView),
                new Factory("Position Detail", PositionColumnSettingsView::positionDetailSettingsView)
        );
    }
    
    @Override
    protected Skin<?> createDefaultSkin() {
        return new SimpleTabPaneSkin(this);
    }
    
}
