/*
 * A compact stepper control that shows and edits the limit price of a futures roll, with a lock
 * toggle and a choice box for the cost effect beside the number. Price state lives in the shared
 * FuturesRollEntryState. Observers on limitCost and priceLocked push that state into the number,
 * the choice box and the lock button. Stepping, typing, lock clicks and effect choices go back
 * through FuturesRollEntryManager. Focusing the field locks the price.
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
	private final ToggleIconButton lockButton = new ToggleIconButton(GlyphIcon.LOCK, GlyphIcon.UNLOCK);
	/**
	 * Lists every CostEffect value. A ChoiceBox only renders its values as text and never parses
	 * text back, so the converter needs only toString.
	 */
	private final ChoiceBox<CostEffect> orderTypeChoiceBox = NodeUtil.build(new ChoiceBox<CostEffect>(), cb -> {
		cb.setItems(FXCollections.observableArrayList(CostEffect.values()));
		cb.setConverter(new StringConverter<CostEffect>(){
			@Override
			public String toString(CostEffect object) {
				return object.getDisplayName();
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
	 * Held in fields so the registered observers stay reachable for as long as this control
	 * exists.
	 */
	private final Observer<ChangeEvent> limitCostChanged;
	private final Observer<ChangeEvent> priceLockedChanged;

	public FuturesRollPriceField(FuturesRollEntryManager futuresRollEntryManager) {
		this.futuresRollEntryManager = futuresRollEntryManager;
		this.entryState = futuresRollEntryManager.getEntryState();

		// Set up event handling
		this.valueProperty().addListener((ChangeListener<Number>)(observable, oldValue, newValue) -> handlePriceChanged(newValue.doubleValue()));

		// Initial text, shown until the limitCost observer below sets the current value.
		this.setText("0");

		// Consumed so no other handler steps the value. The manager adjusts the limit price
		// instead.
		this.addEventHandler(StepperInputEvent.INCREMENT, event -> {
			event.consume();

			this.futuresRollEntryManager.incrementLimitPrice();
		});
		this.addEventHandler(StepperInputEvent.DECREMENT, event -> {
			event.consume();

			this.futuresRollEntryManager.decrementLimitPrice();
		});

		// Focusing the field locks the price in the entry state. handlePriceChanged also skips
		// reformatting while the field is focused, so text being typed is not replaced.
		this.addEventHandler(StepperInputEvent.FOCUS_GAINED, event -> {
			this.entryState.setPriceLocked(true);
		});

		// Runs once right away, so the field starts from the current state. A null cost shows 0
		// with NO_COST. A cost of 1.25 shows 1.25 and selects that cost's effect.
		this.limitCostChanged = BouleUtil.addWeakObserverAndTrigger(entryState, FuturesRollEntryState.Property.limitCost, event -> {
			Cost limitCost = this.entryState.getLimitCost();
			if (null == limitCost) {
				setValue(0.0);
				orderTypeChoiceBox.setValue(CostEffect.NO_COST);
			} else {
				setValue(limitCost.getValue());
				orderTypeChoiceBox.setValue(limitCost.getEffect());
			}
		});
		this.priceLockedChanged = BouleUtil.addWeakObserverAndTrigger(this.entryState, CommonOrderEntryState.Property.priceLocked, event -> {
			lockButton.setSelected(this.entryState.isPriceLocked());
		});

		lockButton.setOnAction(event -> {
			event.consume();

			// Only flips the state. The button's selection follows through the priceLocked
			// observer.
			entryState.setPriceLocked(!entryState.isPriceLocked());
		});

		orderTypeChoiceBox.valueProperty().addListener((ChangeListener<CostEffect>)(observable, oldValue, newValue) -> {
			Cost limitCost = this.entryState.getLimitCost();
			// When the limitCost observer sets the choice box, the new effect equals the state's
			// effect, so this returns and nothing is sent back to the manager.
			if (limitCost == null || limitCost.getEffect() == newValue) {
				return;
			}

			// A user's effect change resubmits the current value with the new effect.
			futuresRollEntryManager.setLimitCostByUser(limitCost.getValue(), newValue);
		});

		getChildren().addAll(lockButton, orderTypeChoiceBox);

		getStyleClass().add("futures-roll-price-field");
	}

	@Override
	protected void setValueFromText() {
		// The typed text goes to the manager, and the field shows whatever text it returns.
		String value = futuresRollEntryManager.updateLimitPriceText(getText());
		setText(value);
	}

	/**
	 * Skips while focused, so the user's typing is kept, and while disabled. Values that
	 * NumberUtil.isReal rejects show "--".
	 */
	private void handlePriceChanged(double newValue) {
		if (isFocused() || isDisabled()) {
			return;
		}

		if (!NumberUtil.isReal(newValue)) {
			setText("--");
			return;
		}

		setText(futuresRollEntryManager.formatPrice(newValue));
		repositionCaret();
	}

	private static final double LOCK_BUTTON_WIDTH = 30;

	@Override
	protected void layoutChildren() {
		InsetsHelper insets = InsetsHelper.create(this);

		// The choice box takes half the content width, the lock button takes 30, and the input
		// fills what is left before the stepper buttons. The up and down buttons each get half the
		// height. For example, 300 wide and 40 high gives a 150-wide choice box and 20-high
		// buttons.
		double buttonHeight = insets.contentHeight / 2;
		double buttonWidth = upButton.prefWidth(buttonHeight);

		double half = insets.contentWidth / 2;

		double nextX = insets.contentX;
		nextX = insets.leftToRight(orderTypeChoiceBox, nextX, insets.contentY, half, insets.contentHeight);
		nextX = insets.leftToRight(lockButton, nextX, insets.contentY, LOCK_BUTTON_WIDTH, insets.contentHeight);

		// This is the input field.
		double width = insets.remainingWidthRight(nextX + buttonWidth);
		nextX = insets.leftToRight(inputField, nextX, insets.contentY, width, insets.contentHeight);

		upButton.resizeRelocate(nextX, insets.contentY, buttonWidth, buttonHeight);
		downButton.resizeRelocate(nextX, insets.contentY + buttonHeight, buttonWidth, buttonHeight);
	}
}
