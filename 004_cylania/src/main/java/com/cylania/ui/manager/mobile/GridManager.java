/*
 * Holds the state behind the watchlist grid: the loaded watchlists, the selected watchlist and
 * quote, and a quote list built from the selected watchlist's securities. On construction and on
 * each change of current account, fetchWatchlists asks WatchlistsManager for the collection. When
 * it loads, the selection is restored from the user's saved grid preference, the watchlists change
 * is published and the quote list is rebuilt. Selecting a watchlist saves its key to that
 * preference. Each change is wrapped in willTrigger and trigger calls for the matching Property.
 */
package com.cylania.ui.manager.mobile;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.util.SecuritiesToQuotesList;
import com.cylania.ui.manager.PreferenceManager;
import com.cylania.ui.manager.WatchlistsManager;
import com.cylania.util.RequestState;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GridManager extends BouleObject {

	public static enum Property implements Key {
		watchlists, selectedQuote, securitiesToQuotes
	}

	private final TradeSession tradeSession;
	private final QuoteService quoteService;
	private final WatchlistsManager watchlistsManager;
	private final PreferenceManager preferenceManager;

	private SecuritiesToQuotesList securitiesToQuotesList;
	private Quote selectedQuote;
	private Watchlist selectedWatchlist;
	private Watchlists watchlists;
	/**
	 * Holds the collection being fetched; watchlists is set from it only inside the load listener.
	 */
	private Watchlists currentWatchlists;

	private final Observer<ChangeEvent> accountObserver = new Observer<ChangeEvent>() {
		@Override
		public void observe(ChangeEvent event) {
			fetchWatchlists();
		}
	};

	private final WeakObserver<ChangeEvent> weakAccountObserver;

	@Inject
	public GridManager(TradeSession tradeSession, QuoteService quoteService,
			WatchlistsManager watchlistsManager, PreferenceManager preferenceManager) {
		this.weakAccountObserver = new WeakObserver<>(accountObserver);
		this.tradeSession = tradeSession;
		this.quoteService = quoteService;
		this.watchlistsManager = watchlistsManager;
		this.preferenceManager = preferenceManager;
		this.securitiesToQuotesList = new SecuritiesToQuotesList(this.quoteService);

		// Runs before the account observer is registered; with no current account nothing is
		// fetched until that observer fires.
		fetchWatchlists();

		this.tradeSession.addObserver(TradeSession.Property.currentAccount,
				weakAccountObserver);
	}

	/**
	 * The event carries no old or new value, only the key, because the quote list object itself
	 * stays the same.
	 */
	private void updateSecuritiesToQuotes() {
		ChangeEvent event = willTrigger(Property.securitiesToQuotes, null, null);

		// Falls back to the first watchlist when nothing is selected; this reads watchlists, which
		// the load listener sets just before calling here.
		if (null == selectedWatchlist) {
			selectedWatchlist = watchlists.getFirstObject();
		}

		securitiesToQuotesList.setSecurities(selectedWatchlist);

		trigger(event);
	}

	public void fetchWatchlists() {
		if (null != tradeSession.getCurrentAccount()) {
			currentWatchlists = this.watchlistsManager.getWatchlists();
			currentWatchlists
					.addCompleteListener(new RequestState.CompleteListener() {
						@Override
						public void onComplete(RequestState state) {
							if (state.isLoaded()) {
								String watchlistId = preferenceManager.getUser()
										.getPreference().getGrid()
										.getWatchlistId();
								// The saved preference overrides any earlier selection on every
								// load.
								selectedWatchlist = currentWatchlists
										.findByKey(watchlistId);
								// The event is created before the assignment, so it records the
								// previous collection as the old value.
								ChangeEvent event = willTrigger(Property.watchlists,
										watchlists, currentWatchlists);
								watchlists = currentWatchlists;
								updateSecuritiesToQuotes();
								// The watchlists event fires after the securitiesToQuotes event
								// raised inside updateSecuritiesToQuotes.
								trigger(event);
							}
						}
					});
		}
	}

	public void setSelectedWatchlist(Watchlist watchlist) {
		// The key is saved first, so the next load restores this list; the quote list is then
		// rebuilt at once.
		this.preferenceManager.getUser().getPreference().getGrid()
            .setWatchlistId(watchlist.getKeyValue());
		this.selectedWatchlist = watchlist;

		updateSecuritiesToQuotes();
	}

	public Watchlist getSelectedWatchlist() {
		return this.selectedWatchlist;
	}

	public void setSelectedQuote(Quote quote) {
		// The event takes the old and new quote before the field changes.
		ChangeEvent event = willTrigger(Property.selectedQuote, selectedQuote,
				quote);
		selectedQuote = quote;
		trigger(event);
	}

	public Quote getSelectedQuote() {
		return selectedQuote;
	}

	public SecuritiesToQuotesList getSecuritiesToQuotesList() {
		return this.securitiesToQuotesList;
	}

	public Watchlists getWatchlists() {
		return watchlists;
	}
}
