/*
 * Builds the futures order settings panel: two integer combo boxes for the default quantity and
 * its increment, with choices from PreferenceUtil lists, and a choice box for the maximum quantity
 * backed by the FutureOrderMaxQuantity enum. Each control is handed the matching Preference field,
 * and TwoColumnLayout places the three in add order. An anonymous converter maps each enum
 * constant to its label and back.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.appsettings.control.EnumFieldChoiceBox;
import com.cylania.desktop.appsettings.control.IntegerFieldComboBox;
import com.cylania.model.Preference;
import com.cylania.model.PreferenceUtil;
import com.cylania.trade.model.FutureOrderMaxQuantity;

import javafx.scene.layout.Region;
import javafx.util.StringConverter;

public class TradeFuturesSettingsView extends Region {
  private static final String UNLIMITED = "Unlimited";
  private final IntegerFieldComboBox defaultFutureOrderQuantity;
  private final IntegerFieldComboBox futureOrderQuantityIncrement;
  private final EnumFieldChoiceBox<FutureOrderMaxQuantity> futureOrderMaxQuantity;

  public TradeFuturesSettingsView() {
    this(DesktopApp.CONFIG.getDoughSession().getUser().getPreference());
  }

  public TradeFuturesSettingsView(Preference preference) {
    defaultFutureOrderQuantity = new IntegerFieldComboBox("Default Future Order Quantity",
        preference.defaultFutureOrderQuantityField(), PreferenceUtil.FUTURE_ORDER_QUANTITIES);
    futureOrderQuantityIncrement = new IntegerFieldComboBox("Future Order Quantity Increment",
        preference.futureOrderQuantityIncrementField(), PreferenceUtil.FUTURE_ORDER_QUANTITY_INCREMENTS);
    futureOrderMaxQuantity = new EnumFieldChoiceBox<>(new StringConverter<FutureOrderMaxQuantity>() {
      @Override
      public String toString(FutureOrderMaxQuantity value) {
        // UNLIMITED shows as the word "Unlimited"; every other constant shows its getValue() as
        // decimal text, so a constant whose value is 100 appears as "100".
        switch (value) {
          case UNLIMITED:
            return UNLIMITED;
          default:
            return String.valueOf(value.getValue());
        }
      }

      @Override
      public FutureOrderMaxQuantity fromString(String string) {
        switch (string) {
          case UNLIMITED:
            return FutureOrderMaxQuantity.UNLIMITED;
          default:
            // Numeric text is compared with each constant's getValue(), so "100" returns the
            // constant whose value is 100; text that is not an integer makes Integer.parseInt
            // throw NumberFormatException.
            for (FutureOrderMaxQuantity quantity : FutureOrderMaxQuantity.values()) {
              if (quantity.getValue() == Integer.parseInt(string)) {
                return quantity;
              }
            }
        }

        // A number that matches no constant ends up here and is treated as UNLIMITED.
        return FutureOrderMaxQuantity.UNLIMITED;
      }
    }, "Future Order Maximum Quantity",
        preference.futureOrderMaxQuantityField(), FutureOrderMaxQuantity.class, FutureOrderMaxQuantity.values());

    // The two combo boxes fill the first 60-pixel row and the maximum-quantity box starts the
    // second.
    getChildren().addAll(defaultFutureOrderQuantity, futureOrderQuantityIncrement, futureOrderMaxQuantity);
  }

  @Override
  protected void layoutChildren() {
    TwoColumnLayout.layout(this, getChildren());
  }
}
