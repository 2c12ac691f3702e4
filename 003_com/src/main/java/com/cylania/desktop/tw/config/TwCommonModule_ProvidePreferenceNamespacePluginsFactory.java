/*
 * Builds the set of preference namespace plugins for dependency injection. Seven Provider fields
 * are captured at construction and get() resolves each one. It hands the plugin instances to the
 * static providePreferenceNamespacePlugins, which delegates to
 * TwCommonModule.providePreferenceNamespacePlugins. The result goes through
 * Preconditions.checkNotNullFromProvides, so a null set from the module fails with a
 * NullPointerException instead of reaching the caller. create() wraps seven providers in a new
 * factory, and the static provide method can be called directly when plugin instances are already
 * at hand.
 */
package com.cylania.desktop.tw.config;

import com.cylania.preference.PreferenceNamespacePlugin;
import com.cylania.preference.trading.ActiveTraderPreferencesPlugin;
import com.cylania.preference.trading.PairsTradingPreferencesPlugin;
import com.cylania.preference.ui.ChartSupportPreferencesPlugin;
import com.cylania.preference.ui.SoundPreferencesPlugin;
import com.cylania.preference.ui.TastyworksPreferencesPlugin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import tasty.ui.orderentry.curve.analysis.CurveAnalysisPreferencesPlugin;

import tasty.desktop.preference.remote.RemoteDesktopPreferencesPlugin;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TwCommonModule_ProvidePreferenceNamespacePluginsFactory implements Factory<Set<PreferenceNamespacePlugin>> {
  // The providers stay unresolved until get() runs. This factory caches nothing, so whether
  // repeated get() calls see the same plugin instances depends on the providers passed in.
  private final Provider<RemoteDesktopPreferencesPlugin> desktopProvider;

  private final Provider<SoundPreferencesPlugin> soundProvider;

  private final Provider<TastyworksPreferencesPlugin> tastyworksProvider;

  private final Provider<ActiveTraderPreferencesPlugin> activeTraderProvider;

  private final Provider<ChartSupportPreferencesPlugin> chartSupportPreferencesPluginProvider;

  private final Provider<PairsTradingPreferencesPlugin> pairsTradingPreferencesPluginProvider;

  private final Provider<CurveAnalysisPreferencesPlugin> curveAnalysisPreferencesPluginProvider;

  // Stores the providers without calling them, so building the factory creates no plugin.
  public TwCommonModule_ProvidePreferenceNamespacePluginsFactory(
      Provider<RemoteDesktopPreferencesPlugin> desktopProvider,
      Provider<SoundPreferencesPlugin> soundProvider,
      Provider<TastyworksPreferencesPlugin> tastyworksProvider,
      Provider<ActiveTraderPreferencesPlugin> activeTraderProvider,
      Provider<ChartSupportPreferencesPlugin> chartSupportPreferencesPluginProvider,
      Provider<PairsTradingPreferencesPlugin> pairsTradingPreferencesPluginProvider,
      Provider<CurveAnalysisPreferencesPlugin> curveAnalysisPreferencesPluginProvider) {
    this.desktopProvider = desktopProvider;
    this.soundProvider = soundProvider;
    this.tastyworksProvider = tastyworksProvider;
    this.activeTraderProvider = activeTraderProvider;
    this.chartSupportPreferencesPluginProvider = chartSupportPreferencesPluginProvider;
    this.pairsTradingPreferencesPluginProvider = pairsTradingPreferencesPluginProvider;
    this.curveAnalysisPreferencesPluginProvider = curveAnalysisPreferencesPluginProvider;
  }

  @Override
  public Set<PreferenceNamespacePlugin> get() {
    // All providers are resolved eagerly on every call, in declaration order, so building the
    // set also instantiates every plugin.
    return providePreferenceNamespacePlugins(desktopProvider.get(), soundProvider.get(), tastyworksProvider.get(), activeTraderProvider.get(), chartSupportPreferencesPluginProvider.get(), pairsTradingPreferencesPluginProvider.get(), curveAnalysisPreferencesPluginProvider.get());
  }

  // Equivalent to the constructor and returns a new factory on every call, since each factory
  // holds its own providers.
  public static TwCommonModule_ProvidePreferenceNamespacePluginsFactory create(
      Provider<RemoteDesktopPreferencesPlugin> desktopProvider,
      Provider<SoundPreferencesPlugin> soundProvider,
      Provider<TastyworksPreferencesPlugin> tastyworksProvider,
      Provider<ActiveTraderPreferencesPlugin> activeTraderProvider,
      Provider<ChartSupportPreferencesPlugin> chartSupportPreferencesPluginProvider,
      Provider<PairsTradingPreferencesPlugin> pairsTradingPreferencesPluginProvider,
      Provider<CurveAnalysisPreferencesPlugin> curveAnalysisPreferencesPluginProvider) {
    return new TwCommonModule_ProvidePreferenceNamespacePluginsFactory(desktopProvider, soundProvider, tastyworksProvider, activeTraderProvider, chartSupportPreferencesPluginProvider, pairsTradingPreferencesPluginProvider, curveAnalysisPreferencesPluginProvider);
  }

  // The set's contents, order and any deduplication are decided by
  // TwCommonModule.providePreferenceNamespacePlugins. This method adds only the non-null check on
  // that method's return value.
  public static Set<PreferenceNamespacePlugin> providePreferenceNamespacePlugins(
      RemoteDesktopPreferencesPlugin desktop, SoundPreferencesPlugin sound,
      TastyworksPreferencesPlugin tastyworks, ActiveTraderPreferencesPlugin activeTrader,
      ChartSupportPreferencesPlugin chartSupportPreferencesPlugin,
      PairsTradingPreferencesPlugin pairsTradingPreferencesPlugin,
      CurveAnalysisPreferencesPlugin curveAnalysisPreferencesPlugin) {
    return Preconditions.checkNotNullFromProvides(TwCommonModule.providePreferenceNamespacePlugins(desktop, sound, tastyworks, activeTrader, chartSupportPreferencesPlugin, pairsTradingPreferencesPlugin, curveAnalysisPreferencesPlugin));
  }
}
