/*
 * Keeps the analysis entry lists in step with two sources: the legs of the current order and the
 * accounts manager's valid position entries. Each source is followed by a BouleArrayObserver whose
 * source is swapped when the order or the position list changes. Added items get a row in
 * selectableEntries and go straight into selectedEntries; removed ones leave both. selectedEntries
 * holds the legs and positions themselves, not the rows, and two derived collections follow from
 * it. Sorting and date updates are scheduled on the run loop, so readers see them a loop later.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.SecurityComparators;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;
import javafx.collections.SetChangeListener;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.ui.account.UnifiedAccountsManager;

/**
 * The entries the analysis can include (the order's legs and the positions in the selected
 * underlying), the ones it includes, and what follows from those (the selected positions and the
 * expiration dates of the selected options). A new leg or position is selected as it appears.
 */
@Singleton
public class CurveAnalysisSecurityEntriesState {

    /**
     * Order legs sort before positions; within each group the order is SecurityComparators'.
     */
    private static final Comparator<CurveAnalysisSecurityEntry> COMPARATOR = (left, right) -> {
        // The same row compares equal without consulting the security comparator.
        if (left == right) {
            return 0;
        }
        if (left.isPositionEntry() != right.isPositionEntry()) {
            return left.isPositionEntry() ? 1 : -1;
        }
        return SecurityComparators.SECURITY_ENTRY.compare(left.getSecurityEntry(), right.getSecurityEntry());
    };

    private final RunLoop runLoop;
    private final UnifiedAccountsManager unifiedAccountsManager;
    private final CurveAnalysisOrderLegEntryFactory orderLegEntryFactory;
    /**
     * Rows are appended unsorted; sortUpdater reorders this same list on a later loop.
     */
    private final ObservableList<CurveAnalysisSecurityEntry> selectableEntries = FXCollections.observableArrayList();
    /**
     * Keys are the legs and positions; rows reach them through getSecurityEntry.
     */
    private final ObservableSet<SecurityEntry> selectedEntries = FXCollections.observableSet(new HashSet<>());
    /**
     * Rebuilt only by updateSelectedDates.
     */
    private final ObservableSet<LocalDate> selectedEntryLocalDates = FXCollections.observableSet(new HashSet<>());
    /**
     * Changed only by the listener on selectedEntries.
     */
    private final ObservableList<PositionEntry> selectedPositionEntries = FXCollections.observableArrayList();
    /**
     * Runs the in-place sort on the run loop after adds and removes.
     */
    private final ScheduleOnce sortUpdater;
    private final JavaFxLoopUpdater selectedDatesUpdater;

