package com.cylania.ui.orderEntry.manager;

import com.cylania.service.QuoteService;
import com.cylania.trade.service.OptionChainService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Creates a new OrderEntryLoadingState on every get(). The constructor takes its two services from
 * providers at that moment.
 */
public final class OrderEntryLoadingState_Factory implements Factory<OrderEntryLoadingState> {
  private final MembersInjector<OrderEntryLoadingState> orderEntryLoadingStateMembersInjector;
  private final Provider<QuoteService> quoteServiceProvider;
  private final Provider<OptionChainService> optionChainServiceProvider;

  public OrderEntryLoadingState_Factory(
      MembersInjector<OrderEntryLoadingState> orderEntryLoadingStateMembersInjector, Provider<QuoteService> quoteServiceProvider, Provider<OptionChainService> optionChainServiceProvider) {  
    // These null checks run only when JVM assertions are enabled; otherwise a null provider fails
    // later, inside get().
    assert orderEntryLoadingStateMembersInjector != null;
    this.orderEntryLoadingStateMembersInjector = orderEntryLoadingStateMembersInjector;
    assert quoteServiceProvider != null;
    this.quoteServiceProvider = quoteServiceProvider;
    assert optionChainServiceProvider != null;
    this.optionChainServiceProvider = optionChainServiceProvider;
  }

  @Override
  public OrderEntryLoadingState get() {
    // Constructor injection happens first, and the members injector then fills any injected fields
    // on the already built instance.
    return MembersInjectors.injectMembers(orderEntryLoadingStateMembersInjector, new OrderEntryLoadingState(quoteServiceProvider.get(), optionChainServiceProvider.get()));
  }

  /**
   * Equivalent to calling the constructor. Callers can use either.
   */
  public static Factory<OrderEntryLoadingState> create(
      MembersInjector<OrderEntryLoadingState> orderEntryLoadingStateMembersInjector, Provider<QuoteService> quoteServiceProvider, Provider<OptionChainService> optionChainServiceProvider) {  
    return new OrderEntryLoadingState_Factory(orderEntryLoadingStateMembersInjector, quoteServiceProvider, optionChainServiceProvider);
  }
}
