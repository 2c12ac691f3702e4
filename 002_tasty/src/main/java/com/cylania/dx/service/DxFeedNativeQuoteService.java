/*
 * Keeps quotes by security and by dxFeed symbol, and writes dxFeed market events into them. The
 * constructor registers the service as the streamer's listener, so every streamed event arrives in
 * one of the handle methods. Each handler looks up the quote by the event's symbol and skips
 * unknown symbols. Stock subscriptions are gathered in a pending set and sent to the base service
 * in a single call when the run loop runs the scheduled flush.
 */
package com.cylania.dx.service;

import com.cylania.dx.net.DxFeedNativeStreamer;
import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.dxfeed.DxFeedQdsListener;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.service.BaseQuoteService;
import com.cylania.service.QuoteSnapshotService;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.Percent;
import com.dxfeed.event.market.Profile;
import com.dxfeed.event.market.Summary;
import com.dxfeed.event.market.Trade;
import com.dxfeed.event.market.TradeBase;
import com.dxfeed.event.option.Greeks;
import com.dxfeed.event.option.TheoPrice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Consumer;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The quote service over the native dxFeed streamer: it keeps the quotes by security and by dxFeed
 * symbol and writes the streamed events into them. Stock subscriptions asked for in one run-loop
 * pass go to the streamer together.
 */
@Singleton
public class DxFeedNativeQuoteService extends BaseQuoteService implements DxFeedQdsListener {
    private static final Logger logger = LoggerFactory.getLogger(DxFeedNativeQuoteService.class);

    /**
     * The insertion order of the LinkedHashSet keeps the order of requests, and a quote equal to
     * one already pending is not added twice.
     */
    private final Set<UnderlyingQuote> pendingStockSubscriptions = new LinkedHashSet<>();
    /**
     * Runs flushStockSubscriptions through the run loop. Requests made before it runs all go out
     * in that one flush.
     */
    private final ScheduleOnce flushStockSubscriptions;

    @Inject
    public DxFeedNativeQuoteService(RunLoop runLoop,
                                    QuoteSnapshotService<UnderlyingQuote> stockQuoteSnapshotService,
                                    DxFeedNativeStreamer quoteStreamer) {
        // DXSymbolUtil.INSTANCE is the symbol translator handed to the base service.
        super(stockQuoteSnapshotService, quoteStreamer, DXSymbolUtil.INSTANCE);
        this.flushStockSubscriptions = new ScheduleOnce(runLoop, this::flushStockSubscriptions);
        // From here on, streamer events reach this object's handle methods.
        quoteStreamer.setDxFeedQdsListener(this);
    }

    /**
     * Caches the quote under its security and its dxFeed symbol; futures also under their
     * brokerage symbol, which they take as brokerage symbol.
     */
    @Override
    protected void registerQuoteInCache(final Quote quote) {
        // Both checks run before any cache write, so a rejected quote leaves both maps unchanged.
        if (null == quote) {
            throw new IllegalArgumentException("Quote cannot be null");
        }
        final Security security = quote.getSecurity();
        if (null == security) {
            throw new IllegalArgumentException("Quote.security cannot be null, quote: " + quote);
        }
        securityToQuoteCache.put(security, quote);
        // This dxFeed symbol is the key that lookup later matches against each event's symbol.
        final String symbol = DXSymbolUtil.toSymbol(security);
        symbolToQuoteCache.put(symbol, quote);
        // A futures quote is stored under two symbol keys, so a lookup by either one finds the
        // same object.
        if (security.getAssetType().isFutures()) {
            quote.setBrokerageSymbol(symbol);
            symbolToQuoteCache.put(TwSymbolUtil.INSTANCE.translate(security), quote);
        }
    }

    @Override
    public <T extends UnderlyingQuote> void subscribeToStockData(final Collection<T> quotesToSubscribe) {
        // Only records the quotes; the base class subscription happens later, in
        // flushStockSubscriptions.
        pendingStockSubscriptions.addAll(quotesToSubscribe);
        flushStockSubscriptions.schedule();
    }

    /**
     * Returns early on an empty set, so no empty subscription is sent.
     */
    private void flushStockSubscriptions() {
        if (pendingStockSubscriptions.isEmpty()) {
            return;
        }
        // The set is copied and cleared before the super call. Quotes added while that call runs
        // stay in the set for the next flush instead of being cleared with this batch.
        final Collection<UnderlyingQuote> quotes = new ArrayList<>(pendingStockSubscriptions);
        pendingStockSubscriptions.clear();
        super.subscribeToStockData(quotes);
    }

    /**
     * Passes the value on only when it is finite, so NaN or infinite fields never overwrite the
     * last good value.
     */
    public static void guard(final double value, final Consumer<Double> consumer) {
        // For example, a NaN bid leaves the quote's previous bid in place, while 101.25 is passed
        // through.
        if (!Double.isNaN(value) && !Double.isInfinite(value)) {
            consumer.accept(value);
        }
    }

    /**
     * Returns null and logs a warning for symbols that were never registered. Callers must check
     * for null before use.
     */
    private Quote lookup(final String eventSymbol) {
        final Quote quote = symbolToQuoteCache.get(eventSymbol);
        if (null == quote) {
            logger.warn("No quote for symbol {}", eventSymbol);
        }
        return quote;
    }

