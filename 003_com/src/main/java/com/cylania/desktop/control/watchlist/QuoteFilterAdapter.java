/*
 * Connects the earnings-range, IV-rank and liquidity-rating filters of the watchlist table state
 * to JavaFX properties and to the saved watchlist preferences. The constructor reads the
 * preferences into properties, whose invalidated hooks push each value into its filter. It then
 * adds an observer to each filter so that later filter changes are written back to preferences,
 * and enables each filter. Paired boolean properties keep each other as complements. A read-only
 * adapter publishes the filter collection's state descriptions as one string.
 */
package com.cylania.desktop.control.watchlist;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Event;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.filter.EarningsRangeFilter;
import com.cylania.filter.FilterCollection;
import com.cylania.filter.IvRankFilter;
import com.cylania.filter.LiquidityRatingFilter;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.trade.model.Quote;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;

import com.cylania.util.Percent;
import com.cylania.util.StringUtil;
import tasty.desktop.preference.remote.WatchlistPreferences;
import tasty.ui.WatchlistTableManager;

public class QuoteFilterAdapter {

    private final EarningsRangeFilter earningsRangeFilter;
    private final IvRankFilter ivRankFilter;
    private final LiquidityRatingFilter liquidityRatingFilter;
    private final WatchlistTableManager watchlistTableManager;
    private final WatchlistPreferences watchlistPreferences;

    /**
     * Held in fields because the filters are given these observers only inside WeakObserver
     * wrappers.
     */
    private final Observer<ChangeEvent> earningsRangeFilterChanged = this::earningsRangeFilterChanged;
    private final Observer<ChangeEvent> ivRankFilterChanged = this::ivRankFilterChanged;
    private final Observer<ChangeEvent> liquidityFilterChanged = this::liquidityFilterChanged;

    private final ReadOnlyPropertyAdapter<FilterCollection<Quote>, String> filterAdapter;

    public QuoteFilterAdapter(WatchlistPreferences watchlistPreferences, WatchlistTableManager watchlistTableManager) {

        this.watchlistPreferences = watchlistPreferences;
        earningsRangeFilter = watchlistTableManager.getTableState().getEarningsFilter();
        ivRankFilter = watchlistTableManager.getTableState().getIvRankFilter();
        liquidityRatingFilter = watchlistTableManager.getTableState().getLiquidityRatingFilter();
        this.watchlistTableManager = watchlistTableManager;

        // Maps the collection's filterStateDescriptions to a single string. For example,
        // descriptions "A" and "B" become "A; B".
        filterAdapter = new ReadOnlyPropertyAdapter<>(this, FilterCollection.Property.filterStateDescriptions, filterCollection -> StringUtil.join(filterCollection.getFilterStateDescriptions(), "; ")) ;

        // Targets the table manager's filter collection, which is also the one reset and
        // setEnabled act on.
        filterAdapter.setTargetBoule(watchlistTableManager.getFilterCollection());

        // The day properties start at 0.0, and a JavaFX property invalidates only on a real
        // change. So a stored value of 0 fires no hook and sends nothing to the filter.
        setEarningsLowerDays(watchlistPreferences.earningsLowerDays.getValue());
        setEarningsUpperDays(watchlistPreferences.earningsUpperDays.getValue());
        final boolean earningsInclusiveRange = watchlistPreferences.earningsInclusiveRange.getValue();
        // toggle first so the invalidation listeners always fire
        if (earningsInclusiveRange == isEarningsInclusiveRange()) {
            setEarningsInclusiveRange(!earningsInclusiveRange);
        }
        // Example: the preference is false and the property is also false. The toggle sets true,
        // which makes the filter inclusive, and then false makes it exclusive and sets
        // earningsExclusiveRange to true.
        setEarningsInclusiveRange(earningsInclusiveRange);

        final boolean earningsOnly = watchlistPreferences.showOnlyEarnings.getValue();
        // Either branch leaves showAll and earningsOnly as complements. True sets earningsOnly,
        // whose hook makes the filter show only earnings. False sets showAll, whose hook sets
        // earningsOnly to false.
        if (earningsOnly) {
            setEarningsOnly(true);
        } else {
            setShowAll(true);
        }
        // Added only after the values are loaded, so the loading above is not written back to
        // preferences.
        earningsRangeFilter.addObserver(new WeakObserver<>(earningsRangeFilterChanged));
        earningsRangeFilter.setEnabled(true);

        setIvRankRangeLower(watchlistPreferences.ivRankMin.getValue());
        setIvRankRangeUpper(watchlistPreferences.ivRankMax.getValue());
        // Set directly as well because the property setters below fire only when the value differs
        // from their false default. Without these calls, a saved false would never reach the
        // filter.
        ivRankFilter.setLessThanZero(watchlistPreferences.ivLessThanZero.getValue());
        ivRankFilter.setGreaterThanHundred(watchlistPreferences.ivGreaterThanHundred.getValue());
        setIvrLessThanZero(watchlistPreferences.ivLessThanZero.getValue());
        setIvrGreaterThanHundred(watchlistPreferences.ivGreaterThanHundred.getValue());
        ivRankFilter.addObserver(new WeakObserver<>(ivRankFilterChanged));
        ivRankFilter.setEnabled(true);

        // Each liquidity rating from 1 to 4 is included or excluded on its own. These ratings have
        // no properties here, so the filter is set directly.
        liquidityRatingFilter.set(1, watchlistPreferences.includeLiquidityRating1.getValue());
        liquidityRatingFilter.set(2, watchlistPreferences.includeLiquidityRating2.getValue());
        liquidityRatingFilter.set(3, watchlistPreferences.includeLiquidityRating3.getValue());
        liquidityRatingFilter.set(4, watchlistPreferences.includeLiquidityRating4.getValue());
        liquidityRatingFilter.addObserver(new WeakObserver<>(liquidityFilterChanged));
        liquidityRatingFilter.setEnabled(true);

    }

