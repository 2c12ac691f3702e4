/*
 * Turns the pagination manager's order statuses into a flat, observable list of table rows, one
 * row per order leg. The constructor wraps the manager's statuses in a JavaFX list, listens for
 * its changes and then seeds rows from the statuses already present. Each change batch removes the
 * rows of removed statuses, adds rows for added ones and re-sorts the whole list once. Views read
 * the rows through the rowEntries property, which wraps the same backing list that the add and
 * remove helpers change.
 */
package com.cylania.desktop.orderstatus;

import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.Security;
import com.cylania.util.ArrayProxyMap;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javafx.beans.property.ListProperty;
import javafx.beans.property.SimpleListProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.ui.orderstatus.OrderStatusPaginationManager;
import com.cylania.desktop.orderstatus.model.OrderStatusRow;

@Singleton
public class OrderStatusController {
    private final CenterPanelOrderStatusController centerPanelController;
    private final OrderStatusPaginationManager paginationManager;
    /**
     * The manager's statuses as a JavaFX list, so its changes arrive as list changes.
     */
    private final ObservableListAdapter<OrderStatus> orderStatuses;
    /**
     * Backing list that the add and remove helpers change directly; rowEntries below wraps this
     * same list rather than a copy.
     */
    private final ObservableList<OrderStatusRow> rawEntries = FXCollections.observableArrayList();
    private final ListProperty<OrderStatusRow> rowEntries = new SimpleListProperty<>(rawEntries);

    @Inject
    public OrderStatusController(CenterPanelOrderStatusController centerPanelController) {
        // The center panel controller applies and saves the center panel's order history preferences.
        this.centerPanelController = centerPanelController;
        // The manager comes from the center panel controller, so this controller and the center
        // panel work on the same status list.
        this.paginationManager = centerPanelController.getPaginationManager();
        this.orderStatuses = new ObservableListAdapter<>(paginationManager.getOrderStatuses());
        orderStatuses.getObservableList().addListener((ListChangeListener<OrderStatus>) c -> {
            while(c.next()) {
                // Removals run before additions, so when one change replaces a status with an
                // equal one, the fresh rows are not deleted together with the old ones.
                if(c.wasRemoved()) {
                    removeOrderStatuses(c.getRemoved());
                }
                if(c.wasAdded()) {
                    addOrderStatuses(c.getAddedSubList());
                }
            }
            // Sorting once after the whole change batch avoids re-sorting per status; the rows
            // seeded by the constructor are not sorted until the first change arrives.
            rawEntries.sort(BY_UPDATED_AT_DESC);
        });
        addOrderStatuses(orderStatuses.getObservableList());
    }

    /**
     * Newest timestamp first, then leg index ascending, so the legs of one order stay together in
     * leg order: timestamps 20 and 10 put the 20 row first, and equal timestamps with legs 1 and 0
     * put leg 0 first.
     */
    private static final Comparator<OrderStatusRow> BY_UPDATED_AT = (row1, row2) -> {
        OrderStatus os1 = row1.getOrderStatus();
        OrderStatus os2 = row2.getOrderStatus();

        // First compare by updated at in descending order
        int updatedAtCompare = os1.getTimestampAt().compareTo(os2.getTimestampAt()) * -1;
        if(0 != updatedAtCompare) return updatedAtCompare;

        // If updated at is equal, fallback on leg index ascending order
        return Integer.compare(row1.getLegIndex(), row2.getLegIndex());
    };
    private static final Comparator<OrderStatusRow> BY_UPDATED_AT_DESC = BY_UPDATED_AT;

    private void removeOrderStatuses(List<? extends OrderStatus> items) {
        items.forEach(this::removeOrderStatus);
    }

    private void removeOrderStatus(OrderStatus orderStatus) {
        // Removes every row whose status equals the given one, which covers all of its legs in one
        // pass.
        rawEntries.removeIf(row -> row.getOrderStatus().equals(orderStatus));
    }

    private void addOrderStatuses(List<? extends OrderStatus> items) {
        items.forEach(this::addOrderStatus);
    }

    private void addOrderStatus(OrderStatus orderStatus) {
        ArrayProxyMap<Security, OrderStatusLeg> legs = orderStatus.getOrderStatusLegs();

        // Builds one row per leg, each carrying its index and the leg count; a status with three
        // legs yields rows for legs 0, 1 and 2, each with size 3, and a status with no legs adds
        // nothing.
        IntStream indexes = IntStream.range(0, legs.size());
        List<OrderStatusRow> entries = indexes.mapToObj(i -> {
            OrderStatusLeg leg = legs.get(i);
            return new OrderStatusRow(orderStatus, leg, i, legs.size());
        }).collect(Collectors.toList());

        rawEntries.addAll(entries);
    }

    public ObservableList<OrderStatusRow> getRowEntries() { return rowEntries.get(); }
    public ListProperty<OrderStatusRow> rowEntriesProperty() { return rowEntries; }

    public OrderStatusPaginationManager getPaginationManager() { return paginationManager; }

    public CenterPanelOrderStatusController getCenterPanelController() { return centerPanelController; }
}