    /**
     * The IVR symbol's trade price is the underlying's implied volatility rank in percent.
     */
    @Override
    public void handleIvrEvent(final Trade event) {
        final String eventSymbol = event.getEventSymbol();
        // If parsing returns the symbol unchanged, the event is not for an IVR symbol and is
        // ignored.
        final String baseSymbol = DXSymbolUtil.parseFromIvrSymbol(eventSymbol);
        if (baseSymbol.equals(eventSymbol)) {
            return;
        }
        // Reads the cache directly, so a missing base quote is skipped without a warning. Quotes
        // that are not UnderlyingQuote are skipped too. A price of 42.5 is stored as 42.5 percent.
        final Quote quote = symbolToQuoteCache.get(baseSymbol);
        if (quote instanceof UnderlyingQuote) {
            ((UnderlyingQuote) quote).setImpliedVolatilityRank(Percent.fromPercent(event.getPrice()));
        }
    }

    @Override
    public void handle(final com.dxfeed.event.market.Quote event) {
        final Quote quote = lookup(event.getEventSymbol());
        if (null == quote) {
            return;
        }
        // Only prices go through guard. Sizes and exchange codes are always written, and each
        // exchange code char becomes a one-character string.
        guard(event.getBidPrice(), quote::setBid);
        guard(event.getAskPrice(), quote::setAsk);
        quote.setBidExchangeCode(String.valueOf(event.getBidExchangeCode()));
        quote.setAskExchangeCode(String.valueOf(event.getAskExchangeCode()));
        quote.setBidSize(event.getBidSize());
        quote.setAskSize(event.getAskSize());
    }

    @Override
    public void handle(final TradeBase event) {
        final Quote quote = lookup(event.getEventSymbol());
        if (null == quote) {
            return;
        }
        // Unlike the price, the size is written without a check.
        quote.setLastSize(event.getSize());
        guard(event.getPrice(), quote::setLast);
        quote.setLastExchangeCode(String.valueOf(event.getExchangeCode()));
        final long volume = event.getDayVolume();
        // A day volume of zero or less keeps the last positive volume.
        if (volume > 0L) {
            quote.setVolume(volume);
        }
    }

    @Override
    public void handle(final Summary event) {
        final Quote quote = lookup(event.getEventSymbol());
        if (null == quote) {
            return;
        }
        // Any non-finite field keeps that field's previous value, while the other fields still
        // update.
        guard(event.getDayOpenPrice(), quote::setOpen);
        guard(event.getDayHighPrice(), quote::setHigh);
        guard(event.getDayLowPrice(), quote::setLow);
        guard(event.getPrevDayClosePrice(), quote::setClose);
        // Open interest is written only to option quotes; other quotes take only the prices.
        if (quote instanceof OptionQuote) {
            ((OptionQuote) quote).setOpenInterest(event.getOpenInterest());
        }
    }

    @Override
    public void handle(final Profile event) {
        final Quote quote = lookup(event.getEventSymbol());
        if (null == quote) {
            return;
        }
        // A null description keeps the one already stored.
        final String description = event.getDescription();
        if (null != description) {
            quote.setDescription(description);
        }
        // Halt, limit and 52-week fields are written only to underlying quotes, and are written
        // without checks. Halt times are turned into Date from epoch milliseconds.
        if (quote instanceof UnderlyingQuote) {
            final UnderlyingQuote underlyingQuote = (UnderlyingQuote) quote;
            underlyingQuote.setTradingHaltedReason(event.getStatusReason());
            underlyingQuote.setTradingHaltedStartAt(new Date(event.getHaltStartTime()));
            underlyingQuote.setTradingHaltedEndAt(new Date(event.getHaltEndTime()));
            underlyingQuote.setTradingHalted(event.isTradingHalted());
            underlyingQuote.setShortSaleRestricted(event.isShortSaleRestricted());
            underlyingQuote.setHighLimitPrice(event.getHighLimitPrice());
            underlyingQuote.setLowLimitPrice(event.getLowLimitPrice());
            underlyingQuote.setYearHigh(event.getHigh52WeekPrice());
            underlyingQuote.setYearLow(event.getLow52WeekPrice());
        }
    }

    @Override
    public void handle(final Greeks event) {
        final Quote quote = lookup(event.getEventSymbol());
        // The instanceof test also rejects a null lookup result, so a missing symbol and a
        // non-option quote are both skipped.
        if (!(quote instanceof OptionQuote)) {
            return;
        }
        final OptionQuote optionQuote = (OptionQuote) quote;
        final double volatility = event.getVolatility();
        // Volatility arrives as a decimal fraction, such as 0.25 for 25%.
        if (!Double.isNaN(volatility)) {
            optionQuote.setImpliedVolatility(Percent.fromDecimal(volatility));
        }
        guard(event.getDelta(), optionQuote::setDelta);
        guard(event.getGamma(), optionQuote::setGamma);
        guard(event.getTheta(), optionQuote::setTheta);
        guard(event.getRho(), optionQuote::setRho);
        guard(event.getVega(), optionQuote::setVega);
    }

    @Override
    public void handle(final TheoPrice event) {
        final Quote quote = lookup(event.getEventSymbol());
        if (!(quote instanceof OptionQuote)) {
            return;
        }
        final double price = event.getPrice();
        // A NaN price leaves the previous theoretical price in place.
        if (!Double.isNaN(price)) {
            ((OptionQuote) quote).setTheoreticalPrice(price);
        }
    }

    /**
     * Looks up by the cache's symbol keys, including the second key that futures get. Returns null
     * with no warning when the symbol is unknown.
     */
    public Quote getQuote(final String symbol) {
        return symbolToQuoteCache.get(symbol);
    }
}