    /**
     * Copies every earnings setting from the filter, whatever the event, so preferences always
     * mirror the filter's current state.
     */
    protected void earningsRangeFilterChanged(Event event) {
        watchlistPreferences.earningsLowerDays.setValue(earningsRangeFilter.getLowerDays());
        watchlistPreferences.earningsUpperDays.setValue(earningsRangeFilter.getUpperDays());
        watchlistPreferences.earningsInclusiveRange.setValue(earningsRangeFilter.isInclusive());
        watchlistPreferences.showOnlyEarnings.setValue(earningsRangeFilter.isShowOnlyEarnings());
    }

    /**
     * The two out-of-range flags are read from this adapter's properties, not from the filter. Min
     * and max come from the filter as percent numbers, the same unit ivRankRangeLower and
     * ivRankRangeUpper use.
     */
    protected void ivRankFilterChanged(Event event) {
        watchlistPreferences.ivGreaterThanHundred.setValue(ivrGreaterThanHundred.getValue());
        watchlistPreferences.ivLessThanZero.setValue(ivrLessThanZero.getValue());
        watchlistPreferences.ivRankMin.setValue(ivRankFilter.getMin().getPercent());
        watchlistPreferences.ivRankMax.setValue(ivRankFilter.getMax().getPercent());
    }

    protected void liquidityFilterChanged(Event event) {
        watchlistPreferences.includeLiquidityRating1.setValue(liquidityRatingFilter.get(1));
        watchlistPreferences.includeLiquidityRating2.setValue(liquidityRatingFilter.get(2));
        watchlistPreferences.includeLiquidityRating3.setValue(liquidityRatingFilter.get(3));
        watchlistPreferences.includeLiquidityRating4.setValue(liquidityRatingFilter.get(4));
    }


