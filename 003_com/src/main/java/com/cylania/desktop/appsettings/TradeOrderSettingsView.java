/*
 * Builds the general order page of the trading settings from three preference sources.
 * TradingPreferences supplies the default price mode, the two time-in-force defaults and the order
 * type. OrderEntryViewPreferences supplies the send delay and two check box settings, and
 * PairsTradingPreferences supplies the notional setting. Each control gets a label and a field,
 * and TwoColumnLayout places them all on each layout pass.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.appsettings.control.BooleanFieldCheckBox;
import com.cylania.desktop.appsettings.control.EnumFieldChoiceBox;
import com.cylania.desktop.appsettings.control.IntegerFieldComboBox;
import com.cylania.net.AppSession;
import com.cylania.preference.trading.PairsTradingPreferences;
import com.cylania.preference.trading.TradingPreferences;
import com.cylania.preference.ui.OrderEntryViewPreferences;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.SingleLegPriceMode;
import com.cylania.trade.model.TimeInForce;

import javafx.collections.FXCollections;
import javafx.scene.layout.Region;

import javax.inject.Inject;

public class TradeOrderSettingsView extends Region {

    private final EnumFieldChoiceBox<SingleLegPriceMode> optionSingleLegDefaultPrice;
    private final IntegerFieldComboBox confirmationPauseLength;
    private final BooleanFieldCheckBox matchPositionQtyOnClose;
    private final BooleanFieldCheckBox duplicateTradeAfterSuccessfulPlacement;
    private final BooleanFieldCheckBox pairsTradeIncludesNotional;
    private final EnumFieldChoiceBox<TimeInForce> timeInForce;
    private final EnumFieldChoiceBox<TimeInForce> bracketTimeInForce;
    /**
     * Both time-in-force boxes share this one static array, so the default and bracket defaults
     * can each only be GTC or DAY, in that order, in every instance.
     */
    private static final TimeInForce[] timeInForceOptions = new TimeInForce[]{TimeInForce.GTC, TimeInForce.DAY};
    private final EnumFieldChoiceBox<OrderType> orderType;

    @Inject
    public TradeOrderSettingsView(AppSession appSession) {
        // Fetches the three preference objects once, so the controls are built from the objects
        // the session holds at construction.
        this(appSession.getTradingPreferences(), appSession.getOrderEntryViewPreferences(), appSession.getPairsTradingPreferences());
    }

    public TradeOrderSettingsView(TradingPreferences preference, OrderEntryViewPreferences orderEntryViewPreferences,
                                  PairsTradingPreferences pairsTradingPreferences) {
        optionSingleLegDefaultPrice = new EnumFieldChoiceBox<>("Single Legged Order Default Price",
                preference.optionSingleLegDefaultPriceField(), SingleLegPriceMode.values());
        // The choices 0, 250 and 500 are passed inline rather than from a shared constant list;
        // per the label they are milliseconds.
        confirmationPauseLength = new IntegerFieldComboBox("Millisecond Delay before Send Order enabled",
                orderEntryViewPreferences.confrmationPauseLengthProperty(), 0, 250, 500);
        timeInForce = new EnumFieldChoiceBox<>("Default Order Time-in-Force",
                preference.defaultOrderTimeInForceField(), timeInForceOptions);
        bracketTimeInForce = new EnumFieldChoiceBox<>("Default Bracket Order Time-in-Force",
                preference.defaultBracketOrderTimeInForceField(), timeInForceOptions);
        // This check box and the next two are the only controls here passed to
        // TwoColumnLayout.fullWidth, and all three are added last.
        matchPositionQtyOnClose = new BooleanFieldCheckBox("Orders ignore position size, always use default quantity",
                orderEntryViewPreferences.useDefaultQuantityToCloseProperty());
        TwoColumnLayout.fullWidth(matchPositionQtyOnClose, true);
        duplicateTradeAfterSuccessfulPlacement = new BooleanFieldCheckBox("Duplicate trade immediately after send",
                orderEntryViewPreferences.duplicateTradeAfterSuccessfulPlacementProperty());
        TwoColumnLayout.fullWidth(duplicateTradeAfterSuccessfulPlacement, true);
        pairsTradeIncludesNotional = new BooleanFieldCheckBox("Pairs Trading Trigger Threshold includes Notional Multiplier for Futures",
                pairsTradingPreferences.includeNotionalField());
        TwoColumnLayout.fullWidth(pairsTradeIncludesNotional, true);
        // Unlike the other choice boxes, this one also takes a converter that
        // EnumFieldChoiceBox.createDefaultConverter builds from the same field. Its options are
        // TradingPreferences.ORDER_TYPE_OPTIONS wrapped by FXCollections.observableList, which
        // returns a list backed by that list rather than a copy.
        orderType = new EnumFieldChoiceBox<>(
                EnumFieldChoiceBox.createDefaultConverter(preference.defaultOrderTypeField()),
                "Default Order Type",
                preference.defaultOrderTypeField(),
                FXCollections.observableList(TradingPreferences.ORDER_TYPE_OPTIONS));
        // The choice and combo boxes come first and the three full-width check boxes last;
        // TwoColumnLayout.layout receives the children in this order.
        getChildren().addAll(
                optionSingleLegDefaultPrice,
                confirmationPauseLength,
                timeInForce,
                bracketTimeInForce,
                orderType,
                matchPositionQtyOnClose,
                duplicateTradeAfterSuccessfulPlacement,
                pairsTradeIncludesNotional
        );
    }

    @Override
    protected void layoutChildren() {
        TwoColumnLayout.layout(this, getChildren());
    }

}
