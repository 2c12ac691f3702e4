/*
 * Keeps four status toggle buttons in step with one shared set of order status states. Once the
 * set is supplied, each button's selected flag is read from it, and every later button action adds
 * or removes states in that same set in place. The working button covers WORKING and PENDING, and
 * the expired button covers EXPIRED, REJECTED and OTHER. The set must be supplied through
 * setSelectedStatusStates before any button is pressed, because toggling writes straight into it.
 */
package com.cylania.desktop.orderhistory;

import com.cylania.trade.model.OrderStatusState;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.Set;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ToggleButton;
import javafx.scene.layout.Pane;

public class BaseOrderHistoryFilterHeader
	extends Pane
	implements Initializable {

	@FXML protected ToggleButton workingButton;
	@FXML protected ToggleButton filledButton;
	@FXML protected ToggleButton canceledButton;
	@FXML protected ToggleButton expiredButton;
	
	/**
	 * Stays null until setSelectedStatusStates is called, and is then changed in place rather than
	 * replaced.
	 */
	protected Set<OrderStatusState> selectedStatusStates;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
	}
	
	private void initializeButtons() {
		initializeButton(workingButton, OrderStatusState.WORKING);
		initializeButton(filledButton, OrderStatusState.FILLED);
		initializeButton(canceledButton, OrderStatusState.CANCELED);
		initializeButton(expiredButton, OrderStatusState.EXPIRED);
	}
	
	/**
	 * May be called only once: a second call throws, even if it passes the same set. The buttons
	 * are synced from the set right after it is stored.
	 */
	protected void setSelectedStatusStates(Set<OrderStatusState> selectedStatusStates) {
		if (null != this.selectedStatusStates) {
			throw new IllegalStateException("Only one order statuses manager can be set at a time");
		}
		this.selectedStatusStates = selectedStatusStates;
		initializeButtons();
	}
	
	/**
	 * Reads only the single state passed in, so on load the working button follows WORKING alone
	 * and the expired button follows EXPIRED alone.
	 */
	private void initializeButton(ToggleButton workingButton, OrderStatusState state) {
		workingButton.setSelected(selectedStatusStates.contains(state));
	}
	
	@FXML
	public void doToggleStatus(ActionEvent event) {
		// Runs after the button has flipped, so isSelected already holds the new value when the
		// states are added or removed.
		ToggleButton button = (ToggleButton) event.getSource();
		if (button == workingButton) {
			toggleOrderStatusState(button, OrderStatusState.WORKING);
			toggleOrderStatusState(button, OrderStatusState.PENDING);
		} else if (button == filledButton) {
			toggleOrderStatusState(button, OrderStatusState.FILLED);
		} else if (button == canceledButton) {
			toggleOrderStatusState(button, OrderStatusState.CANCELED);
		} else if (button == expiredButton) {
			toggleOrderStatusState(button, OrderStatusState.EXPIRED);
			toggleOrderStatusState(button, OrderStatusState.REJECTED);
			toggleOrderStatusState(button, OrderStatusState.OTHER);
		}
	}
	
	/**
	 * Selected adds the state and unselected removes it; Set semantics make a repeated add or a
	 * remove of an absent state do nothing.
	 */
	public void toggleOrderStatusState(ToggleButton button, OrderStatusState state) {
		if (button.isSelected()) {
			selectedStatusStates.add(state);
		} else {
			selectedStatusStates.remove(state);
		}
	}
	
}
