/*
 * Dagger factory for ConditionalConfirmationContainer, holding a provider for the conditional
 * manager and one for the confirmation view. get resolves the manager on each call and passes the
 * view provider on unresolved, because the container takes its confirmation view from it.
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
public final class ConditionalConfirmationContainer_Factory implements Factory<ConditionalConfirmationContainer> {
  private final Provider<ConditionalOrderEntryManager> conditionalManagerProvider;

  // Passed on as is; the container's constructor calls it once to get its confirmation view.
  private final Provider<ConditionalConfirmationView> confirmationViewProvider;

  public ConditionalConfirmationContainer_Factory(
      Provider<ConditionalOrderEntryManager> conditionalManagerProvider,
      Provider<ConditionalConfirmationView> confirmationViewProvider) {
    this.conditionalManagerProvider = conditionalManagerProvider;
    this.confirmationViewProvider = confirmationViewProvider;
  }

  @Override
  public ConditionalConfirmationContainer get() {
    return newInstance(conditionalManagerProvider.get(), confirmationViewProvider);
  }

  public static ConditionalConfirmationContainer_Factory create(
      Provider<ConditionalOrderEntryManager> conditionalManagerProvider,
      Provider<ConditionalConfirmationView> confirmationViewProvider) {
    // Static entry point for wiring code; newInstance below skips the manager provider and takes a
    // resolved manager.
    return new ConditionalConfirmationContainer_Factory(conditionalManagerProvider, confirmationViewProvider);
  }

  public static ConditionalConfirmationContainer newInstance(
      ConditionalOrderEntryManager conditionalManager,
      Provider<ConditionalConfirmationView> confirmationViewProvider) {
    return new ConditionalConfirmationContainer(conditionalManager, confirmationViewProvider);
  }
}
