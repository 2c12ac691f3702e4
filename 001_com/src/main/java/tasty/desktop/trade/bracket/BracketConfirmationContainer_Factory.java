/*
 * Dagger factory for BracketConfirmationContainer: create wraps a manager provider and a
 * confirmation-view provider, and get resolves only the manager before calling the constructor
 * through newInstance. The confirmation-view provider is passed on unresolved, so the container
 * itself decides when to call it.
 */
package tasty.desktop.trade.bracket;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public final class BracketConfirmationContainer_Factory
    implements Factory<BracketConfirmationContainer> {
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
    // Only the manager is resolved here; the constructor receives the provider and calls it once
    // to get its confirmation view.
    return newInstance(bracketManagerProvider.get(), confirmationViewProvider);
  }

  public static BracketConfirmationContainer_Factory create(
      Provider<BracketOrderEntryManager> bracketManagerProvider,
      Provider<BracketConfirmationView> confirmationViewProvider) {
    return new BracketConfirmationContainer_Factory(bracketManagerProvider,
        confirmationViewProvider);
  }

  public static BracketConfirmationContainer newInstance(
      BracketOrderEntryManager bracketManager,
      Provider<BracketConfirmationView> confirmationViewProvider) {
    return new BracketConfirmationContainer(bracketManager, confirmationViewProvider);
  }
}
