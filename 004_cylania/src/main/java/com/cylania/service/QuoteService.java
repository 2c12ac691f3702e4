/*
 * Declares a quote source that is also Eventable over QuoteServiceEvent. Getters come in single
 * and batch form for generic, stock, option and futures quotes, and each getter kind has matching
 * single and batch unsubscribe methods that take the quotes it handed out. resubscribeQuotes takes
 * no arguments.
 */
package com.cylania.service;

import com.cylania.boule.Eventable;
import com.cylania.trade.model.FuturesQuote;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.StockQuote;

import java.util.Collection;
import java.util.Map;

public interface QuoteService extends Eventable<QuoteServiceEvent> {
  Quote peek( Security security );

  Quote getQuote( Security security );

  /**
   * Batch getters return a map keyed by the requested Security, so callers look results up per
   * security.
   */
  Map<Security, Quote> getQuotes( Collection<Security> securities );

  StockQuote getStockQuote( Security security );

  Map<Security, StockQuote> getStockQuotes( Collection<Security> securities );

  OptionQuote getOptionQuote( Security security );

  Map<Security, OptionQuote> getOptionQuotes( Collection<Security> securities );

  FuturesQuote getFuturesQuote( Security security );

  Map<Security, FuturesQuote> getFuturesQuotes( Collection<Security> securities );

  /**
   * Unsubscribe takes the quote object rather than its Security.
   */
  void unsubscribeQuote( Quote quote );

  void unsubscribeQuotes( Collection<Quote> quotes );

  void unsubscribeStockQuote( StockQuote quote );

  void unsubscribeStockQuotes( Collection<StockQuote> quotes );

  void unsubscribeOptionQuote( OptionQuote quote );

  void unsubscribeOptionQuotes( Collection<OptionQuote> quotes );

  void unsubscribeFuturesQuote( FuturesQuote quote );

  void unsubscribeFuturesQuotes( Collection<FuturesQuote> quotes );

  void resubscribeQuotes();
}
