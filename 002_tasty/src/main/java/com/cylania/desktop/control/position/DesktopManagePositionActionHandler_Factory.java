/*
 * Builds DesktopManagePositionActionHandler instances for Dagger from three providers, one for
 * each constructor dependency. create wraps the providers in a factory, and get pulls one value
 * from each provider and passes them to newInstance. newInstance calls the constructor directly,
 * so instances can also be built without providers. The ScopeMetadata annotation records the
 * reusable scope, but the factory itself never caches an instance.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.trade.OrderEntryController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController;
import tasty.desktop.trade.advanced.conditional.ConditionalOrderEntryController;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class DesktopManagePositionActionHandler_Factory implements Factory<DesktopManagePositionActionHandler> {
  /**
   * The providers are held rather than their values, so each dependency is resolved only when get
   * is called.
   */
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider;

  private final Provider<ConditionalOrderEntryController> conditionalOrderEntryControllerProvider;

  public DesktopManagePositionActionHandler_Factory(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
      Provider<ConditionalOrderEntryController> conditionalOrderEntryControllerProvider) {
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.bracketOrderEntryControllerProvider = bracketOrderEntryControllerProvider;
    this.conditionalOrderEntryControllerProvider = conditionalOrderEntryControllerProvider;
  }

  @Override
  public DesktopManagePositionActionHandler get() {
    // Each call resolves all three providers and builds a new handler. Two calls give two handlers
    // unless something outside this class caches the first.
    return newInstance(orderEntryControllerProvider.get(), bracketOrderEntryControllerProvider.get(), conditionalOrderEntryControllerProvider.get());
  }

  public static DesktopManagePositionActionHandler_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
      Provider<ConditionalOrderEntryController> conditionalOrderEntryControllerProvider) {
    // Only stores the providers. Nothing is resolved until get is called.
    return new DesktopManagePositionActionHandler_Factory(orderEntryControllerProvider, bracketOrderEntryControllerProvider, conditionalOrderEntryControllerProvider);
  }

  public static DesktopManagePositionActionHandler newInstance(
      OrderEntryController orderEntryController,
      BracketOrderEntryController bracketOrderEntryController,
      ConditionalOrderEntryController conditionalOrderEntryController) {
    // Builds the handler directly from ready dependencies, skipping the providers.
    return new DesktopManagePositionActionHandler(orderEntryController, bracketOrderEntryController, conditionalOrderEntryController);
  }
}
