/*
 * Holds three quote filters, for earnings range, IV rank and liquidity rating, inside a debounced
 * filter collection, and exposes each setting as a JavaFX property for controls to bind to.
 * Setting a property pushes the value into its filter through invalidated(). A change event from a
 * filter runs a handler that writes all of that filter's settings to WatchlistPreferences. The
 * constructor restores the properties from those preferences before attaching the handlers.
 * setSource supplies the quotes, and getFiltered hands out the collection itself as the filtered
 * view.
 */
package com.cylania.desktop.control.watchlist;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.preferences.WatchlistPreferences;
import com.cylania.filter.DebouncedQuoteFilterCollection;
import com.cylania.filter.EarningsRangeFilter;
import com.cylania.filter.Filter;
import com.cylania.filter.IvRankFilter;
import com.cylania.filter.LiquidityRatingFilter;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.stock.IvRankSource;
import com.cylania.util.Percent;

import java.util.Arrays;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;

public class QuoteFilter {

  /**
   * Runs the three filters over the source quotes, debounced on the JavaFX run loop with an
   * interval of 500. It is also the array that getFiltered returns.
   */
  private final DebouncedQuoteFilterCollection<Quote> filterCollection;
  private final EarningsRangeFilter earningsRangeFilter;
  private final IvRankFilter ivRankFilter;
  private final LiquidityRatingFilter liquidityRatingFilter;
  private final WatchlistPreferences watchlistPreferences;
  /**
   * The handlers are kept in fields because the filters receive only WeakObserver wrappers around
   * them. These strong references tie the handlers' lifetime to this QuoteFilter.
   */
  private final Observer<ChangeEvent> earningsRangeFilterChanged;
  private final Observer<ChangeEvent> ivRankFilterChanged;
  private final Observer<ChangeEvent> liquidityFilterChanged;

  public QuoteFilter(WatchlistPreferences watchlistPreferences) {

    this.earningsRangeFilterChanged = this::earningsRangeFilterChanged;
    this.ivRankFilterChanged = this::ivRankFilterChanged;
    this.liquidityFilterChanged = this::liquidityFilterChanged;
    this.filterCollection = new DebouncedQuoteFilterCollection<>(JavaFxRunLoop.INSTANCE, 500);
    this.earningsRangeFilter = new EarningsRangeFilter();
    this.ivRankFilter = new IvRankFilter();
    this.liquidityRatingFilter = new LiquidityRatingFilter();

    this.watchlistPreferences = watchlistPreferences;

    // The collection starts disabled and is switched on only when a caller uses setEnabled.
    filterCollection.setEnabled(false);

    // The filters must be in the collection before the setters below run, because each setter
    // already pushes a value into its filter.
    filterCollection.getFilters().addAll(Arrays.asList(earningsRangeFilter, ivRankFilter, liquidityRatingFilter));
    // Sets controller state (via filter binding) from saved prefs
    setEarningsLowerDays(watchlistPreferences.earningsLowerDays.get());
    setEarningsUpperDays(watchlistPreferences.earningsUpperDays.get());
    // A JavaFX property runs invalidated() only when its value changes, so if the saved flag
    // equals the current one, it is first set to the opposite. For example, current false and
    // saved false gives true and then false, so setInclusive(false) actually reaches the filter.
    boolean earningsInclusiveRange = watchlistPreferences.earningsInclusiveRange.get();
    if (earningsInclusiveRange == isEarningsInclusiveRange()) {
      setEarningsInclusiveRange(!earningsInclusiveRange);
    }
    setEarningsInclusiveRange(earningsInclusiveRange);
    boolean earningsOnly = watchlistPreferences.showOnlyEarnings.get();
    // Exactly one of the two complementary flags is set to true, and its invalidated() sets the
    // other one to the opposite value.
    if (earningsOnly) {
      setEarningsOnly(true);
    } else {
      setShowAll(true);
    }
    // Connects the filter to the prefs so all changes to filter controls get persisted.
    earningsRangeFilter.addObserver(Filter.Property.changed, new WeakObserver(earningsRangeFilterChanged));
    earningsRangeFilter.setEnabled(true);

    setIvRankRangeLower(watchlistPreferences.ivRankMin.get());
    setIvRankRangeUpper(watchlistPreferences.ivRankMax.get());
    // The IV rank source is set on every construction. ivRankFilterChanged stores only min and
    // max, so the source is never kept in preferences.
    ivRankFilter.setIvRankSource(IvRankSource.TOS);
    ivRankFilter.addObserver(Filter.Property.changed, new WeakObserver(ivRankFilterChanged));
    ivRankFilter.setEnabled(true);

    setLiquidityLevel1(watchlistPreferences.includeLiquidityRating1.get());
    setLiquidityLevel2(watchlistPreferences.includeLiquidityRating2.get());
    setLiquidityLevel3(watchlistPreferences.includeLiquidityRating3.get());
    setLiquidityLevel4(watchlistPreferences.includeLiquidityRating4.get());
    liquidityRatingFilter.addObserver(Filter.Property.changed, new WeakObserver(liquidityFilterChanged));
    liquidityRatingFilter.setEnabled(true);
  }

