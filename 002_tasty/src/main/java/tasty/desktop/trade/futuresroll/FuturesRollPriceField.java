/*
 * A compact stepper field for the roll's limit price, made of a text input, a cost-effect choice
 * box and a lock toggle. Typing, stepping, choosing an effect and toggling the lock are forwarded
 * to FuturesRollEntryManager or written into FuturesRollEntryState. Observers on that state then
 * push the limit cost and the lock flag back into the controls. Because the state is the shared
 * source of truth, the listeners avoid writing a state update back as if it were a new user edit.
 */
package tasty.desktop.trade.futuresroll;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.control.CompactNumericStepperInputField;
import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.scene.control.ChoiceBox;
import javafx.util.StringConverter;

import com.cylania.util.NumberUtil;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.icon.ToggleIconButton;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryState;

public class FuturesRollPriceField extends CompactNumericStepperInputField {
    private final ToggleIconButton lockButton =
            new ToggleIconButton(GlyphIcon.LOCK, GlyphIcon.UNLOCK);
    /**
     * Lists every CostEffect value, shown by its roll-futures display name. The ChoiceBox only
     * needs toString to display items, so fromString is left unsupported.
     */
    private final ChoiceBox<CostEffect> orderTypeChoiceBox = NodeUtil.build(new ChoiceBox<CostEffect>(), choiceBox -> {
        choiceBox.setItems(FXCollections.observableArrayList(CostEffect.values()));
        choiceBox.setConverter(new StringConverter<CostEffect>() {
            @Override
            public String toString(CostEffect object) {
                return object.getRollFuturesDisplayName();
            }

            @Override
            public CostEffect fromString(String string) {
                throw new UnsupportedOperationException();
            }
        });
    });
    
    private final FuturesRollEntryManager futuresRollEntryManager;
    private final FuturesRollEntryState entryState;
    /**
     * Kept as fields so the observers stay referenced for as long as this field exists.
     */
    private final Observer<ChangeEvent> limitCostChanged;
    private final Observer<ChangeEvent> priceLockedChanged;

    public FuturesRollPriceField(final FuturesRollEntryManager futuresRollEntryManager) {
        this.futuresRollEntryManager = futuresRollEntryManager;
        this.entryState = futuresRollEntryManager.getEntryState();
        
        // Every value change is reformatted by handlePriceChanged. That method does nothing while
        // the field is focused, so the text the user is typing is not overwritten.
        valueProperty().addListener((ChangeListener<Number>) (observable, oldValue, newValue) -> {
            handlePriceChanged(newValue.doubleValue() );
        });
        
        // Gives the input a starting text before the limit-cost observer below sets the real
        // value.
        setText("0");
        
        // The step events are consumed so that no later handler acts on them. The manager changes
        // the limit price, and the new value comes back through limitCostChanged.
        addEventHandler(StepperInputEvent.INCREMENT, event -> {
            event.consume();
            futuresRollEntryManager.incrementLimitPrice();
        });

        addEventHandler(StepperInputEvent.DECREMENT, event -> {
            event.consume();
            futuresRollEntryManager.decrementLimitPrice();
        });
        
        // Gaining focus turns the price lock on, and priceLockedChanged then selects the lock
        // button to match.
        addEventHandler(StepperInputEvent.FOCUS_GAINED, event -> {
            entryState.setPriceLocked(true);
        });

        // Runs at once and again on every limit-cost change. A null cost shows 0 with NO_COST;
        // otherwise the value and the effect mirror the state. Setting the value also fires the
        // value listener above, which reformats the text.
        limitCostChanged = BouleUtil.addWeakObserverAndTrigger(entryState, FuturesRollEntryState.Property.limitCost, event -> {
            final Cost limitCost = entryState.getLimitCost();

            if (null == limitCost) {
                setValue(0.0);
                orderTypeChoiceBox.setValue(CostEffect.NO_COST);
            } else {
                setValue(limitCost.getValue());
                orderTypeChoiceBox.setValue(limitCost.getEffect());
            }
        });
        
        // Keeps the lock button's selection equal to the state's lock flag, starting with the
        // current value.
        priceLockedChanged = BouleUtil.addWeakObserverAndTrigger(entryState, CommonOrderEntryState.Property.priceLocked, event -> {
            lockButton.setSelected( entryState.isPriceLocked() );            
        });
        
        // Flips the lock in the state only. The button's selection is then set from the state by
        // priceLockedChanged.
        lockButton.setOnAction(event -> {
            event.consume();
            entryState.setPriceLocked( !entryState.isPriceLocked() );
        });
        
        // Returning when the effect already matches avoids echoing a state update back as a user
        // edit; so does a cleared limit cost (the roll was reset, e.g. after it was sent).
        orderTypeChoiceBox.valueProperty().addListener((ChangeListener<CostEffect>) (observable, oldValue, newValue) -> {
            final Cost limitCost = entryState.getLimitCost();
            
            if( null == limitCost || limitCost.getEffect() == newValue )
                return;
            
            // Keeps the current price and changes only the effect. Example: if the limit cost is
            // 1.25 and the user picks a different effect, the manager gets (1.25, new effect).
            futuresRollEntryManager.setLimitCostByUser( limitCost.getValue(), newValue);
        });
        
        getChildren().addAll( lockButton, orderTypeChoiceBox );
        getStyleClass().add( "futures-roll-price-field" );
    }

    @Override
    protected void setValueFromText() {
        // The committed text goes through the manager, and the field shows whatever text the
        // manager returns rather than the raw input.
        final String value = futuresRollEntryManager.updateLimitPriceText( getText() );
        setText( value );
    }

    private void handlePriceChanged( double newValue ) {
        // Skipped while focused so typing is not overwritten, and while disabled so the shown text
        // stays as it is.
        if (isFocused() || isDisabled()) {
            return;
        }

        // Any value that NumberUtil.isReal rejects is shown as "--" instead of being formatted.
        if (!NumberUtil.isReal(newValue)) {
            setText("--");
            return;
        }

        final String newText;

        newText = futuresRollEntryManager.formatPrice( newValue );
        setText( newText );
        repositionCaret();
    }
    
    private static final double LOCK_BUTTON_WIDTH = 30;
    @Override
    protected void layoutChildren() {
        // The choice box takes half the content width and the lock button a fixed 30. The input
        // gets the room left before the stepper buttons, which are stacked at the right edge, each
        // half the content height. Example: with a content width of 300, the choice box gets 150
        // and the lock button 30.
        final InsetsHelper helper = InsetsHelper.create( this );
        final double buttonHeight = helper.contentHeight / 2;
        final double buttonWidth = upButton.prefWidth( buttonHeight );
        final double halfWidth = helper.contentWidth / 2;
        double x = helper.contentX;

        x = helper.leftToRight( orderTypeChoiceBox, x, helper.contentY, halfWidth, helper.contentHeight );
        x = helper.leftToRight( lockButton, x, helper.contentY, LOCK_BUTTON_WIDTH, helper.contentHeight );
        
        // Reserves the stepper button width at the right so that the input stops short of the up
        // and down buttons.
        double inputWidth = helper.remainingWidthRight( x + buttonWidth );
        x = helper.leftToRight( inputField, x, helper.contentY, inputWidth, helper.contentHeight );
        
        upButton.resizeRelocate( x, helper.contentY, buttonWidth, buttonHeight );
        downButton.resizeRelocate( x, helper.contentY + buttonHeight, buttonWidth, buttonHeight );
    }
}
