/*
 * Keeps trading-model quotes keyed by security and by feed symbol, and updates them in place as
 * dxFeed events arrive. The constructor registers this service as the streamer's listener, so the
 * handle methods run whenever the streamer delivers an event. Each handler looks the quote up by
 * the event's symbol and drops the event when nothing is cached under that symbol. Quotes must
 * therefore go through registerQuoteInCache before their events can land. Stock subscriptions are
 * passed through a debounce queue instead of going straight to the base class.
 */
package com.cylania.dxfeed;

import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.service.BaseQuoteService;
import com.cylania.service.QuoteSnapshotService;
import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.trade.model.FuturesQuote;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.ui.model.DebounceQueue;
import com.dxfeed.event.market.Profile;
import com.dxfeed.event.market.Summary;
import com.dxfeed.event.market.Trade;
import com.dxfeed.event.market.TradeBase;
import com.dxfeed.event.option.Greeks;
import com.dxfeed.event.option.TheoPrice;

import dagger.Reusable;

import java.util.Collection;
import java.util.Date;
import java.util.function.Consumer;

import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.util.Percent;
import com.cylania.runloop.RunLoop;
import com.cylania.util.AsyncTaskService;

@Reusable
public class DxFeedQdsQuoteService extends BaseQuoteService implements DxFeedQdsListener {
	private static final Logger logger = LoggerFactory.getLogger(DxFeedQdsQuoteService.class);
	/**
	 * Collects the quotes passed to subscribeToStockData and later hands them to the base class's
	 * subscribeToStockData.
	 */
	private final DebounceQueue<UnderlyingQuote> stockQuotesSubscribe;

	@Inject
	public DxFeedQdsQuoteService(
			RunLoop runLoop,
			@Named("stockSnapshotService") QuoteSnapshotService<UnderlyingQuote> stockQuoteSnapshotService,
			DxQuoteStreamer quoteStreamer,
			FuturesContractHelper.Wrapped futuresContractHelper) {
		super(stockQuoteSnapshotService, quoteStreamer, DXSymbolUtil.INSTANCE, futuresContractHelper);
		quoteStreamer.setDxFeedQdsListener(this);
		// The consumer calls super.subscribeToStockData directly, because calling the overridden
		// method would only put the quotes back into this queue.
		stockQuotesSubscribe = new DebounceQueue<>(new AsyncTaskService(runLoop), 100, 25L, quotes -> super.subscribeToStockData(quotes));
	}

	/**
	 * Stores the quote under its security and its dxFeed symbol. A null quote or a null security
	 * throws IllegalArgumentException before either cache is touched.
	 */
	protected void registerQuoteInCache(final Quote quote) {
		if(null == quote) {
			throw new IllegalArgumentException("Quote cannot be null");
		}
		final Security security = quote.getSecurity();
		if(null == security) {
			throw new IllegalArgumentException("Quote.security cannot be null, quote: " + quote);
		}
		securityToQuoteCache.put(security,    quote);
		final String symbol = DXSymbolUtil.toSymbol(security);
		symbolToQuoteCache.put(symbol, quote);
		// Futures are also stored under the symbol TwSymbolUtil produces, so lookups by either
		// symbol form find the same quote, and the dxFeed symbol becomes the quote's brokerage
		// symbol.
		if(security.getAssetType().isFutures()) {
			quote.setBrokerageSymbol(symbol);
			symbolToQuoteCache.put(TwSymbolUtil.INSTANCE.translate(security), quote);
		}
	}

	/**
	 * Adds an extra security key for a quote; unlike the single-argument form it does no null
	 * checks and leaves the symbol cache alone.
	 */
	protected void registerQuoteInCache(final Security alt, final Quote quote) {
		securityToQuoteCache.put(alt, quote);
	}

	/**
	 * Only enqueues the quotes; the base class subscribes them later, when the debounce queue runs
	 * its consumer.
	 */
	@Override
	public <T extends UnderlyingQuote> void subscribeToStockData(final Collection<T> quotesToSubscribe) {
		stockQuotesSubscribe.add(quotesToSubscribe);
	}

	public void unsubscribeStockQuotes(final Collection<StockQuote> quotes) {
	}

	public void unsubscribeFuturesQuote(final FuturesQuote quote) {
	}

	/**
	 * Calls the consumer only for finite values, so a NaN or infinite field leaves the quote's
	 * current value unchanged; for example, a NaN bid keeps the last good bid.
	 */
	public static void guard(final double value, final Consumer<Double> consumer) {
		if(!Double.isNaN(value) && !Double.isInfinite(value)) {
			consumer.accept(value);
		}
	}

	@Override
	public void handleIvrEvent(final Trade event) {
		// IVR data arrives as Trade events on a derived symbol; the base symbol is parsed back out
		// to find the underlying quote.
		final String eventSymbol = event.getEventSymbol();
		final String baseSymbol = DXSymbolUtil.parseFromIvrSymbol(eventSymbol);
		if(baseSymbol.equals(eventSymbol)) {
			// Couldn't parse out from IVR symbol
			return;
		}
		// A missing quote, or one that is not an UnderlyingQuote, is ignored without logging,
		// unlike in the other handlers.
		final Quote quote = symbolToQuoteCache.get(baseSymbol);
		if(quote instanceof UnderlyingQuote) {
			UnderlyingQuote underlyingQuote = (UnderlyingQuote)quote;
			// The price is converted with Percent.fromPercent, whereas Greeks volatility below
			// goes through Percent.fromDecimal.
			underlyingQuote.setImpliedVolatilityRank(Percent.fromPercent(event.getPrice()));
		}
	}

