/*
 * Supplies OrderEntryViewState to Dagger. get builds the object from three providers and then
 * passes it to a MembersInjector, so on every call construction comes first and member injection
 * second.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.util.AsyncTaskService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderEntryViewState_Factory implements Factory<OrderEntryViewState> {
  private final MembersInjector<OrderEntryViewState> orderEntryViewStateMembersInjector;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  private final Provider<AsyncTaskService> asyncTaskServiceProvider;

  /**
   * All four dependencies are asserted non-null, which acts only when the JVM runs with assertions
   * enabled.
   */
  public OrderEntryViewState_Factory(MembersInjector<OrderEntryViewState> orderEntryViewStateMembersInjector, Provider<OrderEntryManager> orderEntryManagerProvider, Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider, Provider<AsyncTaskService> asyncTaskServiceProvider) {  

    assert orderEntryViewStateMembersInjector != null;
    this.orderEntryViewStateMembersInjector = orderEntryViewStateMembersInjector;
    assert orderEntryManagerProvider != null;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    assert orderEntryLoadingStateProvider != null;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
  }

  @Override public OrderEntryViewState get() {  
    OrderEntryViewState instance = new OrderEntryViewState(
        orderEntryManagerProvider.get(), 
        orderEntryLoadingStateProvider.get(), 
        asyncTaskServiceProvider.get());
    // Runs after the constructor, so any member it injects is still unset while the constructor
    // registers observers and schedules the first debounce.
    orderEntryViewStateMembersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static way to obtain the factory. The members injector comes first, followed by the three
   * providers in constructor order.
   */
  public static Factory<OrderEntryViewState> create(MembersInjector<OrderEntryViewState> orderEntryViewStateMembersInjector, Provider<OrderEntryManager> orderEntryManagerProvider, Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider, Provider<AsyncTaskService> asyncTaskServiceProvider) {  
    return new OrderEntryViewState_Factory(orderEntryViewStateMembersInjector, orderEntryManagerProvider, orderEntryLoadingStateProvider, asyncTaskServiceProvider);
  }
}
