/*
 * Holds the services that watchlist controllers need and builds a controller for a preference key,
 * looking up that key's WatchlistPreferences in desktopPreferences.watchlists. create and
 * createFiltered differ only in the controller class they build; both pass the same services along
 * with the caller's selector and table. Every controller built here shares this factory's service
 * instances.
 */
package com.cylania.desktop.control.watchlist;

import com.cylania.desktop.control.watchlist.control.WatchlistComboBox;
import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.desktop.preferences.WatchlistPreferences;
import com.cylania.desktop.preferences.WatchlistsPreference;
import com.cylania.service.QuoteService;
import com.cylania.tw.net.TwSession;
import com.cylania.ui.manager.WatchlistsManager;
import com.cylania.util.AsyncTaskService;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class WatchlistControllerFactory {
	private final DesktopPreferences desktopPreferences;
	private final QuoteService quoteService;
	private final SelectedSecurityManager selectedSecurityManager;
	private final WatchlistsManager watchlistsManager;
	private final AsyncTaskService asyncTaskService;
	private final TwSession twSession;

	@Inject
	public WatchlistControllerFactory(
		DesktopPreferences desktopPreferences,
		QuoteService quoteService,
		SelectedSecurityManager selectedSecurityManager,
		WatchlistsManager watchlistsManager,
		AsyncTaskService asyncTaskService,
		TwSession twSession
	) {
		this.desktopPreferences = desktopPreferences;
		this.quoteService = quoteService;
		this.selectedSecurityManager = selectedSecurityManager;
		this.watchlistsManager = watchlistsManager;
		this.asyncTaskService = asyncTaskService;
		this.twSession = twSession;
	}

	/**
	 * The controller registers itself on the given table, so building a second controller for the
	 * same table replaces the first as the target of that table's Delete and Backspace handling.
	 */
	public WatchlistController create(WatchlistsPreference.Key key, WatchlistComboBox selector, WatchlistTableView table) {
		WatchlistPreferences watchlistPreferences = desktopPreferences.watchlists.get(key);

		return new WatchlistController(
			watchlistPreferences,
			quoteService,
			selectedSecurityManager,
			watchlistsManager,
			selector,
			table,
			asyncTaskService,
			twSession
		);
	}

	/**
	 * Takes the same arguments as create and looks up preferences the same way, but returns a
	 * FilteredWatchlistController.
	 */
	public FilteredWatchlistController createFiltered(WatchlistsPreference.Key key, WatchlistComboBox selector, WatchlistTableView table) {
		WatchlistPreferences watchlistPreferences = desktopPreferences.watchlists.get(key);

		return new FilteredWatchlistController(
			watchlistPreferences,
			quoteService,
			selectedSecurityManager,
			watchlistsManager,
			selector,
			table,
			asyncTaskService,
			twSession
		);
	}
}
