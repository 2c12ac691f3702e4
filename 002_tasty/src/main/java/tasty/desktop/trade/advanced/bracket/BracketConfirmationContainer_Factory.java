/*
 * Dagger factory for BracketConfirmationContainer. get resolves the manager immediately but hands
 * the confirmation view provider itself to the constructor, so the container decides when to call
 * it.
 */
package tasty.desktop.trade.advanced.bracket;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.orderentry.complex.BracketOrderEntryManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BracketConfirmationContainer_Factory implements Factory<BracketConfirmationContainer> {
  /**
   * Resolved on every get call.
   */
  private final Provider<BracketOrderEntryManager> bracketManagerProvider;

  /**
   * Passed on unresolved; the container calls it once in its constructor.
   */
  private final Provider<BracketConfirmationView> confirmationViewProvider;

  public BracketConfirmationContainer_Factory(
      Provider<BracketOrderEntryManager> bracketManagerProvider,
      Provider<BracketConfirmationView> confirmationViewProvider) {
    this.bracketManagerProvider = bracketManagerProvider;
    this.confirmationViewProvider = confirmationViewProvider;
  }

  @Override
  public BracketConfirmationContainer get() {
    // Only the manager is fetched here; the second argument is the provider object, matching the
    // constructor's Provider parameter.
    return newInstance(bracketManagerProvider.get(), confirmationViewProvider);
  }

  public static BracketConfirmationContainer_Factory create(
      Provider<BracketOrderEntryManager> bracketManagerProvider,
      Provider<BracketConfirmationView> confirmationViewProvider) {
    return new BracketConfirmationContainer_Factory(bracketManagerProvider, confirmationViewProvider);
  }

  /**
   * Lets callers supply a manager and a provider directly without wrapping the manager in a
   * provider.
   */
  public static BracketConfirmationContainer newInstance(BracketOrderEntryManager bracketManager,
      Provider<BracketConfirmationView> confirmationViewProvider) {
    return new BracketConfirmationContainer(bracketManager, confirmationViewProvider);
  }
}
