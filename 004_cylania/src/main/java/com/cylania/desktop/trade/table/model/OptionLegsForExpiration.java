/*
 * Keeps a list of the current order's option legs that expire on one date, refreshing it whenever
 * the order-entry structure tracker reports a change. Observation and the first fill are deferred
 * to the FX thread, so the list stays empty until that queued task runs.
 */
package com.cylania.desktop.trade.table.model;

import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.orderEntry.StructureChangedEvent;
import com.cylania.ui.orderEntry.StructureChangedTracker;

import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class OptionLegsForExpiration {

    private final StructureChangedTracker structureChangedTracker;
    private final OptionExpiration optionExpiration;
    private final ObservableList<OrderEntryLeg> expirationLegs = FXCollections.observableList(new ArrayList<>(4));
    /**
     * Held in a field so that the observer instance wrapped in WeakObserver stays reachable for as
     * long as this object does.
     */
    private final Observer<StructureChangedEvent> handleStructureChanged = this::handleStructureChanged;

    public OptionLegsForExpiration(OrderEntryController orderEntryController, OptionExpiration optionExpiration) {
        this.structureChangedTracker = orderEntryController.getStructureChangedTracker();
        this.optionExpiration = optionExpiration;

        Platform.runLater(() -> {
            structureChangedTracker.addObserver(new WeakObserver<>(handleStructureChanged));
            // The null event is fine because the handler ignores its argument and reads the
            // tracker's current order.
            handleStructureChanged(null);
        });
    }

    private void handleStructureChanged(StructureChangedEvent structureChangedEvent) {
        OrderEntry orderEntry = structureChangedTracker.getOrderEntry();
        if (null == orderEntry) {
            // With no order, the list is cleared.
            setExpirationLegs(FXCollections.emptyObservableList());
            return;
        }
        List<OrderEntryLeg> optionEntries = SecurityEntriesUtil.getOptionEntries(orderEntry.getLegs(), optionExpiration.getDate());
        setExpirationLegs(optionEntries);
    }

    public ObservableList<OrderEntryLeg> getExpirationLegs() {
        return expirationLegs;
    }

    private void setExpirationLegs(List<OrderEntryLeg> expirationLegs) {
        // setAll replaces the contents in one change, so listeners see a single update rather than
        // a clear followed by adds.
        this.expirationLegs.setAll(expirationLegs);
    }
}
