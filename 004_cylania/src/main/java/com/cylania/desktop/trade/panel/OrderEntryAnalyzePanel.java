/*
 * Shows the order-entry statistics for the current order: probability of profit, extrinsic value,
 * 50% probability, delta, theta, and max profit and loss. The constructor registers one observer
 * per statistics property, and each handler rewrites or hides its own Text. FXML loading then
 * injects the fields and runs initialize. initialize links the collapse toggle to the controller's
 * footer mode, binds the 50% value to the FiftyPercentPopManager, and ties the other children's
 * visibility to whether the order entry is tradable.
 */
package com.cylania.desktop.trade.panel;

import com.cylania.boule.ChangeEvent;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.CollapsibleToggleButton;
import com.cylania.desktop.trade.FiftyPercentPopManager;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.TradeFooterVisualMode;
import com.cylania.javafx.util.FxmlUtil;
import com.cylania.profitability.ProfitabilityResult;
import com.cylania.trade.model.Cost;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.cylania.util.Percent;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.layout.GridPane;
import javafx.scene.text.Text;

public class OrderEntryAnalyzePanel extends GridPane implements Initializable {
	@FXML
	Text analyzeLabel;
	@FXML
	Text popVal;
	@FXML
	Text extVal;
	@FXML
	Text p50Val;
	@FXML
	Text deltaVal;
	@FXML
	Text thetaVal;
	@FXML
	Text maxProfitVal;
	@FXML
	Text maxLossVal;
	@FXML
	CollapsibleToggleButton collapseButton;

	private final OrderEntryController orderEntryController;
	private final OrderEntryStatisticsState statisticsState;

	/**
	 * Falls back to the order entry controller held by DesktopApp.TRADING_CONFIG.
	 */
	public OrderEntryAnalyzePanel() {
		this(DesktopApp.TRADING_CONFIG.getOrderEntryController());
	}

	public OrderEntryAnalyzePanel(OrderEntryController orderEntryController) {
		this.orderEntryController = orderEntryController;
		this.statisticsState = orderEntryController.getStatisticsState();
		// Each observer fires for a single property. Most handlers then read the current value
		// back from statisticsState instead of using the event's value.
		this.statisticsState.addObserver(OrderEntryStatisticsState.Property.pop, event -> popChanged(event));
		this.statisticsState.addObserver(OrderEntryStatisticsState.Property.extrinsicValue, event -> extChanged(event));
		this.statisticsState.addObserver(OrderEntryStatisticsState.Property.totalTheta, event -> thetaChanged(event));
		this.statisticsState.addObserver(OrderEntryStatisticsState.Property.totalDelta, event -> deltaChanged(event));
		this.statisticsState.addObserver(OrderEntryStatisticsState.Property.profitabilityResult, event -> profitabilityResultChanged(event));

		// The @FXML fields are injected during this load, and initialize runs before it returns.
		FxmlUtil.load(getClass(), "orderEntryAnalyzePanel.fxml", this, this);
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// Selecting the toggle collapses the footer and deselecting it expands it. The footer-mode
		// listener below feeds the mode back into the toggle, so the two stay in step.
		collapseButton.selectedProperty().addListener((observable, oldValue, newValue) -> {
			if (newValue) {
				orderEntryController.collapseFooter();
			} else {
				orderEntryController.expandFooter();
			}
		});

		final FiftyPercentPopManager fiftyPercentPopManager = orderEntryController.getFiftyPercentPopManager();

		// Recomputed whenever fiftyPercentPopProperty changes. A null Percent gives null text
		// instead of a formatted value.
		p50Val.textProperty().bind(Bindings.createStringBinding(() -> {
			Percent p50Pop = fiftyPercentPopManager.getFiftyPercentPop();
			if (null == p50Pop) return null;
			return DataFormatUtil.pop(p50Pop);
		}, fiftyPercentPopManager.fiftyPercentPopProperty()));

		// setSelected only notifies listeners when the value actually changes. Because of that,
		// echoing the footer mode back does not re-run the toggle listener when the button already
		// matches.
		orderEntryController.footerVisualModeProperty().addListener((observable, oldVal, newVal) -> collapseButton.setSelected(TradeFooterVisualMode.TRADE_COLLAPSED == newVal));
		// Starts collapsed. If the button was not already selected, this fires the toggle listener
		// and calls collapseFooter.
		collapseButton.setSelected(true);

		// The collapse button and title stay visible at all times. Every other child is shown only
		// while the order entry is tradable.
		for (Node child : getChildren()) {
			if (child != collapseButton && child != analyzeLabel) {
				child.visibleProperty().bind(orderEntryController.orderEntryTradableProperty());
			}
		}
	}

	/**
	 * A null new value hides the field. Otherwise the text is formatted from
	 * statisticsState.getPop().
	 */
	private void popChanged(ChangeEvent event) {
		if (null == event.getNewValue()) {
			popVal.setVisible(false);
			return;
		}

		popVal.setText(DataFormatUtil.pop(statisticsState.getPop()));
		popVal.setVisible(true);
	}

	private void extChanged(ChangeEvent event) {
		if (null == event.getNewValue()) {
			extVal.setVisible(false);
			return;
		}

		extVal.setText(DataFormatUtil.ext(statisticsState.getExtrinsicValue()));
		extVal.setVisible(true);
	}

	private void thetaChanged(ChangeEvent event) {
		if (null == event.getNewValue()) {
			thetaVal.setVisible(false);
			return;
		}

		String text = DataFormatUtil.theta(statisticsState.getTotalTheta(), true);
		thetaVal.setText(text);
		thetaVal.setVisible(true);
	}

	private void deltaChanged(ChangeEvent event) {
		if (null == event.getNewValue()) {
			deltaVal.setVisible(false);
			return;
		}

		// Unlike the other handlers, this one formats the event's own new value, which must be a
		// Double.
		String text = DataFormatUtil.delta((Double) event.getNewValue(), true);
		deltaVal.setText(text);
		deltaVal.setVisible(true);
	}

	/**
	 * The event's value is ignored and the result is re-read from state. A null result hides both
	 * the max profit and max loss fields.
	 */
	private void profitabilityResultChanged(ChangeEvent event) {
		ProfitabilityResult profitabilityResult = statisticsState.getProfitabilityResult();
		if (null == profitabilityResult) {
			maxLossVal.setVisible(false);
			maxProfitVal.setVisible(false);
			return;
		}

		Cost gain = profitabilityResult.getMaxGain();
		maxProfitVal.setText(CostFormatUtil.Field.gain.format(gain, null));
		maxProfitVal.setVisible(true);

		Cost loss = profitabilityResult.getMaxLoss();
		maxLossVal.setText(CostFormatUtil.Field.gain.format(loss, null));
		maxLossVal.setVisible(true);
	}
}
