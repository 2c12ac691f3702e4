/*
 * Price input for the bracket screen that reports any stepper event to the manager as a switch to
 * price input mode, the counterpart of the percent view.
 */
package tasty.desktop.trade.advanced.bracket;

import com.cylania.desktop.control.StepperInputEvent;

import tasty.desktop.trade.advanced.AdvancedOrderPriceInputField;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.complex.bracket.BracketPriceStepHelper;

class BracketPriceInputField extends AdvancedOrderPriceInputField {
    public BracketPriceInputField(BracketOrderEntryManager bracketOrderEntryManager,
            BracketPriceStepHelper priceStepHelper) {
        super(priceStepHelper);
        addEventHandler(StepperInputEvent.ANY,
                ev -> bracketOrderEntryManager.setInputMode(BracketOrderEntryManager.InputMode.PRICE));
    }
}
