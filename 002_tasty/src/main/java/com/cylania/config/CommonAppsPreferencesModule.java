/*
 * Dagger module that contributes the five shared preference namespace plugins to the multibound
 * set of PreferenceNamespacePlugin. Dagger merges these elements with any other contributions to
 * that set.
 */
package com.cylania.config;

import com.cylania.preference.PreferenceNamespacePlugin;
import com.cylania.preference.account.AccountPreferencesPlugin;
import com.cylania.preference.trading.TradingPreferencesPlugin;
import com.cylania.preference.ui.ActivityPreferencesPlugin;
import com.cylania.preference.ui.CommonAppsPreferencesPlugin;
import com.cylania.preference.ui.OrderEntryViewPreferencesPlugin;

import dagger.Module;
import dagger.Provides;
import dagger.Reusable;
import dagger.multibindings.ElementsIntoSet;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Adds the preference namespaces shared by all apps to the set the PreferenceManager loads.
 */
@Module
public abstract class CommonAppsPreferencesModule {

    /**
     * ElementsIntoSet adds every element of the returned set rather than the set itself, and
     * Reusable lets Dagger reuse a set it has already built. Adding a shared namespace needs both
     * a new parameter and an entry in the list below.
     */
    @ElementsIntoSet
    @Reusable
    @Provides
    public static Set<PreferenceNamespacePlugin> providePreferenceNamespacePlugins(final CommonAppsPreferencesPlugin commonApps,
                                                                                   final ActivityPreferencesPlugin activity,
                                                                                   final OrderEntryViewPreferencesPlugin orderEntryView,
                                                                                   final TradingPreferencesPlugin trading,
                                                                                   final AccountPreferencesPlugin account) {
        return new HashSet<>(Arrays.asList(commonApps, activity, orderEntryView, trading, account));
    }
}
