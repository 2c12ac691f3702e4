/*
 * Builds the STOCK, CALL and PUT buttons that pick what kind of leg the curve view adds. Pressing
 * CALL or PUT sets the curve's visibility mode to all calls or all puts. Pressing STOCK adds a
 * stock leg immediately and then clears the selection, which returns the mode to LEGS. An observer
 * on the curve's current mode moves the selection the other way, so the buttons and the mode stay
 * in step in both directions.
 */
package com.cylania.desktop.trade.header;

import com.cylania.desktop.control.TronicsControlGroup;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.javafx.util.TronicsUtil;

import javafx.application.Platform;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;

import tasty.ui.orderentry.curve.CurveVisibleState;
import tasty.ui.orderentry.curve.ExpirationVisibilityMode;

public class CurveAddLegGroup extends TronicsControlGroup {

	private final ToggleGroup legTypeGroup = new ToggleGroup();
	private final ToggleButton stockLegButton = new ToggleButton("STOCK");
	private final ToggleButton callLegButton = new ToggleButton("CALL");
	private final ToggleButton putLegButton = new ToggleButton("PUT");

	public CurveAddLegGroup(String text, 
			OrderEntryController orderEntryController,
			CurveController curveController){

		getControls().addAll(stockLegButton, callLegButton, putLegButton);
		TronicsUtil.enableTronicsStyle(getControls());

		stockLegButton.setToggleGroup(legTypeGroup);
		callLegButton.setToggleGroup(legTypeGroup);
		putLegButton.setToggleGroup(legTypeGroup);

		// Call and put follow the option-leg disable flag. Stock is disabled whenever the
		// controller says a stock leg cannot be added.
		callLegButton.disableProperty().bind(orderEntryController.disableOptionLegControlsProperty());
		putLegButton.disableProperty().bind(orderEntryController.disableOptionLegControlsProperty());
		stockLegButton.disableProperty().bind(orderEntryController.canAddStockLegProperty().not());

		final CurveVisibleState visibleState = curveController.getVisibleState();
		visibleState.stockLegButtonTextProperty().addSimpleListener(stockLegButton::setText);
		// Sets the current text once here; the listener above handles later changes.
		stockLegButton.setText(visibleState.getStockLegButtonText());
		// When the mode changes elsewhere, the matching toggle is selected. That re-enters the
		// selection listener, which sets the same mode again. For example, ALL_PUT selects
		// putLegButton, and the listener writes ALL_PUT back.
		visibleState.addObserver(CurveVisibleState.Property.currentMode, event -> {
			final Toggle currentToggle = legTypeGroup.getSelectedToggle();
			final Toggle nextToggle = determineToggleBasedOnMode(visibleState.getCurrentMode());
			if (currentToggle != nextToggle) {
				legTypeGroup.selectToggle(nextToggle);
			}
		});

		// update visual mode based on which button was pressed
		legTypeGroup.selectedToggleProperty().addListener((observable, oldValue, newValue) -> {
			// For stock, the leg is added first. The deselect runs on a later pulse, and that null
			// selection then lands in the last branch and sets LEGS.
			if(newValue == stockLegButton){
				curveController.addStockLeg();

				// deselect stock leg button after adding the stock leg
				// on next cycle
				Platform.runLater(() -> legTypeGroup.selectToggle(null));
			}else if(newValue == callLegButton){
				visibleState.setCurrentMode(ExpirationVisibilityMode.ALL_CALL);
			}else if(newValue == putLegButton){
				visibleState.setCurrentMode(ExpirationVisibilityMode.ALL_PUT);
			}else{
				// Reached when the selection is cleared, whether by the stock deselect, the
				// readiness listener or the mode observer.
				visibleState.setCurrentMode(ExpirationVisibilityMode.LEGS);
			}
		});

		// clear leg type selection whenever readiness changes
		orderEntryController.readyProperty().addListener((observable, oldValue, newValue) -> {
			// Clearing the selection resets the mode to LEGS through the listener above.
			legTypeGroup.selectToggle(null);
		});

		setText(text);
	}

	/**
	 * A null result means no toggle is selected; this covers LEGS and any mode not listed.
	 */
	private Toggle determineToggleBasedOnMode(ExpirationVisibilityMode currentMode) {
		switch (currentMode) {
			case ALL_PUT:
				return putLegButton;
			case ALL_CALL:
				return callLegButton;
			case LEGS:
			default:
				return null;
		}
	}
}
