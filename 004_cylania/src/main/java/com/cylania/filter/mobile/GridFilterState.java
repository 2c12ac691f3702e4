/*
 * Filtered and sorted quote grid, with an EarningsFilter and an IvRankFilter over the grid
 * manager's securities-to-quotes list and five column sorters. Whenever the manager reports a
 * securitiesToQuotes change, the list is read again and set as the new source. Passing a sorter to
 * setSelectedSort picks that column, and passing the same one again reverses it.
 */
package com.cylania.filter.mobile;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.filter.EarningsFilter;
import com.cylania.filter.IvRankFilter;
import com.cylania.model.SortDirection;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.QuoteComparators;
import com.cylania.ui.manager.mobile.GridManager;
import com.cylania.util.AsyncTaskService;

import java.util.Arrays;

public class GridFilterState extends FilterState<Quote> {

    /**
     * Only the security sort starts ascending; the change, change percent, last and VolPercentile
     * sorts start descending.
     */
    private final DirectionalSorter<Quote> securitySort = new DirectionalSorter<Quote>(QuoteComparators.SECURITY, SortDirection.ASC);
    private final DirectionalSorter<Quote> changeSort = new DirectionalSorter<Quote>(QuoteComparators.CHANGE, SortDirection.DESC);
    private final DirectionalSorter<Quote> changePercentSort = new DirectionalSorter<Quote>(QuoteComparators.CHANGE_PERCENT_DECIMAL, SortDirection.DESC);
    private final DirectionalSorter<Quote> lastSort = new DirectionalSorter<Quote>(QuoteComparators.LAST, SortDirection.DESC);
    private final DirectionalSorter<Quote> ivSort = new DirectionalSorter<Quote>(new QuoteComparators.VolPercentile(), SortDirection.DESC);

    private final GridManager gridManager;

    private final EarningsFilter earningsFilter = new EarningsFilter();
    private final IvRankFilter ivRankFilter = new IvRankFilter();

    private final Observer<ChangeEvent> gridManagerObserver = new Observer<ChangeEvent>() {
        @Override
        public void observe(ChangeEvent evt) {
            // On each change event the whole list is fetched again and replaces the source.
            setSource(gridManager.getSecuritiesToQuotesList());
        }
    };

    /**
     * Stored in a field so the wrapped observer stays reachable while this state lives.
     */
    private final WeakObserver<ChangeEvent> weakGridManagerObserver = new WeakObserver<ChangeEvent>(
        gridManagerObserver
    );

    public GridFilterState(
        RunLoop runLoop,
        AsyncTaskService asyncTaskService,
        GridManager gridManager
    ){
        super(runLoop, asyncTaskService);

        this.gridManager = gridManager;

        filterCollection.getFilters().addAll(Arrays.asList(
            this.earningsFilter,
            this.ivRankFilter
        ));

        this.gridManager.addObserver(
            GridManager.Property.securitiesToQuotes,
            weakGridManagerObserver
        );

        // Because this is the first selection, setSelectedSort resets securitySort to ASC and
        // installs its comparator before any data is set.
        setSelectedSort(securitySort);
        // Loads the current list now; the observer only covers later changes.
        setSource(gridManager.getSecuritiesToQuotesList());
    }

    public EarningsFilter getEarningsFilter() {
        return earningsFilter;
    }


    public IvRankFilter getIvRankFilter() {
        return ivRankFilter;
    }

    public DirectionalSorter getSecuritySort() {
        return securitySort;
    }

    public DirectionalSorter getChangeSort() {
        return changeSort;
    }

    public DirectionalSorter getChangePercentSort() {
        return changePercentSort;
    }

    public DirectionalSorter getLastSort() {
        return lastSort;
    }

    public DirectionalSorter getIvSort() {
        return ivSort;
    }
}
