/*
 * Tracks the loading state of the order-entry screen's underlying security. Setting a security
 * starts its quote and option-chain requests, publishes both as observable properties, and later
 * settles loading, ready and optionChainPresent once both requests finish. Every field write sits
 * between willTrigger and trigger, so observers receive each change with its old and new value.
 * currentRequestState holds only the newest combined request, and completions from older requests
 * are dropped. clear() returns every property to its empty value.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.service.OptionChainService;
import com.cylania.util.AllRequestState;
import com.cylania.util.RequestState;

import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OrderEntryLoadingState extends BouleObject {
	
	private final QuoteService quoteService;
	private final OptionChainService optionChainService;
	private final RunLoop runLoop;
	
	/**
	 * Keys that name which property a ChangeEvent reports. Observers pass them to subscribe to one
	 * value.
	 */
	public static enum Property implements Key { underlyingSecurity, underlyingQuote, orderEntry, 
		optionChain, loading, ready, optionChainPresent }
	
	/**
	 * A single instance for the life of this object, so holders of getReadyState() keep a valid
	 * reference. It is reset on each new load and synced from the accepted combined request; the
	 * error accessors at the end read it.
	 */
	private final RequestState readyState = new RequestState();
	
	/**
	 * Identity token for the newest load. It is null after clear(), so any completion still
	 * pending is ignored.
	 */
	private AllRequestState currentRequestState;
	
	@Inject
	public OrderEntryLoadingState(QuoteService quoteService, OptionChainService optionChainService, RunLoop runLoop) {
		this.quoteService = quoteService;
		this.optionChainService = optionChainService;
		this.runLoop = runLoop;
	}
	
	/**
	 * The security field is written directly because its setter rejects null. Clearing
	 * currentRequestState before the other resets makes any late completion fail the identity
	 * check in checkFinalReadyState. setUnderlyingQuote(null) also unsubscribes the previous
	 * quote.
	 */
	public void clear() {
		ChangeEvent event = willTrigger(Property.underlyingSecurity, this.underlyingSecurity, null);
		this.underlyingSecurity = null;
		trigger(event);
		
		currentRequestState = null;
		readyState.resetRequestState();
		setUnderlyingQuote(null);
		setOptionChain(null);
		setReady(false);
		setOptionChainPresent(false);
		setLoading(false);
	}
	
	private Security underlyingSecurity;
	
	public Security getUnderlyingSecurity() { return underlyingSecurity; }
	/**
	 * Reselecting the same security returns early only when readyState is loaded. A failed or
	 * still-running load of that security starts again. Example: choose X, its request errors,
	 * readyState is not loaded, so choosing X again re-requests it.
	 */
	public void setUnderlyingSecurity(Security underlyingSecurity) {
		if (null == underlyingSecurity) throw new IllegalArgumentException();
		if (Objects.equals(underlyingSecurity, this.underlyingSecurity) && readyState.isLoaded()) return;

		ChangeEvent event = willTrigger(Property.underlyingSecurity, this.underlyingSecurity, underlyingSecurity);
		this.underlyingSecurity = underlyingSecurity;

		trigger(event);
		
		// Resets before the new requests start, so readers do not see the previous security's
		// status while this one loads.
		readyState.resetRequestState();
		setLoading(true);
		setReady(false);
		setOptionChainPresent(false);
		
		// The cast expects the quote service to return an UnderlyingQuote for an underlying
		// security. Any other Quote type throws ClassCastException here.
		final UnderlyingQuote stockQuote = (UnderlyingQuote) quoteService.getQuote(underlyingSecurity);
		OptionChain optionChain = optionChainService.getForUnderlyingSecurity(underlyingSecurity);
		
		final AllRequestState allRequestState = new AllRequestState(stockQuote, optionChain);
		// Stored before the listener is registered, so the identity check in checkFinalReadyState
		// can recognize this request as the current one.
		currentRequestState = allRequestState;
		
		setUnderlyingQuote(stockQuote);
		setOptionChain(optionChain);
		
		// The combined state completes only after both the quote and the option chain requests
		// have finished; the ready state is settled on the run loop.
		runLoop.wrap(allRequestState).addCompleteListener(new RequestState.CompleteListener() {
			@Override public void onComplete(RequestState requestState) {
				// Without a usable price yet, wait for the first bid before settling the ready state
				if (requestState.isLoaded() && Double.isNaN(stockQuote.getMidOrLast()))
					stockQuote.addObserverOnce(Quote.Property.bid, new Observer<ChangeEvent>() {
						@Override public void observe(ChangeEvent event) { checkFinalReadyState(allRequestState); }
					});
				else
					checkFinalReadyState(allRequestState);
			}});
	}
	
	/**
	 * Ignores stale completions. Example: the user switches from A to B, then A's request
	 * completes; its AllRequestState is no longer current, so nothing changes. readyState is
	 * synced first and loading is cleared last, so observers reacting to loading=false already see
	 * the final ready and optionChainPresent values.
	 */
	protected void checkFinalReadyState(AllRequestState allRequestState) {
		if (allRequestState != currentRequestState) return;
		readyState.syncWithAnotherRequest(allRequestState);
		
		if (allRequestState.isLoaded())
			setReady(true);
		else
			setReady(false);
		
		setOptionChainPresent(null != optionChain && optionChain.isLoaded() && !optionChain.isEmpty());

		setLoading(false);
	}

	public RequestState getReadyState() { return readyState; }
	
	private UnderlyingQuote underlyingQuote;
	
	public UnderlyingQuote getUnderlyingQuote() { return underlyingQuote; }
	/**
	 * The previous quote is unsubscribed before it is replaced, including when the new value is
	 * null, so only the current quote keeps a subscription.
	 */
	protected void setUnderlyingQuote(UnderlyingQuote underlyingQuote) {
		if (this.underlyingQuote != null) quoteService.unsubscribeQuote(this.underlyingQuote);
		
		ChangeEvent event = willTrigger(Property.underlyingQuote, this.underlyingQuote, underlyingQuote);
		this.underlyingQuote = underlyingQuote;

		trigger(event);
	}
	
	private OptionChain optionChain;
	
	public OptionChain getOptionChain() { return optionChain; }
	protected void setOptionChain(OptionChain optionChain) {
		ChangeEvent event = willTrigger(Property.optionChain, this.optionChain, optionChain);
		this.optionChain = optionChain;

		trigger(event);
	}
	
	private boolean loading;
	
	public boolean isLoading() { return loading; }
	protected void setLoading(boolean loading) {
		ChangeEvent event = willTrigger(Property.loading, this.loading, loading);
		this.loading = loading;

		trigger(event);
	}
	
	private boolean ready;
	
	public boolean isReady() { return ready; }
	protected void setReady(boolean ready) {
		ChangeEvent event = willTrigger(Property.ready, this.ready, ready);
		this.ready = ready;

		trigger(event);
	}
	
	private boolean optionChainPresent;

	/**
	 * True once the underlying's option chain has loaded with expirations; false while loading.
	 */
	public boolean isOptionChainPresent() { return optionChainPresent; }
	protected void setOptionChainPresent(boolean optionChainPresent) {
		ChangeEvent event = willTrigger(Property.optionChainPresent, this.optionChainPresent, optionChainPresent);
		this.optionChainPresent = optionChainPresent;

		trigger(event);
	}

	public boolean isError() { return readyState.isError(); }
	public String getErrorMessage() { return readyState.getErrorMessage(); }
	public int getStatusCode() { return readyState.getStatusCode(); }
}
