/*
 * Event carrying the quotes affected by a subscription change; Type supplies keys for stock and
 * option subscribe and unsubscribe, though the constructor accepts any Key.
 */
package com.cylania.service;

import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.trade.model.Quote;

import java.util.Collection;

public class QuoteServiceEvent extends Event {

  public enum Type implements Key {
    stockSubscribe,
    stockUnsubscribe,
    optionSubscribe,
    optionUnsubscribe
  }

  private final Collection<? extends Quote> quotes;

  public QuoteServiceEvent( Object source, Key key, Collection<? extends Quote> quotes ) {
    super( source, key );
    // Stored as passed, without a copy.
    this.quotes = quotes;
  }

  public Collection<? extends Quote> getQuotes() {
    return quotes;
  }
}
