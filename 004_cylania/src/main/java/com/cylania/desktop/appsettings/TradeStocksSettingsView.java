/*
 * Builds the stock order settings panel: combo boxes for the default stock order quantity and its
 * increment, with choices from PreferenceUtil lists, and a choice box for the maximum quantity
 * over StockOrderMaxQuantity. Each control receives the Preference field it edits, and
 * TwoColumnLayout arranges them in add order. The anonymous converter translates enum constants
 * into labels and back.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.appsettings.control.EnumFieldChoiceBox;
import com.cylania.desktop.appsettings.control.IntegerFieldComboBox;
import com.cylania.model.Preference;
import com.cylania.model.PreferenceUtil;
import com.cylania.trade.model.StockOrderMaxQuantity;

import javafx.scene.layout.Region;
import javafx.util.StringConverter;

public class TradeStocksSettingsView extends Region {
  private static final String UNLIMITED = "Unlimited";
  private final IntegerFieldComboBox defaultStockOrderQuantity;
  private final IntegerFieldComboBox stockOrderQuantityIncrement;
  private final EnumFieldChoiceBox<StockOrderMaxQuantity> stockOrderMaxQuantity;

  public TradeStocksSettingsView() {
    this(DesktopApp.CONFIG.getDoughSession().getUser().getPreference());
  }

  public TradeStocksSettingsView(Preference preference) {
    defaultStockOrderQuantity = new IntegerFieldComboBox("Default Stock Order Quantity",
        preference.defaultStockOrderQuantityField(), PreferenceUtil.STOCK_ORDER_QUANTITIES);
    stockOrderQuantityIncrement = new IntegerFieldComboBox("Stock Order Quantity Increment",
        preference.stockOrderQuantityIncrementField(), PreferenceUtil.STOCK_ORDER_QUANTITY_INCREMENTS);
    stockOrderMaxQuantity = new EnumFieldChoiceBox<>(new StringConverter<StockOrderMaxQuantity>() {
      @Override
      public String toString(StockOrderMaxQuantity value) {
        // UNLIMITED is displayed as "Unlimited"; other constants are displayed as their
        // getValue(), so a value of 1000 reads "1000".
        switch (value) {
          case UNLIMITED:
            return UNLIMITED;
          default:
            return String.valueOf(value.getValue());
        }
      }

      @Override
      public StockOrderMaxQuantity fromString(String string) {
        switch (string) {
          case UNLIMITED:
            return StockOrderMaxQuantity.UNLIMITED;
          default:
            // Numeric labels are matched by comparing the parsed integer with each constant's
            // getValue(); text that is not an integer makes Integer.parseInt throw
            // NumberFormatException.
            for (StockOrderMaxQuantity quantity : StockOrderMaxQuantity.values()) {
              if (quantity.getValue() == Integer.parseInt(string)) {
                return quantity;
              }
            }
        }

        // A parsed number equal to no constant's value maps to UNLIMITED.
        return StockOrderMaxQuantity.UNLIMITED;
      }
    }, "Stock Order Maximum Quantity",
        preference.stockOrderMaxQuantityField(), StockOrderMaxQuantity.class, StockOrderMaxQuantity.values());

    // The default and increment boxes share the first row, and the maximum-quantity box begins the
    // second.
    getChildren().addAll(defaultStockOrderQuantity, stockOrderQuantityIncrement, stockOrderMaxQuantity);
  }

  @Override
  protected void layoutChildren() {
    TwoColumnLayout.layout(this, getChildren());
  }
}
