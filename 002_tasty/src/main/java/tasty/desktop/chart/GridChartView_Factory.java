/*
 * Supplies GridChartView instances for dependency injection. It holds one Provider per constructor
 * argument, and on each get() it pulls a value from every provider and passes them in order to the
 * GridChartView constructor. create builds the factory from those providers, and newInstance
 * constructs a view directly from values already resolved.
 */
package tasty.desktop.chart;

import com.cylania.desktop.control.securitypill.QuotePillView;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.service.QuoteService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GridChartView_Factory implements Factory<GridChartView> {
  /**
   * Providers are stored unresolved and are asked for values only when get() runs, so each call
   * receives whatever the binding supplies at that moment.
   */
  private final Provider<SymbolSearchField.ActiveFutures> symbolSearchFieldProvider;

  private final Provider<QuotePillView> quotePillViewProvider;

  private final Provider<GridChart> chartProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<LocalDesktopPreferences> localDesktopPreferencesProvider;

  private final Provider<TastychartsState> tastychartsStateProvider;

  /**
   * Assignment only: no provider is called here, so creating the factory does not resolve any
   * dependency.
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
    // Each call builds a separate view, which registers its own listeners and its own link
    // selector.
    return newInstance(symbolSearchFieldProvider.get(), quotePillViewProvider.get(), chartProvider.get(), quoteServiceProvider.get(), localDesktopPreferencesProvider.get(), tastychartsStateProvider.get());
  }

  /**
   * Static wrapper around the constructor with the same provider arguments in the same order.
   */
  public static GridChartView_Factory create(
      Provider<SymbolSearchField.ActiveFutures> symbolSearchFieldProvider,
      Provider<QuotePillView> quotePillViewProvider, Provider<GridChart> chartProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<LocalDesktopPreferences> localDesktopPreferencesProvider,
      Provider<TastychartsState> tastychartsStateProvider) {
    return new GridChartView_Factory(symbolSearchFieldProvider, quotePillViewProvider, chartProvider, quoteServiceProvider, localDesktopPreferencesProvider, tastychartsStateProvider);
  }

  /**
   * Uses no provider, so the caller must supply all six values in the order the view constructor
   * expects them.
   */
  public static GridChartView newInstance(SymbolSearchField.ActiveFutures symbolSearchField,
      QuotePillView quotePillView, GridChart chart, QuoteService quoteService,
      LocalDesktopPreferences localDesktopPreferences, TastychartsState tastychartsState) {
    return new GridChartView(symbolSearchField, quotePillView, chart, quoteService, localDesktopPreferences, tastychartsState);
  }
}
