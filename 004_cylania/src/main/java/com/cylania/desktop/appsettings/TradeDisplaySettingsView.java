/*
 * Builds a settings panel with two checkboxes and a price-range overlay choice box, each handed an
 * order-entry preference property, and lays them out through TwoColumnLayout. The no-argument
 * constructor reads the preference from the current session's user, while the other constructor
 * takes one directly. An anonymous converter translates between PriceRangeOverlayMode constants
 * and the labels shown in the choice box.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.appsettings.control.BooleanFieldCheckBox;
import com.cylania.desktop.appsettings.control.EnumFieldChoiceBox;
import com.cylania.model.Preference;
import com.cylania.model.preference.OrderEntryPreference;
import com.cylania.orderEntry.model.PriceRangeOverlayMode;

import javafx.scene.layout.Region;
import javafx.util.StringConverter;

public class TradeDisplaySettingsView extends Region {
  /**
   * These labels are both the converter's output and its switch cases, so editing one keeps
   * toString and fromString in step.
   */
  public static final String DAILY_LOW_HIGH = "Daily Low/High";
  public static final String EXPECTED_MOVE = "Expected Move";
  private final BooleanFieldCheckBox showPositionView;
  private final BooleanFieldCheckBox showWorkingView;
  private final EnumFieldChoiceBox rangeOverlayType;

  public TradeDisplaySettingsView() {
    this(DesktopApp.CONFIG.getDoughSession().getUser().getPreference());
  }

  public TradeDisplaySettingsView(Preference preference) {
    getStyleClass().add("app-settings-single-container");
    OrderEntryPreference orderEntry = preference.getOrderEntry();
    showPositionView = new BooleanFieldCheckBox("Show Positions", orderEntry.showPositionViewProperty());
    showWorkingView = new BooleanFieldCheckBox("Show Working Orders", orderEntry.showWorkingViewProperty());
    rangeOverlayType = new EnumFieldChoiceBox<>(new StringConverter<PriceRangeOverlayMode>() {
      @Override
      public String toString(PriceRangeOverlayMode mode) {
        // In the case labels DAILY_LOW_HIGH names the enum constant, but in the return it names
        // this class's String field; every other constant, NONE included, shows as "None".
        switch (mode) {
          case DAILY_LOW_HIGH:
            return DAILY_LOW_HIGH;
          case EXPECTED_MOVE_EARNINGS:
            return EXPECTED_MOVE;
          default:
            return "None";
        }
      }

      @Override
      public PriceRangeOverlayMode fromString(String string) {
        switch (string) {
          case DAILY_LOW_HIGH:
            return PriceRangeOverlayMode.DAILY_LOW_HIGH;
          case EXPECTED_MOVE:
            return PriceRangeOverlayMode.EXPECTED_MOVE_EARNINGS;
        }
        // Any string matching neither label, such as "None", falls back to NONE.
        return PriceRangeOverlayMode.NONE;
      }
    }, "Price Range Overlay", orderEntry.rangeOverlayTypeProperty(),
        PriceRangeOverlayMode.class, PriceRangeOverlayMode.values());

    // The add order sets placement: the two checkboxes share the first 60-pixel row and the choice
    // box sits alone on the left of the second.
    getChildren().addAll(showPositionView, showWorkingView, rangeOverlayType);
  }

  @Override
  protected void layoutChildren() {
    TwoColumnLayout.layout(this, getChildren());
  }
}
