/*
 * Supplies `ConditionalOrderEntryController` instances through Dagger's `Factory` interface.
 * `create` wraps the popup provider in a factory, `get` calls `newInstance`, and `newInstance`
 * calls the controller's constructor. The provider is passed on as it is, so the controller
 * decides when a popup is built.
 */
package tasty.desktop.trade.conditional;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConditionalOrderEntryController_Factory implements Factory<ConditionalOrderEntryController> {
  private final Provider<ConditionalOrderEntryPopup> conditionalOrderEntryPopupLazyProvider;

  public ConditionalOrderEntryController_Factory(
      Provider<ConditionalOrderEntryPopup> conditionalOrderEntryPopupLazyProvider) {
    this.conditionalOrderEntryPopupLazyProvider = conditionalOrderEntryPopupLazyProvider;
  }

  @Override
  public ConditionalOrderEntryController get() {
    // The provider itself is handed over rather than a popup, so no popup is built until the
    // controller asks for one.
    return newInstance(conditionalOrderEntryPopupLazyProvider);
  }

  public static ConditionalOrderEntryController_Factory create(
      Provider<ConditionalOrderEntryPopup> conditionalOrderEntryPopupLazyProvider) {
    return new ConditionalOrderEntryController_Factory(conditionalOrderEntryPopupLazyProvider);
  }

  // A static path to the constructor for callers that already hold a provider.
  public static ConditionalOrderEntryController newInstance(
      Provider<ConditionalOrderEntryPopup> conditionalOrderEntryPopupLazy) {
    return new ConditionalOrderEntryController(conditionalOrderEntryPopupLazy);
  }
}
