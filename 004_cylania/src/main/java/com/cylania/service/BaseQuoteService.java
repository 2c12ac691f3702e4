package com.cylania.service;

import com.cylania.boule.Eventer;
import com.cylania.model.QuoteSnapshots;
import com.cylania.net.QuoteStreamer;
import com.cylania.trade.model.CryptoQuote;
import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.trade.model.FuturesQuote;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.SecurityParser;
import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one shared Quote per Security in its caches and reference-counts subscribers on it, so a
 * streamer subscription is only dropped once the last holder lets go.
 */
public abstract class BaseQuoteService extends Eventer<QuoteServiceEvent> implements QuoteService {

	protected final SecurityParser securityParser;
	protected final QuoteSnapshotService<UnderlyingQuote> stockQuoteSnapshotService;
	protected final QuoteStreamer quoteStreamer;

	/**
	 * Both caches are filled only by the subclass through registerQuoteInCache; peek reads
	 * securityToQuoteCache and resubscribeQuotes walks symbolToQuoteCache, so a quote missing from
	 * either is skipped by that path.
	 */
	protected final Map<Security,Quote> securityToQuoteCache = new ConcurrentHashMap<>(100);
	protected final Map<String,Quote> symbolToQuoteCache = new ConcurrentHashMap<>(100);

	/**
	 * Looks up futures contract details for futures quotes; null when the service was built
	 * without it.
	 */
	protected final FuturesContractHelper futuresContractHelper;

	public BaseQuoteService(QuoteSnapshotService<UnderlyingQuote> stockQuoteSnapshotService, QuoteStreamer quoteStreamer, final SecurityParser securityParser) {
		this(stockQuoteSnapshotService, quoteStreamer, securityParser, null);
	}

	public BaseQuoteService(QuoteSnapshotService<UnderlyingQuote> stockQuoteSnapshotService, QuoteStreamer quoteStreamer, final SecurityParser securityParser, final FuturesContractHelper futuresContractHelper) {
		this.securityParser = securityParser;
		this.stockQuoteSnapshotService = stockQuoteSnapshotService;
		this.quoteStreamer = quoteStreamer;
		this.futuresContractHelper = futuresContractHelper;
	}

	/**
	 * Returns only the quotes whose count reached exactly zero. A quote already at zero goes to
	 * minus one and is not returned, so a repeated unsubscribe never sends a second streamer
	 * request for it.
	 */
	public static <T extends Quote> Collection<T> decrementSubscriptionCounts(final Collection<T> quotes){
		final List<T> quotesToUnsubscribe = new ArrayList<>(quotes.size());
		for(final T quote:quotes){
			if(0 == quote.decrementSubscriptionCount()){
				quotesToUnsubscribe.add(quote);
			}
		}
		return quotesToUnsubscribe;
	}

	protected abstract void registerQuoteInCache(final Quote quote);

	@Override
	public Quote peek(final Security security){
		return securityToQuoteCache.get(security);
	}

	@Override
	public Quote getQuote(final Security security) {
		if(null==security){
			return null;
		}
		// An UNKNOWN asset type yields no entry, so this returns null for it just as for a null
		// security.
		final Map<Security, Quote> quoteMap = getQuotes(Collections.singleton(security));
		return quoteMap.get(security);
	}

