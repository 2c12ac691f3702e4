/*
 * Abstract choice box of integer tick multipliers that labels each multiplier as a price increment
 * formatted for the selected underlying security. Subclasses supply the equity and futures lists
 * and decide which item to select. updateItems swaps the list by asset type, rebuilds the label
 * converter from the controller's current price step config, then clears and reselects. The
 * default skin right-aligns the shown value.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.model.PreferenceUtil;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.util.PriceStepConfig;
import com.cylania.util.QuotePriceFormatter;

import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Skin;
import javafx.util.StringConverter;

import com.cylania.javafx.control.AlignmentRightChoiceBoxSkin;

public abstract class ActiveTraderPriceChoiceBox extends ChoiceBox<Integer> {

  /**
   * Used while the controller has no price step config: every label comes out null, and parsing
   * text back is unsupported.
   */
  private static final StringConverter<Integer> EMPTY_CONVERTER = new StringConverter<>() {
    @Override
    public String toString(Integer object) {
      return null;
    }

    @Override
    public Integer fromString(String string) {
      throw new UnsupportedOperationException();
    }
  };

  protected static final ObservableList<Integer> EQUITY_MULTIPLIERS = FXCollections.observableArrayList(PreferenceUtil.STOCK_PRICE_TICK_MULTIPLIERS);
  protected static final ObservableList<Integer> FUTURES_MULTIPLIERS = FXCollections.observableArrayList(PreferenceUtil.FUTURE_PRICE_TICK_MULTIPLIERS);

  protected final ActiveTraderController activeTraderController;

  public ActiveTraderPriceChoiceBox(ActiveTraderController activeTraderController) {
    this.activeTraderController = activeTraderController;
  }

  /**
   * The parameters are ignored and all state is read from the controller, so the method can be
   * called with nulls or used as a change listener. Only a selected security whose asset type is
   * futures gets the futures list; a null security falls back to equity.
   */
  protected void updateItems(ObservableValue<? extends PriceStepConfig> obsVal, PriceStepConfig oldValue, PriceStepConfig newValue) {
    Security underlyingSecurity = activeTraderController.getSelectedUnderlyingSecurity();
    setItems(null != underlyingSecurity && underlyingSecurity.getAssetType().isFutures() ? getFuturesChoices() : getEquityChoices());

    PriceStepConfig priceStepConfig = activeTraderController.getPriceStepConfig();
    if(null == priceStepConfig) {
      setConverter(EMPTY_CONVERTER);
    } else {
      // The config and security are captured now, so later changes only show after another
      // updateItems call.
      setConverter(new StringConverter<>() {
        @Override public String toString(Integer multiplier) {
          if(null == multiplier) {return null;}
          // The step size is taken at price zero; for example, multiplier 5 with a step of 0.01
          // gives a label for 0.05.
          double tickSize = multiplier * priceStepConfig.stepUpSize(0.0, false);
          return QuotePriceFormatter.format(tickSize, underlyingSecurity);
        }

        @Override public Integer fromString(String string) {
          throw new UnsupportedOperationException();
        }
      });
    }

    // Clearing first keeps a selection from the old list from carrying over before the subclass
    // picks the controller's value.
    getSelectionModel().clearSelection();
    selectPreferredChoice();
  }

  public abstract void selectPreferredChoice();

  public abstract ObservableList<Integer> getFuturesChoices();

  public abstract ObservableList<Integer> getEquityChoices();

  @Override
  protected Skin<?> createDefaultSkin() {
    return new AlignmentRightChoiceBoxSkin(this);
  }

}
