/*
 * Dagger factory that builds ConditionalClosingOrderView from two providers. get resolves the
 * manager right away but passes the input-fields provider on as is, so the view decides when to
 * take its fields instance.
 */
package tasty.desktop.trade.advanced.conditional;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.orderentry.complex.ConditionalOrderEntryManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConditionalClosingOrderView_Factory implements Factory<ConditionalClosingOrderView> {
  // Resolved on every get call; whether that yields a shared manager depends on the provider's
  // binding.
  private final Provider<ConditionalOrderEntryManager> conditionalOrderEntryManagerProvider;

  // Handed over unresolved, to match the view's constructor, which takes a Provider for this type.
  private final Provider<ConditionalOrderEntryInputFields> conditionalOrderEntryInputFieldsProvider;

  public ConditionalClosingOrderView_Factory(
      Provider<ConditionalOrderEntryManager> conditionalOrderEntryManagerProvider,
      Provider<ConditionalOrderEntryInputFields> conditionalOrderEntryInputFieldsProvider) {
    this.conditionalOrderEntryManagerProvider = conditionalOrderEntryManagerProvider;
    this.conditionalOrderEntryInputFieldsProvider = conditionalOrderEntryInputFieldsProvider;
  }

  @Override
  public ConditionalClosingOrderView get() {
    return newInstance(conditionalOrderEntryManagerProvider.get(), conditionalOrderEntryInputFieldsProvider);
  }

  // Static entry point for wiring code to build the factory from the two providers.
  public static ConditionalClosingOrderView_Factory create(
      Provider<ConditionalOrderEntryManager> conditionalOrderEntryManagerProvider,
      Provider<ConditionalOrderEntryInputFields> conditionalOrderEntryInputFieldsProvider) {
    return new ConditionalClosingOrderView_Factory(conditionalOrderEntryManagerProvider, conditionalOrderEntryInputFieldsProvider);
  }

  // Builds the view from a manager that is already resolved, so the manager provider plays no
  // part.
  public static ConditionalClosingOrderView newInstance(
      ConditionalOrderEntryManager conditionalOrderEntryManager,
      Provider<ConditionalOrderEntryInputFields> conditionalOrderEntryInputFieldsProvider) {
    return new ConditionalClosingOrderView(conditionalOrderEntryManager, conditionalOrderEntryInputFieldsProvider);
  }
}
