/*
 * Builds StructureChangedTracker instances for Dagger: create wraps a RunLoop provider, and each
 * get call asks that provider for a RunLoop and constructs a new tracker with it, so no tracker is
 * cached or shared between calls.
 */
package com.cylania.ui.orderEntry;

import com.cylania.runloop.RunLoop;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a StructureChangedTracker from the RunLoop provider.
 */
public final class StructureChangedTracker_Factory implements Factory<StructureChangedTracker> {
  private final Provider<RunLoop> runLoopProvider;

  public StructureChangedTracker_Factory(
      Provider<RunLoop> runLoopProvider) {
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public StructureChangedTracker get() {
    return new StructureChangedTracker(runLoopProvider.get());
  }

  public static Factory<StructureChangedTracker> create(
      Provider<RunLoop> runLoopProvider) {
    return new StructureChangedTracker_Factory(runLoopProvider);
  }
}
