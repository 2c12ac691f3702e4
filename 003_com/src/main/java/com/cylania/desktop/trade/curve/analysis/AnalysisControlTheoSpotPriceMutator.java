/*
 * Provides a row of controls for trying out a theoretical spot price for the curve analysis: an
 * enable check box, a probability readout, a numeric stepper and a reset button. Stepper edits are
 * throttled to 300 ms and then written to the analysis manager with setTheoSpotPrice. Changes to
 * the manager's theo spot price are copied back into the stepper, so the two stay in step. The
 * ignoreChange flag stops the throttle from writing back a value that this class set itself. The
 * underlying security in the order-entry state sets the stepper's increment and minimum, and
 * changing it unchecks the box.
 */
package com.cylania.desktop.trade.curve.analysis;

import com.cylania.desktop.control.SimpleNumericStepperInputField;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisStatistics;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.Security;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.QuotePriceFormatter;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.scene.text.TextAlignment;
import javafx.util.StringConverter;

import com.cylania.util.Percent;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.ObservableUtil;
import com.cylania.runloop.LoopRunnable;

public class AnalysisControlTheoSpotPriceMutator extends Region {
	private final OrderEntryLoadingState orderEntryLoadingState;
	private final SimpleNumericStepperInputField theoSpotPriceInput = NodeUtil.addStyleClass(new SimpleNumericStepperInputField(), "analysis-control-settings-view-stepper");
	/**
	 * Copies each change of the manager's theo spot price into the stepper. It is held in a field
	 * because the WeakChangeListener below keeps only a weak reference, so without the field the
	 * lambda could be collected and the copying would stop.
	 */
	private final ChangeListener<Number> spotPriceListener = (o, oldValue, newValue) ->
		theoSpotPriceInput.setValue(newValue.doubleValue());
	private final WeakChangeListener<Number> weakSpotPriceListener = new WeakChangeListener<>(spotPriceListener);
	private final Label probabilityValue = NodeUtil.build(new Label(), label -> {
		label.setMinWidth(60);
		label.setTextAlignment(TextAlignment.LEFT);
	});
	private final Label probabilityTitle = NodeUtil.build(new Label("Prob: ", probabilityValue), label -> {
		label.setContentDisplay(ContentDisplay.RIGHT);
		label.setAlignment(Pos.CENTER_RIGHT);
		label.setGraphicTextGap(0);
	});
	private final CheckBox enableCheck = new CheckBox();
	private final Button resetButton = NodeUtil.addStyleClass(new Button("RESET"), "analysis-control-settings-view-button");
	private final CurveAnalysisManager analysisManager;
	/**
	 * Each stepper value change schedules this throttle, which runs updateTheoSpotPrice after 300
	 * ms, so fast stepping sends the manager fewer intermediate prices.
	 */
	private final LoopRunnable inputDebounce = JavaFxRunLoop.createThrottle(300, this::updateTheoSpotPrice);
	private final Observer<ChangeEvent> underlyingSecurityObserver;
	/**
	 * Set just before a write made by this class that must not go back to the manager. The next
	 * updateTheoSpotPrice run clears it and returns without writing, so it skips exactly one run.
	 */
	private boolean ignoreChange = false;

