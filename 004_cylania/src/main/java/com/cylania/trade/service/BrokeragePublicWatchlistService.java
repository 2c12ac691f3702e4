/*
 * Builds one Watchlists result from a public watchlist service and a brokerage watchlist service
 * and returns it at once, before either request finishes. The account's position watchlist goes in
 * first. The public lists are appended when their request loads. The brokerage lists are appended
 * only after both requests have completed, and then the result is marked loaded. A failure of
 * either request is copied onto the merged result. Create, update and delete go only to the
 * brokerage service and refuse read-only lists. When a RunLoop is given, every merge listener is
 * posted to it.
 */
package com.cylania.trade.service;

import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;
import com.cylania.runloop.RunLoop;
import com.cylania.service.WatchlistService;
import com.cylania.trade.model.Account;
import com.cylania.util.RequestState;

import javax.inject.Singleton;

/**
 * Merge watchlists from brokerage and public
 */
@Singleton
public class BrokeragePublicWatchlistService
  implements WatchlistService
{
  /**
   * Queried with a null account, so its lists are not tied to the caller's account.
   */
  private final WatchlistService publicWatchlistService;

  /**
   * The only service that receives create, update and delete calls.
   */
  private final WatchlistService brokerageWatchlistService;

  /**
   * Where the merge listeners run; null runs them where the requests complete.
   */
  private final RunLoop runLoop;

  /**
   * Builds the service without a run loop, so merge listeners run directly on completion.
   */
  public BrokeragePublicWatchlistService(
    WatchlistService publicWatchlistService,
    WatchlistService brokerageWatchlistService)
  {
    this(publicWatchlistService, brokerageWatchlistService, null);
  }

  public BrokeragePublicWatchlistService(
    WatchlistService publicWatchlistService,
    WatchlistService brokerageWatchlistService,
    RunLoop runLoop)
  {
    this.publicWatchlistService = publicWatchlistService;
    this.brokerageWatchlistService = brokerageWatchlistService;
    this.runLoop = runLoop;
  }

  /**
   * The listener as run on the run loop, so the merged list changes only there.
   */
  private RequestState.CompleteListener onLoop(final RequestState.CompleteListener listener) {
    // With no run loop the listener is returned unchanged.
    if (null == runLoop) {
      return listener;
    }
    // Wraps the listener so that completion only schedules the real call through runLoop.next.
    return requestState -> runLoop.next(() -> listener.onComplete(requestState));
  }

  @Override
  public Watchlists getWatchlists(final Account account) {
    // Fails fast, because the position watchlist is read from the account.
    if (null == account) {
      throw new IllegalArgumentException("account cannot be null");
    }

    final Watchlists watchlists = new Watchlists(15);
    final Watchlists publicLists, brokerageLists;

    // Added synchronously before either request starts, so it precedes the public and brokerage
    // lists whatever order they finish in.
    watchlists.add(account.getPositionWatchlist()); // first

    // Both requests start before the method returns, and the listeners are attached right after
    // each one.
    publicLists = publicWatchlistService.getWatchlists(null);
    publicLists.addCompleteListener(
      onLoop(new PublicListsComplete(watchlists, publicLists))
    );
    brokerageLists = brokerageWatchlistService.getWatchlists(account);
    brokerageLists.addCompleteListener(
      onLoop(new BrokerageListsComplete(watchlists, publicLists, brokerageLists))
    );

    // Callers wait for the merge by adding their own complete listener to this object.
    return watchlists;
  }

  @Override
  public Watchlist createWatchlist(Account account, Watchlist watchlist) {
    // The check runs before the brokerage service is called, so a read-only list never reaches it.
    if (watchlist.isReadOnly()) {
      throw new IllegalArgumentException(
        "Cannot create a readonly watchlist"
      );
    }

    return brokerageWatchlistService.createWatchlist(
      account, watchlist
    );
  }

  @Override
  public Watchlist updateWatchlist(Account account, Watchlist watchlist) {
    if (watchlist.isReadOnly()) {
      throw new IllegalArgumentException(
        "Cannot update a readonly watchlist"
      );
    }

    return brokerageWatchlistService.updateWatchlist(
      account, watchlist
    );
  }

  @Override
  public Watchlist deleteWatchlist(Account account, final Watchlists watchlists, final Watchlist watchlist) {
    if (watchlist.isReadOnly()) {
      throw new IllegalArgumentException(
        "Cannot delete a readonly watchlist"
      );
    }

    // The delete result is ignored here; the caller is given the same watchlist object to observe.
    brokerageWatchlistService.deleteWatchlist(account, watchlists, watchlist);

    // Removes the list from the given collection by key only once the request has loaded; on any
    // other outcome the collection keeps it.
    watchlist.addCompleteListener(new RequestState.CompleteListener() {
      @Override
      public void onComplete(RequestState state) {
        if (state.isLoaded()) watchlists.removeByKey(watchlist.getKeyValue());
      }
    });

    return watchlist;
  }

  /**
   * On success appends the public lists; on failure copies the failed state onto the merged
   * result.
   */
  private static class PublicListsComplete
    implements RequestState.CompleteListener
  {
    private final Watchlists watchlists;

    private final Watchlists publicLists;

    public PublicListsComplete(
      Watchlists watchlists,
      Watchlists publicLists)
    {
      this.watchlists = watchlists;
      this.publicLists = publicLists;
    }

    @Override
    public void onComplete(RequestState state) {
      if (state.isLoaded()) {
        watchlists.addAll(publicLists);
      }
      else {
        watchlists.syncWithAnotherRequest(state);
      }
    }
  }

  /**
   * Non-static because it calls onLoop, which needs the outer runLoop.
   */
  private class BrokerageListsComplete
    implements RequestState.CompleteListener
  {
    private final Watchlists publicLists;

    private final Watchlists watchlists;

    private final Watchlists brokerageLists;

    public BrokerageListsComplete(
      Watchlists watchlists,
      Watchlists publicLists,
      Watchlists brokerageLists)
    {
      this.watchlists = watchlists;
      this.publicLists = publicLists;
      this.brokerageLists = brokerageLists;
    }

    @Override
    public void onComplete(RequestState state) {
      if (state.isLoaded()) {
        // Waits for the public request, so the brokerage lists are added and setLoaded is called
        // only after both requests have completed. The inner listener does not inspect the public
        // request's state.
        publicLists.addCompleteListener(onLoop(
          new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState state)
            {
              watchlists.addAll(brokerageLists);
              watchlists.setLoaded();
            }
          })
        );
      }
      else {
        // A brokerage failure is copied onto the merged result, and the brokerage lists are never
        // added.
        watchlists.syncWithAnotherRequest(state);
      }
    }
  }
}
