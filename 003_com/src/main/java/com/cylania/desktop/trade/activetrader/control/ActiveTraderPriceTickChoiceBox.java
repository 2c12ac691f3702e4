/*
 * Price step multiplier selector for the active trader panel. Its items and labels follow the
 * controller's price step config, a non-null selection is written to the controller as the step
 * multiplier, and the box is disabled while the security is unsupported.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.trade.ActiveTraderController;

import javafx.collections.ObservableList;

public class ActiveTraderPriceTickChoiceBox extends ActiveTraderPriceChoiceBox {

  public ActiveTraderPriceTickChoiceBox(ActiveTraderController activeTraderController) {
    super(activeTraderController);

    // Rebuilding on each config change keeps the labels in the current tick size.
    activeTraderController.priceStepConfigProperty().addListener((observable, oldValue, newValue) -> updateItems(observable, oldValue, newValue));
    updateItems(null, null, null);
    getSelectionModel().select(Integer.valueOf(activeTraderController.getPriceStepMultiplier()));
    // Skips the null left by clearSelection so the stored multiplier is not lost.
    getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
      if(null == newValue) {return;}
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
