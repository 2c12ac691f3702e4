/*
 * Builds OrderEntryPriceStepHelper objects for injection: it keeps one provider per constructor
 * argument and, on each get, asks both for a value and hands them to a new helper, which
 * subscribes to the tracker while it is being constructed.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.ui.orderEntry.StructureChangedTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderEntryPriceStepHelper_Factory implements Factory<OrderEntryPriceStepHelper> {
  private final Provider<OrderEntryPricingState> pricingStateProvider;
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  public OrderEntryPriceStepHelper_Factory(
      Provider<OrderEntryPricingState> pricingStateProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider) {
    // The check runs only when assertions are enabled, and the pricing state provider is stored
    // unchecked, so a null provider there shows up at the first get.
    assert structureChangedTrackerProvider != null;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.pricingStateProvider = pricingStateProvider;
  }

  @Override
  public OrderEntryPriceStepHelper get() {
    return new OrderEntryPriceStepHelper(
        pricingStateProvider.get(), structureChangedTrackerProvider.get());
  }

  public static Factory<OrderEntryPriceStepHelper> create(
      Provider<OrderEntryPricingState> pricingStateProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider) {
    return new OrderEntryPriceStepHelper_Factory(
        pricingStateProvider, structureChangedTrackerProvider);
  }
}
