/*
 * Serves public watchlists as a read-only WatchlistService. getWatchlists starts an asynchronous
 * GET and returns the Watchlists container at once. The container is filled by the parser once the
 * request settles, so callers must treat it as pending at first. The create, update and delete
 * operations each throw UnsupportedOperationException and never reach the network.
 */
package com.cylania.service;

import com.cylania.mapping.SourceHelper;
import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;
import com.cylania.net.DoughHttpClient;
import com.cylania.net.RequestParameters;
import com.cylania.parser.PublicWatchlistsParser;
import com.cylania.trade.model.Account;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.WrappedRequestState;

import javax.inject.Inject;

public class PublicWatchlistService implements WatchlistService {
  public static final String PUBLIC_WATCHLISTS_ENDPOINT = "/api/public_watchlists";

  private final DoughHttpClient httpClient;
  /**
   * One parser per service instance, reused by every getWatchlists call.
   */
  private final PublicWatchlistsParser publicWatchlistsParser = new PublicWatchlistsParser();
  private final AsyncTaskService asyncTaskService;

  @Inject
  public PublicWatchlistService( DoughHttpClient httpClient,
                                 AsyncTaskService asyncTaskService ) {
    this.httpClient = httpClient;
    this.asyncTaskService = asyncTaskService;
  }

  /**
   * Returns the public watchlists, including synthetic ones; the account is not used.
   */
  @Override
  public Watchlists getWatchlists( Account account ) {
    final Watchlists watchlists = new Watchlists( 5, true );
    final RequestParameters params = new RequestParameters();
    params.add( "include_synthetic", true );

    // The include_synthetic flag travels as a request parameter on this GET.
    WrappedRequestState<SourceHelper> async = httpClient.getAsync( PUBLIC_WATCHLISTS_ENDPOINT, params );
    // Ties the request to the container returned below, and uses the endpoint path as the task
    // label; publicWatchlistsParser then turns a successful response into entries of that same
    // container.
    asyncTaskService.withPromise( watchlists, async, PUBLIC_WATCHLISTS_ENDPOINT )
      .parseSuccess( publicWatchlistsParser );
    return watchlists;
  }

  @Override
  public Watchlist createWatchlist( Account account, Watchlist watchlist ) {
    // Any caller handling WatchlistService generically must keep mutations away from this
    // implementation; the throw happens before any argument is read.
    throw new UnsupportedOperationException( "Creating public watchlist is not allowed" );
  }

  @Override
  public Watchlist updateWatchlist( Account account, Watchlist watchlist ) {
    throw new UnsupportedOperationException( "Updating public watchlist is not allowed" );
  }

  @Override
  public Watchlist deleteWatchlist( Account account, Watchlists allWatchlists, Watchlist watchlist ) {
    throw new UnsupportedOperationException( "Deleting public watchlist is not allowed" );
  }
}
