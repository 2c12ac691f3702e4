/*
 * Shows a single confirm button that, once confirmed, resets the stored chart settings and then
 * shows a notification of success. The layout is delegated to TwoColumnLayout.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.control.ConfirmButton;

import java.util.function.Supplier;

import javafx.geometry.Pos;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import com.cylania.desktop.control.HackNotifications;

import com.cylania.net.AppSession;
import com.cylania.preference.ui.ChartSupportPreferences;
import com.cylania.ui.model.PriceHistoryChartPeriod;

/**
 * Single-button view that resets the chart settings after a confirmation: the main chart's
 * stored layout and the price history charts' period.
 */
public class ChartSettingsView extends Region {

    private final ConfirmButton resetToDefaultButton = new ConfirmButton("Reset to default");

    @Inject
    public ChartSettingsView(AppSession appSession, Supplier<RemoteDesktopPreferences> desktopPreferences) {
        getStyleClass().add("app-settings-single-container");

        resetToDefaultButton.setConfirmHeaderText("Reset chart settings to defaults? All of your customizations will be lost.");
        getChildren().add(resetToDefaultButton);

        // The main chart's stored blob is cleared by setting it to null, and the period falls back
        // to MONTH. The period is reset only when the session has chart support preferences, but
        // the success notice is shown in either case.
        resetToDefaultButton.setOnAction(event -> {
            event.consume();
            desktopPreferences.get().setMainChartSettingsBlob(null);
            final ChartSupportPreferences chartSupportPreferences = appSession.getChartSupportPreferences();
            if (null != chartSupportPreferences) {
                chartSupportPreferences.setPriceChartPeriod(PriceHistoryChartPeriod.MONTH);
            }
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
        // Layout is delegated to TwoColumnLayout, the same helper the other settings containers
        // use.
        TwoColumnLayout.layout(this, getChildren());
    }

}
