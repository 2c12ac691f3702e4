/*
 * Right half of the confirmation: order type, time in force, estimated cost with its effect, and
 * the buying-power impact, all in FXML-injected texts. Two inputs drive it. INVALIDATE events from
 * the controller refresh the order texts from the current order entry. Changes to the controller's
 * buyingPowerResult property show, hide or rewrite the buying-power line.
 */
package com.cylania.desktop.trade.confirmation;

import com.cylania.boule.Event;
import com.cylania.boule.Observer;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.desktop.trade.event.OrderConfirmationEvent;
import com.cylania.javafx.util.FxmlUtil;
import com.cylania.orderEntry.model.BuyingPowerResult;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.OrderEntryFormatUtil;
import com.cylania.util.StringUtil;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

public class OrderEntryConfirmationRightDetail extends VBox implements Initializable {

	@FXML Text typeSummaryText;
	@FXML Text timeInForceText;
	
	@FXML Text estimatedCost;
	@FXML Text estimatedCostEffect;
	
	@FXML TextFlow buyingPowerTextFlow;
	@FXML Text buyingPower;
	@FXML Text buyingPowerEffect;
	
	private final OrderConfirmationController orderConfirmationController;
	private final Observer<OrderConfirmationEvent> handleInvalidateRequest;
	
	public OrderEntryConfirmationRightDetail() {
		this(DesktopApp.TRADING_CONFIG.getOrderConfirmationController());
	}

	public OrderEntryConfirmationRightDetail(OrderConfirmationController orderConfirmationController) {
		this.handleInvalidateRequest = event -> invalidate(event);

		this.orderConfirmationController = orderConfirmationController;
		// Registered before FXML loading; the Text fields that invalidate writes to are injected
		// only by that load.
		orderConfirmationController.addObserver(OrderConfirmationEvent.Type.INVALIDATE, handleInvalidateRequest);

		FxmlUtil.load(getClass(), "orderEntryConfirmationRightDetail.fxml", this, this);
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// A ChangeListener reacts only to later changes, so a result already present when
		// initialize runs is not shown until the value changes again.
		orderConfirmationController.buyingPowerResultProperty().addListener((ChangeListener<BuyingPowerResult>) (observable, oldValue, newValue) -> {
			handleBuyingPowerResultChanged(observable, oldValue, newValue);
		});
	}
	
	/**
	 * A null result hides the whole buying-power flow. Otherwise the flow is shown, the label
	 * reads "Increased by" for a credit and "Reduced by" for anything else, and the amount is
	 * formatted as currency and styled through the gain field.
	 */
	private void handleBuyingPowerResultChanged(ObservableValue<? extends BuyingPowerResult> observable, BuyingPowerResult oldValue, BuyingPowerResult newValue) {
		if (null == newValue) {
			buyingPowerTextFlow.setVisible(false);
			return;
		}

		buyingPowerTextFlow.setVisible(true);
		Cost impact = newValue.getImpact();
		
		// Only the wording depends on isCredit; the sign styling comes from NumericDirectionHelper
		// using the full impact Cost.
		if (impact.isCredit()) {
			buyingPower.setText("Increased by");
		} else {
			buyingPower.setText("Reduced by");
		}
		
		buyingPowerEffect.setText(NumberFormatUtil.currency(impact.getValue()));
		NumericDirectionHelper.updateDirection(buyingPowerEffect, impact, CostFormatUtil.Field.gain);
	}

	/**
	 * Dereferences the order entry without a null check, so one must be present when INVALIDATE
	 * fires.
	 */
	private void invalidate(Event event) {
		OrderEntry orderEntry = orderConfirmationController.getOrderEntry();
		typeSummaryText.setText(OrderEntryFormatUtil.formatTypeSummary(orderEntry));
		timeInForceText.setText(OrderEntryFormatUtil.formatTimeInForceSummary(orderEntry));

		Cost totalLimitCost = orderEntry.getTotalLimitCost();
		// Without a limit cost, the type and time-in-force lines still update, and the cost texts
		// are cleared.
		if (null == totalLimitCost) {
			estimatedCost.setText("");
			estimatedCostEffect.setText("");
			return;
		}
		
		estimatedCost.setText(NumberFormatUtil.currency(totalLimitCost.getValue()));
		// The effect's display name is capitalized before display, and the same Cost then sets the
		// effect text's direction styling through the gain field.
		estimatedCostEffect.setText(StringUtil.capitalize(totalLimitCost.getEffect().getDisplayName()));
		NumericDirectionHelper.updateDirection(estimatedCostEffect, totalLimitCost, CostFormatUtil.Field.gain);
	}

}
