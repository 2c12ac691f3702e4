/*
 * Stepper text field for the stop trigger price of the controller's current order entry. A
 * PropertyAdapter on the entry's stopTriggerPrice feeds formatted prices into the text while the
 * field is unfocused and enabled. Stepper clicks move the price through the controller's mutator.
 * Typed text is parsed, normalized and stored on Enter or on focus loss.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.control.CompactNumericStepperInputField;
import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderOrderEntryMutator;
import com.cylania.util.NumberUtil;
import com.cylania.util.QuotePriceFormatter;

import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public class ActiveTraderStopPriceField extends CompactNumericStepperInputField {
   private final ActiveTraderController activeTraderController;
   private final PropertyAdapter<OrderEntry, Double> priceAdapter;

   public ActiveTraderStopPriceField(final ActiveTraderController activeTraderController) {
      this.activeTraderController = activeTraderController;

      priceAdapter = new PropertyAdapter<>(this, "stopPrice",
         OrderEntry.Property.stopTriggerPrice, OrderEntry::getStopTriggerPrice, OrderEntry::setStopTriggerPrice);
      // The adapter's target follows the controller's current order entry.
      priceAdapter.targetBouleProperty().bind(activeTraderController.orderEntryProperty());
      priceAdapter.addListener((observable, oldValue, newValue) -> updateTextFromAdapter());

      // A shift-click steps by one tick size; a plain click steps by the configured multiplier.
      addEventHandler(StepperInputEvent.INCREMENT, event -> {
         event.consume();
         final ActiveTraderOrderEntryMutator mutator = activeTraderController.getMutator();
         if (event.getMouseEvent().isShiftDown()) {
            mutator.incrementStopTriggerPriceByTickSize();
         } else {
            mutator.incrementStopTriggerPriceByMultiplier();
         }
      });
      addEventHandler(StepperInputEvent.DECREMENT, event -> {
         event.consume();
         final ActiveTraderOrderEntryMutator mutator = activeTraderController.getMutator();
         if (event.getMouseEvent().isShiftDown()) {
            mutator.decrementStopTriggerPriceByTickSize();
         } else {
            mutator.decrementStopTriggerPriceByMultiplier();
         }
      });
      addEventHandler(StepperInputEvent.FOCUS_LOST, event -> {
         event.consume();
         setPriceFromText();
      });
      // This is a filter, so Enter is taken before the text field's own key handling sees it.
      addEventFilter(KeyEvent.KEY_PRESSED, event -> {
         if (KeyCode.ENTER == event.getCode()) {
            event.consume();
            setPriceFromText();
         }
      });

      getStyleClass().add("active-trader-order-entry-stepper-price");
   }

   /**
    * Unlike handlePriceChanged, this rewrites the text even while focused. After Enter the field
    * shows the normalized, formatted price, or the previous price if the text did not parse.
    */
   private void setPriceFromText() {
      final Security selectedUnderlyingSecurity = activeTraderController.getSelectedUnderlyingSecurity();
      final double rawPrice = QuotePriceFormatter.formatToDouble(getText(), selectedUnderlyingSecurity);
      // Only a real result is stored; anything else leaves the previous stop price in place.
      if (NumberUtil.isReal(rawPrice)) {
         // Legs whose action is short are normalized with roundUp true, all others with false.
         final boolean roundUp = activeTraderController.getOrderEntryLeg().getAction().isShort();
         final double normalizedPrice = activeTraderController.getMutator().normalizePrice(rawPrice, roundUp);
         priceAdapter.setValue(normalizedPrice);
      }

      // With no stop price at all, the field shows "--".
      final Double value = priceAdapter.getValue();
      if (null != value) {
         final String formatted = QuotePriceFormatter.format(value, selectedUnderlyingSecurity);
         setText(formatted);
      } else {
         setText("--");
      }
   }

   private void updateTextFromAdapter() {
      final Double value = priceAdapter.getValue();
      if (null == value) {
         handlePriceChanged(Double.NaN);
      } else {
         handlePriceChanged(value.doubleValue());
      }
   }

   private void handlePriceChanged(final double newValue) {
      // Skipped while focused so the user's typing is not replaced, and also skipped while
      // disabled.
      if (isFocused() || isDisabled()) {
         return;
      }
      if (!NumberUtil.isReal(newValue)) {
         setText("--");
         return;
      }
      setText(QuotePriceFormatter.format(newValue, activeTraderController.getSelectedUnderlyingSecurity()));
      repositionCaret();
   }
}
