/*
 * Paired subscribe and unsubscribe calls for stock, option and futures data, each taking a symbol
 * collection and returning a RequestState; options and futures use streamer symbols.
 */
package com.cylania.net;

import com.cylania.util.RequestState;

import java.util.Collection;

public interface QuoteStreamer {
  RequestState subscribeToStockData(Collection<String> symbols);

  RequestState unsubscribeFromStockData(Collection<String> symbols);

  RequestState subscribeToOptionData(Collection<String> streamerSymbols);

  RequestState unsubscribeFromOptionData(Collection<String> streamerSymbols);

  RequestState subscribeToFuturesData(Collection<String> streamerSymbols);

  RequestState unsubscribeFromFuturesData(Collection<String> streamerSymbols);
}
