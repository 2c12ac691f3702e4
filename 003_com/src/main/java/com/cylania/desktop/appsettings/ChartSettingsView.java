package com.cylania.desktop.appsettings;

import com.cylania.desktop.control.ConfirmButton;

import java.util.function.Supplier;

import javafx.geometry.Pos;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import com.cylania.desktop.control.HackNotifications;

/**
 * Single-button view that resets the main chart settings after a confirmation.
 */
public class ChartSettingsView extends Region {

    private final ConfirmButton resetToDefaultButton = new ConfirmButton("Reset to default");

    @Inject
    public ChartSettingsView(Supplier<RemoteDesktopPreferences> desktopPreferences) {
        getStyleClass().add("app-settings-single-container");

        resetToDefaultButton.setConfirmHeaderText("Reset chart settings to defaults? All of your customizations will be lost.");
        getChildren().add(resetToDefaultButton);

        resetToDefaultButton.setOnAction(event -> {
            event.consume();
            // Clearing the stored blob to null is how chart settings go back to their defaults.
            desktopPreferences.get().setMainChartSettingsBlob(null);
            HackNotifications
                    .create()
                    .title("Reset success")
                    .text("Chart reverted to default settings")
                    .owner(this)
                    .position(Pos.TOP_CENTER)
                    .show();
        });
    }

    @Override
    protected void layoutChildren() {
        // Layout is delegated so this view lines up with the other settings views.
        TwoColumnLayout.layout(this, getChildren());
    }

}
