/*
 * Shows order entry display settings: two checkboxes for the positions and working-orders views
 * and a choice box for the price range overlay mode, each given a property of
 * OrderEntryViewPreferences and arranged by TwoColumnLayout.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.appsettings.control.BooleanFieldCheckBox;
import com.cylania.desktop.appsettings.control.EnumFieldChoiceBox;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.PriceRangeOverlayMode;
import com.cylania.preference.ui.OrderEntryViewPreferences;
import com.cylania.text.TextBundle;

import javafx.scene.layout.Region;
import javafx.util.StringConverter;

import javax.inject.Inject;

public class TradeDisplaySettingsTopView extends Region
{
    private final BooleanFieldCheckBox showPositionView;
    private final BooleanFieldCheckBox showWorkingView;

    private final EnumFieldChoiceBox<PriceRangeOverlayMode> rangeOverlayType;

    @Inject
    public TradeDisplaySettingsTopView(
            AppSession appSession)
    {
    	// The injection path takes the preferences from the session and delegates, while the other
    	// constructor lets a caller pass preferences in directly.
    	this(appSession.getOrderEntryViewPreferences());
    }

    public TradeDisplaySettingsTopView(OrderEntryViewPreferences orderEntryViewPrefs)
    {
    	getStyleClass().add("app-settings-single-container");

        this.showPositionView = new BooleanFieldCheckBox("Show Positions", orderEntryViewPrefs.showPositionViewProperty());
        this.showWorkingView = new BooleanFieldCheckBox("Show Working Orders", orderEntryViewPrefs.showWorkingViewProperty());

        // The converter shows each mode as its nested text in the SETTINGS bundle and parses that
        // text back to the enum, so display and parsing depend on the same bundle entries.
        this.rangeOverlayType = new EnumFieldChoiceBox<>(new StringConverter<PriceRangeOverlayMode>()
        {
            @Override
            public String toString(PriceRangeOverlayMode mode)
            {
                return TextBundle.SETTINGS.getNestedText(mode);
            }

            @Override
            public PriceRangeOverlayMode fromString(String string)
            {
                return TextBundle.SETTINGS.parseFromNestedText(PriceRangeOverlayMode.class, string);
            }
        }, "Price Range Overlay", orderEntryViewPrefs.rangeOverlayTypeProperty(), PriceRangeOverlayMode.values());

        // layoutChildren arranges the children in this order.
        getChildren().addAll(showPositionView, showWorkingView, rangeOverlayType);
    }

    @Override
    protected void layoutChildren()
    {
        TwoColumnLayout.layout(this, getChildren());
    }
}
