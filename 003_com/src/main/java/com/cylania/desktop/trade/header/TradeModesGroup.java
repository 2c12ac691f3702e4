/*
 * Shows the order-entry visual mode as a row of toggle buttons plus a pairs button, or as a
 * compact choice box when the group is narrow. A pick on either control calls
 * setOrderEntryVisualMode on the controller. Changes to the controller's mode property come back
 * through handleVisualModeChange into both controls. The pairs entry never changes the mode and
 * only opens the pairs popup. On each layout pass, layoutChildren decides which of the two
 * controls is visible.
 */
package com.cylania.desktop.trade.header;

import com.cylania.desktop.control.TronicsControlGroup;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.VisualMode;
import com.cylania.javafx.util.TronicsUtil;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;

import javax.inject.Inject;

import tasty.desktop.trade.pairs.PairsTradingController;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class TradeModesGroup extends TronicsControlGroup {
	
	public static final String PAIRS = "PAIRS";
	/**
	 * Content width at or below this value switches to the choice box; for example, 60 shows the
	 * choice box and 120 shows the toggle row.
	 */
	public static double SMALL_WIDTH = 75;
	
	private final ToggleGroup tradeModeToggleGroup = new ToggleGroup();
	private final ToggleButton tableButton = NodeUtil.buildModeToggle(new ToggleButton(VisualMode.TABLE.getDisplayName()), tradeModeToggleGroup);
	private final ToggleButton curveButton = NodeUtil.buildModeToggle(new ToggleButton(VisualMode.CURVE.getDisplayName()), tradeModeToggleGroup);
	private final ToggleButton activeTraderButton = NodeUtil.buildModeToggle(new ToggleButton(VisualMode.ACTIVE_TRADER.getDisplayName()), tradeModeToggleGroup);
	private final ToggleButton gridTradingButton = NodeUtil.buildModeToggle(new ToggleButton(VisualMode.GRID.getDisplayName()), tradeModeToggleGroup);
	private final ToggleButton cryptoTradingButton = NodeUtil.buildModeToggle(new ToggleButton(VisualMode.CRYPTO.getDisplayName()), tradeModeToggleGroup);
	/**
	 * A plain button outside the toggle group, so pressing it leaves the selected mode as it is.
	 */
	private final Button pairsButton = new Button(PAIRS);
	
	private final OrderEntryController orderEntryController;
	// compact selector shown instead of the toggle buttons when the group is narrow
	private final ChoiceBox<String> choiceBox = NodeUtil.build(new ChoiceBox<>(), choiceBox -> {
		choiceBox.getStyleClass().add("tronics");
		// Items use the same display names as the toggles, so handleVisualModeChange can select by
		// display name and VisualMode.parse can map a pick back to a mode; PAIRS is the only item
		// that is not a mode.
		choiceBox.setItems(FXCollections.observableArrayList(
			VisualMode.TABLE.getDisplayName()
			, VisualMode.CURVE.getDisplayName()
			, VisualMode.ACTIVE_TRADER.getDisplayName()
			, VisualMode.GRID.getDisplayName()
			, VisualMode.CRYPTO.getDisplayName()
			, PAIRS
		));
	});

	@Inject
	public TradeModesGroup(OrderEntryController orderEntryController, PairsTradingController pairsTradingController) {
		
		this.orderEntryController = orderEntryController;
		
		getControls().addAll(tableButton, curveButton, activeTraderButton, gridTradingButton, cryptoTradingButton, pairsButton);
		TronicsUtil.enableTronicsStyle(getControls());
		
		pairsButton.setOnAction(event -> {
			event.consume();
			pairsTradingController.showPopup();
		});

		tradeModeToggleGroup.selectedToggleProperty().addListener((observable, oldValue, newValue) -> {
			// Toggles are matched to modes by identity; a non-null toggle outside this chain is an
			// error.
			if (tableButton == newValue) {
				orderEntryController.setOrderEntryVisualMode(VisualMode.TABLE);
			}
			else if (curveButton == newValue) {
				orderEntryController.setOrderEntryVisualMode(VisualMode.CURVE);
			}
			else if (activeTraderButton == newValue) {
				orderEntryController.setOrderEntryVisualMode(VisualMode.ACTIVE_TRADER);
			}
			else if (gridTradingButton == newValue) {
				orderEntryController.setOrderEntryVisualMode(VisualMode.GRID);
			}
			else if (cryptoTradingButton == newValue) {
				orderEntryController.setOrderEntryVisualMode(VisualMode.CRYPTO);
			}
			else if (null != newValue) {
				throw new IllegalStateException("Unknown state: " + newValue);
			}
			else {
				// Clicking the selected toggle clears the group; reselect the previous toggle so a
				// mode is always shown as selected.
				tradeModeToggleGroup.selectToggle(oldValue);
			}
		});
		
		choiceBox.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
			if (PAIRS.equals(newValue)) {
				pairsTradingController.showPopup();
				// The old item is restored later through runLater, outside this selection-change
				// notification, so the choice box goes back to the current mode after the popup is
				// requested.
				Platform.runLater(() -> choiceBox.getSelectionModel().select(oldValue));
			}
			else {
				orderEntryController.setOrderEntryVisualMode(VisualMode.parse(newValue));
			}
		});
		
		orderEntryController.orderEntryVisualModeProperty().addListener((observable, oldValue, newValue) -> {
			handleVisualModeChange(newValue);
		});
		
		// Runs after the listeners are attached, so both controls show the starting mode without
		// waiting for the controller's mode to change.
		handleVisualModeChange(orderEntryController.getOrderEntryVisualMode());
		
		setText("TRADE MODE");
		// Added to the children directly rather than to the controls, so layoutChildren can hide
		// the controls and show the choice box in their place.
		getChildren().add(choiceBox);
	}
	
	/**
	 * Selecting a toggle here also fires the toggle listener, which passes the same mode back to
	 * the controller.
	 */
	private void handleVisualModeChange(VisualMode visualMode) {
		choiceBox.getSelectionModel().select(visualMode.getDisplayName());
		
		switch (visualMode) {
		case CURVE:
			tradeModeToggleGroup.selectToggle(curveButton);
			break;
		case TABLE:
			tradeModeToggleGroup.selectToggle(tableButton);
			break;
		case ACTIVE_TRADER:
			tradeModeToggleGroup.selectToggle(activeTraderButton);
			break;
		case GRID:
			tradeModeToggleGroup.selectToggle(gridTradingButton);
			break;
		case CRYPTO:
			tradeModeToggleGroup.selectToggle(cryptoTradingButton);
			break;
		case ACTIVE_TRADER_V2:
		case LIQUIDITY_POOLS:
			// Opened from elsewhere, without a button here; the toggles keep their selection.
			break;
		default:
			throw new IllegalStateException("Unknown state: " + orderEntryController.getOrderEntryVisualMode());
		}
	}
	
	/**
	 * Goes through the toggle group rather than the controller, so the toggle listener sets the
	 * mode and the control and the controller stay in step.
	 */
	public void selectCurveMode() {
		tradeModeToggleGroup.selectToggle(curveButton);
	}

	public void selectTableMode() {
		tradeModeToggleGroup.selectToggle(tableButton);
	}
	
	@Override
	protected void layoutChildren() {
		InsetsHelper insetsHelper = InsetsHelper.create(this);
		double y;
		
		y = insetsHelper.contentY;
		// The title gets a 15-unit row; the visible control gets the next 30 units below it.
		y = insetsHelper.topToBottom(titleLabel, y, 15);
		
		if (insetsHelper.contentWidth <= SMALL_WIDTH) {
			controls.setVisible(false);
			choiceBox.setVisible(true);
			insetsHelper.topToBottom(choiceBox, y, 30);
		}
		else {
			controls.setVisible(true);
			choiceBox.setVisible(false);
			insetsHelper.topToBottom(controls, y, 30);
		}
	}
}
