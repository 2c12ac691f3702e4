/*
 * Quantity input that keeps its text in step with the coin-quantity text of the manager's entry
 * state and routes every edit through the manager. Stepper clicks call the manager's adjust
 * methods, and committed text goes to updateQuantity. In both cases the text shown is the state's
 * text, not what was typed.
 */
package tasty.desktop.trade.crypto;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.control.CompactQuantityStepperInputField;
import com.cylania.desktop.control.StepperInputEvent;

import tasty.ui.orderentry.CryptoTradingManager;
import tasty.ui.orderentry.CryptoTradingState;

public class CryptoTradingQuantityField extends CompactQuantityStepperInputField {
   /**
    * Held in a field so the weakly registered observer stays reachable as long as this field does.
    */
   private final Observer<ChangeEvent> quantityChanged;
   private final CryptoTradingManager cryptoTradingManager;

   public CryptoTradingQuantityField (final CryptoTradingManager cryptoTradingManager) {
      this.cryptoTradingManager = cryptoTradingManager;

      // Filters run before the field's own handlers; the observer below then shows whatever text
      // the state ends up with.
      addEventFilter(StepperInputEvent.INCREMENT, event -> cryptoTradingManager.adjustQuantityUp());
      addEventFilter(StepperInputEvent.DECREMENT, event -> cryptoTradingManager.adjustQuantityDown());

      CryptoTradingState cryptoTradingState = cryptoTradingManager.getEntryState();
      // Runs once immediately, so the field starts with the state's current text.
      quantityChanged = BouleUtil.addWeakObserverAndTrigger(
         cryptoTradingState,
         CryptoTradingState.Property.quantityCoinText,
         event -> setText(cryptoTradingState.getQuantityCoinText()));
   }

   @Override
   protected void setValueFromText () {
      // The raw text is handed to the manager as typed; any conversion happens there.
      cryptoTradingManager.updateQuantity(getText());
      // The state's text again: a refused text changes no state, so no change would put it back.
      setText(cryptoTradingManager.getEntryState().getQuantityCoinText());
   }
}
