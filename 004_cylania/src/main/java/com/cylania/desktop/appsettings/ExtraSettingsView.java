/*
 * Tab pane with a single "Bob" tab. The tab's BobSettingsView is created through a supplier given
 * to LazyTabPane, and SimpleTabPaneSkin draws the tabs.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.control.SimpleTabPaneSkin;
import com.cylania.javafx.control.LazyTabPane;

import javafx.scene.control.Skin;

public class ExtraSettingsView extends LazyTabPane {
    public ExtraSettingsView(BobSettingsController bobSettingsController) {
        // The lambda captures the controller and uses it when the supplier is called.
        super(new LazyTabPane.Factory("Bob", () -> new BobSettingsView(bobSettingsController)));
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new SimpleTabPaneSkin(this);
    }
}