	@Override
	public void handle(final com.dxfeed.event.market.Quote event) {
		final Quote quote = symbolToQuoteCache.get(event.getEventSymbol());
		if(null == quote) {
			logger.error("Failed find quote for symbol {}", event.getEventSymbol());
			return;
		}
		// Bid and ask prices pass through guard, but sizes and exchange codes are copied as
		// received.
		guard(event.getBidPrice(), quote::setBid);
		guard(event.getAskPrice(), quote::setAsk);
		// String.valueOf turns the char exchange code into a one-character string.
		quote.setBidExchangeCode(String.valueOf(event.getBidExchangeCode()));
		quote.setAskExchangeCode(String.valueOf(event.getAskExchangeCode()));
		quote.setBidSize(event.getBidSize());
		quote.setAskSize(event.getAskSize());
	}

	@Override
	public void handle(final TradeBase event) {
		final String eventSymbol = event.getEventSymbol();
		final Quote quote = symbolToQuoteCache.get(eventSymbol);
		if(null == quote) {
			logger.error("Failed find quote for symbol {}", eventSymbol);
			return;
		}
		// Size and exchange code are always copied; the price only when finite.
		quote.setLastSize(event.getSize());
		guard(event.getPrice(), quote::setLast);
		quote.setLastExchangeCode(String.valueOf(event.getExchangeCode()));
		long volume;
		// A day volume of zero or less is skipped, so such an event keeps the previous total
		// instead of resetting it to 0.
		if((volume = event.getDayVolume()) > 0L) {
			quote.setVolume(volume);
		}
	}

	@Override
	public void handle(final Summary event) {
		final Quote quote = symbolToQuoteCache.get(event.getEventSymbol());
		if(null == quote) {
			logger.error("Failed find quote for symbol {}", event.getEventSymbol());
			return;
		}
		// Open, high and low go through guard; previous close is only checked for NaN.
		guard(event.getDayOpenPrice(), quote::setOpen);
		guard(event.getDayHighPrice(), quote::setHigh);
		guard(event.getDayLowPrice(),  quote::setLow);
		double value;
		if(!Double.isNaN(value = event.getPrevDayClosePrice())) {
			quote.setClose(value);
		}
		// Open interest is kept only on option quotes; for other quote types that field of the
		// event is not used.
		if(quote instanceof OptionQuote) {
			final OptionQuote optionQuote = (OptionQuote) quote;
			optionQuote.setOpenInterest(event.getOpenInterest());
		}
	}

	@Override
	public void handle(final Profile event) {
		final Quote quote = symbolToQuoteCache.get(event.getEventSymbol());
		if(null == quote) {
			logger.error("Failed find quote for symbol {}", event.getEventSymbol());
			return;
		}
		// A null description leaves the existing one in place.
		final String description = event.getDescription();
		if(null != description) {
			quote.setDescription(description);
		}
		// Halt, limit and 52-week fields are kept only on underlying quotes and are copied without
		// NaN checks.
		if(quote instanceof UnderlyingQuote) {
			final UnderlyingQuote underlyingQuote = (UnderlyingQuote) quote;
			underlyingQuote.setTradingHaltedReason(event.getStatusReason());
			// Halt times are treated as epoch milliseconds, so a zero time becomes a Date at the
			// epoch, not null.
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
		final Quote quote = symbolToQuoteCache.get(event.getEventSymbol());
		if(null == quote) {
			logger.error("Failed find quote for symbol {}", event.getEventSymbol());
			return;
		}
		// A missing quote is rejected above, before the instanceof test, which is false for null.
		if(false == quote instanceof OptionQuote) {
			logger.warn("Tried to handle Greeks Event with non-OptionQuote: {}", quote.getSecurity());
			return;
		}
		final OptionQuote optionQuote = (OptionQuote) quote;
		double value;
		// Volatility is only NaN-checked before conversion with Percent.fromDecimal, while the
		// greeks themselves go through guard.
		if(!Double.isNaN(value = event.getVolatility())) {
			optionQuote.setImpliedVolatility(Percent.fromDecimal(value));
		}
		guard(event.getDelta(), optionQuote::setDelta);
		guard(event.getGamma(), optionQuote::setGamma);
		guard(event.getTheta(), optionQuote::setTheta);
		guard(event.getRho(),   optionQuote::setRho);
		guard(event.getVega(),  optionQuote::setVega);
	}

	@Override
	public void handle(final TheoPrice event) {
		final Quote quote = symbolToQuoteCache.get(event.getEventSymbol());
		if(null == quote) {
			logger.error("Failed find quote for symbol {}", event.getEventSymbol());
			return;
		}
		// As with Greeks, a TheoPrice event for a non-option quote is logged and dropped.
		if(false == quote instanceof OptionQuote) {
			logger.warn("Tried to handle TheoPrice Event with non-OptionQuote: {}", quote.getSecurity());
			return;
		}
		final OptionQuote optionQuote = (OptionQuote) quote;
		double value;
		if(!Double.isNaN(value = event.getPrice())) {
			optionQuote.setTheoreticalPrice(value);
		}
	}

	/**
	 * Returns null when no quote was registered under that symbol.
	 */
	public Quote getQuote(final String symbol) { return symbolToQuoteCache.get(symbol); }
}
