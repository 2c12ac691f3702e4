/*
 * Keeps cached trade-model quotes current from dxFeed events. The constructor hands the base class
 * the snapshot service, the streamer and DXSymbolUtil.INSTANCE, then registers this service as the
 * streamer's listener so that events arrive in the handle overloads. registerQuoteInCache indexes
 * a quote by its security and by its dxFeed symbol. Every handler looks up the event symbol in the
 * symbol cache and logs an error and ignores the event when nothing is found. Otherwise it copies
 * fields onto the quote, and guard drops non-finite values so the previous value stays.
 */
package com.cylania.dxfeed;

import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.service.BaseQuoteService;
import com.cylania.service.QuoteSnapshotService;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.Percent;
import com.dxfeed.event.market.Profile;
import com.dxfeed.event.market.Summary;
import com.dxfeed.event.market.TradeBase;
import com.dxfeed.event.option.Greeks;

import java.util.function.Consumer;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class DxFeedQdsQuoteService extends BaseQuoteService implements DxFeedQdsListener {
    private static final Logger logger = LoggerFactory.getLogger(DxFeedQdsQuoteService.class);

    @Inject
    public DxFeedQdsQuoteService(QuoteSnapshotService<UnderlyingQuote> stockQuoteSnapshotService, DxQuoteStreamer quoteStreamer) {
        super(stockQuoteSnapshotService, quoteStreamer, DXSymbolUtil.INSTANCE);
        // Registering here is what routes streamer events to this instance; without it no handle
        // method is called.
        quoteStreamer.setDxFeedQdsListener(this);
    }

    /** Registers the quote in the caches, keyed by its security and by its dxFeed symbol */
    protected void registerQuoteInCache(final Quote quote) {
        // Both null checks run before either cache is touched, so a rejected quote leaves both
        // caches unchanged.
        if (null == quote) throw new IllegalArgumentException("Quote cannot be null");
        final Security security = quote.getSecurity();
        if (null == security) throw new IllegalArgumentException("Quote.security cannot be null, quote: " + quote);
        securityToQuoteCache.put(security, quote);

        final String symbol = DXSymbolUtil.toSymbol(security);
        // The symbol is also stored on the quote, and this same string is the key handlers match
        // against an event's getEventSymbol.
        quote.setBrokerageSymbol(symbol);
        symbolToQuoteCache.put(symbol, quote);
    }

    /** Passes the value on only when it is a finite number */
    public static void guard(double doubleValue, Consumer<Double> consumer) {
        // Example: NaN or positive infinity returns without calling the consumer, so a setter such
        // as quote.setBid keeps its earlier value, while 101.25 is passed through.
        if (Double.isNaN(doubleValue) || Double.isInfinite(doubleValue)) return;
        consumer.accept(doubleValue);
    }

    @Override
    public void handle(com.dxfeed.event.market.Quote eventQuote) {
        // Lookup uses the symbol-keyed cache, so the event symbol must equal the stored key, as
        // registerQuoteInCache produces with DXSymbolUtil.toSymbol.
        final Quote quote = symbolToQuoteCache.get(eventQuote.getEventSymbol());
        if (null == quote) {
            logger.error("Failed find quote for symbol {}", eventQuote.getEventSymbol());
            return;
        }
        guard(eventQuote.getBidPrice(), quote::setBid);
        guard(eventQuote.getAskPrice(), quote::setAsk);
        // Exchange codes are converted to strings; the sizes below are copied without any
        // filtering.
        quote.setBidExchangeCode(String.valueOf(eventQuote.getBidExchangeCode()));
        quote.setAskExchangeCode(String.valueOf(eventQuote.getAskExchangeCode()));
        quote.setBidSize(eventQuote.getBidSize());
        quote.setAskSize(eventQuote.getAskSize());
    }

    @Override
    public void handle(final TradeBase trade) {
        final Quote quote = symbolToQuoteCache.get(trade.getEventSymbol());
        if (null == quote) {
            logger.error("Failed find quote for symbol {}", trade.getEventSymbol());
            return;
        }
        // Last size and exchange code are copied unconditionally, while the price goes through
        // guard.
        quote.setLastSize(trade.getSize());
        guard(trade.getPrice(), quote::setLast);
        quote.setLastExchangeCode(String.valueOf(trade.getExchangeCode()));
        // Example: a stored volume of 12000 and an event day volume of 0 leave 12000 in place.
        final long volume = trade.getDayVolume();
        // only a positive day volume replaces the stored one
        if (volume > 0) quote.setVolume(volume);
    }

    @Override
    public void handle(final Summary summary) {
        final Quote quote = symbolToQuoteCache.get(summary.getEventSymbol());
        if (null == quote) {
            logger.error("Failed find quote for symbol {}", summary.getEventSymbol());
            return;
        }
        guard(summary.getDayOpenPrice(), quote::setOpen);
        guard(summary.getDayHighPrice(), quote::setHigh);
        guard(summary.getDayLowPrice(), quote::setLow);
        final double prevDayClosePrice = summary.getPrevDayClosePrice();
        // Unlike the guarded fields, the previous close is skipped only when it is NaN.
        if (!Double.isNaN(prevDayClosePrice)) quote.setClose(prevDayClosePrice);

        // Open interest is copied only onto option quotes; other quote types ignore it.
        if (quote instanceof OptionQuote) {
            final OptionQuote optionQuote = (OptionQuote) quote;
            optionQuote.setOpenInterest(summary.getOpenInterest());
        }
    }

    @Override
    public void handle(final Profile profile) {
        final Quote quote = symbolToQuoteCache.get(profile.getEventSymbol());
        if (null == quote) {
            logger.error("Failed find quote for symbol {}", profile.getEventSymbol());
            return;
        }
        final String description = profile.getDescription();
        // A null description keeps whatever description the quote already has.
        if (null != description) quote.setDescription(description);
    }

    @Override
    public void handle(final Greeks greeks) {
        final Quote quote = symbolToQuoteCache.get(greeks.getEventSymbol());
        if (null == quote) {
            logger.error("Failed find quote for symbol {}", greeks.getEventSymbol());
            return;
        }
        // Greeks apply only to options; a non-option quote is logged and skipped.
        if (!(quote instanceof OptionQuote)) {
            logger.warn("Tried to handle Greeks Event with non-OptionQuote: {}", quote.getSecurity());
            return;
        }
        final OptionQuote optionQuote = (OptionQuote) quote;

        final double volatility = greeks.getVolatility();
        // Implied volatility is skipped only on NaN and is wrapped with Percent.fromDecimal before
        // it is stored; the five Greeks below use guard.
        if (!Double.isNaN(volatility)) optionQuote.setImpliedVolatility(Percent.fromDecimal(volatility));
        guard(greeks.getDelta(), optionQuote::setDelta);
        guard(greeks.getGamma(), optionQuote::setGamma);
        guard(greeks.getTheta(), optionQuote::setTheta);
        guard(greeks.getRho(), optionQuote::setRho);
        guard(greeks.getVega(), optionQuote::setVega);
    }
}
