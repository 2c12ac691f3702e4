/*
 * Builds the trade display settings panel: two checkboxes and a price range overlay chooser, each
 * bound to a property of OrderEntryViewPreferences and placed by TwoColumnLayout. The injected
 * constructor only pulls those preferences out of the AppSession, so the second constructor can
 * take preferences from elsewhere.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.appsettings.control.BooleanFieldCheckBox;
import com.cylania.desktop.appsettings.control.EnumFieldChoiceBox;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.PriceRangeOverlayMode;
import com.cylania.preference.ui.OrderEntryViewPreferences;

import javafx.scene.layout.Region;
import javafx.util.StringConverter;

import javax.inject.Inject;

public class TradeDisplaySettingsTopView extends Region
{
    private final BooleanFieldCheckBox showPositionView;
    private final BooleanFieldCheckBox showWorkingView;
    private final EnumFieldChoiceBox<PriceRangeOverlayMode> rangeOverlayType;

    /**
     * Both converter directions use these constants, so the displayed text and the parsed text
     * stay the same.
     */
    public static final String DAILY_LOW_HIGH = "Daily Low/High";
    public static final String EXPECTED_MOVE = "Expected Move";

    @Inject
    public TradeDisplaySettingsTopView(AppSession appSession)
    {
        this(appSession.getOrderEntryViewPreferences());
    }

    public TradeDisplaySettingsTopView(OrderEntryViewPreferences orderEntryViewPrefs)
    {
        getStyleClass().add("app-settings-single-container");

        showPositionView = new BooleanFieldCheckBox("Show Positions", orderEntryViewPrefs.showPositionViewProperty());
        showWorkingView = new BooleanFieldCheckBox("Show Working Orders", orderEntryViewPrefs.showWorkingViewProperty());
        rangeOverlayType = new EnumFieldChoiceBox<>(
            new StringConverter<PriceRangeOverlayMode>() {
                @Override
                public String toString(PriceRangeOverlayMode mode) {
                    // DAILY_LOW_HIGH and EXPECTED_MOVE_EARNINGS get their own labels. Every other
                    // mode, including NONE, shows as None.
                    switch (mode) {
                        case DAILY_LOW_HIGH: return DAILY_LOW_HIGH;
                        case EXPECTED_MOVE_EARNINGS: return EXPECTED_MOVE;
                        default: return "None";
                    }
                }

                @Override
                public PriceRangeOverlayMode fromString(String string) {
                        // Unmatched text falls to the default, so None or any other label parses
                        // to NONE. For example, Expected Move parses to EXPECTED_MOVE_EARNINGS.
                        switch (string) {
                            case DAILY_LOW_HIGH: return PriceRangeOverlayMode.DAILY_LOW_HIGH;
                            case EXPECTED_MOVE: return PriceRangeOverlayMode.EXPECTED_MOVE_EARNINGS;
                            default: return PriceRangeOverlayMode.NONE;
                        }
                }
            },
            "Price Range Overlay",
            orderEntryViewPrefs.rangeOverlayTypeProperty(),
            PriceRangeOverlayMode.values()
        );

        getChildren().addAll(showPositionView, showWorkingView, rangeOverlayType);
    }

    @Override
    protected void layoutChildren()
    {
        TwoColumnLayout.layout(this, getChildren());
    }
}
