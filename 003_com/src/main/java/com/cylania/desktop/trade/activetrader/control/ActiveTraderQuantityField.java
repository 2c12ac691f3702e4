/*
 * Compact stepper field that shows and edits the quantity of the active trader's current order
 * entry leg. The leg adapter follows the controller's leg and feeds the field's leg, action and
 * quantity properties. Increment and decrement presses are taken over, so the controller's mutator
 * changes the quantity and a preflight is requested after each step.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.control.CompactQuantityStepperInputField;
import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.model.OrderEntryLegAdapter;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderOrderEntryMutator;

public class ActiveTraderQuantityField extends CompactQuantityStepperInputField.InputFieldQuantity {

  private final OrderEntryLegAdapter legAdapter = new OrderEntryLegAdapter(this);

  public ActiveTraderQuantityField(ActiveTraderController activeTraderController) {
    super();
    // Binding chain: the controller's leg drives the adapter, and the adapter drives each property
    // the field displays.
    legAdapter.entryProperty().bind(activeTraderController.orderEntryLegProperty());
    orderEntryLegProperty().bind(legAdapter.entryProperty());
    actionProperty().bind(legAdapter.actionProperty());
    quantityProperty().bind(legAdapter.quantityProperty());

    // A filter that consumes the event runs before any handler on the field, so only the mutator's
    // step applies.
    addEventFilter(StepperInputEvent.INCREMENT, event -> {
      event.consume();
      ActiveTraderOrderEntryMutator mutator = activeTraderController.getMutator();
      mutator.incrementQuantity();
      activeTraderController.requestPreflight();
    });

    addEventFilter(StepperInputEvent.DECREMENT, event -> {
      event.consume();
      ActiveTraderOrderEntryMutator mutator = activeTraderController.getMutator();
      mutator.decrementQuantity();
      activeTraderController.requestPreflight();
    });

    getStyleClass().add("active-trader-order-entry-stepper-quantity");
  }

}
