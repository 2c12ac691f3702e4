/*
 * A compact stepper field whose text mirrors a BracketPriceStepHelper. Its increments, decrements
 * and typed input are all handed to that helper, which owns the price.
 */
package tasty.desktop.trade.bracket;

import com.cylania.desktop.control.CompactNumericStepperInputField;
import com.cylania.desktop.control.StepperInputEvent;

import tasty.ui.orderentry.complex.bracket.BracketPriceStepHelper;

class BracketPriceInputField
        extends CompactNumericStepperInputField
{
  private final BracketPriceStepHelper priceStepHelper;

  public BracketPriceInputField(BracketPriceStepHelper priceStepHelper)
  {
    this.priceStepHelper = priceStepHelper;

    priceStepHelper.textProperty().addSimpleListener(this::setText);
    setText(priceStepHelper.getText());

    // event handlers
    addEventHandler(StepperInputEvent.INCREMENT, event -> {
      // Consumed so the event travels no further; the Shift key state is forwarded to the helper.
      event.consume();
      priceStepHelper.increment(event.isShiftDown());
    });
    addEventHandler(StepperInputEvent.DECREMENT, event -> {
      event.consume();
      priceStepHelper.decrement(event.isShiftDown());
    });
  }

  @Override
  protected void setValueFromText()
  {
    priceStepHelper.updatePriceFromInput(getText());
  }
}
