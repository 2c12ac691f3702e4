/*
 * Keeps an observable set of selected visual order states in step with an order status state
 * filter and, once a preference key is set, with stored order status preferences. The first
 * listener copies each change to the set into the filter, and any notification from the filter
 * schedules its checkAll through a runnable from JavaFxRunLoop.createScheduleOnce.
 * setPreferenceKey loads stored states into the set and then saves later changes, and
 * getOrderStatusPreferences returns null until it has run.
 */
package com.cylania.desktop.orderhistory.model;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javafx.beans.property.SetProperty;
import javafx.beans.property.SimpleSetProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableSet;
import javafx.collections.SetChangeListener;

import javax.inject.Inject;

import tasty.desktop.preference.remote.OrderHistoryPreferences;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.LoopRunnable;
import com.cylania.runloop.RunLoop;
import tasty.ui.orderstatus.OrderStatusStateFilter;
import tasty.ui.orderstatus.VisualOrderStatusState;

public class OrderStatusStateFilterWrapper {
    /**
     * The desktop preferences.
     */
    private final RemoteDesktopPreferences desktopPreferences;
    /**
     * The order status preferences.
     */
    private OrderHistoryPreferences.OrderStatusPreferences preferences;
    /**
     * The order status state filter.
     */
    private final OrderStatusStateFilter stateFilter;
    /**
     * The selected states.
     */
    private final SetProperty<VisualOrderStatusState> selectedStates;

    /**
     * The check-all runnable.
     */
    private final LoopRunnable checkAllRunnable;

    /**
     * Constructs an instance.
     *
     * @param runLoop The run loop.
     * @param desktopPreferences     The desktop preferences.
     */
    @Inject
    public OrderStatusStateFilterWrapper(RunLoop runLoop, Supplier<RemoteDesktopPreferences> desktopPreferences) {
        stateFilter = new OrderStatusStateFilter();
        // Backed by a HashSet wrapped as an observable set, so additions and removals raise set
        // change events for both listeners.
        selectedStates = new SimpleSetProperty<>(this, "selectedStates", FXCollections.observableSet(new HashSet<>()));

        checkAllRunnable = JavaFxRunLoop.createScheduleOnce(stateFilter::checkAll);
        this.desktopPreferences = desktopPreferences.get();

        // Hands the filter a fresh snapshot on each change; EnumSet.copyOf throws on an empty
        // collection that is not itself an EnumSet, so the empty case uses an immutable empty set.
        selectedStates.addListener((SetChangeListener<VisualOrderStatusState>) __ -> {
            final Set<VisualOrderStatusState> states;
            if (!getSelectedStates().isEmpty()) {
                states = EnumSet.copyOf(getSelectedStates());
            } else {
                states = Collections.emptySet();
            }
            stateFilter.setVisualStates(states);
        });

        // Filter notifications only schedule checkAll through checkAllRunnable rather than running
        // it directly.
        stateFilter.addObserver(__ -> checkAllRunnable.schedule());
    }

    public void setPreferenceKey(OrderHistoryPreferences.Target preferenceKey) {
        preferences = desktopPreferences.orderHistory.get(preferenceKey);
        // States are added before the save listener below exists, so loading them does not write
        // them back, though the constructor's listener still passes them to the filter.
        selectedStates.addAll(preferences.getStates());
        // Saves the whole current set into the loaded preferences after each addition or removal.
        selectedStates.addListener((SetChangeListener<VisualOrderStatusState>) __ -> preferences.setStates(selectedStates));
    }

    public OrderHistoryPreferences.OrderStatusPreferences getOrderStatusPreferences() {
        return preferences;
    }

    public ObservableSet<VisualOrderStatusState> getSelectedStates() {
        return selectedStates.get();
    }

    public void setSelectedStates(ObservableSet<VisualOrderStatusState> selectedStates) {
        this.selectedStates.set(selectedStates);
    }

    public OrderStatusStateFilter getStateFilter() {
        return stateFilter;
    }
}
