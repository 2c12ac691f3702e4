/*
 * Lays out general desktop settings in two columns: notification duration, quote update speed, the
 * quote websocket switch with its warning and current-mode label, the New York time zone filter,
 * zoom, the light theme and a default-symbol field. Each control is tied to a remote, local or
 * session preference at construction. layoutChildren passes the children to TwoColumnLayout in the
 * order they were added, and some of them are flagged as full width.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.appsettings.control.BooleanFieldCheckBox;
import com.cylania.desktop.appsettings.control.DoubleFieldComboBox;
import com.cylania.desktop.appsettings.control.EnumFieldChoiceBox;
import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.dxfeed.DxFeedQdsQuoteService;
import com.cylania.net.AppSession;
import com.cylania.preference.ui.DesktopQuoteUpdateInterval;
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

public class GeneralSettingsView extends Region
{
    private final DoubleFieldComboBox notificationVisibilityLength;

    private final EnumFieldChoiceBox<DesktopQuoteUpdateInterval> quoteUpdateInterval;
    private final Label quoteWebsocketWarning;
    private final CheckBox useQuoteWebsocketCheckBox;
    private final CheckBox dateTimeFilterInNewYorkTimeZoneCheckBox;
    private final Label currentQuoteModeLabel;

    private final DoubleFieldComboBox zoomLevel;

    private final SimpleVerticalLabeled lightThemeCheckBoxAligned;

    public static final String CSS_CLASS = "general-settings";

    {
    	// These labels are created in an instance initializer, which runs before the constructor
    	// body, so they already exist when the constructor sets their text and layout flags.
    	this.quoteWebsocketWarning = new Label("You should use websockets when having trouble receiving streaming quotes (tcp ports 7301-7302). Due to current limitations, this will disable the charts.");
    	this.currentQuoteModeLabel = new Label();
    }

    @Inject
    public GeneralSettingsView(
    		Supplier<RemoteDesktopPreferences> preferenceSupplier,
            AppSession appSession,
            LocalDesktopPreferences desktopPreferences,
            QuoteService quoteService,
            PlatformDefaultSymbolSettingsField platformDefaultSymbolSettingsView)
    {
    	getStyleClass().add("app-settings-single-container");

    	// Read once; the controls below use properties of this single preferences instance.
    	final RemoteDesktopPreferences preference = preferenceSupplier.get();

        // Offers preset durations from 1 to 30 seconds for the notification-visible property.
        this.notificationVisibilityLength = new DoubleFieldComboBox("How long to show notifications in seconds",
        		preference.notificationVisibleSecondsProperty(),
                1.0,
                2.0,
                5.0,
                10.0,
                20.0,
                30.0);

        this.quoteUpdateInterval = new EnumFieldChoiceBox<>("Quote Update Speed", preference.quoteUpdateIntervalProperty(), DesktopQuoteUpdateInterval.values());

        this.useQuoteWebsocketCheckBox = new CheckBox("Use websockets for quotes");
        useQuoteWebsocketCheckBox.selectedProperty().bindBidirectional(desktopPreferences.network.useQuoteWebsocket.valueProperty());
        // Each toggle, in either direction, raises a restart notification owned by this view; the
        // mode label below still describes the service injected now, not the new setting.
        useQuoteWebsocketCheckBox.selectedProperty().addListener((observable, oldValue, newValue) ->
            HackNotifications.create()
                .owner(this)
                .title("Websocket for Quotes Changed")
                .text("Please restart tastytrade for this change to take effect")
                .position(Pos.TOP_CENTER)
                .show()
        );

        // Decided once from the injected service's type: a DxFeedQdsQuoteService is reported as
        // the default source, and any other service is reported as websocket.
        currentQuoteModeLabel.setText(quoteService instanceof DxFeedQdsQuoteService ? "Currently using default quote source (not websockets)" : "Currently using websocket for quote source");

        this.dateTimeFilterInNewYorkTimeZoneCheckBox = new BooleanFieldCheckBox("Fetch order and transaction history in New York Time Zone", appSession.getCommonAppsPreferences().dateTimeFilterInNewYorkTimeZoneField());
        this.dateTimeFilterInNewYorkTimeZoneCheckBox.getStyleClass().add("general-settings-preferred-timezone-checkbox");

        // Unlike the notification combo, this one takes the current zoom as a plain double and
        // writes changes back through the preference's setValue, offering 80% to 120%.
        this.zoomLevel = new DoubleFieldComboBox("Zoom Level", desktopPreferences.window.zoom.getValue().doubleValue(),
                desktopPreferences.window.zoom::setValue,
                Arrays.asList(0.8, 0.9, 1.0, 1.1, 1.2));

        final ComboBox<Double> comboBox = zoomLevel.getComboBox();
        // Not editable, so values come only from the preset list.
        comboBox.setEditable(false);
        comboBox.setConverter(new StringConverter<Double>()
        {
            @Override
            public String toString(Double value)
            {
                // Truncates rather than rounds; e.g. 1.2 gives 120 and the label "120%".
                return ((int)(value * 100)) + "%";
            }

            @Override
            public Double fromString(String value)
            {
                // Null or blank text falls back to 1.0, which is 100% zoom.
                if (null == value)
                    return 1.0;

                value = value.trim();

                if (value.isEmpty())
                    return 1.0;

                // Accepts text with or without a trailing percent sign, so "90%" and "90" both
                // become 0.9; non-numeric text makes Double.valueOf throw NumberFormatException.
                if (value.endsWith("%"))
                    value = value.substring(0, value.length() - 1);

                return Double.valueOf(value) / 100.0;
            }
        });

        final CheckBox lightThemeCheckBox = new CheckBox("Use Light Color Theme");
        lightThemeCheckBox.selectedProperty().bindBidirectional(desktopPreferences.window.useLightScheme.valueProperty());

        // The checkbox is added only through this wrapper, which has empty label text.
        lightThemeCheckBoxAligned = new SimpleVerticalLabeled("", lightThemeCheckBox);

        // Sets the full-width flag that TwoColumnLayout reads for these four nodes, and the
        // warning also wraps its long text.
        TwoColumnLayout.fullWidth(quoteWebsocketWarning, true);
        quoteWebsocketWarning.setWrapText(true);

        TwoColumnLayout.fullWidth(useQuoteWebsocketCheckBox, true);
        TwoColumnLayout.fullWidth(currentQuoteModeLabel, true);
        TwoColumnLayout.fullWidth(dateTimeFilterInNewYorkTimeZoneCheckBox, true);

        // This order is the order TwoColumnLayout receives in layoutChildren.
        getChildren().addAll(
                notificationVisibilityLength,
                quoteUpdateInterval,
                useQuoteWebsocketCheckBox,
                quoteWebsocketWarning,
                currentQuoteModeLabel,
                dateTimeFilterInNewYorkTimeZoneCheckBox,
                zoomLevel,
                lightThemeCheckBoxAligned,
                platformDefaultSymbolSettingsView);
    }

    @Override
    protected void layoutChildren()
    {
        TwoColumnLayout.layout(this, getChildren());
    }
}
