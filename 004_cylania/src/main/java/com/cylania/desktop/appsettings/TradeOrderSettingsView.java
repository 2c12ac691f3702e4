/*
 * Builds the general order settings panel: a choice box for the default price of single-legged
 * option orders, a combo box for the delay before sending is enabled, and two checkboxes tied to
 * order-entry preferences. The choice box uses the EnumFieldChoiceBox constructor that takes no
 * converter. TwoColumnLayout positions the controls.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.appsettings.control.BooleanFieldCheckBox;
import com.cylania.desktop.appsettings.control.EnumFieldChoiceBox;
import com.cylania.desktop.appsettings.control.IntegerFieldComboBox;
import com.cylania.model.Preference;
import com.cylania.model.preference.OrderEntryPreference;
import com.cylania.trade.model.SingleLegPriceMode;

import javafx.scene.layout.Region;

public class TradeOrderSettingsView extends Region {
  private final EnumFieldChoiceBox<SingleLegPriceMode> optionSingleLegDefaultPrice;
  private final IntegerFieldComboBox confirmationPauseLength;
  private final BooleanFieldCheckBox matchPositionQtyOnClose;
  private final BooleanFieldCheckBox duplicateTradeAfterSuccessfulPlacement;

  public TradeOrderSettingsView() {
    this(DesktopApp.CONFIG.getDoughSession().getUser().getPreference());
  }

  public TradeOrderSettingsView(Preference preference) {
    optionSingleLegDefaultPrice = new EnumFieldChoiceBox<>("Single Legged Order Default Price",
        preference.optionSingleLegDefaultPriceField(), SingleLegPriceMode.class, SingleLegPriceMode.values());
    OrderEntryPreference orderEntry = preference.getOrderEntry();
    // The listed delay choices are 0, 250 and 500 milliseconds.
    confirmationPauseLength = new IntegerFieldComboBox("Millisecond Delay before Send Order enabled",
        orderEntry.confrmationPauseLengthProperty(), 0, 250, 500);
    // This checkbox edits the useDefaultQuantityToClose preference.
    matchPositionQtyOnClose = new BooleanFieldCheckBox("Orders ignore position size, always use default quantity",
        orderEntry.useDefaultQuantityToCloseProperty());
    duplicateTradeAfterSuccessfulPlacement = new BooleanFieldCheckBox(
        "Duplicate trade immediately after send", orderEntry.duplicateTradeAfterSuccessfulPlacementProperty());

    // Both checkboxes must be marked full width before layout runs; with the add order below, the
    // choice box and combo box share the first 60-pixel row and each checkbox takes a whole row
    // beneath, three rows in all.
    TwoColumnLayout.fullWidth(matchPositionQtyOnClose, true);
    TwoColumnLayout.fullWidth(duplicateTradeAfterSuccessfulPlacement, true);

    getChildren().addAll(optionSingleLegDefaultPrice, confirmationPauseLength, matchPositionQtyOnClose,
        duplicateTradeAfterSuccessfulPlacement);
  }

  @Override
  protected void layoutChildren() {
    TwoColumnLayout.layout(this, getChildren());
  }
}