    private final BouleArrayObserver<OrderEntryLeg> orderEntryLegsObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<OrderEntryLeg>() {
        @Override
        public void removedItems(List<OrderEntryLeg> items, int startIndex, int endIndex) {
            // Legs leave at once, unlike positions, which wait a loop.
            removeSelectableEntries(items);
        }

        @Override
        public void addedItems(List<OrderEntryLeg> items, int startIndex, int endIndex) {
            for (OrderEntryLeg leg : items) {
                // Each added leg gets a new row from the assisted factory, which ties it to the
                // current account and market.
                addSelectableEntry(orderLegEntryFactory.create(leg));
            }
            // New legs start selected.
            selectedEntries.addAll(items);
        }
    });

    private final BouleArrayObserver<PositionEntry> positionEntriesObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<PositionEntry>() {
        @Override
        public void removedItems(List<PositionEntry> items, int startIndex, int endIndex) {
            // Deferred to the next loop, matching the deferred additions.
            runLoop.next(() -> removeSelectableEntries(items));
        }

        /**
         * On the next loop: a position's own change (its quantity) can add it here while it
         * notifies its observers, and its row then observes it, which it takes only afterwards.
         */
        @Override
        public void addedItems(List<PositionEntry> items, int startIndex, int endIndex) {
            runLoop.next(() -> {
                for (PositionEntry positionEntry : items) {
                    addSelectableEntry(CurveAnalysisSecurityEntry.from(positionEntry));
                }
                // New positions start selected as well.
                selectedEntries.addAll(items);
            });
        }
    });

    private final Observer<ChangeEvent> validPositionEntriesObserver = event -> updatePositionSource();
    /**
     * The event's new value is the order that replaced the previous one; null detaches the legs
     * source.
     */
    private final Observer<ChangeEvent> orderEntryObserver = event -> updateOrderEntrySource((OrderEntry) event.getNewValue());

    @Inject
    public CurveAnalysisSecurityEntriesState(RunLoop runLoop,
                                             CurveAnalysisState analysisState,
                                             UnifiedAccountsManager unifiedAccountsManager,
                                             OrderEntryManager orderEntryManager,
                                             StructureChangedTracker structureChangedTracker,
                                             CurveAnalysisOrderLegEntryFactory orderLegEntryFactory) {
        this.runLoop = runLoop;
        this.unifiedAccountsManager = unifiedAccountsManager;
        this.orderLegEntryFactory = orderLegEntryFactory;
        // Sorts the same list in place, which is why getSortedSelectableEntries can return it.
        this.sortUpdater = new ScheduleOnce(runLoop, () -> FXCollections.sort(selectableEntries, COMPARATOR));
        this.selectedDatesUpdater = new JavaFxLoopUpdater(runnable -> new ScheduleOnce(runLoop, runnable));

        // Keeps selectedPositionEntries a mirror of the positions in selectedEntries.
        selectedEntries.addListener((SetChangeListener<SecurityEntry>) change -> {
            // Each set change concerns one element, added or removed; order legs are ignored
            // because only positions are mirrored.
            if (change.wasAdded() && change.getElementAdded() instanceof PositionEntry) {
                selectedPositionEntries.add((PositionEntry) change.getElementAdded());
            } else if (change.wasRemoved() && change.getElementRemoved() instanceof PositionEntry) {
                selectedPositionEntries.remove(change.getElementRemoved());
            }
        });

        unifiedAccountsManager.addObserver(UnifiedAccountsManager.Property.validPositionEntries, new WeakObserver<>(validPositionEntriesObserver));
        // Fills from the current positions now; later changes arrive through the observer.
        updatePositionSource();

        orderEntryManager.addObserver(OrderEntryManager.Property.orderEntry, new WeakObserver<>(orderEntryObserver));
        // Same for the order currently open, which may be null.
        updateOrderEntrySource(orderEntryManager.getOrderEntry());

        // Dates recompute after a selection change, an order structure change or a show-analysis
        // toggle, and once at start via schedule().
        selectedDatesUpdater.on(selectedEntries)
                .on(structureChangedTracker)
                .on(analysisState, CurveAnalysisState.Property.showAnalysis)
                .thenRun(this::updateSelectedDates)
                .schedule();
    }

    private void updatePositionSource() {
        positionEntriesObserver.setSource(unifiedAccountsManager.getValidPositionEntries(), true);
    }

    private void updateOrderEntrySource(OrderEntry orderEntry) {
        orderEntryLegsObserver.setSource(null == orderEntry ? null : orderEntry.getLegs(), true);
    }

    /**
     * Expiration dates of the selected options, in the system zone.
     */
    private void updateSelectedDates() {
        List<LocalDate> localDates = selectedEntries.stream()
                .filter(SecurityEntry::isOptionLike)
                .map(SecurityEntry::getExpirationDate)
                .filter(date -> null != date)
                .map(date -> date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())
                .collect(Collectors.toList());
        // retainAll then addAll touches only dates that differ. Example: a set {A, B} with new
        // dates [B, C] loses A and gains C, while B stays without an event.
        selectedEntryLocalDates.retainAll(localDates);
        selectedEntryLocalDates.addAll(localDates);
    }

    private void addSelectableEntry(CurveAnalysisSecurityEntry entry) {
        selectableEntries.add(entry);
        // The sort waits for the scheduled run, so a reader right after add sees the new row at
        // the end.
        sortUpdater.schedule();
    }

    /**
     * Matched by identity, so only the row made for that instance goes.
     */
    private void removeSelectableEntries(List<? extends SecurityEntry> removed) {
        // Rows are matched by reference against the removed items, while removeAll on the selected
        // set uses the set's equals and hashCode.
        selectableEntries.removeIf(entry -> removed.stream().anyMatch(securityEntry -> securityEntry == entry.getSecurityEntry()));
        selectedEntries.removeAll(removed);
        sortUpdater.schedule();
    }

    /**
     * The listener then empties selectedPositionEntries element by element, and the dates follow
     * on a later loop.
     */
    public void clearSelection() {
        selectedEntries.clear();
    }

    public void select(CurveAnalysisSecurityEntry entry) {
        // Selection stores the row's SecurityEntry, so selecting a second row for an equal leg or
        // position adds nothing.
        selectedEntries.add(entry.getSecurityEntry());
    }

    public void selectAll(Collection<? extends CurveAnalysisSecurityEntry> entries) {
        // Collected first so the set receives a single addAll.
        List<SecurityEntry> securityEntries = new ArrayList<>(entries.size());
        entries.forEach(entry -> securityEntries.add(entry.getSecurityEntry()));
        selectedEntries.addAll(securityEntries);
    }

    public void unselect(CurveAnalysisSecurityEntry entry) {
        selectedEntries.remove(entry.getSecurityEntry());
    }

    public void unselectAll(Collection<? extends CurveAnalysisSecurityEntry> entries) {
        List<SecurityEntry> securityEntries = new ArrayList<>(entries.size());
        entries.forEach(entry -> securityEntries.add(entry.getSecurityEntry()));
        selectedEntries.removeAll(securityEntries);
    }

    /**
     * Live list: rows appear and vanish as legs and positions do.
     */
    public ObservableList<CurveAnalysisSecurityEntry> getSelectableEntries() {
        return selectableEntries;
    }

    /**
     * The same list as getSelectableEntries, sorted once the scheduled sort has run.
     */
    public ObservableList<CurveAnalysisSecurityEntry> getSortedSelectableEntries() {
        return selectableEntries;
    }

    public ObservableSet<SecurityEntry> getSelectedEntries() {
        return selectedEntries;
    }

    public ObservableList<PositionEntry> getSelectedPositionEntries() {
        return selectedPositionEntries;
    }

    public ObservableSet<LocalDate> getSelectedEntryLocalDates() {
        return selectedEntryLocalDates;
    }
}
