/*
 * Tracks which security entries the analysis view can offer and which of them are selected. Valid
 * position entries from the accounts controller and the legs of the current order entry are
 * wrapped as AnalysisSecurityEntry objects in selectableEntries, and every newly arriving entry is
 * also selected; removals drop both the wrapper and the selection. Two views are derived from
 * selectedEntries: selectedPositionEntries, kept in step by a set listener on each change, and
 * selectedEntryLocalDates, recomputed through a run-loop updater. The public select and unselect
 * methods change the selection through the wrappers.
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
     * Orders non-position entries such as order-entry legs ahead of position entries, and ranks
     * entries of the same kind with SecurityComparators.SECURITY_ENTRY. For example, a position on
     * the left against a leg on the right returns 1, placing the position after the leg. Null
     * arguments throw instead of being sorted.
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
            } else {
                return 1;
            }
        } else {
            if (right.isPositionEntry()) {
                return -1;
            }
            return SecurityComparators.SECURITY_ENTRY.compare(left.getSecurityEntry(), right.getSecurityEntry());
        }
    };

    private final UnifiedAccountsController unifiedAccountsManager;
    private final ObservableList<AnalysisSecurityEntry> selectableEntries = FXCollections.observableArrayList();
    /**
     * Sorts selectableEntries, not the selection, with COMPARATOR. It is scheduled after every add
     * or remove, so the list holds arrival order until the scheduled sort runs.
     */
    private ScheduleOnce sortSelectedEntriesUpdater = JavaFxRunLoop.createScheduleOnce(() -> selectableEntries.sort(COMPARATOR));
    /**
     * A HashSet backs the selection, so selecting an entry twice keeps a single copy and
     * unselecting matches by equals.
     */
    private final ObservableSet<SecurityEntry> selectedEntries = FXCollections.observableSet(new HashSet<>());
    private final ObservableSet<LocalDate> selectedEntryLocalDates = FXCollections.observableSet(new HashSet<>());
    /**
     * Mirrors the PositionEntry members of selectedEntries and is maintained only by the set
     * listener installed in the constructor.
     */
    private final ObservableList<PositionEntry> selectedPositionEntries = FXCollections.observableArrayList();
    private JavaFxLoopUpdater selectedDatesUpdater = JavaFxLoopUpdater.createScheduleOnce();
    /**
     * Follows the leg list of the current order entry. Added legs are wrapped with the accounts
     * controller and selected at once, while removed legs lose both their wrapper and their
     * selection.
     */
    private final BouleArrayObserver<OrderEntryLeg> orderEntryLegsObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<OrderEntryLeg>() {
        @Override
        public void removedItems(List<OrderEntryLeg> items, int startIndex, int endIndex) {
            removeSelectableEntries(items);
        }

        @Override
        public void addedItems(List<OrderEntryLeg> items, int startIndex, int endIndex) {
            addSelectableEntries(items, AnalysisSecurityEntriesState.this::from);
            selectedEntries.addAll(items);
        }
    });

    @Inject
    public AnalysisSecurityEntriesState(UnifiedAccountsController unifiedAccountsManager, OrderEntryManager orderEntryManager, StructureChangedTracker structureChangedTracker) {
        this.unifiedAccountsManager = unifiedAccountsManager;
        // Within each change block removals are handled before additions, so a replaced position
        // is dropped before its successor is wrapped and selected.
        unifiedAccountsManager.getValidPositionEntries().addListener((ListChangeListener<? super PositionEntry>) c -> {
            while (c.next()) {
                if (c.wasRemoved()) {
                    List<? extends PositionEntry> removed = c.getRemoved();
                    removeSelectableEntries(removed);

                    selectedEntries.removeAll(removed);
                }
                if (c.wasAdded()) {
                    List<? extends PositionEntry> addedSubList = c.getAddedSubList();
                    addSelectableEntries(addedSubList, AnalysisSecurityEntry::from);

                    selectedEntries.addAll(addedSubList);
                }
            }
        });
        // Registered before the initial population below, so the positions selected there already
        // reach selectedPositionEntries.
        selectedEntries.addListener((SetChangeListener<SecurityEntry>) change -> {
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

        //populate selections with valid position entries
        addSelectableEntries(unifiedAccountsManager.getValidPositionEntries(), AnalysisSecurityEntry::from);
        selectedEntries.addAll(unifiedAccountsManager.getValidPositionEntries());

        // Changes to the selection and structure changes both lead to updateSelectedDates through
        // the same updater.
        selectedDatesUpdater.on(selectedEntries)
                .on(structureChangedTracker)
                .thenRun(this::updateSelectedDates);
        orderEntryManager.addObserver(OrderEntryManager.Property.orderEntry, this::handleOrderEntryChanged);
        //make sure any existing order entry is picked up
        handleOrderEntryChanged(new ChangeEvent(orderEntryManager, OrderEntryManager.Property.orderEntry, null, orderEntryManager.getOrderEntry()));
    }

    /**
     * Rebuilds the dates from the option-like members of the whole selection, converting each
     * expiration instant to a calendar date in the machine's default time zone. Running retainAll
     * and then addAll edits the set in place: dates still present stay untouched and only dropped
     * or new dates change it. Duplicate dates from several options collapse to one.
     */
    private void updateSelectedDates() {
        // options with and without position get updated dates

        //collect expiration dates of all selected option-like entries, not only selectedPositionEntries
        List<LocalDate> localDates = selectedEntries.stream()
                .filter(SecurityEntry::isOptionLike)
                .map(SecurityEntry::getExpirationDate)
                .map(date -> date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())
                .collect(LambdaUtil.toArrayList(selectableEntries));

        //update local dates
        selectedEntryLocalDates.retainAll(localDates);
        selectedEntryLocalDates.addAll(localDates);
    }

    /**
     * Legs need the accounts controller to be wrapped, while positions use the one-argument
     * factory.
     */
    private AnalysisSecurityEntry from(OrderEntryLeg orderEntryLeg) {
        return AnalysisSecurityEntry.from(unifiedAccountsManager, orderEntryLeg);
    }

    /**
     * Appends one wrapper per item in input order and leaves ordering to the scheduled sort.
     */
    private <T extends SecurityEntry> void addSelectableEntries(List<T> added, Function<T, AnalysisSecurityEntry> securityEntryFactory) {
        added.stream()
                .map(securityEntryFactory)
                .forEach(selectableEntries::add);
        sortSelectedEntriesUpdater.schedule();
    }

    /**
     * Items without a wrapper are skipped. The items are also removed from the selection, so
     * callers need not deselect them separately.
     */
    private void removeSelectableEntries(List<? extends SecurityEntry> removed) {
        removed.stream()
                .flatMap(LambdaUtil.optional(this::findEntry))
                .forEach(selectableEntries::remove);

        selectedEntries.removeAll(removed);
        sortSelectedEntriesUpdater.schedule();

    }

    /**
     * Matches by identity rather than equals and returns the first wrapper found by a linear scan.
     */
    private Optional<AnalysisSecurityEntry> findEntry(SecurityEntry securityEntry) {
        for (AnalysisSecurityEntry entry : selectableEntries) {
            if (entry.getSecurityEntry() == securityEntry) {
                return Optional.of(entry);
            }
        }
        return Optional.empty();
    }

    /**
     * A null new order entry detaches the legs observer; otherwise the observer switches to the
     * new entry's legs.
     */
    private void handleOrderEntryChanged(ChangeEvent event) {
        OrderEntry newOrderEntry = (OrderEntry) event.getNewValue();
        if (null == newOrderEntry) {
            orderEntryLegsObserver.setSource(null, true);
        } else {
            orderEntryLegsObserver.setSource(newOrderEntry.getLegs(), true);
        }
    }

    public void clearSelection() {
        selectedEntries.clear();
    }

    public void select(AnalysisSecurityEntry entry) {
        selectedEntries.add(entry.getSecurityEntry());
    }

    /**
     * Collects the underlying entries first so the selection receives them in a single addAll
     * call.
     */
    public void selectAll(Collection<AnalysisSecurityEntry> entries) {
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
     * Returns the same list instance as getSelectableEntries. Its order is that of the last
     * scheduled sort plus any entries appended since.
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
