/*
 * Builds JournalIntegrationHelper instances for Dagger from one Provider per constructor
 * dependency. Each get() call asks every provider for its current instance and constructs a new
 * helper, so this class does no caching of its own. create() is a static shortcut to the
 * constructor that returns the Factory interface type.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.model.JournalOrderConverter;
import com.cylania.service.JournalOrderService;
import com.cylania.trade.service.BrokerDetails;
import com.cylania.trade.service.OrderEntryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JournalIntegrationHelper_Factory implements Factory<JournalIntegrationHelper> {
  /**
   * There is one provider field per constructor parameter of JournalIntegrationHelper, in the same
   * order.
   */
  private final Provider<OrderEntryService> orderEntryServiceProvider;

  private final Provider<JournalOrderService> journalOrderServiceProvider;

  private final Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider;

  private final Provider<OrderEntryLoadingState> loadingStateProvider;

  private final Provider<OrderEntryPricingState> pricingStateProvider;

  private final Provider<JournalOrderConverter> journalOrderConverterProvider;

  private final Provider<BrokerDetails> brokerDetailsProvider;

  /**
   * The asserts only run when the JVM has assertions enabled. Without them, a null provider is
   * stored and fails later in get() with a NullPointerException.
   */
  public JournalIntegrationHelper_Factory(
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<JournalOrderService> journalOrderServiceProvider,
      Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider,
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<OrderEntryPricingState> pricingStateProvider,
      Provider<JournalOrderConverter> journalOrderConverterProvider,
      Provider<BrokerDetails> brokerDetailsProvider) {
    assert orderEntryServiceProvider != null;
    this.orderEntryServiceProvider = orderEntryServiceProvider;
    assert journalOrderServiceProvider != null;
    this.journalOrderServiceProvider = journalOrderServiceProvider;
    assert orderEntryStatisticsStateProvider != null;
    this.orderEntryStatisticsStateProvider = orderEntryStatisticsStateProvider;
    assert loadingStateProvider != null;
    this.loadingStateProvider = loadingStateProvider;
    assert pricingStateProvider != null;
    this.pricingStateProvider = pricingStateProvider;
    assert journalOrderConverterProvider != null;
    this.journalOrderConverterProvider = journalOrderConverterProvider;
    assert brokerDetailsProvider != null;
    this.brokerDetailsProvider = brokerDetailsProvider;
  }

  @Override
  public JournalIntegrationHelper get() {
    // The providers are queried in constructor parameter order. Since all seven parameter types
    // differ, a mismatched order would not compile.
    return new JournalIntegrationHelper(
        orderEntryServiceProvider.get(),
        journalOrderServiceProvider.get(),
        orderEntryStatisticsStateProvider.get(),
        loadingStateProvider.get(),
        pricingStateProvider.get(),
        journalOrderConverterProvider.get(),
        brokerDetailsProvider.get());
  }

  /**
   * Does the same as the constructor but returns the Factory interface type, so callers do not
   * depend on this concrete class.
   */
  public static Factory<JournalIntegrationHelper> create(
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<JournalOrderService> journalOrderServiceProvider,
      Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider,
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<OrderEntryPricingState> pricingStateProvider,
      Provider<JournalOrderConverter> journalOrderConverterProvider,
      Provider<BrokerDetails> brokerDetailsProvider) {
    return new JournalIntegrationHelper_Factory(
        orderEntryServiceProvider,
        journalOrderServiceProvider,
        orderEntryStatisticsStateProvider,
        loadingStateProvider,
        pricingStateProvider,
        journalOrderConverterProvider,
        brokerDetailsProvider);
  }
}
