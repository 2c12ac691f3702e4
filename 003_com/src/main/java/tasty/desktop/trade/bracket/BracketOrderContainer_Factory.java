/*
 * Builds BracketOrderContainer instances for Dagger from two providers. The entry view provider is
 * passed through unresolved, so the container obtains the view itself. The controller provider is
 * resolved on every get(), so whether containers share a controller depends on how that provider
 * is scoped.
 */
package tasty.desktop.trade.bracket;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BracketOrderContainer_Factory implements Factory<BracketOrderContainer> {
  private final Provider<BracketOrderEntryView> bracketOrderEntryViewProvider;
  private final Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider;

  public BracketOrderContainer_Factory(
      Provider<BracketOrderEntryView> bracketOrderEntryViewProvider,
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider) {
    this.bracketOrderEntryViewProvider = bracketOrderEntryViewProvider;
    this.bracketOrderEntryControllerProvider = bracketOrderEntryControllerProvider;
  }

  @Override
  public BracketOrderContainer get() {
    // Resolves only the controller here; the container calls the view provider in its own
    // constructor.
    return newInstance(bracketOrderEntryViewProvider, bracketOrderEntryControllerProvider.get());
  }

  /**
   * Static creation point that just stores the two providers for later get() calls.
   */
  public static BracketOrderContainer_Factory create(
      Provider<BracketOrderEntryView> bracketOrderEntryViewProvider,
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider) {
    return new BracketOrderContainer_Factory(
        bracketOrderEntryViewProvider, bracketOrderEntryControllerProvider);
  }

  /**
   * Builds a container directly from an already resolved controller and the raw view provider.
   */
  public static BracketOrderContainer newInstance(
      Provider<BracketOrderEntryView> bracketOrderEntryViewProvider,
      BracketOrderEntryController bracketOrderEntryController) {
    return new BracketOrderContainer(
        bracketOrderEntryViewProvider, bracketOrderEntryController);
  }
}
