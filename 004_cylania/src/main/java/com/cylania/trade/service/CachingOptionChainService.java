/*
 * Serves option chains from a bounded LRU cache keyed by underlying security, loading misses from
 * the delegate. A chain is evicted when its request fails.
 */
package com.cylania.trade.service;

import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.Security;
import com.cylania.util.LruCache;
import com.cylania.util.RequestState;

/**
 * FIXME: caches responses without expiry; only failed requests are evicted
 */
public class CachingOptionChainService
  implements OptionChainService {
  private final LruCache<Security, OptionChain> cache;

  public CachingOptionChainService(
    final OptionChainService delegate,
    int maxSize)
  {
    // The loader runs on a cache miss; its result is stored and returned while it may still be
    // loading.
    cache = new LruCache<>(
      maxSize, new LruCache.Function<Security, OptionChain>() {
      @Override
      public OptionChain apply(final Security key) {
        final OptionChain optionChain = delegate.getForUnderlyingSecurity(key);
        optionChain.addCompleteListener(new RequestState.CompleteListener() {
          @Override
          public void onComplete(RequestState state) {
            // Removing a failed chain makes the next request for that security go to the delegate
            // again, instead of returning the error.
            if (state.isError()) {
              cache.remove(key);
            }
          }
        });
        return optionChain;
      }
    }
    );
  }

  @Override
  public OptionChain getForUnderlyingSecurity(Security security) {
    return cache.get(security);
  }

  /**
   * Drops every cached chain, including ones still loading.
   */
  public void clearCache() {
    cache.clear();
  }
}
