/*
 * Compact numeric stepper field for the stop trigger price of the active trader's current order
 * entry. A property adapter follows the controller's order entry and refreshes the text whenever
 * the stop price changes. Arrow steps go through the controller's mutator: shift moves by one
 * tick, otherwise by the multiplier step. Typed text is parsed, rounded with the mutator and
 * written back, and the field then shows the stored value again.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.control.CompactNumericStepperInputField;
import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderOrderEntryMutator;
import com.cylania.util.QuotePriceFormatter;

import com.cylania.util.NumberUtil;

public class ActiveTraderStopPriceField extends CompactNumericStepperInputField {

  private final ActiveTraderController activeTraderController;
  private final PropertyAdapter<OrderEntry, Double> priceAdapter;

  public ActiveTraderStopPriceField(ActiveTraderController activeTraderController) {
    super();
    this.activeTraderController = activeTraderController;

    // Reads and writes the stop trigger price on whichever order entry the controller holds and
    // reports changes to it.
    priceAdapter = new PropertyAdapter<>(this, "stopPrice", OrderEntry.Property.stopTriggerPrice, OrderEntry::getStopTriggerPrice, OrderEntry::setStopTriggerPrice);
    priceAdapter.targetBouleProperty().bind(activeTraderController.orderEntryProperty());
    priceAdapter.addListener((observable, oldValue, newValue) -> updateTextFromAdapter());

    // Shift moves by one tick size; a plain step moves by the configured multiplier.
    addEventHandler(StepperInputEvent.INCREMENT, event -> {
      event.consume();
      ActiveTraderOrderEntryMutator mutator = activeTraderController.getMutator();
      if(event.isShiftDown()) {
        mutator.incrementStopTriggerPriceByTickSize();
      } else {
        mutator.incrementStopTriggerPriceByMultiplier();
      }
    });

    addEventHandler(StepperInputEvent.DECREMENT, event -> {
      event.consume();
      ActiveTraderOrderEntryMutator mutator = activeTraderController.getMutator();
      if(event.isShiftDown()) {
        mutator.decrementStopTriggerPriceByTickSize();
      } else {
        mutator.decrementStopTriggerPriceByMultiplier();
      }
    });

    getStyleClass().add("active-trader-order-entry-stepper-price");
  }

  @Override
  protected void setValueFromText() {
    Security security = activeTraderController.getSelectedUnderlyingSecurity();
    double rawPrice = QuotePriceFormatter.formatToDouble(getText(), security);
    if(NumberUtil.isReal(rawPrice)) {
      // Short actions round up, other actions round down, so the typed price lands on a valid
      // step.
      boolean roundUp = activeTraderController.getOrderEntryLeg().getAction().isShort();
      double normalizedPrice = activeTraderController.getMutator().normalizePrice(rawPrice, roundUp);
      priceAdapter.setValue(normalizedPrice);
    }
    Double value = priceAdapter.getValue();
    if(null != value) {
      String formatted = QuotePriceFormatter.format(value.doubleValue(), security);
      setText(formatted);
    } else {
      setText("--");
    }
  }

  /**
   * A null price becomes NaN so handlePriceChanged shows "--".
   */
  private void updateTextFromAdapter() {
    Double value = priceAdapter.getValue();
    if(null != value) {
      handlePriceChanged(value);
    } else {
      handlePriceChanged(Double.NaN);
    }
  }

  private void handlePriceChanged(double newValue) {
    // Skipping while focused keeps an update from overwriting text the user is typing; a disabled
    // field keeps its text.
    if(isFocused() || isDisabled()) {return;}
    if(!NumberUtil.isReal(newValue)) {
      setText("--");
      return;
    }
    setText(QuotePriceFormatter.format(newValue, activeTraderController.getSelectedUnderlyingSecurity()));
    repositionCaret();
  }

}
