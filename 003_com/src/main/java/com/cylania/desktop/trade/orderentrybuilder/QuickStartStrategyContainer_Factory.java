/*
 * Dagger factory for QuickStartStrategyContainer that hands the popup provider itself to the
 * container rather than a popup, and resolves the two controllers on each get().
 */
package com.cylania.desktop.trade.orderentrybuilder;

import com.cylania.desktop.trade.OrderEntryController;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({"HardCodedStringLiteral", "MethodDoesntCallSuperMethod", "NullableProblems"})
public final class QuickStartStrategyContainer_Factory implements Factory<QuickStartStrategyContainer> {
  // Passed on unresolved; the container calls it once in its constructor to obtain its popup.
  private final Provider<AllStrategiesPopup> allStrategiesPopupProvider;

  private final Provider<OrderEntryBuilderController> orderEntryBuilderControllerProvider;

  private final Provider<OrderEntryController> orderEntryControllerProvider;

  public QuickStartStrategyContainer_Factory(Provider<AllStrategiesPopup> allStrategiesPopupProvider,
      Provider<OrderEntryBuilderController> orderEntryBuilderControllerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider) {
    this.allStrategiesPopupProvider = allStrategiesPopupProvider;
    this.orderEntryBuilderControllerProvider = orderEntryBuilderControllerProvider;
    this.orderEntryControllerProvider = orderEntryControllerProvider;
  }

  // Each call builds a new container, which in turn asks the popup provider for its own popup.
  @Override
  public QuickStartStrategyContainer get() {
    return newInstance(
        allStrategiesPopupProvider,
        orderEntryBuilderControllerProvider.get(),
        orderEntryControllerProvider.get());
  }

  // Only wraps the three providers without resolving any of them.
  public static QuickStartStrategyContainer_Factory create(
      Provider<AllStrategiesPopup> allStrategiesPopupProvider,
      Provider<OrderEntryBuilderController> orderEntryBuilderControllerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider) {
    return new QuickStartStrategyContainer_Factory(
        allStrategiesPopupProvider,
        orderEntryBuilderControllerProvider,
        orderEntryControllerProvider);
  }

  // Takes the popup as a provider, matching the container's constructor, while both controllers
  // arrive already resolved.
  public static QuickStartStrategyContainer newInstance(
      Provider<AllStrategiesPopup> allStrategiesPopupProvider,
      OrderEntryBuilderController orderEntryBuilderController,
      OrderEntryController orderEntryController) {
    return new QuickStartStrategyContainer(
        allStrategiesPopupProvider,
        orderEntryBuilderController,
        orderEntryController);
  }
}
