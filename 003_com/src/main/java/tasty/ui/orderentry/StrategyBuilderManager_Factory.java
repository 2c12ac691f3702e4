/*
 * Dagger factory for the manager. get() resolves one OrderEntryBuildHelper and one
 * OrderEntryManager from their providers and passes them to the constructor through newInstance.
 * The factory itself constructs a new manager on every get(). The Singleton scope recorded in the
 * metadata has to be applied by whatever caches this factory.
 */
package tasty.ui.orderentry;

import com.cylania.ui.orderEntry.manager.OrderEntryBuildHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Builds StrategyBuilderManager from its providers.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StrategyBuilderManager_Factory implements Factory<StrategyBuilderManager> {
  // Providers are kept rather than instances, so dependencies are resolved only when get() is
  // called.
  private final Provider<OrderEntryBuildHelper> orderEntryBuildHelperProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  public StrategyBuilderManager_Factory(Provider<OrderEntryBuildHelper> orderEntryBuildHelperProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider) {
    this.orderEntryBuildHelperProvider = orderEntryBuildHelperProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
  }

  @Override
  public StrategyBuilderManager get() {
    // Each call resolves both providers afresh and builds a new manager.
    return newInstance(orderEntryBuildHelperProvider.get(), orderEntryManagerProvider.get());
  }

  public static StrategyBuilderManager_Factory create(
      Provider<OrderEntryBuildHelper> orderEntryBuildHelperProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider) {
    // Static entry point that wraps the two providers in a factory.
    return new StrategyBuilderManager_Factory(orderEntryBuildHelperProvider, orderEntryManagerProvider);
  }

  // Builds a manager straight from ready instances, with no providers involved.
  public static StrategyBuilderManager newInstance(OrderEntryBuildHelper orderEntryBuildHelper,
      OrderEntryManager orderEntryManager) {
    return new StrategyBuilderManager(orderEntryBuildHelper, orderEntryManager);
  }
}