  /**
   * Any change event copies all four earnings settings to the preferences, not only the one that
   * changed.
   */
  protected void earningsRangeFilterChanged(ChangeEvent event) {
    watchlistPreferences.earningsLowerDays.set(earningsRangeFilter.getLowerDays());
    watchlistPreferences.earningsUpperDays.set(earningsRangeFilter.getUpperDays());
    watchlistPreferences.earningsInclusiveRange.set(earningsRangeFilter.isInclusive());
    watchlistPreferences.showOnlyEarnings.set(earningsRangeFilter.isShowOnlyEarnings());
  }

  protected void ivRankFilterChanged(ChangeEvent event) {
    // Min and max are stored as percent numbers through getPercent, the same form the ivRankRange
    // properties hold and turn back with Percent.fromPercent.
    watchlistPreferences.ivRankMin.set(ivRankFilter.getMin().getPercent());
    watchlistPreferences.ivRankMax.set(ivRankFilter.getMax().getPercent());
  }

  protected void liquidityFilterChanged(ChangeEvent event) {
    // Levels are addressed by the numbers 1 to 4, matching the four includeLiquidityRating
    // preferences and the four liquidityLevel properties.
    watchlistPreferences.includeLiquidityRating1.set(this.liquidityRatingFilter.get(1));
    watchlistPreferences.includeLiquidityRating2.set(this.liquidityRatingFilter.get(2));
    watchlistPreferences.includeLiquidityRating3.set(this.liquidityRatingFilter.get(3));
    watchlistPreferences.includeLiquidityRating4.set(this.liquidityRatingFilter.get(4));
  }

  /**
   * Takes the unfiltered quote array, which the collection then runs its filters over.
   */
  public void setSource(BouleArray<Quote> source) {
    filterCollection.setSource(source);
  }

  public BouleArray<Quote> getFiltered() {
    return filterCollection;
  }

  public EarningsRangeFilter getEarningsRangeFilter() {
    return earningsRangeFilter;
  }

  public IvRankFilter getIvRankFilter() {
    return ivRankFilter;
  }

  public LiquidityRatingFilter getLiquidityRatingFilter() {
    return liquidityRatingFilter;
  }

  public void reset() {
    // Filter states are reset first, and the setters then copy the filters' values back into the
    // properties so bound controls show them. A property that already holds the value does not
    // fire, so only the changed ones call back into their filter.
    filterCollection.resetFilterStates();
    // Make sure the UI gets updated.
    setEarningsLowerDays(earningsRangeFilter.getLowerDays());
    setEarningsUpperDays(earningsRangeFilter.getUpperDays());
    setEarningsInclusiveRange(earningsRangeFilter.isInclusive());
    setEarningsOnly(earningsRangeFilter.isShowOnlyEarnings());

    setIvRankRangeLower(ivRankFilter.getMin().getPercent());
    setIvRankRangeUpper(ivRankFilter.getMax().getPercent());

    setLiquidityLevel1(liquidityRatingFilter.get(1));
    setLiquidityLevel2(liquidityRatingFilter.get(2));
    setLiquidityLevel3(liquidityRatingFilter.get(3));
    setLiquidityLevel4(liquidityRatingFilter.get(4));
  }

  /**
   * Field initializers run before the constructor body, so these properties exist when the
   * constructor calls their setters. Their invalidated() methods use filter fields that the
   * constructor assigns before the first setter runs. showAll is kept as the complement of
   * earningsOnly and drives no filter itself.
   */
  private final BooleanProperty showAll = new SimpleBooleanProperty(this, "showAll") {
    @Override
    protected void invalidated() {
      earningsOnly.set(!get());
    }
  };

  /**
   * Pushes the flag to the filter and sets showAll to the opposite. showAll then sets this
   * property to the value it already holds, which fires nothing, so the pair stops after one
   * round. For example, setting true gives setShowOnlyEarnings(true), then showAll false, then
   * earningsOnly.set(true) with no change.
   */
  private final BooleanProperty earningsOnly = new SimpleBooleanProperty(this, "earningsOnly") {
    @Override
    protected void invalidated() {
      earningsRangeFilter.setShowOnlyEarnings(get());
      showAll.set(!get());
    }
  };

  /**
   * Complement of earningsInclusiveRange, which is the one that reaches the filter. The pair
   * settles the same way as showAll and earningsOnly.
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

  /**
   * The double is cast to int, which truncates toward zero, so a value of 7.9 sets 7 days. The
   * same holds for the upper bound.
   */
  private final DoubleProperty earningsLowerDays = new SimpleDoubleProperty(this, "earningsLowerDays") {
    @Override
    protected void invalidated() {
      earningsRangeFilter.setLowerDays((int) get());
    }
  };

