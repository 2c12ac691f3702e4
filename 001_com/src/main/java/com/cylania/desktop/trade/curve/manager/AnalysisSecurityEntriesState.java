/*
 * Keeps the list of entries the analysis view can show and the set of entries the user has
 * selected. Position entries come from the UnifiedAccountsController's list of valid positions,
 * and legs come from the current order entry through a BouleArrayObserver. Each source wraps its
 * items in AnalysisSecurityEntry, adds them to selectableEntries selected by default, and on
 * removal drops both the wrapper and the selection. Listeners on selectedEntries keep
 * selectedPositionEntries in step directly, and selectedEntryLocalDates in step through a run-loop
 * updater. After every add or remove the list is re-sorted by a scheduled task.
 */
package com.cylania.desktop.trade.curve.manager;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.SecurityComparators;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.ui.manager.BaseChangedEventer;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.Reusable;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;
import javafx.collections.SetChangeListener;

import javax.inject.Inject;

import tasty.common.util.LambdaUtil;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.ScheduleOnce;

@Reusable
public class AnalysisSecurityEntriesState {
    /**
     * Places order-leg entries before position entries and orders each group by
     * SecurityComparators.SECURITY_ENTRY. For example, a position on the left and a leg on the
     * right returns 1, so the position sorts after the leg. Null arguments throw
     * IllegalArgumentException.
     */
    private static final Comparator<AnalysisSecurityEntry> COMPARATOR = (left, right) -> {
        if (null == left || null == right) {
            throw new IllegalArgumentException();
        }
        if (left == right) {
            return 0;
        }

        if (left.isPositionEntry()) {
            if (right.isPositionEntry()) {
                return SecurityComparators.SECURITY_ENTRY.compare(left.getSecurityEntry(), right.getSecurityEntry());
            }
            return 1;
        }

        if (right.isPositionEntry()) {
            return -1;
        }

        return SecurityComparators.SECURITY_ENTRY.compare(left.getSecurityEntry(), right.getSecurityEntry());
    };

    private final UnifiedAccountsController unifiedAccountsManager;

    private final ObservableList<AnalysisSecurityEntry> selectableEntries = FXCollections.observableArrayList();
    /**
     * Calling schedule() on this runs the sort through the JavaFX run loop rather than inside each
     * add or remove.
     */
    private ScheduleOnce sortSelectedEntriesUpdater = JavaFxRunLoop.createScheduleOnce(() -> selectableEntries.sort(COMPARATOR));

    private final ObservableSet<SecurityEntry> selectedEntries = FXCollections.observableSet(new HashSet<>());

    private final ObservableSet<LocalDate> selectedEntryLocalDates = FXCollections.observableSet(new HashSet<>());

    /**
     * Mirrors the PositionEntry members of selectedEntries and is maintained only by the set
     * listener in the constructor.
     */
    private final ObservableList<PositionEntry> selectedPositionEntries = FXCollections.observableArrayList();

    private JavaFxLoopUpdater selectedDatesUpdater = JavaFxLoopUpdater.createScheduleOnce();

