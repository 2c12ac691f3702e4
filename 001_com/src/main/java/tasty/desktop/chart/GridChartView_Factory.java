/*
 * A Dagger factory for GridChartView. It keeps one provider per constructor argument, and on each
 * get() it asks every provider for a value and passes the results, in constructor order, to a new
 * view. Each get() therefore returns a fresh view. Whether the dependencies are shared between
 * views depends on the providers supplied. The static create method wraps providers in a new
 * factory, while newInstance builds from values that are already resolved.
 */
package tasty.desktop.chart;

import com.cylania.desktop.control.securitypill.QuotePillView;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.service.QuoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GridChartView_Factory implements Factory<GridChartView> {
  /**
   * Providers are stored instead of their values, so nothing is resolved until get() runs.
   */
  private final Provider<SymbolSearchField.ActiveFutures> symbolSearchFieldProvider;

  private final Provider<QuotePillView> quotePillViewProvider;

  private final Provider<GridChart> chartProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<LocalDesktopPreferences> localDesktopPreferencesProvider;

  private final Provider<TastychartsState> tastychartsStateProvider;

  /**
   * Only stores the providers and calls none of them, so a dependency that cannot be supplied
   * fails at get(), not here.
   */
  public GridChartView_Factory(
      Provider<SymbolSearchField.ActiveFutures> symbolSearchFieldProvider,
      Provider<QuotePillView> quotePillViewProvider,
      Provider<GridChart> chartProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<LocalDesktopPreferences> localDesktopPreferencesProvider,
      Provider<TastychartsState> tastychartsStateProvider) {
    this.symbolSearchFieldProvider = symbolSearchFieldProvider;
    this.quotePillViewProvider = quotePillViewProvider;
    this.chartProvider = chartProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.localDesktopPreferencesProvider = localDesktopPreferencesProvider;
    this.tastychartsStateProvider = tastychartsStateProvider;
  }

  @Override
  public GridChartView get() {
    // Each provider is called exactly once per get(), in the order of the view constructor's
    // parameters.
    return newInstance(
        symbolSearchFieldProvider.get(),
        quotePillViewProvider.get(),
        chartProvider.get(),
        quoteServiceProvider.get(),
        localDesktopPreferencesProvider.get(),
        tastychartsStateProvider.get());
  }

  public static GridChartView_Factory create(
      Provider<SymbolSearchField.ActiveFutures> symbolSearchFieldProvider,
      Provider<QuotePillView> quotePillViewProvider,
      Provider<GridChart> chartProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<LocalDesktopPreferences> localDesktopPreferencesProvider,
      Provider<TastychartsState> tastychartsStateProvider) {
    return new GridChartView_Factory(
        symbolSearchFieldProvider,
        quotePillViewProvider,
        chartProvider,
        quoteServiceProvider,
        localDesktopPreferencesProvider,
        tastychartsStateProvider);
  }

  /**
   * Needs no providers, so code that already holds every dependency can build a view directly.
   */
  public static GridChartView newInstance(
      SymbolSearchField.ActiveFutures symbolSearchField,
      QuotePillView quotePillView,
      GridChart chart,
      QuoteService quoteService,
      LocalDesktopPreferences localDesktopPreferences,
      TastychartsState tastychartsState) {
    return new GridChartView(
        symbolSearchField,
        quotePillView,
        chart,
        quoteService,
        localDesktopPreferences,
        tastychartsState);
  }
}
