/*
 * Keeps a live list of the order-entry legs that belong to one option expiration. The list is
 * refilled whenever the order entry's structure changes. The constructor defers observer
 * registration and the first load to the JavaFX thread. Each refill reads the tracker's current
 * order entry. It selects the option entries whose date and option chain type match the
 * expiration. The results are copied into the same observable list instance that callers hold.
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
  /**
   * The list instance never changes; only its contents are replaced, so listeners attached to
   * getExpirationLegs() keep working across refills.
   */
  private final ObservableList<OrderEntryLeg> expirationLegs =
      FXCollections.observableList(new ArrayList<OrderEntryLeg>(4));

  /**
   * The method reference is kept in a field so the observer that is wrapped below stays referenced
   * for as long as this object lives.
   */
  private final Observer<StructureChangedEvent> handleStructureChanged =
      this::handleStructureChanged;

  public OptionLegsForExpiration(final OrderEntryController orderEntryController,
                                 final OptionExpiration optionExpiration) {
    this.structureChangedTracker = orderEntryController.getStructureChangedTracker();
    this.optionExpiration = optionExpiration;
    // Register and load the initial legs later on the FX thread.
    Platform.runLater(() -> {
      // Registration and the initial load happen together on the FX thread; until this runs, the
      // list is empty.
      this.structureChangedTracker.addObserver(new WeakObserver<>(handleStructureChanged));
      // The event argument is never read, so null is a valid trigger for the initial load.
      handleStructureChanged(null);
    });
  }

  private void handleStructureChanged(final StructureChangedEvent structureChangedEvent) {
    final OrderEntry orderEntry = structureChangedTracker.getOrderEntry();
    // With no order entry the list is emptied rather than left holding stale legs.
    if (null == orderEntry) {
      setExpirationLegs(FXCollections.emptyObservableList());
      return;
    }

    final List<OrderEntryLeg> optionEntries =
        SecurityEntriesUtil.getOptionEntries(
            orderEntry.getLegs(),
            optionExpiration.getDate(),
            optionExpiration.getOptionChain().getOptionChainType());
    setExpirationLegs(optionEntries);
  }

  public ObservableList<OrderEntryLeg> getExpirationLegs() {
    return expirationLegs;
  }

  private void setExpirationLegs(final List<OrderEntryLeg> expirationLegs) {
    // setAll swaps the contents in one change notification instead of a clear followed by an add.
    this.expirationLegs.setAll(expirationLegs);
  }
}
