package com.cylania.desktop.appsettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javafx.scene.Node;

import javax.inject.Provider;

/**
 * Dagger factory for the settings-view map; it delegates to AppSettingsModule and adds a null
 * check on the result.
 */
public final class AppSettingsModule_ProvideSettingsViewsFactory implements Factory<Map<SettingsGroup, Provider<? extends Node>>> {
  private final Provider<GeneralSettingsView> generalSettingsViewProvider;

  private final Provider<AccountSettingsView> accountSettingsViewProvider;

  private final Provider<TradeSettingsView> tradeSettingsViewProvider;

  private final Provider<WatchlistSettingsView> watchlistSettingsViewProvider;

  private final Provider<ChartSettingsView> chartSettingsViewProvider;

  private final Provider<CommunicationsSettingsView> communicationsSettingsViewProvider;

  private final Provider<SoundSettingsView> soundSettingsViewProvider;

  private final Provider<IexSettingsView> iexSettingsViewProvider;

  public AppSettingsModule_ProvideSettingsViewsFactory(
      Provider<GeneralSettingsView> generalSettingsViewProvider,
      Provider<AccountSettingsView> accountSettingsViewProvider,
      Provider<TradeSettingsView> tradeSettingsViewProvider,
      Provider<WatchlistSettingsView> watchlistSettingsViewProvider,
      Provider<ChartSettingsView> chartSettingsViewProvider,
      Provider<CommunicationsSettingsView> communicationsSettingsViewProvider,
      Provider<SoundSettingsView> soundSettingsViewProvider,
      Provider<IexSettingsView> iexSettingsViewProvider) {
    this.generalSettingsViewProvider = generalSettingsViewProvider;
    this.accountSettingsViewProvider = accountSettingsViewProvider;
    this.tradeSettingsViewProvider = tradeSettingsViewProvider;
    this.watchlistSettingsViewProvider = watchlistSettingsViewProvider;
    this.chartSettingsViewProvider = chartSettingsViewProvider;
    this.communicationsSettingsViewProvider = communicationsSettingsViewProvider;
    this.soundSettingsViewProvider = soundSettingsViewProvider;
    this.iexSettingsViewProvider = iexSettingsViewProvider;
  }

  @Override
  public Map<SettingsGroup, Provider<? extends Node>> get() {
    // Delegates to the static method, so each get() builds a new map from the stored providers.
    return provideSettingsViews(generalSettingsViewProvider, accountSettingsViewProvider, tradeSettingsViewProvider, watchlistSettingsViewProvider, chartSettingsViewProvider, communicationsSettingsViewProvider, soundSettingsViewProvider, iexSettingsViewProvider);
  }

  /**
   * Static creation hook; it only captures the providers and builds no map until get() is called.
   */
  public static AppSettingsModule_ProvideSettingsViewsFactory create(
      Provider<GeneralSettingsView> generalSettingsViewProvider,
      Provider<AccountSettingsView> accountSettingsViewProvider,
      Provider<TradeSettingsView> tradeSettingsViewProvider,
      Provider<WatchlistSettingsView> watchlistSettingsViewProvider,
      Provider<ChartSettingsView> chartSettingsViewProvider,
      Provider<CommunicationsSettingsView> communicationsSettingsViewProvider,
      Provider<SoundSettingsView> soundSettingsViewProvider,
      Provider<IexSettingsView> iexSettingsViewProvider) {
    return new AppSettingsModule_ProvideSettingsViewsFactory(generalSettingsViewProvider, accountSettingsViewProvider, tradeSettingsViewProvider, watchlistSettingsViewProvider, chartSettingsViewProvider, communicationsSettingsViewProvider, soundSettingsViewProvider, iexSettingsViewProvider);
  }

  /**
   * Same construction as the module method, usable without a factory instance.
   */
  public static Map<SettingsGroup, Provider<? extends Node>> provideSettingsViews(
      Provider<GeneralSettingsView> generalSettingsViewProvider,
      Provider<AccountSettingsView> accountSettingsViewProvider,
      Provider<TradeSettingsView> tradeSettingsViewProvider,
      Provider<WatchlistSettingsView> watchlistSettingsViewProvider,
      Provider<ChartSettingsView> chartSettingsViewProvider,
      Provider<CommunicationsSettingsView> communicationsSettingsViewProvider,
      Provider<SoundSettingsView> soundSettingsViewProvider,
      Provider<IexSettingsView> iexSettingsViewProvider) {
    // Fails with an exception if the module method returns null, since a @Provides method may not
    // yield null here.
    return Preconditions.checkNotNullFromProvides(AppSettingsModule.provideSettingsViews(generalSettingsViewProvider, accountSettingsViewProvider, tradeSettingsViewProvider, watchlistSettingsViewProvider, chartSettingsViewProvider, communicationsSettingsViewProvider, soundSettingsViewProvider, iexSettingsViewProvider));
  }
}
