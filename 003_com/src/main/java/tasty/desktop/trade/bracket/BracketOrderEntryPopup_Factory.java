/*
 * Dagger factory for BracketOrderEntryPopup. Each get call resolves the bracket order manager, the
 * controller and the window dimension manager, and it constructs a new popup every time.
 */
package tasty.desktop.trade.bracket;

import com.cylania.desktop.manager.WindowDimensionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public final class BracketOrderEntryPopup_Factory implements Factory<BracketOrderEntryPopup> {
  /**
   * Passed to the popup unresolved; the popup calls get on it itself, after its title, owner and
   * size registrations are set, to make the scene root.
   */
  private final Provider<BracketOrderContainer> bracketOrderEntryContainerProvider;

  private final Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

  private final Provider<BracketOrderEntryController> controllerProvider;

  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  public BracketOrderEntryPopup_Factory(
      Provider<BracketOrderContainer> bracketOrderEntryContainerProvider,
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<BracketOrderEntryController> controllerProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider) {
    this.bracketOrderEntryContainerProvider = bracketOrderEntryContainerProvider;
    this.bracketOrderEntryManagerProvider = bracketOrderEntryManagerProvider;
    this.controllerProvider = controllerProvider;
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
  }

  @Override
  public BracketOrderEntryPopup get() {
    // The controller is resolved before the popup exists; this works because the controller only
    // receives a provider of popups and does not need one built.
    return newInstance(bracketOrderEntryContainerProvider, bracketOrderEntryManagerProvider.get(), controllerProvider.get(), windowDimensionManagerProvider.get());
  }

  public static BracketOrderEntryPopup_Factory create(
      Provider<BracketOrderContainer> bracketOrderEntryContainerProvider,
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<BracketOrderEntryController> controllerProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider) {
    return new BracketOrderEntryPopup_Factory(bracketOrderEntryContainerProvider, bracketOrderEntryManagerProvider, controllerProvider, windowDimensionManagerProvider);
  }

  /**
   * Builds a popup from resolved values while keeping the container as a provider, just as get
   * does.
   */
  public static BracketOrderEntryPopup newInstance(
      Provider<BracketOrderContainer> bracketOrderEntryContainerProvider,
      BracketOrderEntryManager bracketOrderEntryManager, BracketOrderEntryController controller,
      WindowDimensionManager windowDimensionManager) {
    return new BracketOrderEntryPopup(bracketOrderEntryContainerProvider, bracketOrderEntryManager, controller, windowDimensionManager);
  }
}
