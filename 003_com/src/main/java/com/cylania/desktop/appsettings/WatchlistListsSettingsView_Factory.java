/*
 * Dagger factory for the combined watchlist settings view. Unlike the CSV import factory, it hands
 * the two providers themselves to the view rather than resolving them first, so the view decides
 * when to call get. The view does so once per provider, in its constructor. Each get call on this
 * factory therefore builds a new settings view, and with it one management view and one import
 * view drawn from those providers.
 */
package com.cylania.desktop.appsettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchlistListsSettingsView_Factory implements Factory<WatchlistListsSettingsView>
{
    private final Provider<WatchlistManagementView> watchlistManagementViewProvider;

    private final Provider<WatchlistCsvImportView> watchlistCsvImportViewProvider;

    public WatchlistListsSettingsView_Factory(
            Provider<WatchlistManagementView> watchlistManagementViewProvider,
            Provider<WatchlistCsvImportView> watchlistCsvImportViewProvider
    )
    {
        this.watchlistManagementViewProvider = watchlistManagementViewProvider;
        this.watchlistCsvImportViewProvider = watchlistCsvImportViewProvider;
    }

    @Override
    public WatchlistListsSettingsView get()
    {
        return newInstance(
                watchlistManagementViewProvider,
                watchlistCsvImportViewProvider
        );
    }

    public static WatchlistListsSettingsView_Factory create(
            Provider<WatchlistManagementView> watchlistManagementViewProvider,
            Provider<WatchlistCsvImportView> watchlistCsvImportViewProvider
    )
    {
        return new WatchlistListsSettingsView_Factory(
                watchlistManagementViewProvider,
                watchlistCsvImportViewProvider
        );
    }

    public static WatchlistListsSettingsView newInstance(
            Provider<WatchlistManagementView> watchlistManagementViewProvider,
            Provider<WatchlistCsvImportView> watchlistCsvImportViewProvider
    )
    {
        return new WatchlistListsSettingsView(
                watchlistManagementViewProvider,
                watchlistCsvImportViewProvider
        );
    }
}