	public AnalysisControlTheoSpotPriceMutator(CurveAnalysisManager analysisManager, CurveAnalysisState analysisState,
			CurveAnalysisStatistics analysisStatistics, OrderEntryLoadingState orderEntryLoadingState) {
		this.orderEntryLoadingState = orderEntryLoadingState;

		this.analysisManager = analysisManager;
		theoSpotPriceInput.setIncrement(1);
		theoSpotPriceInput.setMinValue(.01);
		// Matches stepping to the underlying. A futures contract uses its tick size as both
		// increment and minimum, so a 0.25 tick gives steps and a floor of 0.25. Anything else,
		// including a null lookup, steps by 1 with a floor of 0.01. It is kept in a field so the
		// weak observer registered next still has a reachable lambda behind it.
		underlyingSecurityObserver = event -> {
			FuturesContract futuresContract = FuturesContract.lookupContract(orderEntryLoadingState.getUnderlyingSecurity());
			if(null == futuresContract) {
				theoSpotPriceInput.setIncrement(1);
				theoSpotPriceInput.setMinValue(0.01);
			} else {
				theoSpotPriceInput.setIncrement(futuresContract.getTickSize());
				theoSpotPriceInput.setMinValue(futuresContract.getTickSize());
			}
		};
		orderEntryLoadingState.addObserver(OrderEntryLoadingState.Property.underlyingSecurity, new WeakObserver<>(underlyingSecurityObserver));
		// Runs once now so the stepper matches the underlying that is already loaded; the event
		// argument is not used.
		underlyingSecurityObserver.observe(null);

		// format values with the underlying security's price format
		theoSpotPriceInput.setConverter(new StringConverter<Double>() {
			@Override
			public String toString(Double object) {
				return QuotePriceFormatter.format(object, orderEntryLoadingState.getUnderlyingSecurity());
			}

			@Override
			public Double fromString(String string) {
				return QuotePriceFormatter.formatToDouble(string, orderEntryLoadingState.getUnderlyingSecurity());
			}
		});
		resetButton.setOnAction(event -> {
			event.consume();
			reset();
		});
		// Changing the underlying unchecks the box. If it was checked, the selection listener
		// below then disables the inputs and clears the theo price, so a price chosen for the old
		// underlying is dropped.
		orderEntryLoadingState.addObserver(OrderEntryLoadingState.Property.underlyingSecurity, event ->
			enableCheck.setSelected(false));
		// Any value change, whether typed, stepped or copied from the manager, schedules the
		// throttled write.
		theoSpotPriceInput.valueProperty().addListener((ChangeListener<Number>) (observable, oldValue, newValue) ->
			inputDebounce.schedule());
		analysisManager.theoSpotPriceProperty().addListener(weakSpotPriceListener);

		resetButton.setDisable(true);
		theoSpotPriceInput.setDisable(true);
		// Checking the box seeds the stepper with the underlying's last quote, which then reaches
		// the manager through the throttle. Unchecking sets ignoreChange before writing NaN to the
		// manager and clearing the field. The NaN copied back by spotPriceListener, and the clear,
		// can both schedule the throttle, and that run must not write the emptied value back.
		enableCheck.selectedProperty().addListener((ChangeListener<Boolean>) (observable, oldValue, enabled) -> {
			if(enabled) {
				resetButton.setDisable(false);
				theoSpotPriceInput.setDisable(false);
				theoSpotPriceInput.setValue(getUnderlyingQuoteLast());
			} else {
				resetButton.setDisable(true);
				theoSpotPriceInput.setDisable(true);
				ignoreChange = true;
				analysisManager.setTheoSpotPrice(Double.NaN);
				theoSpotPriceInput.clear();
			}
		});
		// A null probability hides the title label, and with it the value label that the title
		// shows as its graphic.
		analysisStatistics.probabilityOfTheoSpotPriceProperty().addListener((ChangeListener<Percent>) (observable, oldValue, newValue) -> {
			if(null == newValue) {
				probabilityTitle.setVisible(false);
				probabilityValue.setText(null);
			} else {
				probabilityTitle.setVisible(true);
				probabilityValue.setText(NumberFormatUtil.percentWithFraction(newValue));
			}
		});
		probabilityTitle.setVisible(false);

		getChildren().addAll(enableCheck, probabilityTitle, theoSpotPriceInput, resetButton);
	}

	private double getUnderlyingQuoteLast() {
		return orderEntryLoadingState.getUnderlyingQuote().getLast();
	}

	/**
	 * Runs from the throttle and writes the stepper's current value as the theo spot price, unless
	 * ignoreChange is set.
	 */
	protected void updateTheoSpotPrice() {
		if(ignoreChange) {
			ignoreChange = false;
			return;
		}
		analysisManager.setTheoSpotPrice(theoSpotPriceInput.getValue());
	}

	/**
	 * Sets both the manager and the stepper to the last quote directly. The pending throttle run
	 * is cancelled first so an older edit cannot arrive after the reset. The throttle is then
	 * scheduled again so that ignoreChange is used up even if setValue leaves the value unchanged
	 * and fires no listener. Otherwise the flag would swallow the user's next edit.
	 */
	protected void reset() {
		inputDebounce.cancel();
		ignoreChange = true;
		double underlyingQuoteLast = getUnderlyingQuoteLast();
		analysisManager.setTheoSpotPrice(underlyingQuoteLast);
		theoSpotPriceInput.setValue(underlyingQuoteLast);
		inputDebounce.schedule();
	}

	@Override
	protected void layoutChildren() {
		InsetsHelper helper = InsetsHelper.create(this);
		helper.leftToRight(enableCheck, helper.contentX, 150);
		double x = helper.rightToLeft(resetButton, helper.getRightToLeftStart(), 50);
		x -= 5;
		x = helper.rightToLeft(theoSpotPriceInput, x, 180);
		x -= 5;
		helper.rightToLeft(probabilityTitle, x, 120);
	}
}
