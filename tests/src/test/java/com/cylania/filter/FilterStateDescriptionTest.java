// The filter summary a watchlist header shows: the enabled filters that hold quotes back, in words.
package com.cylania.filter;

import com.cylania.trade.model.Quote;
import com.cylania.util.Percent;

import java.util.List;

import org.junit.jupiter.api.Test;

import tasty.ui.WatchlistTableState;

import static org.junit.jupiter.api.Assertions.assertEquals;

class FilterStateDescriptionTest {

    @Test
    void onlyFiltersThatHoldQuotesBackAreDescribedAndNoneWhileFilteringIsOff() {
        WatchlistTableState tableState = new WatchlistTableState();
        FilterCollection<Quote> rows = new FilterCollection<>();
        EarningsRangeFilter earnings = tableState.getEarningsFilter();
        IvRankFilter ivRank = tableState.getIvRankFilter();
        LiquidityRatingFilter liquidity = tableState.getLiquidityRatingFilter();
        // The order in which the filters are added is the order of their descriptions in the list
        // checked below.
        rows.getFilters().add(earnings);
        rows.getFilters().add(ivRank);
        rows.getFilters().add(liquidity);
        earnings.setEnabled(true);
        ivRank.setEnabled(true);
        liquidity.setEnabled(true);

        // At their defaults the enabled filters hold nothing back: nothing to describe.
        assertEquals(List.of(), rows.getFilterStateDescriptions());

        // Each of the three filters is now moved off its default, so each one holds quotes back
        // and gets a description.
        earnings.setShowOnlyEarnings(true);
        earnings.setDayRange(10, 30);
        ivRank.setMinMax(Percent.fromPercent(20), Percent.fromPercent(80));
        // Clearing ratings 1 and 2 leaves ratings 3 and 4 chosen, and those are the ones the
        // description lists.
        liquidity.set(1, false);
        liquidity.set(2, false);
        // The IV rank text is built with Percent's own string form, so the expected value follows
        // however Percent formats 20 and 80.
        assertEquals(List.of("Earnings in 10-30 days", "IV Rank " + Percent.fromPercent(20) + " - " + Percent.fromPercent(80),
                "Liquidity 3, 4"), rows.getFilterStateDescriptions());

        earnings.setInclusive(false);
        // Only the earnings wording changes, to "not in"; it keeps its place at the head of the
        // list.
        assertEquals("Earnings not in 10-30 days", rows.getFilterStateDescriptions().get(0));

        rows.setEnabled(false);
        // Turning off the collection as a whole empties the list, even though each filter is still
        // enabled and set.
        assertEquals(List.of(), rows.getFilterStateDescriptions());
    }
}
