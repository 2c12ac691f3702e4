/*
 * Builds AdvancedStrategyContainer instances for dependency injection. The factory holds one
 * Provider per constructor argument; each get() asks every provider for a value and passes the
 * three to newInstance, which calls the @Inject constructor. Each get() therefore yields a new
 * container, and the argument order must match the constructor's.
 */
package com.cylania.desktop.trade.orderentrybuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.orderentry.StrategyBuilderManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdvancedStrategyContainer_Factory implements Factory<AdvancedStrategyContainer> {
  /**
   * Providers are stored rather than their values, so each value is looked up on every get()
   * instead of once at construction.
   */
  private final Provider<StrategyBuilderManager> strategyBuilderManagerProvider;

  private final Provider<OrderEntryBuilderController> orderEntryBuilderControllerProvider;

  private final Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider;

  public AdvancedStrategyContainer_Factory(
      Provider<StrategyBuilderManager> strategyBuilderManagerProvider,
      Provider<OrderEntryBuilderController> orderEntryBuilderControllerProvider,
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider) {
    this.strategyBuilderManagerProvider = strategyBuilderManagerProvider;
    this.orderEntryBuilderControllerProvider = orderEntryBuilderControllerProvider;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
  }

  @Override
  public AdvancedStrategyContainer get() {
    return newInstance(strategyBuilderManagerProvider.get(), orderEntryBuilderControllerProvider.get(), desktopPreferencesProvider.get());
  }

  /**
   * Equivalent to calling the constructor; it only stores the providers and builds no container
   * yet.
   */
  public static AdvancedStrategyContainer_Factory create(
      Provider<StrategyBuilderManager> strategyBuilderManagerProvider,
      Provider<OrderEntryBuilderController> orderEntryBuilderControllerProvider,
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider) {
    return new AdvancedStrategyContainer_Factory(strategyBuilderManagerProvider, orderEntryBuilderControllerProvider, desktopPreferencesProvider);
  }

  /**
   * Builds a container from arguments already in hand; get() routes through here after resolving
   * the providers.
   */
  public static AdvancedStrategyContainer newInstance(StrategyBuilderManager strategyBuilderManager,
      OrderEntryBuilderController orderEntryBuilderController,
      Supplier<RemoteDesktopPreferences> desktopPreferences) {
    return new AdvancedStrategyContainer(strategyBuilderManager, orderEntryBuilderController, desktopPreferences);
  }
}