    private final BouleArrayObserver<OrderEntryLeg> orderEntryLegsObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<OrderEntryLeg>() {
        @Override
        public void removedItems(List<OrderEntryLeg> items, int from, int to) {
            // removeSelectableEntries also removes these legs from the selection.
            removeSelectableEntries(items);
        }

        @Override
        public void addedItems(List<OrderEntryLeg> items, int from, int to) {
            // Legs are wrapped through the accounts controller, unlike position entries, which use
            // the single-argument factory.
            addSelectableEntries(items, AnalysisSecurityEntriesState.this::from);
            // Add order entry legs selected by default
            selectedEntries.addAll(items);
        }
    });

    @Inject
    public AnalysisSecurityEntriesState(UnifiedAccountsController unifiedAccountsManager, OrderEntryManager orderEntryManager, StructureChangedTracker structureChangedTracker) {
        this.unifiedAccountsManager = unifiedAccountsManager;

        // A replace inside a single change is handled as a remove followed by an add.
        unifiedAccountsManager.getValidPositionEntries().addListener((ListChangeListener<PositionEntry>) c -> {
            while (c.next()) {
                if (c.wasRemoved()) {
                    List<? extends PositionEntry> removed = c.getRemoved();
                    removeSelectableEntries(removed);
                    this.selectedEntries.removeAll(removed);
                }
                if (c.wasAdded()) {
                    List<? extends PositionEntry> addedSubList = c.getAddedSubList();
                    addSelectableEntries(addedSubList, AnalysisSecurityEntry::from);

                    // Add position entries selected by default
                    this.selectedEntries.addAll(addedSubList);
                }
            }
        });

        // Registered before the initial addAll below, so the starting positions also reach
        // selectedPositionEntries.
        selectedEntries.addListener((SetChangeListener<SecurityEntry>) change -> {
            // Each set change reports a single element that was either added or removed. Adding an
            // element the set already holds raises no change, so no position is added to the list
            // twice.
            if (change.wasAdded()) {
                SecurityEntry entry = change.getElementAdded();
                if (entry instanceof PositionEntry) {
                    selectedPositionEntries.add((PositionEntry) entry);
                }
            } else if (change.wasRemoved()) {
                SecurityEntry entry = change.getElementRemoved();
                if (entry instanceof PositionEntry) {
                    selectedPositionEntries.remove(entry);
                }
            }
        });

        // Add position entries selected by default
        addSelectableEntries(unifiedAccountsManager.getValidPositionEntries(), AnalysisSecurityEntry::from);
        selectedEntries.addAll(unifiedAccountsManager.getValidPositionEntries());

        // Recomputes the dates through the run-loop updater whenever the selection or the order
        // structure changes.
        selectedDatesUpdater.on(selectedEntries)
                .on((BaseChangedEventer) structureChangedTracker)
                .thenRun(this::updateSelectedDates);

        // Observe order entry legs
        orderEntryManager.addObserver(OrderEntryManager.Property.orderEntry, this::handleOrderEntryChanged);
        // Seeds the leg observer with the current order entry by replaying a change from null, so
        // legs that already exist become selectable and selected.
        handleOrderEntryChanged(new ChangeEvent(orderEntryManager, OrderEntryManager.Property.orderEntry, null, orderEntryManager.getOrderEntry()));
    }

    private void updateSelectedDates() {
        // Only option-like entries contribute. Each expiration is converted through its Instant to
        // a LocalDate in the system default zone.
        List<LocalDate> localDates = selectedEntries.stream().filter(SecurityEntry::isOptionLike)
                .map(SecurityEntry::getExpirationDate)
                .map(d -> d.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())
                .collect(LambdaUtil.toArrayList(selectableEntries));
        // Updating the set in place instead of clearing it leaves unchanged dates alone, so
        // observers see only real changes. For example, a current set {A, B} with new dates [B, C]
        // removes A and adds C, and B is never touched.
        selectedEntryLocalDates.retainAll(localDates);
        selectedEntryLocalDates.addAll(localDates);
    }

    private AnalysisSecurityEntry from(OrderEntryLeg orderEntryLeg) {
        return AnalysisSecurityEntry.from(unifiedAccountsManager, orderEntryLeg);
    }

    private <T extends SecurityEntry> void addSelectableEntries(List<T> added, Function<T, AnalysisSecurityEntry> factory) {
        // New wrappers are appended unsorted, and the scheduled sort restores the order
        // afterwards.
        added.stream().map(factory).forEach(selectableEntries::add);
        sortSelectedEntriesUpdater.schedule();
    }

    private void removeSelectableEntries(List<? extends SecurityEntry> removed) {
        // Entries with no wrapper are skipped by the Optional flat-map, but the selection removal
        // below still runs for them.
        removed.stream()
                .flatMap(LambdaUtil.optional(this::findEntry))
                .forEach(selectableEntries::remove);
        selectedEntries.removeAll(removed);
        sortSelectedEntriesUpdater.schedule();
    }

    private Optional<AnalysisSecurityEntry> findEntry(SecurityEntry securityEntry) {
        for (AnalysisSecurityEntry entry : selectableEntries) {
            // Uses identity comparison, so a wrapper matches only the exact object it was built
            // from, not an equal one.
            if (entry.getSecurityEntry() == securityEntry) return Optional.of(entry);
        }
        return Optional.empty();
    }

    @SuppressWarnings("unchecked")
    private void handleOrderEntryChanged(ChangeEvent event) {
        OrderEntry newOrderEntry = (OrderEntry) event.getNewValue();
        // A null order entry detaches the leg observer from any source.
        if (null == newOrderEntry) {
            orderEntryLegsObserver.setSource(null, true);
        } else {
            orderEntryLegsObserver.setSource(newOrderEntry.getLegs(), true);
        }
    }

    /**
     * Through the set listener, clearing also empties selectedPositionEntries, and it triggers a
     * recomputation of the dates.
     */
    public void clearSelection() {
        selectedEntries.clear();
    }

    public void select(AnalysisSecurityEntry entry) {
        selectedEntries.add(entry.getSecurityEntry());
    }

    public void selectAll(Collection<AnalysisSecurityEntry> entries) {
        // Collects the entries into a pre-sized list first, so the set receives a single addAll.
        List<SecurityEntry> secEntries = new ArrayList<>(entries.size());
        entries.stream().map(AnalysisSecurityEntry::getSecurityEntry).forEach(secEntries::add);
        selectedEntries.addAll(secEntries);
    }

    public void unselect(AnalysisSecurityEntry entry) {
        selectedEntries.remove(entry.getSecurityEntry());
    }

    public void unselectAll(Collection<AnalysisSecurityEntry> entries) {
        List<SecurityEntry> secEntries = new ArrayList<>(entries.size());
        entries.stream().map(AnalysisSecurityEntry::getSecurityEntry).forEach(secEntries::add);
        selectedEntries.removeAll(secEntries);
    }

    public ObservableList<AnalysisSecurityEntry> getSelectableEntries() {
        return selectableEntries;
    }

    /**
     * Returns the same list as getSelectableEntries; its order comes from the scheduled sort.
     */
    public ObservableList<AnalysisSecurityEntry> getSortedSelectableEntries() {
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