	@Override
	public Map<Security,Quote> getQuotes(final Collection<Security> securities){
		//create a map and pre-sized to save the steps growing - we'll do this several other places in this method
		final Map<Security,Quote> resultMap = new LinkedHashMap<>(securities.size());
		//figure out what is in the cache and what is not
		final Set<Security> securitiesToSubscribe = new LinkedHashSet<>(securities.size());
		for(final Security security:securities){
			final Quote quote = peek(security);
			if(null!=quote){
				resultMap.put(security, quote);
				// A cached but unsubscribed quote is still queued here; getStockQuotes then sends no
				// second request if a subscribe is already in flight, and counts this hold itself.
				if (quote.isSubscribed()) {
					quote.incrementSubscriptionCount();
				} else {
					securitiesToSubscribe.add(security);
				}
			}else{
				securitiesToSubscribe.add(security);
			}
		}
		//if there's nothing we need to subscribe to - just return what we have
		if (securitiesToSubscribe.isEmpty()) {
			return resultMap;
		}
		//break up our securities by asset type
		final List <Security> stockSecurities = new ArrayList<>(securitiesToSubscribe.size());
		final List<Security> optionSecurities = new ArrayList<>(securitiesToSubscribe.size());
		final List<Security> futuresSecurities = new ArrayList<>(securitiesToSubscribe.size());
		// FUTURES_OPTION goes with OPTION because both subscribe through the option stream;
		// UNKNOWN is dropped and every other type is treated as a stock.
		for(final Security security:securitiesToSubscribe){
			switch(security.getAssetType()){
			case FUTURES_OPTION:
			case OPTION:
				optionSecurities.add(security);
				continue;
			case FUTURES:
				futuresSecurities.add(security);
				continue;
			case UNKNOWN:
				continue;
			default:
				stockSecurities.add(security);
				continue;
			}
		}
		if(!stockSecurities.isEmpty()){
			final Map<Security, StockQuote> stockQuotes = getStockQuotes(stockSecurities);
			resultMap.putAll(stockQuotes);
		}
		if(!optionSecurities.isEmpty()){
			//todo this should only get if their underlying stock is in the map...but for now...
			final Map<Security,OptionQuote> optionQuotes = getOptionQuotes(optionSecurities);
			resultMap.putAll(optionQuotes);
		}
		if(!futuresSecurities.isEmpty()){
			//todo this should only get if their underlying futures is in the map
			final Map <Security,FuturesQuote> futuresQuotes = getFuturesQuotes(futuresSecurities);
			resultMap.putAll(futuresQuotes);
		}
		return resultMap;
	}

	@Override
	public OptionQuote getOptionQuote(final Security security){
		if(null==security){
			return null;
		}
		return getOptionQuotes(Collections.singleton(security)).get(security);
	}

	@Override
	public FuturesQuote getFuturesQuote(final Security security) {
		if(null==security){
			return null;
		}
		return getFuturesQuotes(Collections.singleton(security)).get(security);
	}

	@Override
	public StockQuote getStockQuote(final Security security) {
		if(null==security){
			return null;
		}
		return getStockQuotes(Collections.singleton(security)).get(security);
	}

	@Override
	public void unsubscribeQuote(final Quote quote) {
		unsubscribeQuotes(Collections.singleton(quote));
	}

	@Override
	public void unsubscribeStockQuote(final StockQuote quote) {
		unsubscribeStockQuotes(Collections.singleton(quote));
	}

	@Override
	public void unsubscribeOptionQuote(final OptionQuote quote) {
		unsubscribeOptionQuotes(Collections.singleton(quote));
	}

	@Override
	public void unsubscribeFuturesQuote(final FuturesQuote quote) {
		unsubscribeFuturesQuotes(Collections.singleton(quote));
	}

	@Override
	public Map<Security,StockQuote> getStockQuotes(final Collection<Security> securities){
		final Map<Security, StockQuote> resultMap = new LinkedHashMap<>(securities.size());
		final Set<Security> securitiesToSubscribe = new LinkedHashSet<>(securities.size());
		final List<StockQuote> quotesToSubscribe = new ArrayList<>(securities.size());
		for(final Security security:securities){
			final StockQuote quote = (StockQuote)peek(security);
			if(null!=quote){
				resultMap.put(security, quote);
				if (quote.isSubscribed()) {
					quote.incrementSubscriptionCount();
				}else{
					// The subscribing flag stops a second caller from sending a duplicate stream
					// request while one is pending. That caller's hold is counted here, because the
					// completion handler increments only once for the pending request.
					if(!quote.isSubscribing()){
						quote.setSubscribing(true);
						securitiesToSubscribe.add(security);
						quotesToSubscribe.add(quote);
					}else{
						quote.incrementSubscriptionCount();
					}
				}
			}else{
				securitiesToSubscribe.add(security);
			}
		}
		//most of the work comes out with no work needed to subscribe to anything
		if (securitiesToSubscribe.isEmpty()) {
			return resultMap;
		}
		if(!quotesToSubscribe.isEmpty()){
			//pass a copy since the list is reused below
			subscribeToStockData(new ArrayList<>(quotesToSubscribe));
			quotesToSubscribe.clear();
		}
		final QuoteSnapshots<UnderlyingQuote> quotesToSnapshot = new QuoteSnapshots<>(UnderlyingQuote.class, QuoteSnapshots.UNDERLYING_QUOTE_CREATOR, securitiesToSubscribe.size());
		for(final Security security:securitiesToSubscribe){
			// Securities already in the result map are existing cached quotes handled above; only
			// uncached ones get a new quote and a snapshot.
			if(!resultMap.containsKey(security)){
				final String symbol = securityParser.translate(security);
				final StockQuote stockQuote = createStockQuote(security);
				stockQuote.setBrokerageSymbol(symbol);
				quotesToSnapshot.add(stockQuote);
				resultMap.put(security, stockQuote);
				// The quote is registered before its snapshot finishes, so a concurrent peek can
				// return it while it is still loading.
				registerQuoteInCache(stockQuote);
				quotesToSubscribe.add(stockQuote);
			}
		}
		// New stock quotes are streamed only after the snapshot completes, in
		// UnderlyingSnapshotCompleteHandler. The listener is added after updateSnapshots, so this
		// relies on addCompleteListener still firing for a request that has already finished.
		stockQuoteSnapshotService.updateSnapshots(quotesToSnapshot);
		quotesToSnapshot.addCompleteListener(new UnderlyingSnapshotCompleteHandler<>(quotesToSubscribe));
		//and finally return our result map
		return resultMap;
	}

