/*
 * Choice box for the price step multiplier. Its item list follows the controller's price step
 * config, the shown value is the controller's current multiplier, and each non-null pick is
 * written back to the controller. The equity and futures choice lists are the parent's multiplier
 * lists.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.trade.ActiveTraderController;

import javafx.collections.ObservableList;

public class ActiveTraderPriceTickChoiceBox extends ActiveTraderPriceChoiceBox {

   public ActiveTraderPriceTickChoiceBox(final ActiveTraderController activeTraderController) {
      super(activeTraderController);

      activeTraderController.priceStepConfigProperty().addListener((observable, oldValue, newValue) -> updateItems(observable, oldValue, newValue));
      // Fills the items once up front, before the stored multiplier is selected below.
      updateItems(null, null, null);

      // select by value, not by index
      getSelectionModel().select(Integer.valueOf(activeTraderController.getPriceStepMultiplier()));
      getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
         // A cleared selection is ignored, so no null multiplier reaches the controller.
         if (null == newValue) {
            return;
         }
         activeTraderController.setPriceStepMultiplier(newValue);
      });

      disableProperty().bind(activeTraderController.unsupportedSecurityProperty());
      getStyleClass().addAll("active-trader-config-choice-box", "active-trader-config-choice-box-numeric");
   }

   @Override
   public void selectPreferredChoice() {
      getSelectionModel().select(Integer.valueOf(activeTraderController.getPriceStepMultiplier()));
   }

   @Override
   public ObservableList<Integer> getEquityChoices() {
      return EQUITY_MULTIPLIERS;
   }

   @Override
   public ObservableList<Integer> getFuturesChoices() {
      return FUTURES_MULTIPLIERS;
   }
}
