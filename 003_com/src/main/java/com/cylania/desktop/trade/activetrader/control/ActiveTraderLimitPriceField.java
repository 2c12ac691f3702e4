/*
 * A compact numeric stepper for the order entry's limit price, with a lock toggle at its left
 * edge. A PropertyAdapter follows the controller's current order entry, and adapter changes
 * reformat the text unless the field is focused or disabled. Committed text is parsed, normalized
 * and written back through the adapter. Stepping changes the price through the controller's
 * mutator, requests a preflight and locks the pricing state. An observer keeps the lock button's
 * selection matching that state.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.control.CompactNumericStepperInputField;
import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderOrderEntryMutator;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderPricingState;
import com.cylania.util.QuotePriceFormatter;

import javafx.geometry.Insets;

import com.cylania.util.NumberUtil;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.icon.ToggleIconButton;

public class ActiveTraderLimitPriceField extends CompactNumericStepperInputField {

    private final ActiveTraderController activeTraderController;
    private final PropertyAdapter<OrderEntry, Double> priceAdapter;
    private final ToggleIconButton lockButton = new ToggleIconButton(GlyphIcon.LOCK, GlyphIcon.UNLOCK);

    /**
     * The lock button is laid out as a square of this size, whatever the field's height.
     */
    private static final double LOCK_BUTTON_WIDTH = 30d;

    public ActiveTraderLimitPriceField(ActiveTraderController activeTraderController) {
        this.activeTraderController = activeTraderController;
        ActiveTraderPricingState pricingState = activeTraderController.getPricingState();

        // Reads and writes limitPrice on whichever OrderEntry the bound property currently holds,
        // so switching order entries retargets the field.
        priceAdapter = new PropertyAdapter<>(this,
                "limitPrice",
                OrderEntry.Property.limitPrice,
                OrderEntry::getLimitPrice,
                OrderEntry::setLimitPrice);
        priceAdapter.targetBouleProperty().bind(activeTraderController.orderEntryProperty());
        priceAdapter.addListener((observable, oldValue, newValue) -> updateTextFromAdapter());

        addEventHandler(StepperInputEvent.INCREMENT, event -> {
            event.consume();
            ActiveTraderOrderEntryMutator mutator = activeTraderController.getMutator();
            // Shift steps the price by one tick. A plain step uses the mutator's multiplier step.
            if (event.isShiftDown()) {
                mutator.incrementLimitPriceByTickSize();
            } else {
                mutator.incrementLimitPriceByMultiplier();
            }
            activeTraderController.requestPreflight();
            // Any manual step marks the pricing state locked.
            pricingState.setLocked(true);
        });

        addEventHandler(StepperInputEvent.DECREMENT, event -> {
            event.consume();
            ActiveTraderOrderEntryMutator mutator = activeTraderController.getMutator();
            if (event.isShiftDown()) {
                mutator.decrementLimitPriceByTickSize();
            } else {
                mutator.decrementLimitPriceByMultiplier();
            }
            activeTraderController.requestPreflight();
            pricingState.setLocked(true);
        });

        // Focusing the field also locks the pricing state, before any edit is made.
        addEventHandler(StepperInputEvent.FOCUS_GAINED, event -> pricingState.setLocked(true));

        // The button's selection follows the pricing state, whoever changes it. Clicking the
        // button only flips the state, and this observer then updates the button.
        pricingState.addObserver(ActiveTraderPricingState.Property.locked, changeEvent -> lockButton.setSelected(pricingState.isLocked()));
        lockButton.setOnAction(event -> {
            event.consume();

            pricingState.setLocked(!pricingState.isLocked());
        });

        getStyleClass().add("active-trader-order-entry-stepper-price");
        getChildren().add(lockButton);
    }

    @Override
    protected void setValueFromText() {
        Security selectedUnderlyingSecurity = activeTraderController.getSelectedUnderlyingSecurity();
        double rawPrice = QuotePriceFormatter.formatToDouble(getText(), selectedUnderlyingSecurity);
        if (NumberUtil.isReal(rawPrice)) {
            boolean roundUp = activeTraderController.getOrderEntryLeg().getAction().isShort();
            double normalizedPrice = activeTraderController.getMutator().normalizePrice(rawPrice, roundUp);

            priceAdapter.setValue(normalizedPrice);
        }
        Double value = priceAdapter.getValue();
        if (null != value) {
            String formatted = QuotePriceFormatter.format(value, selectedUnderlyingSecurity);
            setText(formatted);
        } else {
            setText("--");
        }
    }

    /**
     * A missing adapter value becomes NaN, which handlePriceChanged shows as "--".
     */
    public void updateTextFromAdapter() {
        Double value = priceAdapter.getValue();
        if (null == value) {
            handlePriceChanged(Double.NaN);
        } else {
            handlePriceChanged(value);
        }
    }

    private void handlePriceChanged(double newValue) {
        // Returns early so adapter updates do not overwrite what the user is typing, or change a
        // disabled field.
        if (isFocused() || isDisabled()) return;
        if (!NumberUtil.isReal(newValue)) {
            setText("--");
            return;
        }
        setText(QuotePriceFormatter.format(newValue, activeTraderController.getSelectedUnderlyingSecurity()));
        // Runs after setText so the caret matches the new text.
        repositionCaret();
    }

    @Override
    protected void layoutChildren() {
        Insets insets = getInsets();
        final double contentX = insets.getLeft();
        final double contentY = insets.getTop();
        final double contentWidth = getWidth() - contentX - insets.getRight();
        final double contentHeight = getHeight() - contentY - insets.getBottom();

        final double buttonHeight = contentHeight/2;
        final double buttonWidth = upButton.prefWidth(buttonHeight);
        double x = contentX;

        lockButton.resizeRelocate(x, contentY, LOCK_BUTTON_WIDTH, LOCK_BUTTON_WIDTH);
        x += LOCK_BUTTON_WIDTH;

        double inputWidth = contentWidth - LOCK_BUTTON_WIDTH - buttonWidth;
        inputField.resizeRelocate(x, contentY, inputWidth, contentHeight);
        x += inputWidth;
        upButton.resizeRelocate(x, contentY, buttonWidth, buttonHeight);
        downButton.resizeRelocate(x, contentY + buttonHeight, buttonWidth, buttonHeight);
    }
}
