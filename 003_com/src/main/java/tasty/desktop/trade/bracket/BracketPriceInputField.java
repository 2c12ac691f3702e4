/*
 * A price stepper for bracket orders built on the quote price field with the controller's futures
 * contract helper. Its large steps are ten times the normal increment, any stepper event switches
 * the bracket manager to price input mode, and it draws with the bracket stepper skin.
 */
package tasty.desktop.trade.bracket;

import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.desktop.trade.control.QuotePriceInputField;

import javafx.scene.control.Skin;

import tasty.ui.orderentry.complex.BracketOrderEntryManager;

class BracketPriceInputField extends QuotePriceInputField {

    public BracketPriceInputField(BracketOrderEntryController controller) {
        super(controller.getFuturesContractHelper());

        setLargeIncrementMultiplier(10);

        addEventHandler(StepperInputEvent.ANY,
                (event) -> controller.getBracketOrderEntryManager().setInputMode(
                        BracketOrderEntryManager.InputMode.PRICE));
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new BracketStepperInputFieldSkin(this);
    }

    @Override
    public String getUserAgentStylesheet() {
        return null;
    }
}
