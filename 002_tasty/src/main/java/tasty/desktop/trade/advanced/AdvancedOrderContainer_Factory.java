/*
 * Dagger Factory that builds AdvancedOrderContainer from seven providers. get() resolves five of
 * them to instances on each call. It passes both view providers through unchanged, because the
 * container's constructor calls get() on them itself. create() only stores the providers, and
 * newInstance() calls the constructor directly with whatever it is given. The scope metadata
 * records "dagger.Reusable" to match the container's annotation.
 */
package tasty.desktop.trade.advanced;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController;
import tasty.desktop.trade.advanced.bracket.BracketOrderEntryView;
import tasty.desktop.trade.advanced.conditional.ConditionalOrderEntryController;
import tasty.desktop.trade.advanced.conditional.ConditionalOrderEntryView;
import tasty.ui.orderentry.complex.AdvancedOrderState;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.complex.ConditionalOrderEntryManager;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class AdvancedOrderContainer_Factory implements Factory<AdvancedOrderContainer> {
  /**
   * Each field holds the provider for one constructor dependency, in the constructor's parameter
   * order.
   */
  private final Provider<AdvancedOrderState> advancedOrderStateProvider;

  private final Provider<BracketOrderEntryView> bracketOrderEntryViewProvider;

  private final Provider<ConditionalOrderEntryView> conditionalOrderEntryViewProvider;

  private final Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

  private final Provider<ConditionalOrderEntryManager> conditionalOrderEntryManagerProvider;

  private final Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider;

  private final Provider<ConditionalOrderEntryController> conditionalOrderEntryControllerProvider;

  /**
   * Only stores the seven providers; nothing is resolved until get() is called.
   */
  public AdvancedOrderContainer_Factory(
      Provider<AdvancedOrderState> advancedOrderStateProvider,
      Provider<BracketOrderEntryView> bracketOrderEntryViewProvider,
      Provider<ConditionalOrderEntryView> conditionalOrderEntryViewProvider,
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<ConditionalOrderEntryManager> conditionalOrderEntryManagerProvider,
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
      Provider<ConditionalOrderEntryController> conditionalOrderEntryControllerProvider) {
    this.advancedOrderStateProvider = advancedOrderStateProvider;
    this.bracketOrderEntryViewProvider = bracketOrderEntryViewProvider;
    this.conditionalOrderEntryViewProvider = conditionalOrderEntryViewProvider;
    this.bracketOrderEntryManagerProvider = bracketOrderEntryManagerProvider;
    this.conditionalOrderEntryManagerProvider = conditionalOrderEntryManagerProvider;
    this.bracketOrderEntryControllerProvider = bracketOrderEntryControllerProvider;
    this.conditionalOrderEntryControllerProvider = conditionalOrderEntryControllerProvider;
  }

  /**
   * This method does not cache; each call resolves the five instance providers again and
   * constructs a new container.
   */
  @Override
  public AdvancedOrderContainer get() {
    return newInstance(advancedOrderStateProvider.get(), bracketOrderEntryViewProvider, conditionalOrderEntryViewProvider, bracketOrderEntryManagerProvider.get(), conditionalOrderEntryManagerProvider.get(), bracketOrderEntryControllerProvider.get(), conditionalOrderEntryControllerProvider.get());
  }

  /**
   * Static entry point that wraps the seven providers in a new factory.
   */
  public static AdvancedOrderContainer_Factory create(
      Provider<AdvancedOrderState> advancedOrderStateProvider,
      Provider<BracketOrderEntryView> bracketOrderEntryViewProvider,
      Provider<ConditionalOrderEntryView> conditionalOrderEntryViewProvider,
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<ConditionalOrderEntryManager> conditionalOrderEntryManagerProvider,
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
      Provider<ConditionalOrderEntryController> conditionalOrderEntryControllerProvider) {
    return new AdvancedOrderContainer_Factory(advancedOrderStateProvider, bracketOrderEntryViewProvider, conditionalOrderEntryViewProvider, bracketOrderEntryManagerProvider, conditionalOrderEntryManagerProvider, bracketOrderEntryControllerProvider, conditionalOrderEntryControllerProvider);
  }

  /**
   * Takes resolved instances for the state, managers and controllers but providers for the two
   * views, matching the container's constructor signature.
   */
  public static AdvancedOrderContainer newInstance(AdvancedOrderState advancedOrderState,
      Provider<BracketOrderEntryView> bracketOrderEntryViewProvider,
      Provider<ConditionalOrderEntryView> conditionalOrderEntryViewProvider,
      BracketOrderEntryManager bracketOrderEntryManager,
      ConditionalOrderEntryManager conditionalOrderEntryManager,
      BracketOrderEntryController bracketOrderEntryController,
      ConditionalOrderEntryController conditionalOrderEntryController) {
    return new AdvancedOrderContainer(advancedOrderState, bracketOrderEntryViewProvider, conditionalOrderEntryViewProvider, bracketOrderEntryManager, conditionalOrderEntryManager, bracketOrderEntryController, conditionalOrderEntryController);
  }
}
