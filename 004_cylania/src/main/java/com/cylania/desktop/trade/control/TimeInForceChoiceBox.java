/*
 * A choice box for the order entry's time in force, bound both ways through a property adapter
 * that is retargeted whenever the controller's order entry changes. Its items are rebuilt from the
 * manager's time-in-force state each time the options change. The current selection is kept while
 * it is still offered.
 */
package com.cylania.desktop.trade.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.TimeInForce;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ChoiceBox;
import javafx.util.StringConverter;

public class TimeInForceChoiceBox extends ChoiceBox<TimeInForce> {
	
	private final OrderEntryController orderEntryController;
	
	private final PropertyAdapter<OrderEntry, TimeInForce> timeInForceAdapter = new PropertyAdapter<>(
		this,
		"timeInForce",
		OrderEntry.Property.timeInForce,
		OrderEntry::getTimeInForce,
		OrderEntry::setTimeInForce
	);
	
	private final Observer<ChangeEvent> timeInForceOptionsObserver;
	
	public TimeInForceChoiceBox() {
		this(DesktopApp.TRADING_CONFIG.getOrderEntryController());
	}
	
	public TimeInForceChoiceBox(OrderEntryController orderEntryController) {
		this.orderEntryController = orderEntryController;
		
		// update the adapter as the order entry changes
		this.orderEntryController.orderEntryProperty().addListener((observable, oldValue, newValue)->{
			this.timeInForceAdapter.setTargetBoule(newValue);
		});
		// Targets the current entry now, since the listener only fires on later changes.
		this.timeInForceAdapter.setTargetBoule(this.orderEntryController.orderEntryProperty().getValue());
		
		// hook up the time in force options to the choice list
		OrderEntryTimeInForceState timeInForceState = orderEntryController.getOrderEntryManager().getTimeInForceState();
		// Held in a field so the lambda stays reachable for as long as the choice box does; the
		// state only receives a WeakObserver wrapping it.
		this.timeInForceOptionsObserver = (event)->{
			ObservableList<TimeInForce> options = FXCollections.observableList(timeInForceState.getTimeInForceOptions());
			// Read before setItems, because replacing the items can reset the selection.
			TimeInForce selectedItem = getSelectionModel().getSelectedItem();
			
			setItems(options);
			
			// If the selected value is no longer offered, the first option is chosen, and the
			// bidirectional binding carries that choice back to the order entry.
			if(!options.contains(selectedItem)) {
				getSelectionModel().select(0);
			}
			else {
				getSelectionModel().select(selectedItem);
			}
			
			// A single option leaves nothing to choose, so the box is disabled.
			setDisabled(options.size()==1);
		};
		timeInForceState.addObserver(
			OrderEntryTimeInForceState.Property.timeInForceOptions,
			new WeakObserver(this.timeInForceOptionsObserver)
		);
		
		// set up the access to the order entry's time in force
		initializeTimeInForceChoiceBox();
	}
	
	private void initializeTimeInForceChoiceBox() {
		// bindBidirectional first copies the adapter's value into the box, so the current entry's
		// time in force shows at once.
		valueProperty().bindBidirectional(timeInForceAdapter);
		
		setConverter(new StringConverter<TimeInForce>() {

			@Override
			public String toString(TimeInForce object) {
				return TextBundle.ORDER_ENTRY.getNestedText(object);
			}

			@Override
			public TimeInForce fromString(String string) {
				return null;
			}
			
		});
	}

}
