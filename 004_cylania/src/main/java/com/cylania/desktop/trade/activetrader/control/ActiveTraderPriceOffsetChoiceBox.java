/*
 * Choice box for the price offset multiplier, using the offset preference lists instead of the
 * base multiplier lists. A price step config change rebuilds its items through updateItems. A new
 * selection sets the controller's current multiplier, and closing the popup also stores it as the
 * preferred multiplier. Turning safety off restores the selection from the controller, and the box
 * is disabled and styled as danger like the order type box.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.javafx.util.PseudoUtil;
import com.cylania.model.PreferenceUtil;

import javafx.beans.binding.Bindings;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ChoiceBox;

public class ActiveTraderPriceOffsetChoiceBox extends ActiveTraderPriceChoiceBox {
	private static final ObservableList<Integer> EQUITY_OFFSETS = FXCollections.<Integer>observableArrayList(PreferenceUtil.STOCK_PRICE_OFFSET_MULTIPLIERS);
	private static final ObservableList<Integer> FUTURES_OFFSETS = FXCollections.<Integer>observableArrayList(PreferenceUtil.FUTURE_PRICE_OFFSET_MULTIPLIERS);
	
	// misc
	private final PseudoUtil.Bindable dangerBindable;
	
	public ActiveTraderPriceOffsetChoiceBox(ActiveTraderController activeTraderController) {
		super(activeTraderController);
		
		// The listener only fires on change, so updateItems is called once by hand. It already
		// selects the preferred choice before the selection listener below exists.
		activeTraderController.priceStepConfigProperty().addListener(this::updateItems);
		updateItems(null, null, null);
		getSelectionModel().select(Integer.valueOf(activeTraderController.getPriceOffsetMultiplier()));
		getSelectionModel().selectedItemProperty().addListener((obsVal, oldVal, newVal) -> {
			if(null == newVal) return;
			activeTraderController.setPriceOffsetMultiplier(newVal);
		});
		// Runs only when the popup closes, so the preference is saved once per interaction, while
		// the current multiplier updates on every selection change.
		addEventHandler(ChoiceBox.ON_HIDDEN, e -> {
			Integer i = getValue();
			if(null == i) return;
			activeTraderController.setPreferredPriceOffsetMultiplier(i);
		});
		
		
		this.dangerBindable = PseudoUtil.bindable(this, PseudoUtil.DANGER);
		dangerBindable.activeProperty().bind(Bindings.not(activeTraderController.safetyOnProperty()));
		disableProperty().bind(activeTraderController.unsupportedSecurityProperty());
		
		getStyleClass().addAll("active-trader-config-choice-box", "active-trader-config-choice-box-numeric");
		
		activeTraderController.safetyOnProperty().addListener((obsVal, oldVal, newVal) -> {
			if(Boolean.FALSE == newVal) {
				getSelectionModel().select(Integer.valueOf(activeTraderController.getPriceOffsetMultiplier()));
			}
		});
		
	}
		

	/**
	 * Called by updateItems after each item swap, so a new list keeps the controller's current
	 * multiplier selected.
	 */
	@Override
	public void selectPreferredChoice() {
		getSelectionModel().select(Integer.valueOf(activeTraderController.getPriceOffsetMultiplier()));
	}

	@Override
	public ObservableList<Integer> getEquityChoices() { return EQUITY_OFFSETS; }
	@Override
	public ObservableList<Integer> getFuturesChoices() { return FUTURES_OFFSETS; }

}
