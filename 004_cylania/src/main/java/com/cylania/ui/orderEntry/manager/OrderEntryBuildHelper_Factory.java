/*
 * Builds OrderEntryBuildHelper instances for Dagger from four providers, one per constructor
 * parameter. Each get() asks each provider for its current instance and constructs a new helper;
 * no instance is kept here.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.orderEntry.builder.OrderEntryBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderEntryBuildHelper_Factory implements Factory<OrderEntryBuildHelper> {
  private final Provider<OrderEntryLoadingState> loadingStateProvider;

  private final Provider<OrderEntryPreferenceHelper> preferenceHelperProvider;

  private final Provider<OrderEntryBuilder> orderEntryBuilderProvider;

  private final Provider<OrderEntryOptionChainState> optionChainStateProvider;

  /**
   * The asserts check for null providers only when JVM assertions are enabled; otherwise a null
   * would surface as a NullPointerException in get().
   */
  public OrderEntryBuildHelper_Factory(
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<OrderEntryPreferenceHelper> preferenceHelperProvider,
      Provider<OrderEntryBuilder> orderEntryBuilderProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider) {
    assert loadingStateProvider != null;
    this.loadingStateProvider = loadingStateProvider;
    assert preferenceHelperProvider != null;
    this.preferenceHelperProvider = preferenceHelperProvider;
    assert orderEntryBuilderProvider != null;
    this.orderEntryBuilderProvider = orderEntryBuilderProvider;
    assert optionChainStateProvider != null;
    this.optionChainStateProvider = optionChainStateProvider;
  }

  @Override
  public OrderEntryBuildHelper get() {
    // The arguments follow the helper constructor's order: loading state, preference helper,
    // builder, option chain state.
    return new OrderEntryBuildHelper(
        loadingStateProvider.get(),
        preferenceHelperProvider.get(),
        orderEntryBuilderProvider.get(),
        optionChainStateProvider.get());
  }

  /**
   * Does the same as the constructor, typed as the Factory interface.
   */
  public static Factory<OrderEntryBuildHelper> create(
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<OrderEntryPreferenceHelper> preferenceHelperProvider,
      Provider<OrderEntryBuilder> orderEntryBuilderProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider) {
    return new OrderEntryBuildHelper_Factory(
        loadingStateProvider,
        preferenceHelperProvider,
        orderEntryBuilderProvider,
        optionChainStateProvider);
  }
}
