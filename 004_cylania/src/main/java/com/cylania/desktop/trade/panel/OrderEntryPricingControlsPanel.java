/*
 * Lays out the price inputs for an order entry: the optional stop price, the order price, a lock
 * button beside it, and the mid/nat control at the bottom. initialize binds the lock button's
 * disabled state to market orders and the stop row's visibility to stop orders. It also keeps the
 * mid/nat control pointed at the controller's current order entry and pricing, and registers the
 * limit price field with the controller. The panel is disabled whenever the order entry is not
 * tradable.
 */
package com.cylania.desktop.trade.panel;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.control.LockButton;
import com.cylania.desktop.trade.control.MidNatControl;
import com.cylania.desktop.trade.control.OrderEntryPriceInputField;
import com.cylania.desktop.trade.control.OrderEntrySimpleVerticalLabeled;
import com.cylania.javafx.util.FxmlUtil;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.layout.Pane;

public class OrderEntryPricingControlsPanel extends Pane implements Initializable {
	private static final double LOCK_WIDTH = 30d;

	@FXML
	OrderEntrySimpleVerticalLabeled orderPriceLabel;
	@FXML
	OrderEntryPriceInputField orderEntryPriceInputField;
	@FXML
	OrderEntrySimpleVerticalLabeled stopPriceLabel;
	@FXML
	OrderEntryPriceInputField stopOrderEntryPriceInputField;
	@FXML
	LockButton lockButton;
	@FXML
	MidNatControl midNatControl;

	private final OrderEntryController orderEntryController;

	public OrderEntryPricingControlsPanel() {
		this(DesktopApp.TRADING_CONFIG.getOrderEntryController());
	}

	public OrderEntryPricingControlsPanel(OrderEntryController orderEntryController) {
		this.orderEntryController = orderEntryController;

		FxmlUtil.load(getClass(), "orderEntryPricingControlsPanel.fxml", this, this);
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		lockButton.disableProperty().bind(orderEntryController.marketOrderProperty());
		stopPriceLabel.visibleProperty().bind(orderEntryController.stopOrderProperty());

		// Set once for the entry present now, then again on every replacement, so the control
		// never holds a stale entry.
		midNatControl.setOrderEntry(orderEntryController.getOrderEntry());
		orderEntryController.orderEntryProperty().addListener((observable, oldValue, newValue) -> {
			midNatControl.setOrderEntry(orderEntryController.getOrderEntry());
		});

		midNatControl.orderEntryPricingProperty().bind(orderEntryController.orderEntryPricingProperty());
		midNatControl.setOrderEntryPricingState(orderEntryController.getOrderEntryPricingState());

		disableProperty().bind(orderEntryController.orderEntryTradableProperty().not());

		// Gives the controller a reference to the limit price field.
		orderEntryController.setLimitPriceInputField(orderEntryPriceInputField);
	}

	@Override
	protected void layoutChildren() {
		// The inputs take the width left after the 5-pixel left margin, the lock column and a
		// 5-pixel gap. For example, width 200 gives w = 160, and the lock starts at x 165.
		double w = getWidth() - 5d - LOCK_WIDTH - 5d;
		double h = 60d;
		double dy = 0d;

		// The stop row only takes space while its label is visible, which the binding ties to stop
		// orders. In that case the order price row moves down from y 0 to y 60.
		if (stopPriceLabel.isVisible()) {
			stopPriceLabel.resizeRelocate(5, dy, w, h);
			dy += h;
		}
		orderPriceLabel.resizeRelocate(5, dy, w, h);
		double dx = 5d + w;
		// The lock button's height follows the price input field's current height.
		lockButton.resizeRelocate(dx, LOCK_WIDTH, LOCK_WIDTH, orderEntryPriceInputField.getHeight());

		dy = getHeight() - h;
		midNatControl.resizeRelocate(5, dy, w, h);
	}
}
