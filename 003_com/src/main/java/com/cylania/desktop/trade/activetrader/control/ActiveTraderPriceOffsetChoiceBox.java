/*
 * Price offset multiplier selector for the active trader panel, keeping its selection and the
 * controller's offset multiplier in step both ways. Its items and labels are rebuilt whenever the
 * controller's price step config changes. A user selection is written to the controller, and a
 * change to the entry manager's priceOffsetMultiplier property is selected back into the box. The
 * box takes a danger pseudo-class while safety is off and is disabled for unsupported securities.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.model.PreferenceUtil;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderUnderlyingEntryManager;

import javafx.beans.binding.Bindings;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import com.cylania.javafx.util.PseudoUtil;

public class ActiveTraderPriceOffsetChoiceBox extends ActiveTraderPriceChoiceBox {

  private static final ObservableList<Integer> EQUITY_OFFSETS = FXCollections.observableArrayList(PreferenceUtil.STOCK_PRICE_OFFSET_MULTIPLIERS);
  private static final ObservableList<Integer> FUTURES_OFFSETS = FXCollections.observableArrayList(PreferenceUtil.FUTURE_PRICE_OFFSET_MULTIPLIERS);

  private final PseudoUtil.Bindable dangerBindable;
  private final JavaFxLoopUpdater updater = JavaFxLoopUpdater.createScheduleOnce();

  public ActiveTraderPriceOffsetChoiceBox(ActiveTraderController activeTraderController) {
    super(activeTraderController);

    activeTraderController.priceStepConfigProperty().addListener((observable, oldValue, newValue) -> updateItems(observable, oldValue, newValue));
    // Nulls are fine here because updateItems reads everything from the controller.
    updateItems(null, null, null);
    getSelectionModel().select(Integer.valueOf(activeTraderController.getPriceOffsetMultiplier()));
    // Null selections, such as the one left by clearSelection in updateItems, are skipped so the
    // controller keeps its multiplier.
    getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
      if(null == newValue) {return;}
      activeTraderController.setPriceOffsetMultiplier(newValue);
    });

    dangerBindable = PseudoUtil.bindable(this, PseudoUtil.DANGER);
    // The danger state is the inverse of safety on, so it lights up exactly when safety is off.
    dangerBindable.activeProperty().bind(Bindings.not(activeTraderController.safetyOnProperty()));
    disableProperty().bind(activeTraderController.unsupportedSecurityProperty());
    getStyleClass().addAll("active-trader-config-choice-box", "active-trader-config-choice-box-numeric");

    // Picks up offset changes made elsewhere through the entry manager, so the box shows the
    // stored multiplier even when the user did not choose it here.
    updater.on(activeTraderController.getActiveTraderUnderlyingEntryManager(), ActiveTraderUnderlyingEntryManager.Property.priceOffsetMultiplier)
           .thenRun(() -> {
             getSelectionModel().select(Integer.valueOf(activeTraderController.getPriceOffsetMultiplier()));
           });
  }

  @Override
  public void selectPreferredChoice() {
    getSelectionModel().select(Integer.valueOf(activeTraderController.getPriceOffsetMultiplier()));
  }

  @Override
  public ObservableList<Integer> getEquityChoices() {
    return EQUITY_OFFSETS;
  }

  @Override
  public ObservableList<Integer> getFuturesChoices() {
    return FUTURES_OFFSETS;
  }

}
