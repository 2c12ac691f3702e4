/*
 * Numeric stepper field whose text mirrors an AdvancedOrderPriceStepHelper and whose edits go back
 * to that helper. Step keys are consumed and turned into helper increments or decrements, with the
 * shift state passed along. A supplier set by the caller can hold back incoming text updates, and
 * it allows every update by default.
 */
package tasty.desktop.trade.advanced;

import com.cylania.desktop.control.CompactNumericStepperInputField;
import com.cylania.desktop.control.StepperInputEvent;

import java.util.function.BooleanSupplier;

import tasty.ui.orderentry.complex.AdvancedOrderPriceStepHelper;

public class AdvancedOrderPriceInputField extends CompactNumericStepperInputField {

    private final AdvancedOrderPriceStepHelper priceStepHelper;
    /**
     * Checked on each helper text change. Returning false leaves the field's current text
     * untouched.
     */
    private BooleanSupplier shouldUpdateText = () -> true;

    public AdvancedOrderPriceInputField(AdvancedOrderPriceStepHelper priceStepHelper) {
        this.priceStepHelper = priceStepHelper;
        priceStepHelper.textProperty().addSimpleListener(this::updateTextIfAllowed);
        // Sets the initial text directly, so this first value skips the shouldUpdateText check.
        setText(priceStepHelper.getText());
        addEventHandler(StepperInputEvent.INCREMENT, event -> {
            // Consuming the event keeps the base stepper from applying its own step. Only the
            // helper changes the price.
            event.consume();
            priceStepHelper.increment(event.isShiftDown());
        });
        addEventHandler(StepperInputEvent.DECREMENT, event -> {
            event.consume();
            priceStepHelper.decrement(event.isShiftDown());
        });
    }

    private void updateTextIfAllowed(String text) {
        if( shouldUpdateText.getAsBoolean() ) {
            setText(text);
        }
    }

    public void setShouldUpdateText(BooleanSupplier shouldUpdateText) {
        this.shouldUpdateText = shouldUpdateText;
    }

    @Override
    protected void setValueFromText() {
        // Typed text is handed to the helper unparsed, and the field shows the result only when
        // the helper's text property changes back.
        priceStepHelper.updatePriceFromInput(getText());
    }
}
