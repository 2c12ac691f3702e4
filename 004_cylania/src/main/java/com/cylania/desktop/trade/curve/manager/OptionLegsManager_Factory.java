/*
 * Supplies OptionLegsManager instances to Dagger's injection graph from two providers: one for the
 * structure-change tracker and one for the option-chain state. The providers are stored. Each get
 * call asks both providers for a value and passes those values to a new manager, so this factory
 * caches nothing.
 */
package com.cylania.desktop.trade.curve.manager;

import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptionLegsManager_Factory implements Factory<OptionLegsManager> {
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<OrderEntryOptionChainState> optionChainStateProvider;

  public OptionLegsManager_Factory(
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider) {
    // These null checks run only when the JVM has assertions enabled. Without assertions, a null
    // provider shows up later as a NullPointerException inside get.
    assert structureChangedTrackerProvider != null;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    assert optionChainStateProvider != null;
    this.optionChainStateProvider = optionChainStateProvider;
  }

  @Override
  public OptionLegsManager get() {
    return new OptionLegsManager(
        structureChangedTrackerProvider.get(), optionChainStateProvider.get());
  }

  public static Factory<OptionLegsManager> create(
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider) {
    return new OptionLegsManager_Factory(
        structureChangedTrackerProvider, optionChainStateProvider);
  }
}
