/*
 * Shows the order types that the time-in-force state currently allows, and keeps the selection in
 * step with the order type of the controller's order entry. Two adapters watch properties on
 * targets that can change: one reads the allowed set from the time-in-force state, the other reads
 * the type from whichever order entry the controller holds. A changed allowed set rebuilds the
 * items. A user's pick is sent through the pricing state rather than written onto the order entry.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.javafx.util.TextBundleStringConverter;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState;

import java.util.ArrayList;
import java.util.Set;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.SingleSelectionModel;

public class OrderTypeChoiceBox extends ChoiceBox<OrderType> {
    private final OrderEntryController orderEntryController;
    private final OrderEntryPricingState orderEntryPricingState;

    /**
     * Follows the allowed types of the time-in-force state set in the constructor. Its listener
     * drives updateTypes.
     */
    private final ReadOnlyPropertyAdapter<OrderEntryTimeInForceState, Set<OrderType>> orderTypesAdapter = new ReadOnlyPropertyAdapter<>(this, "orderTypes", OrderEntryTimeInForceState.Property.orderTypes, OrderEntryTimeInForceState::getOrderTypes);
    private final ReadOnlyPropertyAdapter<OrderEntry, OrderType> orderTypeAdapter = new ReadOnlyPropertyAdapter<>(this, "orderType", OrderEntry.Property.orderType, OrderEntry::getOrderType);
    /**
     * Backing list handed to setItems. updateTypes only ever replaces its whole content.
     */
    private final ObservableList<OrderType> values = FXCollections.observableList(new ArrayList<>(4));

    public OrderTypeChoiceBox(OrderEntryController orderEntryController) {
        this.orderEntryController = orderEntryController;
        orderEntryPricingState = orderEntryController.getOrderEntryPricingState();

        orderTypesAdapter.setTargetBoule(orderEntryController.getOrderEntryTimeInForceState());
        // Binding, rather than setting the target once, makes the adapter follow the controller
        // when it swaps in a different order entry.
        orderTypeAdapter.targetBouleProperty().bind(orderEntryController.orderEntryProperty());

        setItems(values);
        orderTypesAdapter.addListener((observable, oldValue, newValue) -> updateTypes(oldValue, newValue));
        // Seeds the items once, because the listener fires only on later changes. The null old
        // value forces the copy unless the initial set is null too.
        updateTypes(null, orderTypesAdapter.getValue());

        orderTypeAdapter.addListener((observable, oldValue, newValue) -> setValue(newValue));

        setConverter(new TextBundleStringConverter<>(TextBundle.ORDER_ENTRY));
        setOnAction(event -> {
            final OrderEntry orderEntry = orderTypeAdapter.getTargetBoule();
            if (null == orderEntry) {
                return;
            }

            final OrderType value = getValue();
            // Ignores a value that is not offered, and a value equal to the entry's current type.
            // Values that the adapter listener copies from the entry therefore are not sent back
            // into the pricing state.
            if (getItems().contains(value) && value != orderEntry.getOrderType()) {
                orderEntryController.getOrderEntryManager().setIgnoreStructureChangePriceUnlock(true);
                orderEntryPricingState.setOrderType(value);
            }
        });
    }

    /**
     * Order does not matter: {A, B} and {B, A} are equal by size plus containment. The same
     * reference, or two nulls, count as equal; null against a non-null set does not.
     */
    public static boolean isOrderTypesEqual(final Set<OrderType> oldValue, final Set<OrderType> newValue) {
        if (oldValue == newValue) {
            return true;
        }

        if (null == oldValue || null == newValue) {
            return false;
        }

        if (oldValue.size() != newValue.size()) {
            return false;
        }
        return oldValue.containsAll(newValue);
    }

    private void updateTypes(final Set<OrderType> oldValue, final Set<OrderType> newValue) {
        final SingleSelectionModel<OrderType> selectionModel = getSelectionModel();
        final OrderType current = selectionModel.getSelectedItem();

        // Only a set that really changed rewrites the items, so an unchanged set fires no list
        // changes.
        if (!isOrderTypesEqual(oldValue, newValue)) {
            values.setAll(newValue);
        }

        // The selection read before the rewrite is kept if it is still offered. Otherwise the box
        // falls back to the entry's own type if there is one, and leaves the selection alone if
        // not.
        if (values.contains(current)) {
            selectionModel.select(current);
        } else {
            final OrderEntry orderEntry = orderTypeAdapter.getTargetBoule();
            if (null != orderEntry && null != orderEntry.getOrderType()) {
                setValue(orderEntry.getOrderType());
            }
        }
    }
}
