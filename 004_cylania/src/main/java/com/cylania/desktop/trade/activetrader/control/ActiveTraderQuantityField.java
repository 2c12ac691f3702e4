/*
 * Stepper text field for the quantity of the controller's current order entry leg. A
 * PropertyAdapter reports quantity changes, which are formatted into the text while the field is
 * unfocused and enabled. Stepper clicks go through the controller's mutator and are followed by a
 * preflight request. Typed text is parsed into the leg on Enter or on focus loss.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.control.CompactNumericStepperInputField;
import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderOrderEntryMutator;
import com.cylania.util.NumberUtil;
import com.cylania.util.StringUtil;

import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public class ActiveTraderQuantityField extends CompactNumericStepperInputField {
   private final ActiveTraderController activeTraderController;
   private final PropertyAdapter<OrderEntryLeg, Double> quantityAdapter;

   public ActiveTraderQuantityField(final ActiveTraderController activeTraderController) {
      this.activeTraderController = activeTraderController;

      quantityAdapter = new PropertyAdapter<>(this, "quantity",
         OrderEntryLeg.Property.quantity, OrderEntryLeg::getQuantity, OrderEntryLeg::setQuantity);
      // The adapter's target follows the controller's current leg.
      quantityAdapter.targetBouleProperty().bind(activeTraderController.orderEntryLegProperty());
      quantityAdapter.addListener((observable, oldValue, newValue) -> updateTextFromAdapter());

      // The event is filtered and consumed here, so handlers further down the event chain never
      // see the increment.
      addEventFilter(StepperInputEvent.INCREMENT, event -> {
         event.consume();
         final ActiveTraderOrderEntryMutator mutator = activeTraderController.getMutator();
         mutator.incrementQuantity();
         activeTraderController.requestPreflight();
      });
      addEventFilter(StepperInputEvent.DECREMENT, event -> {
         event.consume();
         final ActiveTraderOrderEntryMutator mutator = activeTraderController.getMutator();
         mutator.decrementQuantity();
         activeTraderController.requestPreflight();
      });
      addEventHandler(StepperInputEvent.FOCUS_LOST, event -> {
         event.consume();
         setQuantityFromText();
      });
      // This is a filter, so Enter is taken before the text field's own key handling sees it.
      addEventFilter(KeyEvent.KEY_PRESSED, event -> {
         if (KeyCode.ENTER == event.getCode()) {
            event.consume();
            setQuantityFromText();
         }
      });

      getStyleClass().add("active-trader-order-entry-stepper-quantity");
   }

   /**
    * Commits typed text. Blank text, or a value that Double.parseDouble rejects such as "1x", puts
    * back the adapter's value; with no current leg the text is left as typed.
    */
   private void setQuantityFromText() {
      final String text = getText();
      if (!StringUtil.isPresent(text)) {
         updateTextFromAdapter();
         return;
      }

      final OrderEntryLeg orderEntryLeg = activeTraderController.getOrderEntryLeg();
      if (null == orderEntryLeg) {
         return;
      }
      try {
         final double quantity = Double.parseDouble(text);
         // Any resulting adapter update does not reformat the text while the field still has
         // focus.
         orderEntryLeg.setQuantity(quantity);
      } catch (NumberFormatException e) {
         updateTextFromAdapter();
      }
   }

   private void updateTextFromAdapter() {
      final Double value = quantityAdapter.getValue();
      if (null == value) {
         handleQuantityChanged(Double.NaN);
      } else {
         handleQuantityChanged(value.doubleValue());
      }
   }

   private void handleQuantityChanged(final double newValue) {
      // Text is not overwritten while the user may be typing or while the field is disabled.
      if (isFocused() || isDisabled()) {
         return;
      }
      // A null quantity arrives here as NaN and shows as "--".
      if (!NumberUtil.isReal(newValue)) {
         setText("--");
         return;
      }
      setText(DataFormatUtil.quantity(newValue, PositionType.LONG));
      repositionCaret();
   }
}
