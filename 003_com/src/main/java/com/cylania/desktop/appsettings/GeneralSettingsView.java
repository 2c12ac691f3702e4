/*
 * Builds the general settings page as a JavaFX Region whose controls write straight into
 * preference objects. The constructor creates each control and ties it to a remote preference, a
 * local desktop preference or a common app preference. It marks some controls full-width and adds
 * them in display order, and layoutChildren hands that ordered list to TwoColumnLayout. Only the
 * quote websocket setting raises a restart notice.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.appsettings.control.BooleanFieldCheckBox;
import com.cylania.desktop.appsettings.control.DoubleFieldComboBox;
import com.cylania.desktop.appsettings.control.EnumFieldChoiceBox;
import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.dxfeed.DxFeedQdsQuoteService;
import com.cylania.net.AppSession;
import com.cylania.model.preference.DesktopQuoteUpdateInterval;
import com.cylania.service.QuoteService;

import java.util.Arrays;
import java.util.function.Supplier;

import javafx.geometry.Pos;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.util.StringConverter;

import javax.inject.Inject;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import com.cylania.desktop.control.HackNotifications;

public class GeneralSettingsView extends Region {

    /**
     * Also serves as the prefix of the time zone check box style class, giving
     * general-settings-preferred-timezone-checkbox.
     */
    public static final String CSS_CLASS = "general-settings";

    private final DoubleFieldComboBox notificationVisibilityLength;
    private final EnumFieldChoiceBox<DesktopQuoteUpdateInterval> quoteUpdateInterval;
    private final Label quoteWebsocketWarning = new Label("You should use websockets when having trouble receiving streaming quotes (tcp ports 7301-7302). Due to current limitations, this will disable the charts.");
    private final CheckBox useQuoteWebsocketCheckBox;
    private final CheckBox dateTimeFilterInNewYorkTimeZoneCheckBox;
    private final Label currentQuoteModeLabel = new Label();
    private final DoubleFieldComboBox zoomLevel;
    private final SimpleVerticalLabeled lightThemeCheckBoxAligned;

    @Inject
    public GeneralSettingsView(Supplier<RemoteDesktopPreferences> preferenceSupplier,
                               AppSession appSession,
                               LocalDesktopPreferences desktopPreferences,
                               QuoteService quoteService,
                               PlatformDefaultSymbolSettingsField platformDefaultSymbolSettingsView) {
        getStyleClass().add("app-settings-single-container");

        // Read once, and every remote-preference control below is tied to this instance, so a
        // later value from the supplier is not picked up by this page.
        final RemoteDesktopPreferences preference = preferenceSupplier.get();

        // Offers fixed choices from 1 to 30 seconds and receives the property itself rather than a
        // copied value.
        notificationVisibilityLength = new DoubleFieldComboBox("How long to show notifications in seconds",
                preference.notificationVisibleSecondsProperty(), 1.0, 2.0, 5.0, 10.0, 20.0, 30.0);

        quoteUpdateInterval = new EnumFieldChoiceBox<>("Quote Update Speed",
                preference.quoteUpdateIntervalProperty(), DesktopQuoteUpdateInterval.values());

        useQuoteWebsocketCheckBox = new CheckBox("Use websockets for quotes");
        // Bidirectional, so ticking the box changes the local network preference, and a change
        // made to that preference elsewhere moves the tick.
        useQuoteWebsocketCheckBox.selectedProperty().bindBidirectional(desktopPreferences.network.useQuoteWebsocket.valueProperty());
        // Fires on every change of the selected state, including changes that arrive through the
        // binding, and shows a top-centered restart notice owned by this view.
        useQuoteWebsocketCheckBox.selectedProperty().addListener((observable, oldValue, newValue) -> HackNotifications.create()
                .owner(this)
                .title("Websocket for Quotes Changed")
                .text("Please restart tastyworks for this change to take effect")
                .position(Pos.TOP_CENTER)
                .show());
        // Chosen once from the running QuoteService's type rather than from the check box, so
        // after a toggle it keeps describing the current session.
        currentQuoteModeLabel.setText(quoteService instanceof DxFeedQdsQuoteService ? "Currently using default quote source (not websockets)" : "Currently using websocket for quote source");

        dateTimeFilterInNewYorkTimeZoneCheckBox = new BooleanFieldCheckBox("Fetch order and transaction history in New York Time Zone",
                appSession.getCommonAppsPreferences().dateTimeFilterInNewYorkTimeZoneField());
        dateTimeFilterInNewYorkTimeZoneCheckBox.getStyleClass().add(GeneralSettingsView.CSS_CLASS + "-preferred-timezone-checkbox");

        // Unlike the notification combo box, this one receives the current zoom as a plain value
        // plus zoom::set as the write path, with choices from 80% to 120%.
        zoomLevel = new DoubleFieldComboBox("Zoom Level",
                desktopPreferences.window.zoom.get(), desktopPreferences.window.zoom::set, Arrays.asList(0.8, 0.9, 1.0, 1.1, 1.2));
        final ComboBox<Double> comboBox = zoomLevel.getComboBox();
        // Not editable, so only the listed values can be chosen, and the converter's toString
        // decides how they read.
        comboBox.setEditable(false);
        comboBox.setConverter(new StringConverter<Double>() {
            @Override
            public String toString(final Double value) {
                // Truncates to a whole percent, so 1.1 shows as 110% and 0.8 as 80%.
                return (int) (value * 100) + "%";
            }

            @Override
            public Double fromString(String value) {
                // Null or blank text falls back to 1.0, which is 100%.
                if (null == value) {
                    return 1.0;
                }
                value = value.trim();
                if (value.isEmpty()) {
                    return 1.0;
                }
                // Accepts text with or without a trailing percent sign, so "110%" becomes 110 and
                // then 1.1; non-numeric text makes Double.valueOf throw NumberFormatException.
                if (value.endsWith("%")) {
                    value = value.substring(0, value.length() - 1);
                }
                return Double.valueOf(value) / 100.0;
            }
        });
        CheckBox lightThemeCheckBox = new CheckBox("Use Light Color Theme");
        lightThemeCheckBox.selectedProperty().bindBidirectional(desktopPreferences.window.useLightScheme.valueProperty());
        lightThemeCheckBoxAligned = new SimpleVerticalLabeled("", lightThemeCheckBox);

        // The warning, the websocket box, the mode label and the time zone box are flagged
        // full-width for TwoColumnLayout, and the warning also wraps its long text.
        TwoColumnLayout.fullWidth(quoteWebsocketWarning, true);
        quoteWebsocketWarning.setWrapText(true);
        TwoColumnLayout.fullWidth(useQuoteWebsocketCheckBox, true);
        TwoColumnLayout.fullWidth(currentQuoteModeLabel, true);
        TwoColumnLayout.fullWidth(dateTimeFilterInNewYorkTimeZoneCheckBox, true);
        // This insertion order is the order TwoColumnLayout receives, with the default symbol
        // field last.
        getChildren().addAll(
                notificationVisibilityLength, quoteUpdateInterval,
                useQuoteWebsocketCheckBox, quoteWebsocketWarning, currentQuoteModeLabel,
                dateTimeFilterInNewYorkTimeZoneCheckBox, zoomLevel, lightThemeCheckBoxAligned,
                platformDefaultSymbolSettingsView);
    }

    @Override
    protected void layoutChildren() {
        // All positioning is delegated; this view only supplies itself and its children.
        TwoColumnLayout.layout(GeneralSettingsView.this, getChildren());
    }
}
