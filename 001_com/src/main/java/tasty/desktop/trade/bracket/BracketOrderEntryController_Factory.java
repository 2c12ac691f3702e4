/*
 * Builds BracketOrderEntryController instances for Dagger. Each get call resolves the manager but
 * passes the popup provider through unresolved.
 */
package tasty.desktop.trade.bracket;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public final class BracketOrderEntryController_Factory implements Factory<BracketOrderEntryController> {
  private final Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

  private final Provider<BracketOrderEntryPopup> bracketOrderEntryPopupLazyProvider;

  public BracketOrderEntryController_Factory(
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<BracketOrderEntryPopup> bracketOrderEntryPopupLazyProvider) {
    this.bracketOrderEntryManagerProvider = bracketOrderEntryManagerProvider;
    this.bracketOrderEntryPopupLazyProvider = bracketOrderEntryPopupLazyProvider;
  }

  @Override
  public BracketOrderEntryController get() {
    // The popup provider is not resolved here because the popup's constructor itself takes a
    // controller. Passing it through means a popup is built only when the controller asks for one.
    return newInstance(bracketOrderEntryManagerProvider.get(), bracketOrderEntryPopupLazyProvider);
  }

  /**
   * Only stores the two providers; nothing is resolved until get is called.
   */
  public static BracketOrderEntryController_Factory create(
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<BracketOrderEntryPopup> bracketOrderEntryPopupLazyProvider) {
    return new BracketOrderEntryController_Factory(
        bracketOrderEntryManagerProvider, bracketOrderEntryPopupLazyProvider);
  }

  /**
   * Calls the constructor directly, for callers that already hold a resolved manager.
   */
  public static BracketOrderEntryController newInstance(
      BracketOrderEntryManager bracketOrderEntryManager,
      Provider<BracketOrderEntryPopup> bracketOrderEntryPopupLazy) {
    return new BracketOrderEntryController(bracketOrderEntryManager, bracketOrderEntryPopupLazy);
  }
}
