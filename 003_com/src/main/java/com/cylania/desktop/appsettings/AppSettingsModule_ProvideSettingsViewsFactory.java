/*
 * Adapts AppSettingsModule.provideSettingsViews to Dagger's Factory interface so the group-to-view
 * map can be injected. It keeps one provider for each of the eight settings views and passes them
 * unchanged to the module method; the views are not resolved here. get() and the static
 * provideSettingsViews both go through the module, and the static form adds a non-null check on
 * the result. create is the static way the component obtains the factory.
 */
package com.cylania.desktop.appsettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import java.util.Map;
import javafx.scene.Node;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppSettingsModule_ProvideSettingsViewsFactory implements Factory<Map<SettingsGroup, Provider<? extends Node>>> {
  // One field per settings view, each kept as a Provider so that building the map never builds a
  // view.
  private final Provider<GeneralSettingsView> generalSettingsViewProvider;

  private final Provider<AccountSettingsView> accountSettingsViewProvider;

  private final Provider<TradeSettingsView> tradeSettingsViewProvider;

  private final Provider<PositionReportsSettingsView> positionReportsSettingsViewProvider;

  private final Provider<WatchlistSettingsView> watchlistSettingsViewProvider;

  private final Provider<ChartSettingsView> chartSettingsViewProvider;

  private final Provider<CommunicationsSettingsView> communicationsSettingsViewProvider;

  private final Provider<SoundSettingsView> soundSettingsViewProvider;

  // Stores the eight providers as given; nothing is resolved or checked at construction.
  public AppSettingsModule_ProvideSettingsViewsFactory(
      Provider<GeneralSettingsView> generalSettingsViewProvider,
      Provider<AccountSettingsView> accountSettingsViewProvider,
      Provider<TradeSettingsView> tradeSettingsViewProvider,
      Provider<PositionReportsSettingsView> positionReportsSettingsViewProvider,
      Provider<WatchlistSettingsView> watchlistSettingsViewProvider,
      Provider<ChartSettingsView> chartSettingsViewProvider,
      Provider<CommunicationsSettingsView> communicationsSettingsViewProvider,
      Provider<SoundSettingsView> soundSettingsViewProvider) {
    this.generalSettingsViewProvider = generalSettingsViewProvider;
    this.accountSettingsViewProvider = accountSettingsViewProvider;
    this.tradeSettingsViewProvider = tradeSettingsViewProvider;
    this.positionReportsSettingsViewProvider = positionReportsSettingsViewProvider;
    this.watchlistSettingsViewProvider = watchlistSettingsViewProvider;
    this.chartSettingsViewProvider = chartSettingsViewProvider;
    this.communicationsSettingsViewProvider = communicationsSettingsViewProvider;
    this.soundSettingsViewProvider = soundSettingsViewProvider;
  }

  // Each call rebuilds the map from the same providers; sharing of the result is left to the
  // Reusable scoping on the module method.
  @Override
  public Map<SettingsGroup, Provider<? extends Node>> get() {
    return provideSettingsViews(generalSettingsViewProvider, accountSettingsViewProvider, tradeSettingsViewProvider, positionReportsSettingsViewProvider, watchlistSettingsViewProvider, chartSettingsViewProvider, communicationsSettingsViewProvider, soundSettingsViewProvider);
  }

  // Static entry point the injection graph uses; it just forwards the providers to the
  // constructor.
  public static AppSettingsModule_ProvideSettingsViewsFactory create(
      Provider<GeneralSettingsView> generalSettingsViewProvider,
      Provider<AccountSettingsView> accountSettingsViewProvider,
      Provider<TradeSettingsView> tradeSettingsViewProvider,
      Provider<PositionReportsSettingsView> positionReportsSettingsViewProvider,
      Provider<WatchlistSettingsView> watchlistSettingsViewProvider,
      Provider<ChartSettingsView> chartSettingsViewProvider,
      Provider<CommunicationsSettingsView> communicationsSettingsViewProvider,
      Provider<SoundSettingsView> soundSettingsViewProvider) {
    return new AppSettingsModule_ProvideSettingsViewsFactory(generalSettingsViewProvider, accountSettingsViewProvider, tradeSettingsViewProvider, positionReportsSettingsViewProvider, watchlistSettingsViewProvider, chartSettingsViewProvider, communicationsSettingsViewProvider, soundSettingsViewProvider);
  }

  // Delegates to the module with the providers in the same order, so each provider lands under the
  // group the module pairs it with.
  public static Map<SettingsGroup, Provider<? extends Node>> provideSettingsViews(
      Provider<GeneralSettingsView> generalSettingsViewProvider,
      Provider<AccountSettingsView> accountSettingsViewProvider,
      Provider<TradeSettingsView> tradeSettingsViewProvider,
      Provider<PositionReportsSettingsView> positionReportsSettingsViewProvider,
      Provider<WatchlistSettingsView> watchlistSettingsViewProvider,
      Provider<ChartSettingsView> chartSettingsViewProvider,
      Provider<CommunicationsSettingsView> communicationsSettingsViewProvider,
      Provider<SoundSettingsView> soundSettingsViewProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, because a
    // Provides method may not produce null.
    return Preconditions.checkNotNullFromProvides(AppSettingsModule.provideSettingsViews(generalSettingsViewProvider, accountSettingsViewProvider, tradeSettingsViewProvider, positionReportsSettingsViewProvider, watchlistSettingsViewProvider, chartSettingsViewProvider, communicationsSettingsViewProvider, soundSettingsViewProvider));
  }
}
