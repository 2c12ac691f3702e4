/*
 * Filter and sort state for the portfolio list of position entry groups, with options, stock and
 * PositionNotEmptyFilter filters and six column sorters. The constructor sets no source, so rows
 * come only from what a caller passes to setSource. The constructor also selects the security sort
 * first.
 */
package com.cylania.filter.mobile;

import com.cylania.model.SortDirection;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.model.UnderlyingPositionEntriesComparators;
import com.cylania.util.AsyncTaskService;

import java.util.Arrays;

import javax.inject.Inject;

public class PortfolioFilterState extends FilterState<UnderlyingPositionEntries> {

    /**
     * The security sort starts ascending; the pop, gain, today, delta and cost sorts start
     * descending, and each one returns to that default when newly selected.
     */
    private final DirectionalSorter<UnderlyingPositionEntries> securitySort = new DirectionalSorter<UnderlyingPositionEntries>(
        UnderlyingPositionEntriesComparators.SECURITY,
        SortDirection.ASC
    );
    private final DirectionalSorter<UnderlyingPositionEntries> popSort = new DirectionalSorter<UnderlyingPositionEntries>(
        UnderlyingPositionEntriesComparators.POP,
        SortDirection.DESC
    );
    private final DirectionalSorter<UnderlyingPositionEntries> gainSort = new DirectionalSorter<UnderlyingPositionEntries>(
        UnderlyingPositionEntriesComparators.GAIN,
        SortDirection.DESC
    );
    private final DirectionalSorter<UnderlyingPositionEntries> todaySort = new DirectionalSorter<UnderlyingPositionEntries>(
        UnderlyingPositionEntriesComparators.TODAY,
        SortDirection.DESC
    );
    private final DirectionalSorter<UnderlyingPositionEntries> deltaSort = new DirectionalSorter<UnderlyingPositionEntries>(
        UnderlyingPositionEntriesComparators.DELTA,
        SortDirection.DESC
    );
    private final DirectionalSorter<UnderlyingPositionEntries> costSort = new DirectionalSorter<UnderlyingPositionEntries>(
        UnderlyingPositionEntriesComparators.COST,
        SortDirection.DESC
    );

    private final HasOptionsFilter hasOptionsFilter;
    private final HasStockFilter hasStockFilter;
    private final PositionNotEmptyFilter positionNotEmptyFilter;

    @Inject
    public PortfolioFilterState(
        RunLoop runLoop,
        AsyncTaskService asyncTaskService
    ){
        super(runLoop, asyncTaskService);

        this.hasOptionsFilter = new HasOptionsFilter();
        this.hasStockFilter = new HasStockFilter();
        this.positionNotEmptyFilter = new PositionNotEmptyFilter();
        // Only this filter is switched on here; the options and stock filters keep the enabled
        // state that Filter gives them until a caller changes it.
        this.positionNotEmptyFilter.setEnabled(true);

        this.filterCollection.getFilters().addAll(Arrays.asList(
            this.hasOptionsFilter,
            this.hasStockFilter,
            this.positionNotEmptyFilter
        ));

        // This is the first selection, so securitySort is reset to ASC and its comparator is
        // installed, wrapped null-safe.
        this.setSelectedSort(securitySort);
    }

    /**
     * The getters expose the filters and sorters so a screen can toggle them and pass a sorter
     * back to setSelectedSort.
     */
    public HasOptionsFilter getHasOptionsFilter() {
        return hasOptionsFilter;
    }

    public HasStockFilter getHasStockFilter() {
        return hasStockFilter;
    }

    public DirectionalSorter getSecuritySort() {
        return securitySort;
    }

    public DirectionalSorter getPopSort() {
        return popSort;
    }

    public DirectionalSorter getGainSort() {
        return gainSort;
    }

    public DirectionalSorter getTodaySort() {
        return todaySort;
    }

    public DirectionalSorter getDeltaSort() {
        return deltaSort;
    }

    public DirectionalSorter getCostSort() {
        return costSort;
    }
}