    /**
     * First resets every filter in the collection. It then copies the earnings and IV-rank values
     * back into the properties so bound controls show them; each property set re-sends the same
     * value to its filter. The two IV-rank flags are forced to true rather than read from the
     * filter. Liquidity has no properties here, so nothing is copied back for it.
     */
    public void reset() {
        watchlistTableManager.getFilterCollection().resetFilterStates();

        setEarningsLowerDays(earningsRangeFilter.getLowerDays());
        setEarningsUpperDays(earningsRangeFilter.getUpperDays());
        setEarningsInclusiveRange(earningsRangeFilter.isInclusive());
        setEarningsOnly(earningsRangeFilter.isShowOnlyEarnings());

        setIvRankRangeLower(ivRankFilter.getMin().getPercent());
        setIvRankRangeUpper(ivRankFilter.getMax().getPercent());
        setIvrLessThanZero(true);
        setIvrGreaterThanHundred(true);
    }

    /**
     * The hooks of showAll and earningsOnly each set the other to their negation. The chain stops
     * because setting a property to its current value does not invalidate it. For example,
     * earningsOnly true sets showAll false, and showAll's hook sets earningsOnly true, which is
     * unchanged.
     */
    private final BooleanProperty showAll = new SimpleBooleanProperty(this, "showAll") {
        @Override
        protected void invalidated() {
            earningsOnly.set(!get());
        }
    };

    public boolean isShowAll() {
        return showAll.get();
    }

    public BooleanProperty showAllProperty() {
        return showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll.set(showAll);
    }

    private final BooleanProperty earningsOnly = new SimpleBooleanProperty(this, "earningsOnly") {
        @Override
        protected void invalidated() {
            earningsRangeFilter.setShowOnlyEarnings(get());
            showAll.set(!get());
        }
    };

    public boolean isEarningsOnly() {
        return earningsOnly.get();
    }

    public BooleanProperty earningsOnlyProperty() {
        return earningsOnly;
    }

    public void setEarningsOnly(boolean earningsOnly) {
        this.earningsOnly.set(earningsOnly);
    }

    /**
     * Forwards each change straight to the filter. ivrGreaterThanHundred below works the same way.
     */
    private final BooleanProperty ivrLessThanZero = new SimpleBooleanProperty(this, "ivrLessThanZero") {
        @Override
        protected void invalidated() {
            ivRankFilter.setLessThanZero(get());
        }
    };

    private final BooleanProperty ivrGreaterThanHundred = new SimpleBooleanProperty(this, "ivrGreaterThanHundred") {
        @Override
        protected void invalidated() {
            ivRankFilter.setGreaterThanHundred(get());
        }
    };

    /**
     * Only earningsInclusiveRange's hook updates the filter. This property just drives its
     * complement, so setting either one reaches the filter.
     */
    private final BooleanProperty earningsExclusiveRange = new SimpleBooleanProperty(this, "earningsExclusiveRange") {
        @Override
        protected void invalidated() {
            earningsInclusiveRange.set(!get());
        }
    };

    private final BooleanProperty earningsInclusiveRange = new SimpleBooleanProperty(this, "earningsInclusiveRange") {
        @Override
        protected void invalidated() {
            earningsRangeFilter.setInclusive(get());
            earningsExclusiveRange.set(!get());
        }
    };

    public boolean isEarningsExclusiveRange() {
        return earningsExclusiveRange.get();
    }

    public BooleanProperty earningsExclusiveRangeProperty() {
        return earningsExclusiveRange;
    }

    public void setEarningsExclusiveRange(boolean earningsExclusiveRange) {
        this.earningsExclusiveRange.set(earningsExclusiveRange);
    }

    public boolean isEarningsInclusiveRange() {
        return earningsInclusiveRange.get();
    }

    public BooleanProperty earningsInclusiveRangeProperty() {
        return earningsInclusiveRange;
    }

    public void setEarningsInclusiveRange(boolean earningsInclusiveRange) {
        this.earningsInclusiveRange.set(earningsInclusiveRange);
    }

    /**
     * The cast truncates, so 7.9 days becomes 7 in the filter. earningsUpperDays does the same.
     */
    private final DoubleProperty earningsLowerDays = new SimpleDoubleProperty(this, "earningsLowerDays") {
        @Override
        protected void invalidated() {
            earningsRangeFilter.setLowerDays((int)get());
        }
    };

