/*
 * Offers the order types that the pricing state currently allows and keeps the selection in step
 * with the order entry's type in both directions. One adapter follows the pricing state's
 * orderTypes set and refills the item list. Another follows the current order entry's orderType
 * and sets the selection, and it is retargeted whenever the controller's orderEntry property
 * changes. A choice made by the user is written back by setting the order type on the pricing
 * state, after the order entry manager is flagged to ignore the structure-change price unlock.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.javafx.util.TextBundleStringConverter;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import java.util.ArrayList;
import java.util.Set;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ChoiceBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Selects the type of order.
 */
public class OrderTypeChoiceBox extends ChoiceBox<OrderType> {
	private static final Logger logger = LoggerFactory.getLogger(OrderTypeChoiceBox.class);
	
	private final OrderEntryController orderEntryController;
	private final OrderEntryPricingState orderEntryPricingState;
	
	
	private final ReadOnlyPropertyAdapter<OrderEntryPricingState, Set<OrderType>> orderTypesAdapter = new ReadOnlyPropertyAdapter<>(this, "orderTypes", OrderEntryPricingState.Property.orderTypes, OrderEntryPricingState::getOrderTypes);
	private final ReadOnlyPropertyAdapter<OrderEntry, OrderType> orderTypeAdapter = new ReadOnlyPropertyAdapter<>(this, "orderType", com.cylania.trade.model.OrderEntry.Property.orderType, OrderEntry::getOrderType);
	
	/**
	 * The box's item list, refilled in place by the orderTypes listener; 4 is only an initial
	 * capacity.
	 */
	private final ObservableList<OrderType> values = FXCollections.observableList(new ArrayList<>(4));
	
	public OrderTypeChoiceBox() {
		this(DesktopApp.TRADING_CONFIG.getOrderEntryController());
	}
	
	public OrderTypeChoiceBox(final OrderEntryController orderEntryController) {
		this.orderEntryController = orderEntryController;
		this.orderEntryPricingState = orderEntryController.getOrderEntryPricingState();
		
		// Retargets the order-type adapter whenever the controller swaps in a new order entry.
		this.orderEntryController.orderEntryProperty().addListener((observable, oldValue, newValue) -> {
			this.orderTypeAdapter.setTargetBoule(newValue);
		});
		
		setItems(values);
		// Listeners are attached before the adapters receive their first targets on the following
		// lines.
		initializeOrderTypeSelector();
		this.orderTypesAdapter.setTargetBoule(orderEntryController.getOrderEntryPricingState());
		this.orderTypeAdapter.setTargetBoule(orderEntryController.getOrderEntry());
	}
	
	/**
	 * Treats the arguments as sets: the same reference counts as equal, a single null does not,
	 * and otherwise equal sizes plus containment decide. Example: {A, B} and {B, A} are equal,
	 * while {A, B} and {A, C} are not.
	 */
	public static boolean isOrderTypesEqual(final Set<OrderType> oldValue, final Set<OrderType> newValue) {
		if (oldValue == newValue) {
			return true;
		}
		else if (null == oldValue || null == newValue) {
			return false;
		}
		else if (oldValue.size() != newValue.size()) {
			return false;
		}
		
		return oldValue.containsAll(newValue);
	}
	
	/**
	 * Initializes the order type selector.
	 */
	private void initializeOrderTypeSelector() {
		// Whenever the set of available order types change, we need to make sure the selected one is visible
		this.orderTypesAdapter.addListener((observable, oldValue, newValue) -> {
			if (!isOrderTypesEqual(oldValue, newValue)) {
				// Replaces the items only when the allowed set actually differs, not on every
				// notification.
				values.setAll(newValue);
			}
			
			// If something previously selected is still here, or if the order entry has a selection, let's set it again
			final OrderType current = getValue();
			// Keeps the current choice if it is still offered; otherwise falls back to the order
			// entry's own type, when one is set.
			if (values.contains(current)) {
				setValue(current);
			} else {
				final OrderEntry orderEntry = orderEntryController.getOrderEntry();
				if (null != orderEntry && null != orderEntry.getOrderType()) {
					setValue(orderEntry.getOrderType());
				}
			}
		});
		
		// Keeps the selection in sync with the order entry's order type
		this.orderTypeAdapter.addListener((observable, oldValue, newValue) -> {
			// Passes the value through unchanged, including null.
			setValue(newValue);
		});
		
		setConverter(new TextBundleStringConverter<>(TextBundle.ORDER_ENTRY));
		
		// Called when selection is changed
		setOnAction(event -> {
			if (null == orderEntryController.getOrderEntry()) {
				return;
			}
			final OrderType value = getValue();
			// A value that is not among the offered items is never written back to the pricing
			// state.
			if (getItems().contains(value)) {
				// The flag is set before setOrderType, so it is already in place when the
				// order-type change is handled.
				orderEntryController.getOrderEntryManager().setIgnoreStructureChangePriceUnlock(true);
				orderEntryPricingState.setOrderType(value);
			}
		});
	}
}
