/*
 * Builds ProTableColumnFactory for Dagger dependency injection. get() resolves ProTableManager and
 * QuoteService from their providers on each call. The add-leg quote cell provider is passed
 * through unresolved, because the column factory later draws a cell from it for each table cell it
 * creates. create() wraps the three providers. newInstance() builds the column factory from ready
 * arguments and is used by get().
 */
package com.cylania.desktop.trade.table.model;

import com.cylania.desktop.trade.table.control.ProTableAddLegQuoteCell;
import com.cylania.service.QuoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.table.ProTableManager;

public final class ProTableColumnFactory_Factory implements Factory<ProTableColumnFactory> {
  private final Provider<ProTableManager> proTableManagerProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<ProTableAddLegQuoteCell> addLegQuoteCellProvider;

  public ProTableColumnFactory_Factory(Provider<ProTableManager> proTableManagerProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<ProTableAddLegQuoteCell> addLegQuoteCellProvider) {
    this.proTableManagerProvider = proTableManagerProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.addLegQuoteCellProvider = addLegQuoteCellProvider;
  }

  @Override
  public ProTableColumnFactory get() {
    // Only the first two providers are resolved here; resolving the cell provider would yield a
    // single cell instead of one per table cell.
    return newInstance(proTableManagerProvider.get(), quoteServiceProvider.get(), addLegQuoteCellProvider);
  }

  public static ProTableColumnFactory_Factory create(Provider<ProTableManager> proTableManagerProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<ProTableAddLegQuoteCell> addLegQuoteCellProvider) {
    return new ProTableColumnFactory_Factory(proTableManagerProvider, quoteServiceProvider, addLegQuoteCellProvider);
  }

  public static ProTableColumnFactory newInstance(ProTableManager proTableManager,
      QuoteService quoteService, Provider<ProTableAddLegQuoteCell> addLegQuoteCellProvider) {
    return new ProTableColumnFactory(proTableManager, quoteService, addLegQuoteCellProvider);
  }
}