	public static StockQuote createStockQuote(final Security security) {
		return security.getAssetType().isCrypto() ? new CryptoQuote(security) : new StockQuote(security);
	}

	@Override
	public Map<Security,OptionQuote> getOptionQuotes(final Collection<Security> securities){
		final Map<Security,OptionQuote> resultMap = new LinkedHashMap<>(securities.size());
		final List<OptionQuote> quotesToSubscribe = new ArrayList<>(securities.size());
		for(final Security security:securities){
			OptionQuote quote = (OptionQuote)peek(security);
			if(null!=quote){
				if(quote.isSubscribed()){
					quote.incrementSubscriptionCount();
				}else{
					quotesToSubscribe.add(quote);
				}
			}else{
				// Option symbols come from the parser, unlike futures, which use the raw security
				// symbol.
				final String symbol = securityParser.translate(security);
				quote = new OptionQuote(security);
				quote.setBrokerageSymbol(symbol);
				quotesToSubscribe.add(quote);
				registerQuoteInCache(quote);
			}
			//we'll get here in the event that we created it and in the 2 other cases
			resultMap.put(security, quote);
		}
		//if there is nothing to subscribe to - return what we have
		if(quotesToSubscribe.isEmpty()){
			return resultMap;
		}
		//otherwise, subscribe to the option quotes and return what we have
		subscribeToOptionData(quotesToSubscribe);
		return resultMap;
	}

	public void subscribeToOptionData(final Collection<OptionQuote> quotesToSubscribe) {
		final RequestState optionStreamRequest = quoteStreamer.subscribeToOptionData(toSymbols(quotesToSubscribe));
		optionStreamRequest.addCompleteListener(new StreamerQuoteSubscribeRequestHandler<>(quotesToSubscribe));
		trigger(new QuoteServiceEvent(this, QuoteServiceEvent.Type.optionSubscribe, Collections.unmodifiableCollection(quotesToSubscribe)));
	}

	@Override
	public Map<Security,FuturesQuote> getFuturesQuotes(final Collection<Security> securities){
		final Map<Security,FuturesQuote> resultMap = new LinkedHashMap<>(securities.size());
		final List<FuturesQuote> quotesToSubscribe = new ArrayList<>(securities.size());
		for(final Security security:securities){
			FuturesQuote quote = (FuturesQuote)peek(security);
			if(null!=quote){
				//increment the count if we're already subscribed
				if(quote.isSubscribed()){
					quote.incrementSubscriptionCount();
				}else{
					//queue it for subscription and KEEP GOING!
					quotesToSubscribe.add(quote);
				}
			}else{
				//get the symbol and KEEP GOING!
				final String symbol = security.getSymbol();
				quote = new FuturesQuote(security);
				quote.setBrokerageSymbol(symbol);
				//add the quote to register and KEEP GOING!
				quotesToSubscribe.add(quote);
				registerQuoteInCache(quote);
			}
			//we'll get here in the event that we created it and in the 2 other cases
			resultMap.put(security, quote);
		}
		//if there is nothing to subscribe to - return what we have
		if(quotesToSubscribe.isEmpty()){
			return resultMap;
		}
		final QuoteSnapshots<UnderlyingQuote> quotesToSnapshot = new QuoteSnapshots<>(UnderlyingQuote.class, QuoteSnapshots.UNDERLYING_QUOTE_CREATOR, quotesToSubscribe.size());
		for(final FuturesQuote quote:quotesToSubscribe){
			// Futures snapshot only until expirations are loaded. Unlike stocks, they are streamed
			// at once rather than waiting for the snapshot.
			if(!quote.getExpirations().isLoaded()){
				quotesToSnapshot.add(quote);
			}
		}
		if(!quotesToSnapshot.isEmpty()){
			stockQuoteSnapshotService.updateSnapshots(quotesToSnapshot);
		}
		subscribeToFuturesData(quotesToSubscribe);
		return resultMap;
	}

