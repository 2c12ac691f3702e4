/*
 * Dagger factory for ConditionalRulesAndConditionsView. Its ScopeMetadata names no scope and get()
 * keeps no instance, so each call builds a new view with a freshly resolved manager and quote
 * service. The symbol search field provider alone is handed on unresolved, because the view takes
 * a Provider and passes it down to the trigger symbol view.
 */
package tasty.desktop.trade.advanced.conditional;

import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.service.QuoteService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.orderentry.complex.ConditionalOrderEntryManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConditionalRulesAndConditionsView_Factory implements Factory<ConditionalRulesAndConditionsView> {
  private final Provider<ConditionalOrderEntryManager> conditionalOrderEntryManagerProvider;

  private final Provider<SymbolSearchField> symbolSearchFieldProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  public ConditionalRulesAndConditionsView_Factory(
      Provider<ConditionalOrderEntryManager> conditionalOrderEntryManagerProvider,
      Provider<SymbolSearchField> symbolSearchFieldProvider,
      Provider<QuoteService> quoteServiceProvider) {
    this.conditionalOrderEntryManagerProvider = conditionalOrderEntryManagerProvider;
    this.symbolSearchFieldProvider = symbolSearchFieldProvider;
    this.quoteServiceProvider = quoteServiceProvider;
  }

  @Override
  public ConditionalRulesAndConditionsView get() {
    // The manager is resolved before the quote service. The search field provider is not called
    // here, so no search field exists until something downstream calls it.
    return newInstance(conditionalOrderEntryManagerProvider.get(), symbolSearchFieldProvider, quoteServiceProvider.get());
  }

  public static ConditionalRulesAndConditionsView_Factory create(
      Provider<ConditionalOrderEntryManager> conditionalOrderEntryManagerProvider,
      Provider<SymbolSearchField> symbolSearchFieldProvider,
      Provider<QuoteService> quoteServiceProvider) {
    return new ConditionalRulesAndConditionsView_Factory(conditionalOrderEntryManagerProvider, symbolSearchFieldProvider, quoteServiceProvider);
  }

  /**
   * Performs the same construction as get() but from ready values, for callers that build the view
   * without providers.
   */
  public static ConditionalRulesAndConditionsView newInstance(
      ConditionalOrderEntryManager conditionalOrderEntryManager,
      Provider<SymbolSearchField> symbolSearchFieldProvider, QuoteService quoteService) {
    return new ConditionalRulesAndConditionsView(conditionalOrderEntryManager, symbolSearchFieldProvider, quoteService);
  }
}
