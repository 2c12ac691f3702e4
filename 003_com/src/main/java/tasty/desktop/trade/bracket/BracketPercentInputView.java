/*
 * Shows a bracket order's percent either as an editable stepper field or as a read-only label,
 * chosen by the controller's source mode. The label's text is bound to the field's percent through
 * NumberFormatUtil::percentWithFraction, so the label always formats the field's current value. In
 * ORDER_ENTRY mode only the label is visible, and in every other mode only the field is. Any
 * stepper event on the field switches the bracket manager to percent input mode.
 */
package tasty.desktop.trade.bracket;

import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.desktop.trade.control.PercentInputField;
import com.cylania.util.NumberFormatUtil;

import javafx.beans.property.ObjectProperty;
import javafx.scene.control.Label;
import javafx.scene.control.Skin;
import javafx.scene.control.TextFormatter;
import javafx.scene.layout.Region;

import com.cylania.util.Percent;
import tasty.desktop.javafx.NoOpStringConverter;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.complex.BracketOrderSourceMode;

public class BracketPercentInputView extends Region {
    private final InputField inputField;
    private final BracketOrderEntryController bracketOrderEntryController;
    private final Label readOnlyValue = NodeUtil.addStyleClass(new Label(),
            "numeric-value", "direction-text",
            "bracket-order-entry-numeric");

    public BracketPercentInputView(BracketOrderEntryController bracketOrderEntryController) {
        this.bracketOrderEntryController = bracketOrderEntryController;
        this.inputField = new InputField();

        // Every stepper event counts here, not only a change of value, so even focusing or
        // stepping the field makes percent the active input mode for the bracket manager.
        this.inputField.addEventHandler(StepperInputEvent.ANY,
                (event) -> bracketOrderEntryController.getBracketOrderEntryManager().setInputMode(
                        BracketOrderEntryManager.InputMode.PERCENT));

        this.readOnlyValue.textProperty().bind(BindingUtil.createStringBinding(
                this.inputField.percentProperty(),
                NumberFormatUtil::percentWithFraction
        ));

        bracketOrderEntryController.sourceModeProperty().addListener((observable, oldValue, newValue) -> {
            handleSourceModeChange();
        });
        // The listener fires only on changes, so this first direct call sets the correct
        // visibility for the starting mode.
        handleSourceModeChange();

        getChildren().setAll(inputField, readOnlyValue);
    }

    public Percent getPercent() {
        return inputField.getPercent();
    }

    public ObjectProperty<Percent> percentProperty() {
        return inputField.percentProperty();
    }

    public void setPercent(Percent percent) {
        inputField.setPercent(percent);
    }

    /**
     * Only visibility changes: both nodes stay in the children list and keep their bindings, so
     * switching modes shows the same value without copying it.
     */
    private void handleSourceModeChange() {
        if (bracketOrderEntryController.getSourceMode() == BracketOrderSourceMode.ORDER_ENTRY) {
            inputField.setVisible(false);
            readOnlyValue.setVisible(true);
        } else {
            inputField.setVisible(true);
            readOnlyValue.setVisible(false);
        }
    }

    @Override
    protected void layoutChildren() {
        // Both children get the whole content box and overlap exactly, so toggling visibility
        // swaps them in place without any relayout.
        final InsetsHelper insets = InsetsHelper.create(this);
        inputField.resizeRelocate(insets.contentX, insets.contentY, insets.contentWidth, insets.contentHeight);
        readOnlyValue.resizeRelocate(insets.contentX, insets.contentY, insets.contentWidth, insets.contentHeight);
    }

    /**
     * A stepper field that accepts whole-number percents only, with a minimum value of 1 and large
     * steps of five times the normal increment.
     */
    static class InputField extends PercentInputField {

        public InputField() {
            super();
            getStyleClass().add("price-input-field");

            setMinValue(1);
            setLargeIncrementMultiplier(5);

            // Only digits may be typed into the field
            setTextFormatter(new TextFormatter<>(NoOpStringConverter.INSTANCE, null, change -> {
                final String text = change.getText();
                // Characters that are not digits are removed from each edit instead of rejecting
                // it, so pasting "12%" leaves "12". An edit containing a decimal point is rejected,
                // since dropping the point would change the value. The filter works on the inserted
                // text only, so deletions always pass.
                if (text.contains(".")) {
                    return null;
                }
                change.setText(text.replaceAll("[^0-9]", ""));
                return change;
            }));
        }

        @Override
        protected Skin<?> createDefaultSkin() {
            // Uses the bracket stepper skin instead of the base field's default skin.
            return new BracketStepperInputFieldSkin(this);
        }

        @Override
        public String getUserAgentStylesheet() {
            // Returning null makes JavaFX fall back to the application's user agent stylesheet, so
            // the control's styling comes from the scene and the price-input-field class.
            return null;
        }
    }
}