	public void subscribeToFuturesData(final Collection<FuturesQuote> quotesToSubscribe) {
		final RequestState futuresStreamRequest = quoteStreamer.subscribeToFuturesData(toSymbols(quotesToSubscribe));
		// Unlike stock and option subscribes, this fires no QuoteServiceEvent.
		futuresStreamRequest.addCompleteListener(new StreamerQuoteSubscribeRequestHandler<>(quotesToSubscribe));
	}

	public <T extends UnderlyingQuote> void subscribeToStockData(final Collection<T> quotesToSubscribe) {
		final RequestState underlyingStreamRequest = quoteStreamer.subscribeToStockData(toSymbols(quotesToSubscribe));
		underlyingStreamRequest.addCompleteListener(new StreamerQuoteSubscribeRequestHandler<>(quotesToSubscribe));
		trigger(new QuoteServiceEvent(this, QuoteServiceEvent.Type.stockSubscribe, Collections.unmodifiableCollection(quotesToSubscribe)));
	}

	@Override
	public void unsubscribeQuotes(final Collection<Quote> quotes) {
		final List<StockQuote> stockQuotes = new ArrayList<>(quotes.size());
		final List<OptionQuote> optionQuotes = new ArrayList<>(quotes.size());
		final List<FuturesQuote> futuresQuotes = new ArrayList<>(quotes.size());
		for(final Quote quote:quotes){
			if(quote instanceof StockQuote){
				stockQuotes.add((StockQuote) quote);
			} else if(quote instanceof OptionQuote){
				optionQuotes.add((OptionQuote) quote);
			} else if(quote instanceof FuturesQuote){
				futuresQuotes.add((FuturesQuote) quote);
			}
		}
		if(!stockQuotes.isEmpty()){
			unsubscribeStockQuotes(stockQuotes);
		}
		if(!optionQuotes.isEmpty()){
			unsubscribeOptionQuotes(optionQuotes);
		}
		if(!futuresQuotes.isEmpty()){
			unsubscribeFuturesQuotes(futuresQuotes);
		}
	}

	@Override
	public void unsubscribeStockQuotes(final Collection<StockQuote> quotes) {
		// Only quotes whose count dropped to zero are sent to the streamer, but the event below
		// reports every quote passed in.
		final Collection<StockQuote> quotesToUnsubscribe = decrementSubscriptionCounts(quotes);
		final RequestState unsubscribeQuoteComplete = quoteStreamer.unsubscribeFromStockData(toSymbols(quotesToUnsubscribe));
		unsubscribeQuoteComplete.addCompleteListener(new UnsubscribeQuoteComplete<>(quotesToUnsubscribe));
		trigger(new QuoteServiceEvent(this, QuoteServiceEvent.Type.stockUnsubscribe, Collections.unmodifiableCollection(quotes)));
	}

	protected void handleStreamerSubscribeComplete(final Collection<? extends Quote> quotes) {
		for(final Quote quote:quotes){
			// The requesting holder's count goes up only here, once the stream confirms; failed
			// requests leave the count unchanged and sync the quote's error state instead.
			quote.setSubscribed(true);
			quote.setSubscribing(false);
			quote.setLoaded();
			quote.incrementSubscriptionCount();
		}
	}

	protected void handleStreamerUnsubscribeComplete(final Collection<? extends Quote> quotes) {
		for(final Quote quote:quotes){
			quote.setSubscribed(false);
		}
	}

	public static Collection<String> toSymbols(final Collection<? extends Quote> quotes) {
		final List<String> symbols = new ArrayList<>(quotes.size());
		for(final Quote quote:quotes){
			symbols.add(quote.getBrokerageSymbol());
		}
		return symbols;
	}

	@Override
	public void unsubscribeOptionQuotes(final Collection<OptionQuote> quotes) {
		final Collection<OptionQuote> quotesToUnsubscribe = decrementSubscriptionCounts(quotes);
		final RequestState streamResult = quoteStreamer.unsubscribeFromOptionData(toSymbols(quotesToUnsubscribe));
		streamResult.addCompleteListener(new UnsubscribeQuoteComplete<>(quotesToUnsubscribe));
		// Unlike the stock event, this event carries only the quotes actually unsubscribed.
		trigger(new QuoteServiceEvent(this, QuoteServiceEvent.Type.optionUnsubscribe, Collections.unmodifiableCollection(quotesToUnsubscribe)));
	}

