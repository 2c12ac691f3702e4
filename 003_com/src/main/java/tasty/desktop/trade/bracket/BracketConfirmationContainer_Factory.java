/*
 * Builds BracketConfirmationContainer objects for Dagger, resolving the bracket manager when the
 * container is created while passing the confirmation view provider through unresolved. The
 * container therefore receives a Provider rather than a view and decides itself when to obtain
 * BracketConfirmationView instances. create() and the constructor only store the two providers, so
 * no dependency is touched until get() runs.
 */
package tasty.desktop.trade.bracket;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.orderentry.complex.BracketOrderEntryManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BracketConfirmationContainer_Factory implements Factory<BracketConfirmationContainer> {
  private final Provider<BracketOrderEntryManager> bracketManagerProvider;

  private final Provider<BracketConfirmationView> confirmationViewProvider;

  public BracketConfirmationContainer_Factory(
      Provider<BracketOrderEntryManager> bracketManagerProvider,
      Provider<BracketConfirmationView> confirmationViewProvider) {
    this.bracketManagerProvider = bracketManagerProvider;
    this.confirmationViewProvider = confirmationViewProvider;
  }

  @Override
  public BracketConfirmationContainer get() {
    // Only the manager is resolved here; the view provider is forwarded as is, so no confirmation
    // view is obtained while the container is being constructed.
    return newInstance(bracketManagerProvider.get(), confirmationViewProvider);
  }

  public static BracketConfirmationContainer_Factory create(
      Provider<BracketOrderEntryManager> bracketManagerProvider,
      Provider<BracketConfirmationView> confirmationViewProvider) {
    return new BracketConfirmationContainer_Factory(bracketManagerProvider, confirmationViewProvider);
  }

  public static BracketConfirmationContainer newInstance(BracketOrderEntryManager bracketManager,
      Provider<BracketConfirmationView> confirmationViewProvider) {
    return new BracketConfirmationContainer(bracketManager, confirmationViewProvider);
  }
}
