/*
 * Builds the flat row list shown in the position table from every PositionTableRowManager in the
 * map. Depending on PositionTableState, rows are either grouped under header rows or merged into
 * one sorted list. The overridden sortEntries computes a fresh list and swaps it into rowEntries
 * in one set. sortNow calls the inherited cancel() and then sorts directly on the calling thread.
 * During each pass, every manager that produces rows is told which position entries are visible,
 * so its header statistics follow the current filters.
 */
package com.cylania.desktop.control.position.manager;

import com.cylania.desktop.control.position.model.BasePositionRowEntry;
import com.cylania.desktop.control.position.model.PositionTableComparatorFactory;
import com.cylania.desktop.control.position.model.PositionTablePositionRowEntry;
import com.cylania.desktop.control.position.model.PositionTableRowEntry;
import com.cylania.desktop.control.position.model.PositionTableState;
import com.cylania.desktop.control.position.model.PositionTableUniqueRowEntry;
import com.cylania.desktop.control.position.model.WorkingOrderPositionTableRowEntry;
import com.cylania.javafx.control.model.SimpleTableSortManager;
import com.cylania.trade.model.PositionEntry;
import com.cylania.util.AsyncTaskService;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class PositionTableSortManager extends SimpleTableSortManager<PositionTableRowEntry> {

    private final PositionTableState positionTableState;
    private final PositionTableRowManagerMap rowManagerMap;
    /**
     * Fallback when no comparator is set, and in grouped mode the fixed order for position rows
     * inside a group.
     */
    private static final Comparator<PositionTableRowEntry> BY_SYMBOL = PositionTableComparatorFactory.symbolComparator();

    public PositionTableSortManager(PositionTableState positionTableState,
                                    PositionTableRowManagerMap rowManagerMap,
                                    AsyncTaskService asyncTaskService) {
        // Starts from an empty observable list; the first sort supplies the real rows.
        super(
                asyncTaskService,
                FXCollections.emptyObservableList(),
                positionTableState.getTableSortableState()
        );
        this.positionTableState = positionTableState;
        this.rowManagerMap = rowManagerMap;

    }

    @Override
    protected void sortEntries() {
        ObservableList<PositionTableRowEntry> positionTableRowEntries = calculateSortedEntries();
        rowEntries.set(positionTableRowEntries);
    }

    public void sortNow() {
        this.cancel();
        this.sortEntries();
    }

    private ObservableList<PositionTableRowEntry> calculateSortedEntries() {
        // When getComparator yields null, rows fall back to symbol order.
        Comparator<PositionTableRowEntry> comparator = getComparator(positionTableState.getTableSortableState());
        if(null == comparator) {
            comparator = BY_SYMBOL;
        }
        if(positionTableState.isGroup()) {
            return sortEntriesFromHeaders(comparator);
        }

        return sortRawEntries(comparator);
    }

    /**
     * Sorts header copies with the comparator, then emits each group in that order. Inside a
     * group, position rows are filtered by type and sorted by symbol. Working rows, when included,
     * follow them sorted by the comparator and are marked as non-header. A group is skipped when
     * nothing survives. An expanded group shows its header plus its children, and with closed
     * positions excluded only the valid children. A collapsed group shows its header alone.
     * Example: a collapsed group whose two positions are both closed, with closed excluded, has a
     * valid count of 0, so its header is left out.
     */
    public ObservableList<PositionTableRowEntry> sortEntriesFromHeaders(Comparator<PositionTableRowEntry> comparator) {
        List<PositionTableUniqueRowEntry> headers = rowManagerMap.getHeadersCopy();
        headers.sort(comparator);

        ObservableList<PositionTableRowEntry> allEntries = FXCollections.observableArrayList();
        Predicate<PositionTableRowEntry> positionRowEntriesFilter = createPositionRowEntriesFilterForGroup();
        boolean includeWorking = positionTableState.includesWorking();
        boolean includesClosedPositions = positionTableState.includesClosedPositions();

        for(PositionTableUniqueRowEntry header : headers) {

            final PositionTableRowManager manager = rowManagerMap.findByHeader(header);

            // position entries / working entries
            if (!manager.getPositionRowEntries().isEmpty()) {
                List<PositionTableRowEntry> entries = manager.getPositionRowEntries()
                        .stream()
                        .filter(positionRowEntriesFilter)
                        .sorted(BY_SYMBOL)
                        .collect(Collectors.toList());

                if (includeWorking) {
                    List<WorkingOrderPositionTableRowEntry> workingRowEntries = manager.getWorkingRowEntries();
                    workingRowEntries
                            .stream()
                            .sorted(comparator)
                            .forEach(e -> {
                                e.setHeader(false);
                                entries.add(e);
                            });
                }

                if(entries.isEmpty()) {
                    continue;
                }

                if (manager.isExpanded()) {
                    if(includesClosedPositions) {
                        allEntries.add(header);
                        allEntries.addAll(entries);
                    } else {
                        List<PositionTableRowEntry> collect = filterForValidEntries(entries).collect(Collectors.toList());
                        if(!collect.isEmpty()) {
                            allEntries.add(header);
                            allEntries.addAll(collect);
                        }
                    }
                } else {
                    if(includesClosedPositions) {
                        allEntries.add(header);
                    } else {
                        boolean hasEntries = filterForValidEntries(entries).count() > 0L;
                        if(hasEntries) {
                            allEntries.add(header);
                        }
                    }
                }

                // Visible entries are the type-filtered position rows, whether or not the group is
                // expanded or closed rows were dropped above.
                manager.setVisiblePositionEntries(entries
                        .stream()
                        .map(BasePositionRowEntry::getPositionEntry)
                        .filter(Objects::nonNull)
                        .collect(Collectors.toList()));

                continue;
            }

            // A group without position rows puts its working rows at the top level, marked as
            // headers, and clears its visible positions. If working rows are excluded or there are
            // none, the group adds nothing.
            List<WorkingOrderPositionTableRowEntry> workingRowEntries = manager.getWorkingRowEntries();
            if (includeWorking && !workingRowEntries.isEmpty()) {
                workingRowEntries.stream()
                        .sorted(comparator)
                        .forEach(
                                e -> {
                                    e.setHeader(true);
                                    allEntries.add(e);
                                }
                        );
                manager.setVisiblePositionEntries(Collections.emptyList());
            }
        }
        return allEntries;
    }

    /**
     * Keeps rows that have no PositionEntry, such as working rows, and rows whose entry is valid.
     * Working rows therefore still count as group content when closed positions are hidden.
     */
    private static Stream<PositionTableRowEntry> filterForValidEntries(List<PositionTableRowEntry> entries) {
        return entries
                .stream()
                .filter(
                        entry -> {
                            PositionEntry positionEntry = entry.getPositionEntry();
                            if (null == positionEntry) {
                                return true;
                            }
                            return positionEntry.isValid();
                        }
                );
    }

    /**
     * Type filter only: a row passes if its entry is a stock, futures or option-like instrument
     * whose flag is on. Closed positions are handled afterwards by filterForValidEntries.
     */
    private Predicate<PositionTableRowEntry> createPositionRowEntriesFilterForGroup() {
        boolean includeStocks = positionTableState.includesStocks();
        boolean includeOptions = positionTableState.includesOptions();
        boolean includeFutures = positionTableState.includesFutures();

        return entry -> {
            PositionEntry positionEntry = entry.getPositionEntry();
            if (positionEntry.isStock() && includeStocks) {
                return true;
            }
            if (positionEntry.isFutures() && includeFutures) {
                return true;
            }
            if (positionEntry.isOptionLike() && includeOptions) {
                return true;
            }
            return false;
        };
    }

    /**
     * Like the grouped filter, but checks closed positions first: an invalid entry is rejected
     * when closed positions are excluded, even if its type is enabled.
     */
    private Predicate<PositionTableRowEntry> createPositionRowEntriesFilterForNoGroup() {
        boolean includeStocks = positionTableState.includesStocks();
        boolean includeOptions = positionTableState.includesOptions();
        boolean includeFutures = positionTableState.includesFutures();
        boolean includeClosed = positionTableState.includesClosedPositions();

        return entry -> {
            PositionEntry positionEntry = entry.getPositionEntry();
            if(!includeClosed && !positionEntry.isValid()) {
                return false;
            }
            if (positionEntry.isStock() && includeStocks) {
                return true;
            }
            if (positionEntry.isFutures() && includeFutures) {
                return true;
            }
            if (positionEntry.isOptionLike() && includeOptions) {
                return true;
            }
            return false;
        };
    }

    /**
     * Flat mode collects each manager's filtered position rows and, if enabled, all of its working
     * rows, which are not filtered by type. One sort over the combined list then lets working rows
     * interleave with positions instead of staying under their group.
     */
    public ObservableList<PositionTableRowEntry> sortRawEntries(Comparator<PositionTableRowEntry> comparator) {
        ObservableList<PositionTableRowEntry> allEntries = FXCollections.observableArrayList();
        boolean includeWorking = positionTableState.includesWorking();
        Predicate<PositionTableRowEntry> positionRowEntriesFilter = createPositionRowEntriesFilterForNoGroup();

        for(PositionTableRowManager manager : rowManagerMap.getManagers()) {
            List<PositionTablePositionRowEntry> positionRowEntries = manager.getPositionRowEntries().stream()
                    .filter(positionRowEntriesFilter)
                    .collect(Collectors.toList());

            allEntries.addAll(positionRowEntries);

            List<PositionEntry> visibleEntries = positionRowEntries.stream()
                    .map(BasePositionRowEntry::getPositionEntry)
                    .filter(Objects::nonNull)
                    .collect(Collectors.toList());

            manager.setVisiblePositionEntries(visibleEntries);
            if(includeWorking) {
                allEntries.addAll(manager.getWorkingRowEntries());
            }
        }

        allEntries.sort(comparator);

        return allEntries;
    }
}
