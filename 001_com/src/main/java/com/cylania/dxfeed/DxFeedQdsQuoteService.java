/*
 * Applies streamed market events to cached quote objects and batches stock subscription requests.
 * Each quote is registered in a cache keyed by security and one keyed by feed symbol; every event
 * handler looks up its quote by the event symbol, logs an error when none is found, and otherwise
 * copies the event's fields onto it. Non-finite prices are skipped through guard, so a missing
 * value keeps the last good one. Subscription requests go through a debounce queue that is paused
 * until the streamer reports an OPEN connection and paused again on any other state.
 */
package com.cylania.dxfeed;

import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.net.SocketStateSupport;
import com.cylania.service.BaseQuoteService;
import com.cylania.service.QuoteSnapshotService;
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

@Reusable
public class DxFeedQdsQuoteService extends BaseQuoteService implements DxFeedQdsListener {

  private static final Logger logger = LoggerFactory.getLogger(DxFeedQdsQuoteService.class);

  private final DebounceQueue<UnderlyingQuote> stockQuotesSubscribe;

  @Inject
  public DxFeedQdsQuoteService(RunLoop runLoop,
                               @Named("stockSnapshotService") QuoteSnapshotService<UnderlyingQuote> stockQuoteSnapshotService,
                               DxQuoteStreamer quoteStreamer) {
    super(stockQuoteSnapshotService,
          quoteStreamer,
          DXSymbolUtil.INSTANCE);

    // Registers this object as the streamer's event handler, so all handle methods below receive
    // its events.
    quoteStreamer.setDxFeedQdsListener(this);

    this.stockQuotesSubscribe = new DebounceQueue<>(runLoop,
        100,
        25L,
        quotes -> {
          // Calls the base implementation directly; calling the overridden method would only put
          // the batch back into this queue.
          super.subscribeToStockData(quotes);
        });

    stockQuotesSubscribe.pause();
    quoteStreamer.addConnectionStateListener(current -> {
      if (SocketStateSupport.State.OPEN == current) {
        stockQuotesSubscribe.resume();
      } else {
        stockQuotesSubscribe.pause();
      }
    });
  }

  /**
   * Stores the quote under its security and under its feed symbol, throwing
   * IllegalArgumentException for a null quote or security. Futures also get the feed symbol as
   * brokerage symbol and a second symbol key from TwSymbolUtil, so lookups by either symbol form
   * find the same quote.
   */
  protected void registerQuoteInCache(Quote quote) {
    if (null == quote) throw new IllegalArgumentException("Quote cannot be null");

    Security security = quote.getSecurity();
    if (null == security) throw new IllegalArgumentException("Quote.security cannot be null, quote: " + quote);

    securityToQuoteCache.put(security, quote);
    String symbol = DXSymbolUtil.toSymbol(security);
    symbolToQuoteCache.put(symbol, quote);

    if (security.getAssetType().isFutures()) {
      quote.setBrokerageSymbol(symbol);
      symbolToQuoteCache.put(TwSymbolUtil.INSTANCE.translate(security), quote);
    }
  }

  /**
   * Only the security key is set here, so events looked up by symbol will not find this quote.
   */
  protected void registerQuoteInCache(Security security, Quote quote) {
    securityToQuoteCache.put(security, quote);
  }

  /**
   * Queues the quotes instead of subscribing at once; the queue hands batches to the base
   * subscription while it is resumed.
   */
  @Override
  public <T extends UnderlyingQuote> void subscribeToStockData(Collection<T> quotesToSubscribe) {
    stockQuotesSubscribe.add(quotesToSubscribe);
  }

  public void unsubscribeStockQuotes(Collection<StockQuote> stockQuotes) {

  }

  public void unsubscribeFuturesQuote(FuturesQuote quote) {

  }

  /**
   * Passes the value on only when it is finite; for example a NaN bid leaves the previously stored
   * bid in place.
   */
  public static void guard(double n, Consumer<Double> xn) {
    if (Double.isNaN(n) || Double.isInfinite(n)) return;
    xn.accept(n);
  }

  @Override
  public void handleIvrEvent(TradeBase event) {
    String eventSymbol = event.getEventSymbol();
    String parsed = DXSymbolUtil.parseFromIvrSymbol(eventSymbol);
    // An unchanged symbol means the event is not an IVR event, so it is ignored.
    if (parsed.equals(eventSymbol)) {
      return;
    }

    Quote quote = symbolToQuoteCache.get(parsed);
    // The event price is read as a percent value; only underlying quotes hold a rank.
    if (quote instanceof UnderlyingQuote) {
      ((UnderlyingQuote) quote).setImpliedVolatilityRank(Percent.fromPercent(event.getPrice()));
    }
  } 

  @Override
  public void handle(com.dxfeed.event.market.Quote event) {
    Quote quote = symbolToQuoteCache.get(event.getEventSymbol());
    if (null == quote) {
      logger.error("Failed find quote for symbol {}", event.getEventSymbol());
      return;
    }

    guard(event.getBidPrice(), quote::setBid);
    guard(event.getAskPrice(), quote::setAsk);

    // Exchange codes and sizes are always copied, while bid and ask prices pass through guard.
    quote.setBidExchangeCode(String.valueOf(event.getBidExchangeCode()));
    quote.setAskExchangeCode(String.valueOf(event.getAskExchangeCode()));

    quote.setBidSize(event.getBidSize());
    quote.setAskSize(event.getAskSize());
  }