    public double getEarningsLowerDays() {
        return earningsLowerDays.get();
    }

    public DoubleProperty earningsLowerDaysProperty() {
        return earningsLowerDays;
    }

    public void setEarningsLowerDays(double earningsLowerDays) {
        this.earningsLowerDays.set(earningsLowerDays);
    }

    private final DoubleProperty earningsUpperDays = new SimpleDoubleProperty(this, "earningsUpperDays") {
        @Override
        protected void invalidated() {
            earningsRangeFilter.setUpperDays((int)get());
        }
    };

    public double getEarningsUpperDays() {
        return earningsUpperDays.get();
    }

    public DoubleProperty earningsUpperDaysProperty() {
        return earningsUpperDays;
    }

    public void setEarningsUpperDays(double earningsUpperDays) {
        this.earningsUpperDays.set(earningsUpperDays);
    }

    /**
     * Values are in percent units and are wrapped with Percent.fromPercent. reset and
     * ivRankFilterChanged read the filter back through getPercent.
     */
    private final DoubleProperty ivRankRangeLower = new SimpleDoubleProperty(this, "ivRankRangeLower") {
        @Override
        protected void invalidated() {
            ivRankFilter.setMin(Percent.fromPercent(get()));
        }
    };

    public double getIvRankRangeLower() {
        return ivRankRangeLower.get();
    }

    public DoubleProperty ivRankRangeLowerProperty() {
        return ivRankRangeLower;
    }

    public void setIvRankRangeLower(double ivRankRangeLower) {
        this.ivRankRangeLower.set(ivRankRangeLower);
    }

    private final DoubleProperty ivRankRangeUpper = new SimpleDoubleProperty(this, "ivRankRangeUpper") {
        @Override
        protected void invalidated() {
            ivRankFilter.setMax(Percent.fromPercent(get()));
        }
    };

    public double getIvRankRangeUpper() {
        return ivRankRangeUpper.get();
    }

    public DoubleProperty ivRankRangeUpperProperty() {
        return ivRankRangeUpper;
    }

    public void setIvRankRangeUpper(double ivRankRangeUpper) {
        this.ivRankRangeUpper.set(ivRankRangeUpper);
    }

    public boolean isIvrLessThanZero() {
        return ivrLessThanZero.get();
    }

    public BooleanProperty ivrLessThanZeroProperty() {
        return ivrLessThanZero;
    }

    public void setIvrLessThanZero(boolean ivrLessThanZero) {
        this.ivrLessThanZero.set(ivrLessThanZero);
    }

    public boolean isIvrGreaterThanHundred() {
        return ivrGreaterThanHundred.get();
    }

    public BooleanProperty ivrGreaterThanHundredProperty() {
        return ivrGreaterThanHundred;
    }

    public void setIvrGreaterThanHundred(boolean ivrGreaterThanHundred) {
        this.ivrGreaterThanHundred.set(ivrGreaterThanHundred);
    }



    /**
     * Gives callers the filter objects themselves, so changes made on them reach preferences
     * through the observers.
     */
    public EarningsRangeFilter getEarningsRangeFilter() {
        return earningsRangeFilter;
    }

    public IvRankFilter getIvRankFilter() {
        return ivRankFilter;
    }

    public LiquidityRatingFilter getLiquidityRatingFilter() {
        return liquidityRatingFilter;
    }

    public ReadOnlyProperty<String> getFilterStateDescriptions( ) {
        return filterAdapter;
    }

    /**
     * Enabling or disabling the whole collection on the table manager is separate from the
     * per-filter setEnabled(true) calls in the constructor.
     */
    public boolean isEnabled() {
        return watchlistTableManager.getFilterCollection().isEnabled();
    }

    public void setEnabled(boolean enabled) {
        watchlistTableManager.getFilterCollection().setEnabled(enabled);
    }
}
