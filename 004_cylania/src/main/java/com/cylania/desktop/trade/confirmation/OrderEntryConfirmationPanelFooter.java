/*
 * Builds the row of three buttons below the confirmation: clear the order, go back to editing, and
 * send it. Clear and edit are disabled while an order is in flight. Send follows the order entry
 * controller's confirm-disabled flag and is also registered with that controller. Both the send
 * button's action and a primary mouse click call schedule() on the same placeOrderOnce task,
 * created from JavaFxRunLoop around placeOrder. The click handler stores its mouse event first, so
 * placeOrder can read the modifier keys.
 */
package com.cylania.desktop.trade.confirmation;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.HackNotifications;
import com.cylania.desktop.control.TextIconButton;
import com.cylania.desktop.icon.DoughIcon;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.Account;

import javafx.beans.value.ObservableValue;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

public class OrderEntryConfirmationPanelFooter extends HBox {

	private static final String CSS_BUTTON_CLASS = "order-entry-confirmation-footer-button";

	private final OrderEntryController orderEntryController;
	private final OrderConfirmationController confirmationController;
	private final TextIconButton clearOrderButton;
	private final TextIconButton editOrderButton;
	private final TextIconButton confirmButton;
	private final ScheduleOnce placeOrderOnce;

	/**
	 * Set only by a primary-button click and cleared at the end of every placeOrder, so a send
	 * triggered without a click sees null here and takes the normal path.
	 */
	private MouseEvent mouseEvent;
	
	public OrderEntryConfirmationPanelFooter() {
		this(DesktopApp.TRADING_CONFIG.getOrderConfirmationController());
	}

	public OrderEntryConfirmationPanelFooter(OrderConfirmationController confirmationController) {
		this.clearOrderButton = new TextIconButton("CLEAR ORDER", DoughIcon.CLEAR); 
		this.editOrderButton = new TextIconButton("EDIT ORDER", GlyphHalflingIcon.CHEVRON_LEFT);
		this.confirmButton = new TextIconButton("SEND ORDER", GlyphHalflingIcon.CHEVRON_RIGHT);
		this.placeOrderOnce = JavaFxRunLoop.createScheduleOnce(this::placeOrder);
		
		this.confirmationController = confirmationController;
		this.orderEntryController = confirmationController.getOrderEntryController();
		
		setupClearOrderButton();
		setupEditOrderbutton();
		setupConfirmButton();
		
		// The send button is handed over only after setupConfirmButton has configured it.
		orderEntryController.setConfirmButton(confirmButton);
		
		getChildren().addAll(clearOrderButton, editOrderButton, confirmButton);
	}
	
	private void setupClearOrderButton() {
		clearOrderButton.getStyleClass().addAll(CSS_BUTTON_CLASS, CSS_BUTTON_CLASS + "-clear");
		clearOrderButton.disableProperty().bind((ObservableValue) orderEntryController.orderInFlightProperty());
		clearOrderButton.setOnAction(e -> orderEntryController.clearOrder());
	}
	
	private void setupEditOrderbutton() {
		// As a cancel button, edit is fired by Escape; the send button is the default button at
		// 224, so Enter fires it.
		editOrderButton.setCancelButton(true);
		editOrderButton.getStyleClass().addAll(CSS_BUTTON_CLASS, CSS_BUTTON_CLASS + "-edit"); 
		HBox.setHgrow(editOrderButton, Priority.ALWAYS);
		// Without an unbounded max width, Hgrow ALWAYS could not stretch the button past its
		// preferred size.
		editOrderButton.setMaxWidth(Double.MAX_VALUE);
		editOrderButton.disableProperty().bind((ObservableValue) orderEntryController.orderInFlightProperty());
		editOrderButton.setOnAction(e -> confirmationController.editOrder());
	}
	
	private void setupConfirmButton() {
		confirmButton.setDefaultButton(true);
		confirmButton.getStyleClass().addAll("order-entry-confirm-button", CSS_BUTTON_CLASS, CSS_BUTTON_CLASS + "-confirm"); 
		confirmButton.disableProperty().bind((ObservableValue) orderEntryController.confirmDisabledProperty());
		confirmButton.setOnAction(event -> {
			placeOrderOnce.schedule();
			// Consuming the event stops it from propagating past this handler.
			event.consume();
		});
		confirmButton.setOnMouseClicked(event -> {
			// Secondary or middle clicks are ignored and leave mouseEvent unchanged.
			if (event.getButton() != MouseButton.PRIMARY) {
				return;
			}
			mouseEvent = event;
			placeOrderOnce.schedule();
			event.consume();
		});
	}
	
	private void placeOrder() {
		// Ctrl+Shift click on a trade desk forces the order instead of placing it normally
		if (null != mouseEvent && mouseEvent.isControlDown() && mouseEvent.isShiftDown() && DesktopApp.TRADE_DESK != null) {
			// The force path runs only when the stored click held both Ctrl and Shift and
			// DesktopApp.TRADE_DESK is set. The notification shows the id of the account that
			// forceOrder returns and is owned by this node's window.
			Account account = orderEntryController.forceOrder();
			HackNotifications.create().title("Force Order").text("You forced this order on account #" + account.getAccountId()).owner(getScene().getWindow()).show();
			
		} else {
			orderEntryController.placeOrder();
		}
		// Cleared on both branches, so a later Enter-key send cannot reuse an old Ctrl+Shift
		// click.
		mouseEvent = null;
	}
	
}
