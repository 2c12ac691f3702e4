/*
 * Builds BracketOrderContainer instances for Dagger. get resolves the manager at once but passes
 * the view provider through unresolved, and the container calls that provider once in its own
 * constructor.
 */
package tasty.desktop.trade.bracket;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public final class BracketOrderContainer_Factory implements Factory<BracketOrderContainer> {
  private final Provider<BracketOrderEntryView> bracketOrderEntryViewProvider;

  private final Provider<BracketOrderEntryManager> managerProvider;

  public BracketOrderContainer_Factory(
      Provider<BracketOrderEntryView> bracketOrderEntryViewProvider,
      Provider<BracketOrderEntryManager> managerProvider) {
    this.bracketOrderEntryViewProvider = bracketOrderEntryViewProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public BracketOrderContainer get() {
    return newInstance(bracketOrderEntryViewProvider, managerProvider.get());
  }

  /**
   * Only wraps the two providers; no container is built until get is called.
   */
  public static BracketOrderContainer_Factory create(
      Provider<BracketOrderEntryView> bracketOrderEntryViewProvider,
      Provider<BracketOrderEntryManager> managerProvider) {
    return new BracketOrderContainer_Factory(bracketOrderEntryViewProvider, managerProvider);
  }

  /**
   * Calls the constructor directly, for callers that already hold a resolved manager.
   */
  public static BracketOrderContainer newInstance(
      Provider<BracketOrderEntryView> bracketOrderEntryViewProvider,
      BracketOrderEntryManager manager) {
    return new BracketOrderContainer(bracketOrderEntryViewProvider, manager);
  }
}
