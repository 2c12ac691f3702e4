/*
 * Maps each Security to a quote object, on top of ArrayProxyMap, with Quote.KEY_ACCESSOR supplying
 * every quote's key. The static creators decide which Quote subclass is built for a given
 * Security. Each createEmpty factory pairs an element class with its matching creator. The copy
 * constructor reuses the source map's creator and starts at the source's size before copying its
 * entries in. getSecurities reads the keys back out of the held quotes.
 */
package com.cylania.model;

import com.cylania.trade.model.CryptoQuote;
import com.cylania.trade.model.FuturesQuote;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.ArrayProxyMap;

import java.util.HashSet;
import java.util.Set;

public class QuoteSnapshots<T extends Quote> extends ArrayProxyMap<Security, T> {

    public static final ArrayProxyMap.Creator<Security, Quote> QUOTE_CREATOR = new ArrayProxyMap.Creator<Security, Quote>() {
        @Override
        public Quote createItem(Security key) {
            // The Quote subclass follows the security's asset type: FUTURES_OPTION shares
            // OptionQuote with OPTION, and INDEX shares StockQuote with STOCK. Any asset type not
            // listed here throws UnsupportedOperationException rather than returning null.
            switch (key.getAssetType()) {
            case STOCK:
                return new StockQuote(key);
            case OPTION:
                return new OptionQuote(key);
            case FUTURES:
                return new FuturesQuote(key);
            case FUTURES_OPTION:
                return new OptionQuote(key);
            case INDEX:
                return new StockQuote(key);
            case CRYPTO:
                return new CryptoQuote(key);
            default:
                throw new UnsupportedOperationException("No quote for " + key);
            }
        }
    };

    public static final ArrayProxyMap.Creator<Security, StockQuote> STOCK_QUOTE_CREATOR = new ArrayProxyMap.Creator<Security, StockQuote>() {
        @Override
        public StockQuote createItem(Security key) {
            return new StockQuote(key);
        }
    };

    public static final ArrayProxyMap.Creator<Security, OptionQuote> OPTION_QUOTE_CREATOR = new ArrayProxyMap.Creator<Security, OptionQuote>() {
        @Override
        public OptionQuote createItem(Security key) {
            return new OptionQuote(key);
        }
    };

    public static final ArrayProxyMap.Creator<Security, FuturesQuote> FUTURES_QUOTE_CREATOR = new ArrayProxyMap.Creator<Security, FuturesQuote>() {
        @Override
        public FuturesQuote createItem(Security key) {
            return new FuturesQuote(key);
        }
    };

    public static final ArrayProxyMap.Creator<Security, UnderlyingQuote> UNDERLYING_QUOTE_CREATOR = new ArrayProxyMap.Creator<Security, UnderlyingQuote>() {
        @Override
        public UnderlyingQuote createItem(Security key) {
            // Keys whose asset type reports isFutures() get a FuturesQuote and every other key
            // gets a StockQuote, so this creator never builds an OptionQuote.
            return (key.getAssetType().isFutures() ? new FuturesQuote(key) : new StockQuote(key));
        }
    };

    public static QuoteSnapshots<Quote> createEmpty() {
        return new QuoteSnapshots<Quote>(Quote.class, QUOTE_CREATOR);
    }

    public static QuoteSnapshots<StockQuote> createEmptyStocks() {
        return new QuoteSnapshots<StockQuote>(StockQuote.class, STOCK_QUOTE_CREATOR);
    }

    public static QuoteSnapshots<OptionQuote> createEmptyOptions() {
        return new QuoteSnapshots<OptionQuote>(OptionQuote.class, OPTION_QUOTE_CREATOR);
    }

    public static QuoteSnapshots<FuturesQuote> createEmptyFutures() {
        return new QuoteSnapshots<FuturesQuote>(FuturesQuote.class, FUTURES_QUOTE_CREATOR);
    }

    public static QuoteSnapshots<UnderlyingQuote> createEmptyUnderlying() {
        return new QuoteSnapshots<UnderlyingQuote>(UnderlyingQuote.class, UNDERLYING_QUOTE_CREATOR);
    }

    public QuoteSnapshots(Class<T> clazz, QuoteSnapshots<? extends T> toCopy) {
        // The source's creator is typed for a subtype of T and is cast to a T creator. this(...)
        // must come first, so the entries can only be copied after the map exists with the
        // source's size.
        this(clazz, (ArrayProxyMap.Creator<Security, T>) toCopy.getCreator(), toCopy.size());
        addAll(toCopy);
    }

    public QuoteSnapshots(Class<T> clazz, ArrayProxyMap.Creator<Security, T> creator) {
        // With no size given, the map starts at size 20.
        this(clazz, creator, 20);
    }

    public QuoteSnapshots(Class<T> clazz, ArrayProxyMap.Creator<Security, T> creator, int size) {
        // Every instance uses Quote.KEY_ACCESSOR whatever T is, so keys always come from the
        // quotes themselves.
        super(clazz, size, Quote.KEY_ACCESSOR, creator);
    }

    public Set<Security> getSecurities() {
        // A HashSet is used, so a security held by more than one quote appears only once in the
        // result. It is presized to the number of quotes.
        Set<Security> securities = new HashSet<>(size());
        for (Quote quote : this) {
            securities.add(quote.getSecurity());
        }
        return securities;
    }
}
