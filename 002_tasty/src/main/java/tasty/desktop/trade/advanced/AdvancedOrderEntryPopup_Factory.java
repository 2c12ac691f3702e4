/*
 * Builds AdvancedOrderEntryPopup objects for Dagger from one Provider per constructor argument.
 * create stores the providers in a factory, and each get() resolves them and passes the results to
 * newInstance, which calls the popup constructor. Each get() therefore makes a new popup and
 * fetches new values from every provider. The container provider is the one exception: it is
 * handed over unresolved, because the popup asks it for its root itself.
 */
package tasty.desktop.trade.advanced;

import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.ui.orderEntry.StructureChangedTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController;
import tasty.desktop.trade.advanced.conditional.ConditionalOrderEntryController;
import tasty.ui.orderentry.complex.AdvancedOrderState;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.complex.ConditionalOrderEntryManager;

/**
 * The scope and qualifier metadata annotations carry no values, so the factory applies no scope
 * and each get() call produces a separate popup.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdvancedOrderEntryPopup_Factory implements Factory<AdvancedOrderEntryPopup> {
  /**
   * Unlike the other fields, this provider is never resolved here. It is passed whole to the popup
   * constructor.
   */
  private final Provider<AdvancedOrderContainer> advancedOrderContainerProvider;

  private final Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

  private final Provider<BracketOrderEntryController> bracketControllerProvider;

  private final Provider<ConditionalOrderEntryController> conditionalControllerProvider;

  private final Provider<AdvancedOrderState> advancedOrderStateProvider;

  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<PlatformConfigurationManager> platformConfigurationManagerProvider;

  private final Provider<ConditionalOrderEntryManager> conditionalOrderEntryManagerProvider;

  /**
   * Only stores the nine providers. No provider is called until get() runs.
   */
  public AdvancedOrderEntryPopup_Factory(
      Provider<AdvancedOrderContainer> advancedOrderContainerProvider,
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<BracketOrderEntryController> bracketControllerProvider,
      Provider<ConditionalOrderEntryController> conditionalControllerProvider,
      Provider<AdvancedOrderState> advancedOrderStateProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider,
      Provider<ConditionalOrderEntryManager> conditionalOrderEntryManagerProvider) {
    this.advancedOrderContainerProvider = advancedOrderContainerProvider;
    this.bracketOrderEntryManagerProvider = bracketOrderEntryManagerProvider;
    this.bracketControllerProvider = bracketControllerProvider;
    this.conditionalControllerProvider = conditionalControllerProvider;
    this.advancedOrderStateProvider = advancedOrderStateProvider;
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.platformConfigurationManagerProvider = platformConfigurationManagerProvider;
    this.conditionalOrderEntryManagerProvider = conditionalOrderEntryManagerProvider;
  }

  /**
   * Resolves eight providers in constructor order on each call and forwards the container provider
   * unresolved. Any exception thrown by a provider or by the popup constructor reaches the caller.
   */
  @Override
  public AdvancedOrderEntryPopup get() {
    // The argument order must match newInstance and the popup constructor exactly. Several of the
    // parameters differ only in type, so swapped arguments of the same type would still compile.
    return newInstance(advancedOrderContainerProvider, bracketOrderEntryManagerProvider.get(), bracketControllerProvider.get(), conditionalControllerProvider.get(), advancedOrderStateProvider.get(), windowDimensionManagerProvider.get(), structureChangedTrackerProvider.get(), platformConfigurationManagerProvider.get(), conditionalOrderEntryManagerProvider.get());
  }

  /**
   * Static entry point that wraps the given providers in a new factory without resolving any of
   * them.
   */
  public static AdvancedOrderEntryPopup_Factory create(
      Provider<AdvancedOrderContainer> advancedOrderContainerProvider,
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<BracketOrderEntryController> bracketControllerProvider,
      Provider<ConditionalOrderEntryController> conditionalControllerProvider,
      Provider<AdvancedOrderState> advancedOrderStateProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider,
      Provider<ConditionalOrderEntryManager> conditionalOrderEntryManagerProvider) {
    return new AdvancedOrderEntryPopup_Factory(advancedOrderContainerProvider, bracketOrderEntryManagerProvider, bracketControllerProvider, conditionalControllerProvider, advancedOrderStateProvider, windowDimensionManagerProvider, structureChangedTrackerProvider, platformConfigurationManagerProvider, conditionalOrderEntryManagerProvider);
  }

  /**
   * Builds a popup straight from resolved dependencies plus the container provider, which lets
   * callers bypass provider lookup for everything except the root.
   */
  public static AdvancedOrderEntryPopup newInstance(
      Provider<AdvancedOrderContainer> advancedOrderContainerProvider,
      BracketOrderEntryManager bracketOrderEntryManager,
      BracketOrderEntryController bracketController,
      ConditionalOrderEntryController conditionalController, AdvancedOrderState advancedOrderState,
      WindowDimensionManager windowDimensionManager,
      StructureChangedTracker structureChangedTracker,
      PlatformConfigurationManager platformConfigurationManager,
      ConditionalOrderEntryManager conditionalOrderEntryManager) {
    return new AdvancedOrderEntryPopup(advancedOrderContainerProvider, bracketOrderEntryManager, bracketController, conditionalController, advancedOrderState, windowDimensionManager, structureChangedTracker, platformConfigurationManager, conditionalOrderEntryManager);
  }
}
