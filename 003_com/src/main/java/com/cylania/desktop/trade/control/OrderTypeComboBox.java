/*
 * Shows the order types allowed by the time-in-force state and keeps the selection in step with
 * the current order entry's order type. One adapter follows the allowed set, and the other follows
 * the order type of whichever entry is bound. A debounced updater reruns the list refresh when
 * either changes, and the constructor also runs it once. A user's choice goes to the pricing state
 * only when it is in the list and differs from the current type.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import com.cylania.runloop.RunLoop;

/**
 * Combo box to set/display the current {@link OrderType}
 */
public class OrderTypeComboBox extends BaseComboBox<OrderType> {
	
	private final OrderEntryPricingState orderEntryPricingState;
	
	private final ReadOnlyPropertyAdapter<OrderEntryTimeInForceState, Set<OrderType>> orderTypesAdapter =
	    new ReadOnlyPropertyAdapter<>(this, "orderTypes",
	        OrderEntryTimeInForceState.Property.orderTypes, OrderEntryTimeInForceState::getOrderTypes);
	
	private final ReadOnlyPropertyAdapter<OrderEntry, OrderType> orderTypeAdapter =
		new ReadOnlyPropertyAdapter<>(this, "orderType", OrderEntry.Property.orderType, OrderEntry::getOrderType);
	
	private final ObservableList<OrderType> values = FXCollections.observableList(new ArrayList<>(4));
	private final JavaFxLoopUpdater orderTypeUpdater;
	private final OrderEntryManager orderEntryManager;
	
	public OrderTypeComboBox(OrderEntryController orderEntryController, RunLoop runLoop) {
		super(orderEntryController);
		
		orderEntryPricingState = orderEntryController.getOrderEntryPricingState();
		orderEntryManager = orderEntryController.getOrderEntryManager();
		orderTypesAdapter.setTargetBoule(orderEntryController.getOrderEntryTimeInForceState());
		// Binding the target makes this adapter follow whichever order entry the controller
		// currently exposes.
		orderTypeAdapter.targetBouleProperty().bind(orderEntryController.orderEntryProperty());
		
		initializeBaseComboBox();
		setItems(values);
		
		// Several changes to the allowed set or the order type close together lead to one refresh.
		orderTypeUpdater = JavaFxLoopUpdater.createDebounce(33)
		                                    .on(orderEntryController.getOrderEntryTimeInForceState(),
		                                        OrderEntryTimeInForceState.Property.orderTypes)
		                                    .on(orderTypeAdapter)
		                                    .thenRun(this::updateOrderTypeSelection);
		// Run once now so the items and selection are filled before any change arrives.
		updateOrderTypeSelection();
		
		setConverter(createBaseStringConverter());
		
		setOnAction((event) -> {
			OrderType value = getValue();
			OrderType currentOrderType = orderTypeAdapter.get();
			// Picking the type that is already current sends nothing to the pricing state.
			if (getItems().contains(value) && !Objects.equals(value, currentOrderType)) {
				orderEntryManager.setIgnoreStructureChangePriceUnlock(true);
				orderEntryPricingState.setOrderType(value);
			}
		});
	}
	
	/**
	 * Compares by size and then by the list containing every set element. For example, [A,B] and
	 * {B,A} are equal, but [A,A] and {A,B} are not. A null on either side counts as different.
	 */
	public static boolean isOrderTypesEqual(List<OrderType> existingValues, Set<OrderType> newValues) {
		if (null == existingValues || null == newValues) {
			return false;
		}
		if (existingValues.size() != newValues.size()) {
			return false;
		}
		return existingValues.containsAll(newValues);
	}
	
	@Override
	protected boolean isItemSupported(OrderType orderType) {
		// all order types are supported
		return true;
	}
	
	private void updateOrderTypeSelection() {
		// The list is rebuilt only when the allowed set has actually changed.
		if (!isOrderTypesEqual(getItems(), orderTypesAdapter.getValue())) {
			values.setAll(orderTypesAdapter.getValue());
		}
		
		final OrderType orderType = orderTypeAdapter.get();
		// With no order type, the current selection is left as it is.
		if (orderType != null) {
			updateSelection(orderType);
		}
	}
	
}
