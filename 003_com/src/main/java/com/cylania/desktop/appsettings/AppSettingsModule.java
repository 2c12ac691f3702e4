/*
 * Supplies the map that ties each settings group to a provider of its view, which AppSettingsPane
 * consumes. The map holds providers rather than built views, so no view is constructed until its
 * group is first selected.
 */
package com.cylania.desktop.appsettings;

import dagger.Provides;
import dagger.Reusable;

import java.util.Map;

import javafx.scene.Node;

import javax.inject.Provider;

import com.cylania.util.MapBuilder;

@dagger.Module
public class AppSettingsModule {

    /**
     * Reusable scoping lets Dagger share one built map instead of rebuilding it on every
     * injection. The map is an EnumMap keyed by SettingsGroup with eight entries: general,
     * accounts, trade, position reports, watchlists, chart, communications and sound. Any other
     * group value gets no entry, and AppSettingsPane handles that by showing an empty body. Each
     * entry holds the provider itself, so every get() on it may build a new view.
     */
    @Provides
    @Reusable
    static Map<SettingsGroup, Provider<? extends Node>> provideSettingsViews(
            Provider<GeneralSettingsView> generalSettingsViewProvider,
            Provider<AccountSettingsView> accountSettingsViewProvider,
            Provider<TradeSettingsView> tradeSettingsViewProvider,
            Provider<PositionReportsSettingsView> positionReportsSettingsViewProvider,
            Provider<WatchlistSettingsView> watchlistSettingsViewProvider,
            Provider<ChartSettingsView> chartSettingsViewProvider,
            Provider<CommunicationsSettingsView> communicationsSettingsViewProvider,
            Provider<SoundSettingsView> soundSettingsViewProvider) {
        return MapBuilder.<SettingsGroup, Provider<? extends Node>>enumMap(SettingsGroup.class)
                .map(SettingsGroup.GENERAL, generalSettingsViewProvider)
                .map(SettingsGroup.ACCOUNTS, accountSettingsViewProvider)
                .map(SettingsGroup.TRADE, tradeSettingsViewProvider)
                .map(SettingsGroup.POSITION_REPORTS, positionReportsSettingsViewProvider)
                .map(SettingsGroup.WATCHLISTS, watchlistSettingsViewProvider)
                .map(SettingsGroup.CHART, chartSettingsViewProvider)
                .map(SettingsGroup.COMMUNICATIONS, communicationsSettingsViewProvider)
                .map(SettingsGroup.SOUND, soundSettingsViewProvider)
                .build();
    }

}
