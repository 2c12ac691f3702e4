/*
 * Lets the user pick the order type from a fixed list and keeps that choice in step with the
 * controller. User picks go to setOrderType, and turning safety off resets the selection from the
 * controller. The box is disabled while the security is unsupported and carries the danger pseudo
 * class while safety is off.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.javafx.util.PseudoUtil;
import com.cylania.javafx.util.TextBundleStringConverter;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.OrderType;

import javafx.beans.binding.Bindings;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ChoiceBox;

public class ActiveTraderOrderTypeChoiceBox extends ChoiceBox<OrderType> {
	/**
	 * A shared static list, so every instance offers these four types in this order; NET_CREDIT
	 * and NET_DEBIT are not offered here.
	 */
	private static final ObservableList<OrderType> ORDER_TYPES = FXCollections.observableArrayList(
			OrderType.LIMIT,
			OrderType.STOP_LIMIT,
			OrderType.STOP_MARKET,
			OrderType.MARKET
			);
	// from parent
	private final ActiveTraderController activeTraderController;
	
	// misc
	private final PseudoUtil.Bindable dangerBindable;
	
	public ActiveTraderOrderTypeChoiceBox(ActiveTraderController activeTraderController) {
		this.activeTraderController = activeTraderController;
		
		setItems(ORDER_TYPES);
		getSelectionModel().select(activeTraderController.getOrderType());
		getSelectionModel().selectedItemProperty().addListener((obsVal, oldVal, newVal) -> {
			// A cleared selection yields null, which is ignored so the controller keeps its
			// current type.
			if(null == newVal) return;
			activeTraderController.setOrderType(newVal);
		});
		activeTraderController.safetyOnProperty().addListener((obsVal, oldVal, newVal) -> {
			// Only the change to off resyncs the selection; turning safety back on leaves it as it
			// is.
			if(Boolean.FALSE == newVal) {
				getSelectionModel().select(activeTraderController.getOrderType());
			}
		});
		
		setConverter(new TextBundleStringConverter<OrderType>(TextBundle.ORDER_STATUS));
		
		disableProperty().bind(activeTraderController.unsupportedSecurityProperty());
		
		this.dangerBindable = PseudoUtil.bindable(this, PseudoUtil.DANGER);
		dangerBindable.activeProperty().bind(Bindings.not(activeTraderController.safetyOnProperty()));
		
		getStyleClass().add("active-trader-config-choice-box");
		
	}
}
