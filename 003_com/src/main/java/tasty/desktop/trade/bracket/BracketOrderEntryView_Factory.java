/*
 * Dagger factory for BracketOrderEntryView. get resolves the controller on each call but passes
 * the confirmation container provider through unresolved. The view then builds a container only
 * when the controller reports the confirmation state.
 */
package tasty.desktop.trade.bracket;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BracketOrderEntryView_Factory implements Factory<BracketOrderEntryView> {
  private final Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider;

  private final Provider<BracketConfirmationContainer> confirmationProvider;

  public BracketOrderEntryView_Factory(
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
      Provider<BracketConfirmationContainer> confirmationProvider) {
    this.bracketOrderEntryControllerProvider = bracketOrderEntryControllerProvider;
    this.confirmationProvider = confirmationProvider;
  }

  @Override
  public BracketOrderEntryView get() {
    return newInstance(bracketOrderEntryControllerProvider.get(), confirmationProvider);
  }

  public static BracketOrderEntryView_Factory create(
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
      Provider<BracketConfirmationContainer> confirmationProvider) {
    return new BracketOrderEntryView_Factory(bracketOrderEntryControllerProvider, confirmationProvider);
  }

  /**
   * Builds a view from a controller that is already resolved, keeping the confirmation container
   * as a provider.
   */
  public static BracketOrderEntryView newInstance(
      BracketOrderEntryController bracketOrderEntryController,
      Provider<BracketConfirmationContainer> confirmationProvider) {
    return new BracketOrderEntryView(bracketOrderEntryController, confirmationProvider);
  }
}
