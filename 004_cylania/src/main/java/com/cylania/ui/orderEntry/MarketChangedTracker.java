/*
 * Keeps live quotes for the current order entry and fires a MarketChangedEvent when any of them
 * moves: the underlying quote, one option quote per distinct option security among the legs, and a
 * single futures quote. The base class drives setup and teardown. setupLegs and tearDownLegs
 * subscribe or release per-leg quotes, and before/after observers on each leg's security swap
 * subscriptions when a leg changes instrument. Price changes on last, bid or ask only schedule a
 * Throttle on the run loop. A newly subscribed futures quote, or an option quote that is already
 * loaded, triggers at once.
 */
package com.cylania.ui.orderEntry;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.runloop.LoopRunnable;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.Throttle;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.FuturesQuote;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MarketChangedTracker 
	extends BaseOrderEntryChangedTracker<MarketChangedEvent>
{
	private final QuoteService quoteService;
	private final OrderEntryLoadingState orderEntryLoadingState;

	private final LoopRunnable scheduler;
	
	@Inject
	public MarketChangedTracker( RunLoop runLoop, QuoteService quoteService, OrderEntryLoadingState orderEntryLoadingState )
	{
		// Passes a throttle wait of 33 unchanged to Throttle.
		this( runLoop, 33, quoteService, orderEntryLoadingState );
	}
	
	public MarketChangedTracker( RunLoop runLoop, long wait, QuoteService quoteService, OrderEntryLoadingState orderEntryLoadingState )
	{
		super( MarketChangedEvent.Property.changed );
		this.quoteService = quoteService;
		this.orderEntryLoadingState = orderEntryLoadingState;
		
		// Observer callbacks only schedule this throttle; the inherited trigger runs here when the
		// throttle fires.
		scheduler = new Throttle( runLoop, wait, new Runnable() {
			@Override
			public void run() {
				MarketChangedTracker.this.trigger();
			}
		} );
	}
	
	@Override
	protected MarketChangedEvent createEvent() {
		return new MarketChangedEvent( this );
	}
	
	/**
	 * Builds a fresh map on every call, so callers may change it. Option quotes go in first, then
	 * the underlying and futures quotes keyed by their own securities; a later put replaces an
	 * earlier one with the same key. With nothing subscribed the result is empty.
	 */
	public Map<Security,Quote> getQuotesMapCopy() {
		Map<Security, Quote> quoteMap = new HashMap<Security, Quote>(5);
		if( null != optionQuoteMap ) quoteMap.putAll( optionQuoteMap );
		if( null != underlyingStockQuote ) quoteMap.put( underlyingStockQuote.getSecurity(), underlyingStockQuote );
		if( null != futuresQuote ) quoteMap.put( futuresQuote.getSecurity(), futuresQuote );
		return quoteMap;
	}

	private final Observer<ChangeEvent> stockQuoteLastChanged = new Observer<ChangeEvent>()
		{
			@Override
			public void observe(ChangeEvent event) {
				// throttle notifications so that quote events can propagate
				// before the market change is processed
				if( getOrderEntry() != null ) {
					scheduler.schedule();
				}
			}
		};
	
	/**
	 * Same instance as stockQuoteLastChanged, so option and futures price changes share the
	 * throttle and the null-entry check.
	 */
	private final Observer<ChangeEvent> optionQuoteLastChanged = stockQuoteLastChanged;
	
	/**
	 * Registered as a before-observer, so it sees the old security while the leg still holds it;
	 * with the after-observer, a security edit becomes "release old, subscribe new". Example: two
	 * legs on one option give a count of 2, so the quote stays; a single leg gives 1, so it is
	 * released.
	 */
	private final Observer<ChangeEvent> beforeOrderEntryLegSecurityChange = new Observer<ChangeEvent>() {
		
		@Override
		public void observe(ChangeEvent event) {
			Security oldSecurity = (Security)(event.getOldValue());
			// Another leg on the same option still needs its quote; this leg is still counted.
			if( null != oldSecurity && oldSecurity.getAssetType().isOptionLike() && legSecurityCount( oldSecurity ) > 1 ) return;
			unsubscribeOptionQuoteForSecurity( oldSecurity );
		}
	};
	
	private final Observer<ChangeEvent> afterOrderEntryLegSecurityChange = new Observer<ChangeEvent>() {
			
			@Override
			public void observe(ChangeEvent event) {
				// Subscribing is skipped when the new security is already in optionQuoteMap, so
				// moving a leg onto another leg's option reuses that quote.
				subscribeOptionQuoteForSecurity( (Security)(event.getNewValue()) );
			}
		};
			
	@Override
	protected void tearDownLegs(Iterable<OrderEntryLeg> legs) {
		for( OrderEntryLeg removedLeg : legs ) {
			// During full teardown the other legs are still in the entry, so two legs sharing an
			// option both skip here; tearDown's sweep over optionQuoteMap releases them.
			if( !isOptionQuoteHeldByOtherLeg( removedLeg ) ) {
				unsubscribeOptionQuoteForSecurity( removedLeg.getSecurity() );
			}
			
			removedLeg.removeBeforeObserver(OrderEntryLeg.Property.security, beforeOrderEntryLegSecurityChange );
			removedLeg.removeObserver(OrderEntryLeg.Property.security, afterOrderEntryLegSecurityChange );
		}
	}

	@Override
	protected void setupLegs(Iterable<OrderEntryLeg> legs) {
		for( OrderEntryLeg addedLeg : legs ) {
			subscribeOptionQuoteForSecurity( addedLeg.getSecurity() );
			addedLeg.addBeforeObserver(OrderEntryLeg.Property.security, beforeOrderEntryLegSecurityChange );
			addedLeg.addObserver(OrderEntryLeg.Property.security, afterOrderEntryLegSecurityChange );
		}
	}

	
	@Override
	protected void setup() {
		// Created before super.setup, because super.setup calls setupLegs, whose subscribe step
		// reads this map.
		optionQuoteMap = new HashMap<Security, OptionQuote>( 4 );
		
		super.setup();
		
		OrderEntry orderEntry = this.getOrderEntry();
		
		Security underlyingSecurity = orderEntry.getUnderlyingSecurity();
		// Falls back to the loading state when the entry has no underlying; with neither, setup
		// throws instead of running without an underlying quote.
		if( null == underlyingSecurity ) {
			underlyingSecurity = orderEntryLoadingState.getUnderlyingSecurity();
		}
		if( null == underlyingSecurity ) {
			throw new IllegalStateException( "UnderlyingSecurity is null" );
		}
		// The cast relies on quoteService returning an UnderlyingQuote here. Only last is
		// observed, whereas option quotes also watch bid and ask.
		underlyingStockQuote = (UnderlyingQuote)quoteService.getQuote(underlyingSecurity);
		underlyingStockQuote.addObserver(Quote.Property.last, stockQuoteLastChanged);
	}
		
	@Override
	protected void tearDown() {
		super.tearDown();
		
		if( null != underlyingStockQuote ) {
			quoteService.unsubscribeQuote(underlyingStockQuote);
			underlyingStockQuote.removeObserver(Quote.Property.last, stockQuoteLastChanged);
			underlyingStockQuote = null;
		}
		
		// Releases quotes that tearDownLegs left in the map, then drops the map, so getOptionQuote
		// and getOptionQuoteMap need a new setup first.
		if( null != optionQuoteMap ) {
			Collection<OptionQuote> optionQuotes = optionQuoteMap.values();
			quoteService.unsubscribeOptionQuotes(optionQuotes);
			
			for( OptionQuote optionQuote : optionQuotes ) {
				optionQuote.removeObserver(Quote.Property.last, optionQuoteLastChanged);
				optionQuote.removeObserver(Quote.Property.bid, optionQuoteLastChanged);
				optionQuote.removeObserver(Quote.Property.ask, optionQuoteLastChanged);
			}
			
			optionQuoteMap = null;
		}
	}

	private UnderlyingQuote underlyingStockQuote;
	private Map<Security, OptionQuote> optionQuoteMap;
	private FuturesQuote futuresQuote;
	public UnderlyingQuote getUnderlyingStockQuote() {
		return underlyingStockQuote;
	}

	
	/**
	 * Valid only between setup and tearDown; optionQuoteMap is null otherwise.
	 */
	public OptionQuote getOptionQuote( Security security ) {
		return optionQuoteMap.get( security );
	}
	
	/**
	 * Stock is skipped because the underlying quote covers it. An option missing from the map is a
	 * no-op. Any futures security releases the single futuresQuote. Other asset types throw.
	 */
	private void unsubscribeOptionQuoteForSecurity( Security security )
	{
		if( null == security ) return;

		AssetType assetType = security.getAssetType();
		// Stock doesn't need to be subscribed to, this is the underlying stock quote
		if( assetType.isStock() ) return;
				
		if( assetType.isOptionLike() ) {
			OptionQuote optionQuote = optionQuoteMap.get(security);
			if( null == optionQuote ) {
				return;
			}

			optionQuote.removeObserver(Quote.Property.last, optionQuoteLastChanged);
			optionQuote.removeObserver(Quote.Property.bid, optionQuoteLastChanged);
			optionQuote.removeObserver(Quote.Property.ask, optionQuoteLastChanged);
			
			quoteService.unsubscribeQuote(optionQuote);
			optionQuoteMap.remove( security );

		} else if( assetType.isFutures() ) {
			if( null == this.futuresQuote ) {
				return;
			}
			
			quoteService.unsubscribeFuturesQuote( this.futuresQuote );
			futuresQuote.removeObserver(Quote.Property.last, optionQuoteLastChanged);
			futuresQuote.removeObserver(Quote.Property.bid, optionQuoteLastChanged);
			futuresQuote.removeObserver(Quote.Property.ask, optionQuoteLastChanged);
			
			futuresQuote = null;
		
		} else {
			throw new IllegalStateException( "Unknown security: " + security );
		}
	}
	
	// This needs to be guarded so that it doesn't create a NEW option
	// quote if the security is identical to another leg's security
	private void subscribeOptionQuoteForSecurity( Security security ) {
		if( null == security ) return;
		
		AssetType assetType = security.getAssetType();
		// Stock doesn't need to be subscribed to, this is the underlying stock quote
		if( assetType.isStock() ) {
			return;
		}
		
		// already subscribed this option
		if( optionQuoteMap.containsKey( security ) ) return;

		// Only an already loaded quote triggers here; otherwise the next last, bid or ask change
		// goes through the throttle.
		if( assetType.isOptionLike() ) {
			OptionQuote optionQuote = quoteService.getOptionQuote(security);
			optionQuote.addObserver(Quote.Property.last, optionQuoteLastChanged);
			optionQuote.addObserver(Quote.Property.bid, optionQuoteLastChanged);
			optionQuote.addObserver(Quote.Property.ask, optionQuoteLastChanged);
			
			optionQuoteMap.put( security, optionQuote );
			if( optionQuote.isLoaded() ) {
				trigger();
			}
		} else if( assetType.isFutures() ) {
			FuturesQuote futuresQuote = quoteService.getFuturesQuote(security);
			futuresQuote.addObserver(Quote.Property.last, optionQuoteLastChanged);
			futuresQuote.addObserver(Quote.Property.bid, optionQuoteLastChanged);
			futuresQuote.addObserver(Quote.Property.ask, optionQuoteLastChanged);
			
			// For futures we observe the futures quote but trigger a market
			// changed event immediately instead of going through the scheduler.
			this.futuresQuote = futuresQuote;
			trigger();

		}
		else {
			throw new IllegalStateException( "Unknown security: " + security );
		}
	}
	

	/**
	 * Counts legs whose security equals the given one, including the leg being edited; returns 0
	 * with no entry.
	 */
	private int legSecurityCount( Security security ) {
		OrderEntry orderEntry = getOrderEntry();
		if( null == orderEntry ) return 0;
		
		int count = 0;
		for( OrderEntryLeg leg : orderEntry.getLegs() ) {
			if( security.equals( leg.getSecurity() ) ) ++count;
		}
		
		return count;
	}
	
	/**
	 * Compares legs by reference, to skip the leg itself, but compares securities with equals.
	 * Returns false for a null security, no entry or a non-option, so such legs always go on to
	 * unsubscribe.
	 */
	private boolean isOptionQuoteHeldByOtherLeg( OrderEntryLeg leg ) {
		Security security = leg.getSecurity();
		OrderEntry orderEntry = getOrderEntry();
		if( null == security || null == orderEntry || !security.getAssetType().isOptionLike() ) return false;
		for( OrderEntryLeg other : orderEntry.getLegs() ) {
			if( other != leg && security.equals( other.getSecurity() ) ) return true;
		}
		return false;
	}
	
	/**
	 * Read-only view of the live map, not a copy; it requires an entry to be set.
	 */
	public Map<Security,OptionQuote> getOptionQuoteMap() {
		return Collections.unmodifiableMap(optionQuoteMap);
	}

}
