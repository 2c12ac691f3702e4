/*
 * Keeps the user's selected order-status states in an observable set and mirrors every change into
 * an OrderStatusStateFilter as a copied HashSet. Once setPreferenceKey is called, saved states are
 * loaded from DesktopPreferences and later changes are written back. Until then
 * getOrderStatusPreferences returns null and nothing is persisted.
 */
package com.cylania.desktop.orderhistory.model;

import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.desktop.preferences.OrderHistoryPreferences;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.ui.model.OrderStatusStateFilter;

import java.util.HashSet;

import javafx.beans.property.SetProperty;
import javafx.beans.property.SimpleSetProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableSet;
import javafx.collections.SetChangeListener;

import javax.inject.Inject;

public class OrderStatusStateFilterWrapper {
    private final DesktopPreferences desktopPreferences;
    private OrderHistoryPreferences.OrderStatusPreferences preferences;
    private final OrderStatusStateFilter stateFilter;

    private final SetProperty<OrderStatusState> selectedStates =
            new SimpleSetProperty<>(this, "selectedStates", FXCollections.observableSet(new HashSet<>()));

    @Inject
    public OrderStatusStateFilterWrapper(RunLoop runLoop, DesktopPreferences desktopPreferences) {
        // Builds its own filter on the run loop; the second constructor lets a caller supply the
        // filter instead.
        this(desktopPreferences, new OrderStatusStateFilter(runLoop));
    }

    public OrderStatusStateFilterWrapper(DesktopPreferences desktopPreferences, OrderStatusStateFilter stateFilter) {
        this.desktopPreferences = desktopPreferences;
        this.stateFilter = stateFilter;
        // Copies the set so the filter receives a snapshot rather than the live observable set.
        this.selectedStates.addListener((SetChangeListener<OrderStatusState>) (c) -> this.stateFilter.setStates(new HashSet<>(getSelectedStates())));
    }

    public void setPreferenceKey(OrderHistoryPreferences.Key preferenceKey) {
        this.preferences = desktopPreferences.orderHistory.get(preferenceKey);

        // Loading happens before the persisting listener is attached, so restored states are not
        // written straight back; saved states are added to any already selected, and none are
        // removed.
        selectedStates.addAll(preferences.states.getList());

        selectedStates.addListener((SetChangeListener<OrderStatusState>) (c) -> preferences.states.setValue(selectedStates));
    }

    public OrderHistoryPreferences.OrderStatusPreferences getOrderStatusPreferences() {
        return preferences;
    }

    public ObservableSet<OrderStatusState> getSelectedStates() {
        return selectedStates.get();
    }

    public void setSelectedStates(ObservableSet<OrderStatusState> selectedStates) {
        this.selectedStates.set(selectedStates);
    }

    public OrderStatusStateFilter getStateFilter() {
        return stateFilter;
    }
}
