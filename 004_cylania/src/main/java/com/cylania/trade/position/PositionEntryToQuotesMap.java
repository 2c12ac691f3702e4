/*
 * Keeps a list of the securities held in a position's stock and option entries, and exposes quotes
 * for them through a SecurityToQuoteMap built on that list. Two array observers report additions
 * to and removals from the stock and option lists to this object's callbacks, which edit the
 * shared securities proxy. tearDown detaches the observers and releases the quote map.
 */
package com.cylania.trade.position;

import com.cylania.boule.TearDownable;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Position;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.SecurityToQuoteMap;
import com.cylania.util.ArrayProxy;

import java.util.List;
import java.util.Map;

public class PositionEntryToQuotesMap implements BouleArrayObserver.Callback<PositionEntry>, TearDownable {
  private final ArrayProxy<Security> securities = new ArrayProxy<Security>();
  private final BouleArrayObserver<PositionEntry> stocksObserver = new BouleArrayObserver<PositionEntry>(this);
  private final BouleArrayObserver<PositionEntry> optionsObserver = new BouleArrayObserver<PositionEntry>(this);
  private final SecurityToQuoteMap securityToQuoteMap;
  private final QuoteService quoteService;
  private final Position position;

  public PositionEntryToQuotesMap(QuoteService quoteService, Position position) {
    this.quoteService = quoteService;
    this.position = position;

    stocksObserver.setSource(position.getStocks());
    optionsObserver.setSource(position.getOptions());

    securityToQuoteMap = new SecurityToQuoteMap(quoteService);
    securityToQuoteMap.setSecurities(securities);

    // Seeds the securities with the entries already present; the ranges passed cover each full
    // list.
    addedItems(position.getStocks(), 0, position.getStocks().size());
    addedItems(position.getOptions(), 0, position.getOptions().size());
  }

  @Override
  public void tearDown() {
    stocksObserver.setSource(null);
    optionsObserver.setSource(null);
    securityToQuoteMap.tearDown();
  }

  @Override
  public void removedItems(List<PositionEntry> items, int startIndex, int endIndex) {
    // Every item passed is handled, and the index range goes unused. Entries whose asset type is
    // underlying-like keep their security in the list.
    for (PositionEntry item : items) {
      if (!item.getAssetType().isUnderlyingLike()) {
        securities.remove(item.getSecurity());
      }
    }
  }

  @Override
  public void addedItems(List<PositionEntry> items, int startIndex, int endIndex) {
    for (PositionEntry item : items) {
      securities.add(item.getSecurity());
      // An entry whose underlying is a different object also adds the underlying security, so its
      // quote is tracked too; the check compares references, not equality.
      if (item.getUnderlyingSecurity() != item.getSecurity()) {
        securities.add(item.getUnderlyingSecurity());
      }
    }
  }

  public ArrayProxy<Security> getSecurities() {
    return securities;
  }

  public Map<Security, Quote> getQuoteMap() {
    return securityToQuoteMap.getAsMap();
  }

  public Position getPosition() {
    return position;
  }

}
