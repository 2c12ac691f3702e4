/*
 * Builds BracketOrderEntryPopup instances for Dagger. Each get call resolves the manager,
 * controller, window dimension manager and structure tracker. The container provider is passed on
 * unresolved, so the popup's constructor requests its own root.
 */
package tasty.desktop.trade.bracket;

import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.ui.orderEntry.StructureChangedTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public final class BracketOrderEntryPopup_Factory implements Factory<BracketOrderEntryPopup> {
  /**
   * This is passed through as a provider; the popup calls it once to build its scene root.
   */
  private final Provider<BracketOrderContainer> bracketOrderEntryContainerProvider;

  private final Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

  /**
   * This is resolved on every get call; the controller in turn holds a popup provider rather than
   * a popup.
   */
  private final Provider<BracketOrderEntryController> controllerProvider;

  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  public BracketOrderEntryPopup_Factory(
      Provider<BracketOrderContainer> bracketOrderEntryContainerProvider,
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<BracketOrderEntryController> controllerProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider) {
    this.bracketOrderEntryContainerProvider = bracketOrderEntryContainerProvider;
    this.bracketOrderEntryManagerProvider = bracketOrderEntryManagerProvider;
    this.controllerProvider = controllerProvider;
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
  }

  @Override
  public BracketOrderEntryPopup get() {
    // Each get call builds a new popup; whether the resolved dependencies are shared depends on
    // how their own providers are scoped.
    return newInstance(
        bracketOrderEntryContainerProvider,
        bracketOrderEntryManagerProvider.get(),
        controllerProvider.get(),
        windowDimensionManagerProvider.get(),
        structureChangedTrackerProvider.get());
  }

  /**
   * Only stores the five providers; nothing is resolved until get is called.
   */
  public static BracketOrderEntryPopup_Factory create(
      Provider<BracketOrderContainer> bracketOrderEntryContainerProvider,
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<BracketOrderEntryController> controllerProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider) {
    return new BracketOrderEntryPopup_Factory(
        bracketOrderEntryContainerProvider,
        bracketOrderEntryManagerProvider,
        controllerProvider,
        windowDimensionManagerProvider,
        structureChangedTrackerProvider);
  }

  /**
   * Calls the constructor directly with already resolved dependencies, leaving only the container
   * as a provider.
   */
  public static BracketOrderEntryPopup newInstance(
      Provider<BracketOrderContainer> bracketOrderEntryContainerProvider,
      BracketOrderEntryManager bracketOrderEntryManager,
      BracketOrderEntryController controller,
      WindowDimensionManager windowDimensionManager,
      StructureChangedTracker structureChangedTracker) {
    return new BracketOrderEntryPopup(
        bracketOrderEntryContainerProvider,
        bracketOrderEntryManager,
        controller,
        windowDimensionManager,
        structureChangedTracker);
  }
}
