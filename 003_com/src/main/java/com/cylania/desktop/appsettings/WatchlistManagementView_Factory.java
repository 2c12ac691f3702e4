/*
 * Dagger factory that builds WatchlistManagementView from four providers. Each get() resolves the
 * quote service and watchlists manager, but passes the SymbolSearchField and QuotePillView
 * providers through unresolved, so the view's constructor calls them itself.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.control.securitypill.QuotePillView;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.service.QuoteService;
import com.cylania.ui.manager.NestedWatchlistsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WatchlistManagementView_Factory implements Factory<WatchlistManagementView> {
  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

  private final Provider<SymbolSearchField> symbolSearchFieldProvider;

  private final Provider<QuotePillView> quotePillViewProvider;

  public WatchlistManagementView_Factory(Provider<QuoteService> quoteServiceProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider,
      Provider<SymbolSearchField> symbolSearchFieldProvider,
      Provider<QuotePillView> quotePillViewProvider) {
    this.quoteServiceProvider = quoteServiceProvider;
    this.nestedWatchlistsManagerProvider = nestedWatchlistsManagerProvider;
    this.symbolSearchFieldProvider = symbolSearchFieldProvider;
    this.quotePillViewProvider = quotePillViewProvider;
  }

  @Override
  public WatchlistManagementView get() {
    // Only the first two providers are resolved here; the view obtains its search field and quote
    // pill from the other two during construction.
    return newInstance(quoteServiceProvider.get(), nestedWatchlistsManagerProvider.get(), symbolSearchFieldProvider, quotePillViewProvider);
  }

  public static WatchlistManagementView_Factory create(
      Provider<QuoteService> quoteServiceProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider,
      Provider<SymbolSearchField> symbolSearchFieldProvider,
      Provider<QuotePillView> quotePillViewProvider) {
    // Static equivalent of the constructor; it holds the four providers without resolving any of
    // them.
    return new WatchlistManagementView_Factory(quoteServiceProvider, nestedWatchlistsManagerProvider, symbolSearchFieldProvider, quotePillViewProvider);
  }

  public static WatchlistManagementView newInstance(QuoteService quoteService,
      NestedWatchlistsManager nestedWatchlistsManager,
      Provider<SymbolSearchField> symbolSearchFieldProvider,
      Provider<QuotePillView> quotePillViewProvider) {
    // Takes already-resolved service and manager instances, so callers can build the view without
    // going through get().
    return new WatchlistManagementView(quoteService, nestedWatchlistsManager, symbolSearchFieldProvider, quotePillViewProvider);
  }
}
