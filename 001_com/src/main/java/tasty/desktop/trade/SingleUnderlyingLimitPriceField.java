/*
 * A numeric stepper for an order's limit price, with a lock toggle on its left, kept in sync with
 * a SingleUnderlyingTradingManager and its entry state. Model changes to the limit price are
 * pushed into the field's value, and an updater reformats the text through the manager when the
 * value or order type changes, unless the field has focus. User input goes the other way: typed
 * text goes through updateLimitPriceText, and step events go to incrementLimitPrice and
 * decrementLimitPrice. The lock button mirrors and toggles the state's priceLocked flag, and
 * gaining focus sets that flag.
 */
package tasty.desktop.trade;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.control.CompactNumericStepperInputField;
import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.OrderEntry;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.icon.ToggleIconButton;
import com.cylania.javafx.util.InsetsHelper;
import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.SingleUnderlyingTradingManager;
import tasty.ui.orderentry.SingleUnderlyingTradingState;

public class SingleUnderlyingLimitPriceField extends CompactNumericStepperInputField {
    protected final ToggleIconButton lockButton = new ToggleIconButton(GlyphIcon.LOCK, GlyphIcon.UNLOCK);
    
    private final static double LOCK_BUTTON_WIDTH = 35;
    
    private final SingleUnderlyingTradingManager<?> orderEntryManager;
    /**
     * These fields hold the observers returned by addWeakObserverAndTrigger for the life of this
     * control; nothing else here reads them.
     */
    private final Observer<ChangeEvent> priceLockedChanged;
    private final Observer<ChangeEvent> disabledChanged;
    private final Observer<ChangeEvent> limitPriceChanged;
    
    private final JavaFxLoopUpdater textUpdater = JavaFxLoopUpdater.createScheduleOnce();
    
    public SingleUnderlyingLimitPriceField(SingleUnderlyingTradingManager<?> orderEntryManager) {
        this.orderEntryManager = orderEntryManager;
        SingleUnderlyingTradingState entryState = orderEntryManager.getEntryState();
        
        // orderType is watched too, so the text is reformatted when the order type changes even if
        // the number stays the same.
        textUpdater.on(valueProperty())
                .on(entryState.getOrderEntry(), OrderEntry.Property.orderType)
                .thenRun(() -> {
                    var currentValue = getValue();
                    handlePriceChanged(currentValue);
                });
        
        priceLockedChanged = BouleUtil.addWeakObserverAndTrigger(entryState,
                CommonOrderEntryState.Property.priceLocked, event -> {
                    // The button shows priceLocked; it is set from the state, not from its own
                    // click.
                    lockButton.setSelected(entryState.isPriceLocked());
                });
        disabledChanged = BouleUtil.addWeakObserverAndTrigger(entryState,
                CommonOrderEntryState.Property.limitPriceInputDisabled, event -> {
                    setDisabled(entryState.isLimitPriceInputDisabled());
                });
        
        lockButton.setOnAction(event -> {
            event.consume();
            // A click only flips the state's flag. The button's selection then follows through the
            // priceLockedChanged observer.
            entryState.setPriceLocked(!entryState.isPriceLocked());
        });
        
        addEventHandler(StepperInputEvent.INCREMENT, event -> {
            event.consume();
            // Steps are delegated to the manager; the resulting price returns to this field
            // through the limitPrice observer.
            orderEntryManager.incrementLimitPrice();
        });
        addEventHandler(StepperInputEvent.DECREMENT, event -> {
            event.consume();
            orderEntryManager.decrementLimitPrice();
        });
        addEventHandler(StepperInputEvent.FOCUS_GAINED, event -> {
            // Focusing the field sets the price lock; the event is not consumed, so other handlers
            // still see it.
            entryState.setPriceLocked(true);
        });
        
        limitPriceChanged = BouleUtil.addWeakObserverAndTrigger(entryState.getOrderEntry(),
                OrderEntry.Property.limitPrice, event -> {
                    double price = entryState.getOrderEntry().getLimitPrice();
                    // Setting the value triggers textUpdater through valueProperty, which
                    // reformats the text unless the field is focused.
                    setValue(price);
                });
        
        lockButton.getStyleClass().add("grid-trading-lock-button");
        
        getChildren().add(lockButton);
    }
    
    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);
        // Each stepper button gets half the content height, and its width is the up button's
        // preferred width at that height.
        double buttonHeight = helper.contentHeight / 2;
        double buttonWidth = upButton.prefWidth(buttonHeight);
        
        double x = 0;
        // The lock button is placed at the origin at a fixed 35 by 30 size, ignoring insets; the
        // input starts right after it at x = 35.
        lockButton.resizeRelocate(0, 0, LOCK_BUTTON_WIDTH, 30);
        
        x += LOCK_BUTTON_WIDTH;
        // The input gets the width remainingWidthRight leaves after reserving the lock button and
        // one stepper-button width; the buttons sit just to its right.
        double inputWidth = helper.remainingWidthRight(x + buttonWidth);
        inputField.resizeRelocate(x, helper.contentY, inputWidth, helper.contentHeight);
        
        x += inputWidth;
        upButton.resizeRelocate(x, helper.contentY, buttonWidth, buttonHeight);
        downButton.resizeRelocate(x, helper.contentY + buttonHeight, buttonWidth, buttonHeight);
    }
    
    @Override
    protected void setValueFromText() {
        // Typed text goes to the manager, and the text it returns replaces what the user typed.
        String value = orderEntryManager.updateLimitPriceText(getText());
        setText(value);
    }
    
    // For synchronizing limit price change from models to UI
    private void handlePriceChanged(double newValue) {
        // While the user is editing, model-driven updates are skipped, so the text being typed is
        // not overwritten.
        if(isFocused()) {
            return;
        }
        
        setText(orderEntryManager.formatLimitPrice(newValue));
        repositionCaret();
    }
}
