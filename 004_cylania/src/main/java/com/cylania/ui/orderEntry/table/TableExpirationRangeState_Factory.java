/*
 * Dagger factory that builds TableExpirationRangeState from three providers and a members
 * injector. Each get() asks every provider for an instance, passes them to the constructor in the
 * order option chain state, loading state, task service, and then runs the members injector on the
 * new object. Every call builds a new instance.
 */
package com.cylania.ui.orderEntry.table;

import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.util.AsyncTaskService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TableExpirationRangeState_Factory implements Factory<TableExpirationRangeState> {
  private final MembersInjector<TableExpirationRangeState>
      tableExpirationRangeStateMembersInjector;

  private final Provider<OrderEntryOptionChainState> optionChainStateProvider;

  private final Provider<OrderEntryLoadingState> loadingStateProvider;

  private final Provider<AsyncTaskService> asyncTaskServiceProvider;

  public TableExpirationRangeState_Factory(
      MembersInjector<TableExpirationRangeState> tableExpirationRangeStateMembersInjector,
      Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null argument shows
    // up later as a failure in get().
    assert tableExpirationRangeStateMembersInjector != null;
    this.tableExpirationRangeStateMembersInjector = tableExpirationRangeStateMembersInjector;
    assert optionChainStateProvider != null;
    this.optionChainStateProvider = optionChainStateProvider;
    assert loadingStateProvider != null;
    this.loadingStateProvider = loadingStateProvider;
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
  }

  @Override
  public TableExpirationRangeState get() {
    // The constructor already registers observers on the chain and loading states, so each
    // instance built here is wired up before member injection runs.
    TableExpirationRangeState instance = new TableExpirationRangeState(
            optionChainStateProvider.get(),
            loadingStateProvider.get(),
            asyncTaskServiceProvider.get());
    tableExpirationRangeStateMembersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point taking the same arguments as the constructor and returning it as a Factory.
   */
  public static Factory<TableExpirationRangeState> create(
      MembersInjector<TableExpirationRangeState> tableExpirationRangeStateMembersInjector,
      Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    return new TableExpirationRangeState_Factory(
        tableExpirationRangeStateMembersInjector,
        optionChainStateProvider,
        loadingStateProvider,
        asyncTaskServiceProvider);
  }
}
