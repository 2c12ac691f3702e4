/*
 * Offers one confirm-style button that clears the saved main chart settings in the user
 * preference. It then tells the user a restart is needed. Nothing else on the page changes.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.ConfirmButton;
import com.cylania.desktop.control.HackNotifications;
import com.cylania.model.Preference;

import javafx.geometry.Pos;
import javafx.scene.layout.Region;

public class ChartSettingsView extends Region {

    private final ConfirmButton resetToDefaultButton = new ConfirmButton("Reset to default");

    /**
     * Reads the preference from the global app config's session user, so a logged-in session must
     * exist before this page is built.
     */
    public ChartSettingsView() {
        this(DesktopApp.CONFIG.getDoughSession().getUser().getPreference());
    }

    public ChartSettingsView(Preference preference) {
        getStyleClass().add("app-settings-single-container");

        resetToDefaultButton.setConfirmHeaderText("Reset chart settings to defaults? A restart will be required.");

        getChildren().add(resetToDefaultButton);

        resetToDefaultButton.setOnAction(event -> {
            event.consume();
            // Setting the blob to null discards the stored chart layout. The notification text
            // says the change only shows after a restart.
            preference.getDesktop().setMainChartSettingsBlob(null);
            HackNotifications.create()
                    .title("Reset success")
                    .text("Please restart the app to restore settings")
                    .owner(this)
                    .position(Pos.TOP_CENTER)
                    .show();
        });
    }

    @Override
    protected void layoutChildren() {
        TwoColumnLayout.layout(this, getChildren());
    }
}
