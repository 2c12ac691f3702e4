/*
 * Holds the sort, filter and display state for the quote grid as one singleton. The constructor
 * reads every setting from the user's grid preference, and the setters for sort and display mode
 * write their changes back to that preference. The sort key is turned into a Quote comparator by
 * lookupComparator, and the original order maps to no comparator at all. The earnings and IV-rank
 * filters are fixed instances exposed through a two-element list.
 */
package com.cylania.ui.manager;

import com.cylania.filter.EarningsFilter;
import com.cylania.filter.Filter;
import com.cylania.filter.IvRankFilter;
import com.cylania.model.Preference;
import com.cylania.model.SortDirection;
import com.cylania.model.Watchlist;
import com.cylania.model.preference.GridPreference;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.QuoteComparators;
import com.cylania.ui.model.GridSortBy;
import com.cylania.ui.model.WatchlistDisplayMode;
import com.cylania.util.ArrayUtil;
import com.cylania.util.Percent;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GridStateManager {

    private final EarningsFilter earningsFilter = new EarningsFilter();
	private final IvRankFilter ivRankFilter = new IvRankFilter();
    /**
     * Arrays.asList gives a fixed-size list, so the filter set is always these two instances.
     */
    private final List<Filter<Quote>> filters = Arrays.asList(
		    earningsFilter,
		    ivRankFilter
    );
    private GridSortBy sortBy;
    private Comparator<Quote> sorter;
    private SortDirection sortDirection;
    private final PreferenceManager preferenceManager;
    private WatchlistDisplayMode displayMode;
    private Watchlist currentWatchlist;

    private final QuoteComparators.VolPercentile volPercentile = new QuoteComparators.VolPercentile();

    @Inject public GridStateManager(PreferenceManager thePreferenceManager) {
        preferenceManager = thePreferenceManager;
        GridPreference gp = getGridPreference();
        sortBy = getSortByFromPreference(gp);
        // A null sort key leaves the sorter null, as does ORIGINAL through lookupComparator.
        if (sortBy != null) {
            setSorter(lookupComparator(sortBy, preferenceManager.getUser().getPreference()));
        }
        sortDirection = getSortDirectionFromPreference(gp);
        // Earnings setting "only" enables the filter with earnings shown; "all" disables it; any
        // other value enables it with earnings not shown.
        earningsFilter.setShowEarnings(EARNINGS_ONLY.equals(gp.getEarningsFilter()));
        earningsFilter.setEnabled(!SHOW_ALL_EARNINGS.equals(gp.getEarningsFilter()));
	    ivRankFilter.setMinMax(
			    Percent.fromDecimal(gp.getMinIvRank().doubleValue()),
			    Percent.fromDecimal(gp.getMaxIvRank().doubleValue())
	    );
	    // The IV-rank filter is enabled only when both bounds truncate to an int above -1, so -1
	    // for either bound turns it off.
	    ivRankFilter.setEnabled(gp.getMinIvRank().intValue() > -1 && gp.getMaxIvRank().intValue() > -1);
        displayMode = gp.getDisplayMode();
    }

    public List<Filter<Quote>> getFilters() {
        return filters;
    }

    public EarningsFilter getEarningsFilter() {
        return earningsFilter;
    }

	public IvRankFilter getIvRankFilter() {
		return ivRankFilter;
	}

    public Comparator<Quote> getSorter() {
        return sorter;
    }

    public void setSorter(Comparator<Quote> newSorter) {
        sorter = newSorter;
    }

    public SortDirection getSortDirection() {
        return sortDirection;
    }

    /**
     * Only the direction is stored in the preference, as a boolean: ASC is written as true and
     * anything else as false.
     */
    public void setSortDirection(SortDirection newSortDirection) {
        sortDirection = newSortDirection;
        getGridPreference().setSortAscending(newSortDirection == SortDirection.ASC);
    }

    /**
     * Sets the key before the direction, and each step writes its own part of the preference.
     */
    public void setSort(GridSortBy theSort, SortDirection direction) {
        setSortBy(theSort);
        setSortDirection(direction);
    }

    /**
     * False whenever the key is ORIGINAL, because that key maps to a null comparator.
     */
    public boolean isSortPresent() {
        return sorter != null && sortDirection != null;
    }

    public GridSortBy getSortBy() {
        return sortBy;
    }

    /**
     * Recomputes the comparator from the user's current preference, so the volatility sort picks
     * up the latest IV-rank source.
     */
    public void setSortBy(GridSortBy sortBy) {
        this.sortBy = sortBy;
        setSorter(lookupComparator(sortBy, preferenceManager.getUser().getPreference()));
        getGridPreference().setSortProperties(getSortProperties());
    }

    public WatchlistDisplayMode getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(WatchlistDisplayMode displayMode) {
        this.displayMode = displayMode;
        getGridPreference().setDisplayMode(displayMode);
    }

    public PreferenceManager getPreferenceManager() {
        return preferenceManager;
    }

    /**
     * Returns null when there is no preference manager; otherwise it reads the grid preference
     * each time instead of caching it.
     */
    public GridPreference getGridPreference() {
        if (null == preferenceManager) return null;
        return preferenceManager.getUser().getPreference().getGrid();
    }

    public Watchlist getCurrentWatchlist() {
        return currentWatchlist;
    }

    public void setCurrentWatchlist(Watchlist currentWatchlist) {
        this.currentWatchlist = currentWatchlist;
    }

    /**
     * Returns null when the key has no preference value; otherwise a one-element array holding
     * that value.
     */
    private String[] getSortProperties() {
        return sortBy.getPreferenceValue() == null ? null : new String[] { sortBy.getPreferenceValue() };
    }

    private Comparator<Quote> lookupComparator(GridSortBy sortBy, Preference thePreference) {
        switch (sortBy) {
            case ORIGINAL:
                return null;
            case SYMBOL:
                return QuoteComparators.SECURITY;
            case CHANGE:
                return QuoteComparators.CHANGE;
            case CHANGE_PERCENT:
                return QuoteComparators.CHANGE_PERCENT_DECIMAL;
            case LAST:
                return QuoteComparators.LAST;
            // The one volPercentile instance is reused and has its IV-rank source updated on each
            // lookup, so every caller holding it sees the latest source.
            case VOLATILITY_PERCENTILE:
                if (thePreference != null) volPercentile.setIvRankSource(thePreference.getIvRankSource());
                return volPercentile;
            // Reached only by an enum constant that has no case above.
            default:
                throw new IllegalStateException("Unknown enum: " + sortBy);
        }
    }

    /*-----------------------------------*
     * STATIC UTILITY METHODS
     *-----------------------------------*/

    private static SortDirection getSortDirectionFromPreference(GridPreference thePreference) {
        if (thePreference == null) {
            return SortDirection.ASC;
        }
        Boolean val = thePreference.getSortAscending();
        // Only an explicit true gives ASC; null or false gives DESC. A missing preference gives
        // ASC.
        return val != null && val ? SortDirection.ASC : SortDirection.DESC;
    }

    private static GridSortBy getSortByFromPreference(GridPreference thePreference) {
        if (thePreference == null) {
            return GridSortBy.ORIGINAL;
        }
        String[] sortProps = thePreference.getSortProperties().getValue();
        // Only the first stored sort property is used. No properties, or the earnings-date sort,
        // fall back to the original order.
        if (!ArrayUtil.isPresent(sortProps) || EARNINGS_DATE_DISPLAY_SORT.equals(sortProps[0])) {
            return GridSortBy.ORIGINAL;
        } else {
            return GridSortBy.parseByPreferenceValue(sortProps[0]);
        }
    }


	public static final String EARNINGS_DATE_DISPLAY_SORT = "earningsDateDisplaySort";

    public static final String EARNINGS_ONLY = "only";
    public static final String SHOW_ALL_EARNINGS = "all";
}
