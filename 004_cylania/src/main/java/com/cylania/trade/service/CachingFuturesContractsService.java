/*
 * Keeps the first request returned by the delegate and hands that same object to every later
 * caller, whatever state it ends in.
 */
package com.cylania.trade.service;

import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.util.WrappedRequestState;

/**
 * FIXME: caches responses without expiry/validation
 */
public class CachingFuturesContractsService
  implements FuturesContractsService {
  private final FuturesContractsService delegate;

  private WrappedRequestState<FuturesContractHelper> cache;

  public CachingFuturesContractsService(FuturesContractsService delegate) {
    this.delegate = delegate;
  }

  @Override
  public WrappedRequestState<FuturesContractHelper> fetchActiveContractHelper() {
    // Only the first call reaches the delegate.
    if (null == cache) {
      cache = delegate.fetchActiveContractHelper();
    }

    return cache;
  }
}
