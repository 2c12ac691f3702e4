package tasty.desktop.trade.liquidity;

import com.cylania.desktop.control.StepperInputField;
import com.cylania.javafx.util.JavaFxLoopUpdater;

import tasty.ui.liquidity.LiquidityTradingState;

/**
 * Allows the user to set the amount of money they want to allocate to liquidity pools
 */
public class LiquidityQuantityStepperInputField extends StepperInputField {
  private final LiquidityTradingState tradingState;
  private final JavaFxLoopUpdater textUpdater = JavaFxLoopUpdater.createScheduleOnce();

  public LiquidityQuantityStepperInputField(LiquidityTradingState tradingState) {
    getStyleClass().add("price-input-field");
    this.tradingState = tradingState;
    // Shows the current estimate at once; the updater only fires on later changes.
    setText(tradingState.getEstimatedQuantityText());

    textUpdater.on(tradingState.estimatedQuantityTextProperty()).thenRun(() -> setText(tradingState.getEstimatedQuantityText()));
  }

  @Override
  protected void updateTextFromAdapter() {
    // do not update text from the adapter
  }

  @Override
  public void setNumericFromText() {
    // Invalid text leaves the state unchanged; the field is then reset to the last valid estimate
    // below.
    try {
      tradingState.updateAllocationAmountByEstimatedQuantity(getText());
    } catch (IllegalArgumentException ignoredException) {
      // exception means tradingState wasn't updated
    }
    setText(tradingState.getEstimatedQuantityText());
  }

  @Override
  protected void decrement(int multiple) {
    tradingState.decrementAllocationAmount();
  }

  @Override
  protected void increment(int multiple) {
    tradingState.incrementAllocationAmount();
  }
}