  @Override
  public void handle(TradeBase event) {
    String eventSymbol = event.getEventSymbol();
    Quote quote = symbolToQuoteCache.get(eventSymbol);
    if (null == quote) {
      logger.error("Failed find quote for symbol {}", eventSymbol);
      return;
    }
    quote.setLastSize(event.getSize());

    guard(event.getPrice(), quote::setLast);

    quote.setLastExchangeCode(String.valueOf(event.getExchangeCode()));

    long dayVolume = event.getDayVolume();
    // A zero or negative day volume is ignored so it does not wipe a volume already received.
    if (dayVolume > 0) {
      quote.setVolume(dayVolume);
    }
  }

  @Override
  public void handle(Summary event) {
    Quote quote = symbolToQuoteCache.get(event.getEventSymbol());
    if (null == quote) {
      logger.error("Failed find quote for symbol {}", event.getEventSymbol());
      return;
    }

    guard(event.getDayOpenPrice(), quote::setOpen);
    guard(event.getDayHighPrice(), quote::setHigh);
    guard(event.getDayLowPrice(), quote::setLow);

    // previous price
    double prevDayClosePrice = event.getPrevDayClosePrice();
    // Only NaN is filtered here, unlike guard, so an infinite close would still be stored.
    if (!Double.isNaN(prevDayClosePrice)) {
      quote.setClose(prevDayClosePrice);
    }

    if (quote instanceof OptionQuote) {
      ((OptionQuote) quote).setOpenInterest(event.getOpenInterest());
    }
  }

  @Override
  public void handle(Profile event) {
    Quote quote = symbolToQuoteCache.get(event.getEventSymbol());
    if (null == quote) {
      logger.error("Failed find quote for symbol {}", event.getEventSymbol());
      return;
    }

    String description = event.getDescription();
    // A null description keeps the one already set.
    if (null != description) {
      quote.setDescription(description);
    }

    if (quote instanceof UnderlyingQuote) {
      UnderlyingQuote stockQuote = (UnderlyingQuote) quote;

      stockQuote.setTradingHaltedReason(event.getStatusReason());
      // Halt start and end times are passed to Date as millisecond values without any check.
      stockQuote.setTradingHaltedStartAt(new Date(event.getHaltStartTime()));
      stockQuote.setTradingHaltedEndAt(new Date(event.getHaltEndTime()));
      stockQuote.setTradingHalted(event.isTradingHalted());

      stockQuote.setShortSaleRestricted(event.isShortSaleRestricted());
      stockQuote.setHighLimitPrice(event.getHighLimitPrice());
      stockQuote.setLowLimitPrice(event.getLowLimitPrice());

      stockQuote.setYearHigh(event.getHigh52WeekPrice());
      stockQuote.setYearLow(event.getLow52WeekPrice());
    }

  }

  @Override
  public void handle(Greeks event) {
    Quote quote = symbolToQuoteCache.get(event.getEventSymbol());
    if (null == quote) {
      logger.error("Failed find quote for symbol {}", event.getEventSymbol());
      return;
    }
    // Greeks only apply to option quotes; other quote types are logged and left unchanged.
    if (false == quote instanceof OptionQuote) {
      logger.warn("Tried to handle Greeks Event with non-OptionQuote: {}", quote.getSecurity());
      return;
    }

    OptionQuote optionQuote = (OptionQuote) quote;
    double volatility = event.getVolatility();
    if (!Double.isNaN(volatility)) {
      // Volatility arrives as a decimal fraction, unlike the IVR value, which is read as a
      // percent.
      optionQuote.setImpliedVolatility(Percent.fromDecimal(volatility));
    }

    guard(event.getDelta(), optionQuote::setDelta);
    guard(event.getGamma(), optionQuote::setGamma);
    guard(event.getTheta(), optionQuote::setTheta);
    guard(event.getRho(), optionQuote::setRho);
    guard(event.getVega(), optionQuote::setVega);
  }

  @Override
  public void handle(TheoPrice event) {
    Quote quote = symbolToQuoteCache.get(event.getEventSymbol());
    if (null == quote) {
      logger.error("Failed find quote for symbol {}", event.getEventSymbol());
      return;
    }

    if (false == quote instanceof OptionQuote) {
      logger.warn("Tried to handle TheoPrice Event with non-OptionQuote: {}", quote.getSecurity());
      return;
    }

    OptionQuote optionQuote = (OptionQuote) quote;
    double theoPrice = event.getPrice();
    if (!Double.isNaN(theoPrice)) {
      optionQuote.setTheoreticalPrice(theoPrice);
    }
  }

  /**
   * Looks up by feed symbol, or for futures also by the translated symbol stored at registration.
   */
  public Quote getQuote(String symbol) {
    return symbolToQuoteCache.get(symbol);
  }

  /**
   * Pauses stock subscription batching by hand; the next connection-state change pauses or resumes
   * it again.
   */
  public void pause() {
    stockQuotesSubscribe.pause();
  }

  public void resume() {
    stockQuotesSubscribe.resume();
  }
}
