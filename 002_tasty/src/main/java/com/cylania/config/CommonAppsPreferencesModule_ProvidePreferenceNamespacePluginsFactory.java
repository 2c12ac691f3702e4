/*
 * Builds the shared plugin set for Dagger. It holds a Provider for each of the five namespace
 * plugins, and each get() call takes one instance from every provider. It passes them, in the
 * module method's parameter order, to the module's providePreferenceNamespacePlugins and rejects a
 * null result. create and the constructor wire it the same way, and the static method can also be
 * called directly with plugin instances already in hand.
 */
package com.cylania.config;

import com.cylania.preference.PreferenceNamespacePlugin;
import com.cylania.preference.account.AccountPreferencesPlugin;
import com.cylania.preference.trading.TradingPreferencesPlugin;
import com.cylania.preference.ui.ActivityPreferencesPlugin;
import com.cylania.preference.ui.CommonAppsPreferencesPlugin;
import com.cylania.preference.ui.OrderEntryViewPreferencesPlugin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

/**
 * The metadata annotations record the module method's Reusable scope and its lack of qualifiers.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class CommonAppsPreferencesModule_ProvidePreferenceNamespacePluginsFactory implements Factory<Set<PreferenceNamespacePlugin>> {
  /**
   * Each Provider is resolved only when get() runs, never at construction, so building the factory
   * needs no plugin yet.
   */
  private final Provider<CommonAppsPreferencesPlugin> commonAppsProvider;
  private final Provider<ActivityPreferencesPlugin> activityProvider;
  private final Provider<OrderEntryViewPreferencesPlugin> orderEntryViewProvider;
  private final Provider<TradingPreferencesPlugin> tradingProvider;
  private final Provider<AccountPreferencesPlugin> accountProvider;

  public CommonAppsPreferencesModule_ProvidePreferenceNamespacePluginsFactory(
      Provider<CommonAppsPreferencesPlugin> commonAppsProvider,
      Provider<ActivityPreferencesPlugin> activityProvider,
      Provider<OrderEntryViewPreferencesPlugin> orderEntryViewProvider,
      Provider<TradingPreferencesPlugin> tradingProvider,
      Provider<AccountPreferencesPlugin> accountProvider) {
    this.commonAppsProvider = commonAppsProvider;
    this.activityProvider = activityProvider;
    this.orderEntryViewProvider = orderEntryViewProvider;
    this.tradingProvider = tradingProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public Set<PreferenceNamespacePlugin> get() {
    // The five get() calls run in parameter order, and this class builds a fresh set on every call
    // without caching anything.
    return providePreferenceNamespacePlugins(commonAppsProvider.get(), activityProvider.get(), orderEntryViewProvider.get(), tradingProvider.get(), accountProvider.get());
  }

  public static CommonAppsPreferencesModule_ProvidePreferenceNamespacePluginsFactory create(
      Provider<CommonAppsPreferencesPlugin> commonAppsProvider,
      Provider<ActivityPreferencesPlugin> activityProvider,
      Provider<OrderEntryViewPreferencesPlugin> orderEntryViewProvider,
      Provider<TradingPreferencesPlugin> tradingProvider,
      Provider<AccountPreferencesPlugin> accountProvider) {
    // Same as calling the constructor.
    return new CommonAppsPreferencesModule_ProvidePreferenceNamespacePluginsFactory(commonAppsProvider, activityProvider, orderEntryViewProvider, tradingProvider, accountProvider);
  }

  public static Set<PreferenceNamespacePlugin> providePreferenceNamespacePlugins(
      CommonAppsPreferencesPlugin commonApps, ActivityPreferencesPlugin activity,
      OrderEntryViewPreferencesPlugin orderEntryView, TradingPreferencesPlugin trading,
      AccountPreferencesPlugin account) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // consumers of the set never receive null.
    return Preconditions.checkNotNullFromProvides(CommonAppsPreferencesModule.providePreferenceNamespacePlugins(commonApps, activity, orderEntryView, trading, account));
  }
}