  private final DoubleProperty earningsUpperDays = new SimpleDoubleProperty(this, "earningsUpperDays") {
    @Override
    protected void invalidated() {
      earningsRangeFilter.setUpperDays((int) get());
    }
  };

  /**
   * Holds a percent number such as 25 and hands the filter Percent.fromPercent of it. The upper
   * bound works the same way through setMax.
   */
  private final DoubleProperty ivRankRangeLower = new SimpleDoubleProperty(this, "ivRankRangeLower") {
    @Override
    protected void invalidated() {
      ivRankFilter.setMin(Percent.fromPercent(get()));
    }
  };

  private final DoubleProperty ivRankRangeUpper = new SimpleDoubleProperty(this, "ivRankRangeUpper") {
    @Override
    protected void invalidated() {
      ivRankFilter.setMax(Percent.fromPercent(get()));
    }
  };

  /**
   * Each of the four level properties switches the inclusion of one liquidity rating in the
   * filter, using the level number as the key.
   */
  private final BooleanProperty liquidityLevel1 = new SimpleBooleanProperty(this, "liquidityLevel1") {
    @Override
    protected void invalidated() {
      liquidityRatingFilter.set(1, get());
    }
  };

  private final BooleanProperty liquidityLevel2 = new SimpleBooleanProperty(this, "liquidityLevel2") {
    @Override
    protected void invalidated() {
      liquidityRatingFilter.set(2, get());
    }
  };

  private final BooleanProperty liquidityLevel3 = new SimpleBooleanProperty(this, "liquidityLevel3") {
    @Override
    protected void invalidated() {
      liquidityRatingFilter.set(3, get());
    }
  };

  private final BooleanProperty liquidityLevel4 = new SimpleBooleanProperty(this, "liquidityLevel4") {
    @Override
    protected void invalidated() {
      liquidityRatingFilter.set(4, get());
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

  public boolean isEarningsOnly() {
    return earningsOnly.get();
  }

  public BooleanProperty earningsOnlyProperty() {
    return earningsOnly;
  }

  public void setEarningsOnly(boolean earningsOnly) {
    this.earningsOnly.set(earningsOnly);
  }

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

  public double getEarningsLowerDays() {
    return earningsLowerDays.get();
  }

  public DoubleProperty earningsLowerDaysProperty() {
    return earningsLowerDays;
  }

  public void setEarningsLowerDays(double earningsLowerDays) {
    this.earningsLowerDays.set(earningsLowerDays);
  }

  public double getEarningsUpperDays() {
    return earningsUpperDays.get();
  }

  public DoubleProperty earningsUpperDaysProperty() {
    return earningsUpperDays;
  }

  public void setEarningsUpperDays(double earningsUpperDays) {
    this.earningsUpperDays.set(earningsUpperDays);
  }

  public double getIvRankRangeLower() {
    return ivRankRangeLower.get();
  }

  public DoubleProperty ivRankRangeLowerProperty() {
    return ivRankRangeLower;
  }

  public void setIvRankRangeLower(double ivRankRangeLower) {
    this.ivRankRangeLower.set(ivRankRangeLower);
  }

  public double getIvRankRangeUpper() {
    return ivRankRangeUpper.get();
  }

  public DoubleProperty ivRankRangeUpperProperty() {
    return ivRankRangeUpper;
  }

  public void setIvRankRangeUpper(double ivRankRangeUpper) {
    this.ivRankRangeUpper.set(ivRankRangeUpper);
  }

  public boolean isLiquidityLevel1() {
    return liquidityLevel1.get();
  }

  public BooleanProperty liquidityLevel1Property() {
    return liquidityLevel1;
  }

  public void setLiquidityLevel1(boolean liquidityLevel1) {
    this.liquidityLevel1.set(liquidityLevel1);
  }

  public boolean isLiquidityLevel2() {
    return liquidityLevel2.get();
  }

  public BooleanProperty liquidityLevel2Property() {
    return liquidityLevel2;
  }

  public void setLiquidityLevel2(boolean liquidityLevel2) {
    this.liquidityLevel2.set(liquidityLevel2);
  }

  public boolean isLiquidityLevel3() {
    return liquidityLevel3.get();
  }

  public BooleanProperty liquidityLevel3Property() {
    return liquidityLevel3;
  }

  public void setLiquidityLevel3(boolean liquidityLevel3) {
    this.liquidityLevel3.set(liquidityLevel3);
  }

  public boolean isLiquidityLevel4() {
    return liquidityLevel4.get();
  }

  public BooleanProperty liquidityLevel4Property() {
    return liquidityLevel4;
  }

  public void setLiquidityLevel4(boolean liquidityLevel4) {
    this.liquidityLevel4.set(liquidityLevel4);
  }

  /**
   * The enabled state belongs to the collection, not to the individual filters, which the
   * constructor switches on.
   */
  public boolean isEnabled() {
    return filterCollection.isEnabled();
  }

  public void setEnabled(boolean enabled) {
    filterCollection.setEnabled(enabled);
  }
}
