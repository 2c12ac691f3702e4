/*
 * Builds the option order settings panel from two integer combo boxes, for the default quantity
 * and its increment with choices taken from PreferenceUtil lists, plus a maximum-quantity choice
 * box over OptionOrderMaxQuantity. Each control edits the Preference field it is given, and
 * TwoColumnLayout positions them in add order. The anonymous converter turns constants into labels
 * and parses labels back into constants.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.appsettings.control.EnumFieldChoiceBox;
import com.cylania.desktop.appsettings.control.IntegerFieldComboBox;
import com.cylania.model.Preference;
import com.cylania.model.PreferenceUtil;
import com.cylania.trade.model.OptionOrderMaxQuantity;

import javafx.scene.layout.Region;
import javafx.util.StringConverter;

public class TradeOptionsSettingsView extends Region {
  private static final String UNLIMITED = "Unlimited";
  private final IntegerFieldComboBox defaultOptionOrderQuantity;
  private final IntegerFieldComboBox optionOrderQuantityIncrement;
  private final EnumFieldChoiceBox<OptionOrderMaxQuantity> optionOrderMaxQuantity;

  public TradeOptionsSettingsView() {
    this(DesktopApp.CONFIG.getDoughSession().getUser().getPreference());
  }

  public TradeOptionsSettingsView(Preference preference) {
    defaultOptionOrderQuantity = new IntegerFieldComboBox("Default Option Order Quantity",
        preference.defaultOptionOrderQuantityField(), PreferenceUtil.OPTION_ORDER_QUANTITIES);
    optionOrderQuantityIncrement = new IntegerFieldComboBox("Option Order Quantity Increment",
        preference.optionOrderQuantityIncrementField(), PreferenceUtil.OPTION_ORDER_QUANTITY_INCREMENTS);
    optionOrderMaxQuantity = new EnumFieldChoiceBox<>(new StringConverter<OptionOrderMaxQuantity>() {
      @Override
      public String toString(OptionOrderMaxQuantity value) {
        // UNLIMITED is labelled "Unlimited"; any other constant is labelled with its getValue(),
        // for example a value of 50 becomes "50".
        switch (value) {
          case UNLIMITED:
            return UNLIMITED;
          default:
            return String.valueOf(value.getValue());
        }
      }

      @Override
      public OptionOrderMaxQuantity fromString(String string) {
        switch (string) {
          case UNLIMITED:
            return OptionOrderMaxQuantity.UNLIMITED;
          default:
            // For a numeric label each constant's getValue() is checked in enum order and the
            // first equal one is returned; non-integer text throws NumberFormatException from
            // Integer.parseInt.
            for (OptionOrderMaxQuantity quantity : OptionOrderMaxQuantity.values()) {
              if (quantity.getValue() == Integer.parseInt(string)) {
                return quantity;
              }
            }
        }

        // Reached only when the number equals no constant's value, which is then read as
        // UNLIMITED.
        return OptionOrderMaxQuantity.UNLIMITED;
      }
    }, "Option Order Maximum Quantity",
        preference.optionOrderMaxQuantityField(), OptionOrderMaxQuantity.class, OptionOrderMaxQuantity.values());

    // Row one holds the default quantity and increment side by side; the maximum-quantity box sits
    // on the left of row two.
    getChildren().addAll(defaultOptionOrderQuantity, optionOrderQuantityIncrement, optionOrderMaxQuantity);
  }

  @Override
  protected void layoutChildren() {
    TwoColumnLayout.layout(this, getChildren());
  }
}
