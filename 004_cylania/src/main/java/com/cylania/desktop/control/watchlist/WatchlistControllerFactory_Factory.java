/*
 * Supplies WatchlistControllerFactory instances to Dagger by holding one Provider per constructor
 * argument. Nothing is resolved at construction; on each get() every provider is asked for its
 * value and the results are passed to the constructor in order. get() builds a new factory on
 * every call, with no caching here. create is a static shortcut to the constructor.
 */
package com.cylania.desktop.control.watchlist;

import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.service.QuoteService;
import com.cylania.tw.net.TwSession;
import com.cylania.ui.manager.WatchlistsManager;
import com.cylania.util.AsyncTaskService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchlistControllerFactory_Factory implements Factory<WatchlistControllerFactory> {
	private final Provider<DesktopPreferences> desktopPreferencesProvider;

	private final Provider<QuoteService> quoteServiceProvider;

	private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

	private final Provider<WatchlistsManager> watchlistsManagerProvider;

	private final Provider<AsyncTaskService> asyncTaskServiceProvider;

	private final Provider<TwSession> twSessionProvider;

	public WatchlistControllerFactory_Factory(
		Provider<DesktopPreferences> desktopPreferencesProvider,
		Provider<QuoteService> quoteServiceProvider,
		Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
		Provider<WatchlistsManager> watchlistsManagerProvider,
		Provider<AsyncTaskService> asyncTaskServiceProvider,
		Provider<TwSession> twSessionProvider
	) {
		// These checks are assert statements, so they run only when the JVM has assertions
		// enabled; without them a null provider fails later, at get().
		assert desktopPreferencesProvider != null;
		this.desktopPreferencesProvider = desktopPreferencesProvider;
		assert quoteServiceProvider != null;
		this.quoteServiceProvider = quoteServiceProvider;
		assert selectedSecurityManagerProvider != null;
		this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
		assert watchlistsManagerProvider != null;
		this.watchlistsManagerProvider = watchlistsManagerProvider;
		assert asyncTaskServiceProvider != null;
		this.asyncTaskServiceProvider = asyncTaskServiceProvider;
		assert twSessionProvider != null;
		this.twSessionProvider = twSessionProvider;
	}

	@Override
	public WatchlistControllerFactory get() {
		return new WatchlistControllerFactory(
			desktopPreferencesProvider.get(),
			quoteServiceProvider.get(),
			selectedSecurityManagerProvider.get(),
			watchlistsManagerProvider.get(),
			asyncTaskServiceProvider.get(),
			twSessionProvider.get()
		);
	}

	/**
	 * Returns the Factory interface type, so callers depend only on get().
	 */
	public static Factory<WatchlistControllerFactory> create(
		Provider<DesktopPreferences> desktopPreferencesProvider,
		Provider<QuoteService> quoteServiceProvider,
		Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
		Provider<WatchlistsManager> watchlistsManagerProvider,
		Provider<AsyncTaskService> asyncTaskServiceProvider,
		Provider<TwSession> twSessionProvider
	) {
		return new WatchlistControllerFactory_Factory(
			desktopPreferencesProvider,
			quoteServiceProvider,
			selectedSecurityManagerProvider,
			watchlistsManagerProvider,
			asyncTaskServiceProvider,
			twSessionProvider
		);
	}
}