	@Override
	public void unsubscribeFuturesQuotes(final Collection<FuturesQuote> quotes) {
		final Collection<FuturesQuote> quotesToUnsubscribe = decrementSubscriptionCounts(quotes);
		final RequestState streamResult = quoteStreamer.unsubscribeFromFuturesData(toSymbols(quotesToUnsubscribe));
		streamResult.addCompleteListener(new UnsubscribeQuoteComplete<>(quotesToUnsubscribe));
	}

	/**
	 * Runs after the stock snapshot. On success it marks expirations complete and streams the
	 * quotes that are not in error; on failure it copies the request state onto quotes not already
	 * in error.
	 */
	private class UnderlyingSnapshotCompleteHandler <T extends UnderlyingQuote> implements RequestState.CompleteListener{
		private final Collection<T> stockQuotes;
		UnderlyingSnapshotCompleteHandler(final Collection <T> stockQuotes){
			this.stockQuotes = stockQuotes;
		}
		@Override
		public void onComplete(final RequestState state){
			//if we didn't get an error - subscribe to the data!
			if(state.isLoaded()){
				final List<T> goodQuotes = new ArrayList<>(stockQuotes.size());
				for(final T quote:stockQuotes){
					if(!quote.isError()){
						//check if it is an error - and use it if it isn't
						quote.getExpirations().setCompleted(true);
						goodQuotes.add(quote);
					}
				}
				subscribeToStockData(goodQuotes);
			//if we got an error - let's sync with the snapshot request
			}else{
				for(final UnderlyingQuote quote:stockQuotes){
					if(!quote.isError()){
						quote.syncWithAnotherRequest(state);
					}
				}
			}
		}
	}

	protected class StreamerQuoteSubscribeRequestHandler <T extends Quote> implements RequestState.CompleteListener {
		private final Collection<T> quotes;
		StreamerQuoteSubscribeRequestHandler(final Collection <T> quotes){
			this.quotes = quotes;
		}
		@Override
		public void onComplete(final RequestState state){
			if(state.isLoaded()){
				handleStreamerSubscribeComplete(quotes);
			}else{
				for(final Quote quote:quotes){
					quote.setSubscribing(false);
					quote.syncWithAnotherRequest(state);
				}
			}
		}
	}

	/**
	 * Marks the quotes unsubscribed once the request ends, whether it succeeded or failed, and
	 * leaves them in the caches.
	 */
	protected class UnsubscribeQuoteComplete <T extends Quote> implements RequestState.CompleteListener {

		private final Collection<T> quotes;

		UnsubscribeQuoteComplete(final Collection <T> quotes){
			this.quotes = quotes;
		}

		@Override
		public void onComplete(final RequestState streamResult) {
			handleStreamerUnsubscribeComplete(quotes);
		}
	}

	@Override
	public void resubscribeQuotes(){
		final int size = symbolToQuoteCache.size();
		final List<StockQuote> stockQuotes = new ArrayList<>(size);
		final List<OptionQuote> optionQuotes = new ArrayList<>(size);
		final List<FuturesQuote> futuresQuotes = new ArrayList<>(size);
		for(final Map.Entry<String,Quote> entry:symbolToQuoteCache.entrySet()){
			final String symbol = entry.getKey();
			final Quote quote = entry.getValue();
			//reset all the quotes that are in error state to ready to request state
			if(quote instanceof UnderlyingQuote && quote.isError()){
				quote.resetRequestState();
			}
			//the completion handler counts a subscribed quote again, so take that one off first
			if(quote.isSubscribed()){
				quote.decrementSubscriptionCount();
			}
			if(quote instanceof StockQuote){
				stockQuotes.add((StockQuote) quote);
			} else if(quote instanceof OptionQuote){
				optionQuotes.add((OptionQuote) quote);
			} else if(quote instanceof FuturesQuote){
				futuresQuotes.add((FuturesQuote) quote);
			}
		}
		if(!stockQuotes.isEmpty()){
			subscribeToStockData(stockQuotes);
		}
		if(!optionQuotes.isEmpty()){
			subscribeToOptionData(optionQuotes);
		}
		if(!futuresQuotes.isEmpty()){
			subscribeToFuturesData(futuresQuotes);
		}
	}
}
