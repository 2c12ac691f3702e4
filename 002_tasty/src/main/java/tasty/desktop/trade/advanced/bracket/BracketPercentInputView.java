/*
 * Shows a bracket percentage in one of two forms that share the same bounds. An editable
 * PercentInputField is shown when the source mode is anything other than ORDER_ENTRY. A read-only
 * label mirrors the helper's percent string in ORDER_ENTRY mode. Any stepper event on the field
 * switches the manager to percent input mode.
 */
package tasty.desktop.trade.advanced.bracket;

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

public class BracketPercentInputView extends Region {
    private final PercentInputField inputField;
    /**
     * Its text tracks percentStepperHelper.inputPercentStringProperty, so it always shows the same
     * value that the field edits.
     */
    private final Label readOnlyValue = NodeUtil.addStyleClass(new Label(), "numeric-value", "direction-text",
            BracketOrderEntryView.NUMERIC_TEXT);

    public BracketPercentInputView(BracketOrderEntryManager manager, PercentStepperHelper percentStepperHelper) {
        inputField = new PercentInputField(percentStepperHelper);
        // Any stepper event, not only a value change, tells the manager that the percentage is now
        // the input being edited.
        inputField.addEventHandler(StepperInputEvent.ANY,
                ev -> manager.setInputMode(BracketOrderEntryManager.InputMode.PERCENT));
        BoulePropertyUtil.observe(this, percentStepperHelper.inputPercentStringProperty(), readOnlyValue::setText);
        BoulePropertyUtil.observe(this, manager.sourceModeProperty(), this::handleSourceModeChange);
        getChildren().setAll(inputField, readOnlyValue);
    }

    /**
     * A null source mode falls into the else branch and shows the editable field.
     */
    private void handleSourceModeChange(BracketOrderSourceMode sourceMode) {
        if (sourceMode == BracketOrderSourceMode.ORDER_ENTRY) {
            inputField.setVisible(false);
            readOnlyValue.setVisible(true);
        } else {
            inputField.setVisible(true);
            readOnlyValue.setVisible(false);
        }
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);
        // Both children get identical bounds and overlap; visibility alone decides which one the
        // user sees.
        inputField.resizeRelocate(helper.contentX, helper.contentY, helper.contentWidth, helper.contentHeight);
        readOnlyValue.resizeRelocate(helper.contentX, helper.contentY, helper.contentWidth, helper.contentHeight);
    }
}
