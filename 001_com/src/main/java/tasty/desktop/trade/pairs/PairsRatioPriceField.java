/*
 * Provides a numeric stepper field for the pairs ratio price threshold, with a lock toggle beside
 * it. The displayed value is bound one way to the controller's threshold, while the locked flag is
 * bound both ways to the controller's locked flag. Stepping and typed edits go through the
 * controller's entry manager instead of setting the value directly, and any step or focus gain
 * sets the lock. Each edit is checked against a pattern, and committed text is handed to the entry
 * manager, whose returned string becomes the field's text.
 */
package tasty.desktop.trade.pairs;

import com.cylania.desktop.control.CompactNumericStepperInputField;
import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.desktop.util.TextFieldUtil;
import com.cylania.trade.util.PairsTradingUtil;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.geometry.Insets;
import javafx.scene.control.TextFormatter;

import com.cylania.util.NumberUtil;
import tasty.desktop.javafx.NoOpStringConverter;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.icon.ToggleIconButton;

public class PairsRatioPriceField extends CompactNumericStepperInputField {
    private final ToggleIconButton lockButton = new ToggleIconButton(GlyphIcon.LOCK, GlyphIcon.UNLOCK);
    private final BooleanProperty locked = new SimpleBooleanProperty(this, "locked");
    private final PairsTradingController pairsTradingController;

    public PairsRatioPriceField(PairsTradingController pairsTradingController) {
        this.pairsTradingController = pairsTradingController;

        // Each edit is checked against the ALLOWED_RATIO pattern before it reaches the text, and
        // the converter leaves the text unchanged.
        inputField.setTextFormatter(new TextFormatter<>(NoOpStringConverter.INSTANCE, null, change ->
                TextFieldUtil.isRegexMatch(PairsTradingUtil.ALLOWED_RATIO, change)));

        // This listener is added before the bind at the end of the constructor, so a value change
        // caused by that bind is rendered as well.
        valueProperty().addListener((observable, oldValue, newValue) -> {
            handlePriceChanged(newValue.doubleValue());
        });

        // Because value is bound it cannot be set here, so steps change the threshold only through
        // the entry manager; each step also locks the threshold.
        addEventHandler(StepperInputEvent.INCREMENT, event -> {
            event.consume();
            pairsTradingController.getPairsTradingEntryManager().incrementRatioPriceThreshold();
            setLocked(true);
        });
        addEventHandler(StepperInputEvent.DECREMENT, event -> {
            event.consume();
            pairsTradingController.getPairsTradingEntryManager().decrementRatioPriceThreshold();
            setLocked(true);
        });
        addEventHandler(StepperInputEvent.FOCUS_GAINED, event -> {
            setLocked(true);
        });

        locked.addListener((observable, oldValue, newValue) -> {
            lockButton.setSelected(newValue);
        });
        lockButton.setOnAction(event -> {
            event.consume();
            setLocked(!isLocked());
        });
        getChildren().add(lockButton);

        valueProperty().bind(pairsTradingController.ratioPriceThresholdProperty());
        // The bidirectional binding first copies this field's locked value into the controller's
        // property, so a new field leaves the controller unlocked; after that, the lock button and
        // the controller stay in step.
        pairsTradingController.ratioPriceThresholdLockedProperty().bindBidirectional(lockedProperty());
    }

    @Override
    protected void setValueFromText() {
        // The entry manager takes the typed text and returns the string to show, which replaces
        // what the user typed.
        final String value = pairsTradingController.getPairsTradingEntryManager().updateRatioPriceThreshold(getText());
        setText(value);
    }

    /**
     * Skipped while focused so that incoming updates do not overwrite the user's edit; a value
     * that NumberUtil.isReal rejects is shown as --.
     */
    private void handlePriceChanged(double width) {
        if (isFocused()) {
            //ignore text changing while the user is editing
            return;
        }
        if (!NumberUtil.isReal(width)) {
            setText("--");
            return;
        }

        final String formattedPrice = pairsTradingController.getPairsTradingEntryManager().formatPrice(width);
        setText(formattedPrice);
        repositionCaret();
    }

    private static final double LOCK_BUTTON_WIDTH = 30D;

    @Override
    protected void layoutChildren() {
        Insets insets = getInsets();
        final double x = insets.getLeft();
        final double y = insets.getTop();
        final double w = getWidth() - x - insets.getRight();
        final double h = getHeight() - y - insets.getBottom();

        // buttonWidth is used as each stepper button's height, half the content height: with h 30
        // the up and down buttons are 15 high and stacked in a column on the right.
        final double buttonWidth = h / 2;
        final double controlWidth = upButton.prefWidth(buttonWidth);
        double currX = x;
        // The lock button is a fixed 30-pixel square at the top left, whatever the field's height.
        lockButton.resizeRelocate(currX, y, LOCK_BUTTON_WIDTH, LOCK_BUTTON_WIDTH);
        currX += LOCK_BUTTON_WIDTH;
        // The input takes the remaining width: with w 150 and a stepper 20 wide, it is 150 - 30 -
        // 20 = 100 wide.
        final double inputWidth = w - LOCK_BUTTON_WIDTH - controlWidth;
        inputField.resizeRelocate(currX, y, inputWidth, h);
        currX += inputWidth;
        upButton.resizeRelocate(currX, y, controlWidth, buttonWidth);
        downButton.resizeRelocate(currX, y + buttonWidth, controlWidth, buttonWidth);
    }


    public boolean isLocked() {
        return locked.get();
    }

    public BooleanProperty lockedProperty() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked.set(locked);
    }
}
