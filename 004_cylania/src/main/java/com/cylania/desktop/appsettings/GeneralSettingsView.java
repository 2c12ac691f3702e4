/*
 * General settings page. Two controls are built over properties of the user's desktop preference,
 * and a checkbox is bound to the local network preference for websocket quotes. A label shows
 * which quote source is running now. All five children are placed by TwoColumnLayout in the order
 * they are added.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.appsettings.control.DoubleFieldComboBox;
import com.cylania.desktop.appsettings.control.EnumFieldChoiceBox;
import com.cylania.desktop.control.HackNotifications;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.dxfeed.DxFeedQdsQuoteService;
import com.cylania.model.Preference;
import com.cylania.model.preference.DesktopQuoteUpdateInterval;

import javafx.geometry.Pos;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

public class GeneralSettingsView extends Region {

    private final DoubleFieldComboBox notificationVisibilityLength;
    private final EnumFieldChoiceBox<DesktopQuoteUpdateInterval> quoteUpdateInterval;

    private final Label quoteWebsocketWarning = new Label("You should use websockets when having trouble receiving streaming quotes (tcp ports 7301-7302). Due to current limitations, this will disable the charts.");
    private final CheckBox useQuoteWebsocketCheckBox;
    private final Label currentQuoteModeLabel = new Label();

    /**
     * Uses the global app config for both the session user's preference and the desktop
     * preferences, so a session must exist.
     */
    public GeneralSettingsView() {
        this(DesktopApp.CONFIG.getDoughSession().getUser().getPreference(), DesktopApp.CONFIG.getDesktopPreferences());
    }

    public GeneralSettingsView(Preference preference, DesktopPreferences desktopPreferences) {
        getStyleClass().add("app-settings-single-container");

        // The fixed choices run from 1 to 30 seconds and are written to the preference's
        // notificationVisibleSeconds property.
        notificationVisibilityLength = new DoubleFieldComboBox(
                "How long to show notifications in seconds",
                preference.getDesktop().notificationVisibleSecondsProperty(),
                1d, 2d, 5d, 10d, 20d, 30d);

        // All enum constants are offered, in declaration order.
        quoteUpdateInterval = new EnumFieldChoiceBox<>("Quote Update Speed",
                preference.getDesktop().quoteUpdateIntervalProperty(),
                DesktopQuoteUpdateInterval.class,
                DesktopQuoteUpdateInterval.values()
        );

        useQuoteWebsocketCheckBox = new CheckBox("Use websockets for quotes");
        // A bidirectional binding means the checkbox starts from the stored value and writes each
        // toggle back to it.
        useQuoteWebsocketCheckBox.selectedProperty().bindBidirectional(desktopPreferences.network.useQuoteWebsocket.valueProperty());
        // The listener fires on every change, so toggling the box twice shows two restart
        // notifications, even if the value ends up where it started.
        useQuoteWebsocketCheckBox.selectedProperty().addListener((observable, oldValue, newValue) -> HackNotifications.create()
                .owner(this)
                .title("Websocket for Quotes Changed")
                .text("Please restart tastyworks for this change to take affect")
                .position(Pos.TOP_CENTER)
                .show());
        // Computed once, at construction, from the class of the quote service in use. It therefore
        // describes the running mode, not the checkbox, until the app restarts.
        currentQuoteModeLabel.setText(DesktopApp.TRADING_CONFIG.getQuoteService() instanceof DxFeedQdsQuoteService ? "Currently using default quote source (not websockets)" : "Currently using websocket for quote source");

        // Full-width children span both columns. The warning also wraps because its text is long.
        TwoColumnLayout.fullWidth(quoteWebsocketWarning, true);
        quoteWebsocketWarning.setWrapText(true);
        TwoColumnLayout.fullWidth(useQuoteWebsocketCheckBox, true);
        TwoColumnLayout.fullWidth(currentQuoteModeLabel, true);

        getChildren().addAll(
                notificationVisibilityLength,
                quoteUpdateInterval,
                useQuoteWebsocketCheckBox,
                quoteWebsocketWarning,
                currentQuoteModeLabel
        );
    }

    @Override
    protected void layoutChildren() {
        TwoColumnLayout.layout(this, getChildren());
    }
}
