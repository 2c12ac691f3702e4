/*
 * A percent cell that can be edited through a PercentInputField, except in ORDER_ENTRY source
 * mode, when a read-only label is shown instead. The label's text follows the stepper helper's
 * percent string, and using the stepper switches the manager to percent input mode. Both nodes
 * fill the same box, and only their visibility decides which one appears.
 */
package tasty.desktop.trade.bracket;

import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.desktop.control.portfolioanalysis.PercentInputField;
import com.cylania.javafx.boule.BoulePropertyUtil;

import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.complex.BracketOrderSourceMode;
import tasty.ui.util.PercentStepperHelper;

public class BracketPercentInputView
        extends Region
{
  private final PercentInputField inputField;
  private final Label readOnlyValue = NodeUtil.addStyleClass(new Label(), "numeric-value", "direction-text", BracketOrderEntryView.NUMERIC_TEXT);

  public BracketPercentInputView(BracketOrderEntryManager manager,
                                 PercentStepperHelper percentStepperHelper)
  {
    this.inputField = new PercentInputField(percentStepperHelper);
    // Listens for StepperInputEvent.ANY without consuming it, so every stepper event on the field
    // marks percent as the active input mode.
    this.inputField.addEventHandler(StepperInputEvent.ANY, event -> manager.setInputMode(BracketOrderEntryManager.InputMode.PERCENT));

    percentStepperHelper.inputPercentStringProperty().addSimpleListener(readOnlyValue::setText);

    BoulePropertyUtil.observe(this, manager.sourceModeProperty(), this::handleSourceModeChange);
    getChildren().setAll(inputField, readOnlyValue);
  }

  private void handleSourceModeChange(final BracketOrderSourceMode sourceMode)
  {
    if (sourceMode == BracketOrderSourceMode.ORDER_ENTRY) {
      inputField.setVisible(false);
      readOnlyValue.setVisible(true);
    } else {
      inputField.setVisible(true);
      readOnlyValue.setVisible(false);
    }
  }

  @Override
  protected void layoutChildren()
  {
    InsetsHelper hp = InsetsHelper.create(this);
    inputField.resizeRelocate(hp.contentX, hp.contentY, hp.contentWidth, hp.contentHeight);
    readOnlyValue.resizeRelocate(hp.contentX, hp.contentY, hp.contentWidth, hp.contentHeight);
  }
}
