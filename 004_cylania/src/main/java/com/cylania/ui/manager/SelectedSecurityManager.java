package com.cylania.ui.manager;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;
import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The security the user has selected, its quote and symbol, and the underlying that the order entry
 * loading state loads for it. Selecting a security points the loading state at its underlying; a
 * fixed income security is selected without loading anything. The loading state's underlying
 * security and quote are re-announced under this manager's own property keys.
 */
@Singleton
public class SelectedSecurityManager extends BouleObject implements TearDownable {
	public static enum Property implements Key {
		selectedSecurity,
		selectedUnderlyingSecurity,
		selectedQuote,
		selectedUnderlyingQuote,
		selectedSymbol
	}
	
	private final OrderEntryLoadingState orderEntryLoadingState;
	private final QuoteService quoteService;
	private final RunLoop runLoop;

	private final BouleProperty<Security> selectedSecurity = new BouleProperty<>(this, Property.selectedSecurity);
	private final BouleProperty<Quote> selectedQuote = new BouleProperty<>(this, Property.selectedQuote);
	/**
	 * The symbol of the selected underlying, e.g. "AAPL" while an AAPL option is selected.
	 */
	private final BouleProperty<String> selectedSymbol = new BouleProperty<>(this, Property.selectedSymbol);
	
	@Inject
	public SelectedSecurityManager(OrderEntryLoadingState orderEntryLoadingState, QuoteService quoteService, RunLoop runLoop) {
		this.orderEntryLoadingState = orderEntryLoadingState;
		this.quoteService = quoteService;
		this.runLoop = runLoop;
		
		// Weak wrappers are registered so the loading state does not strongly hold this manager;
		// the strong observers are kept as fields so they stay alive as long as the manager does.
		orderEntryLoadingState.addObserver(OrderEntryLoadingState.Property.underlyingSecurity, weakHandleSecurityChanged);
		orderEntryLoadingState.addObserver(OrderEntryLoadingState.Property.underlyingQuote, weakHandleQuoteChanged);
		selectedSymbol.set(symbolOf(orderEntryLoadingState.getUnderlyingSecurity()));
	}
	
	public Security getSelectedSecurity() {
		return selectedSecurity.get();
	}

	public BouleReadOnlyProperty<Security> selectedSecurityProperty() {
		return selectedSecurity.getReadOnlyProperty();
	}
	
	public Security getSelectedUnderlyingSecurity() {
		return orderEntryLoadingState.getUnderlyingSecurity();
	}
	
	/**
	 * The quote of the selected security itself, looked up when it is selected.
	 */
	public Quote getSelectedQuote() {
		return selectedQuote.get();
	}
	
	public UnderlyingQuote getSelectedUnderlyingQuote() {
		return orderEntryLoadingState.getUnderlyingQuote();
	}

	public String getSelectedSymbol() {
		return selectedSymbol.get();
	}

	public BouleReadOnlyProperty<String> selectedSymbolProperty() {
		return selectedSymbol.getReadOnlyProperty();
	}
	
	/**
	 * Selects the security and has the order entry load its underlying (the security itself when it
	 * has none). The underlying quote follows once the loading state has it. The loading state
	 * announces a new underlying before it loads it, and the order entry selects what it announces:
	 * the underlying it already has is not asked for again (that would announce it again, without
	 * end while the last load has not succeeded).
	 */
	public void setSelectedSecurity(Security security) {
		select(security);
		if (!Objects.equals(underlyingOf(security), orderEntryLoadingState.getUnderlyingSecurity())) {
			orderEntryLoadingState.setUnderlyingSecurity(underlyingOf(security));
		}
	}

	/**
	 * Selects a fixed income security, which has no option chain: the order entry keeps what it has
	 * loaded.
	 */
	public void setSelectedFixedIncomeSecurity(Security security) {
		select(security);
	}

	private void select(Security security) {
		if (Objects.equals(security, getSelectedSecurity())) {
			return;
		}
		final Quote oldQuote = getSelectedQuote();
		selectedSecurity.set(security);
		selectedQuote.set(null == security ? null : quoteService.getQuote(security));
		// The old quote is released on the next loop pass, once views bound to it have moved on.
		if (null != oldQuote) {
			runLoop.next(() -> quoteService.unsubscribeQuote(oldQuote));
		}
	}

	/**
	 * Options resolve to their underlying; every other security is its own underlying.
	 */
	private static Security underlyingOf(Security security) {
		if (null == security) {
			return null;
		}
		final Security underlying = security.getUnderlyingSecurity();
		return null == underlying ? security : underlying;
	}

	private static String symbolOf(Security security) {
		return null == security ? null : security.getSymbol();
	}
	
	private final Observer<ChangeEvent> handleSecurityChanged = new Observer<ChangeEvent>() {
		@Override
		public void observe(ChangeEvent evt) {
			// Re-fires the change with this manager as source, carrying the old and new values
			// through unchanged.
			trigger(new ChangeEvent(SelectedSecurityManager.this, Property.selectedUnderlyingSecurity, evt.getOldValue(), evt.getNewValue()));
			final Security underlying = (Security) evt.getNewValue();
			selectedSymbol.set(symbolOf(underlying));
			// An underlying loaded from elsewhere (not through this manager) becomes the selection.
			if (!Objects.equals(underlying, underlyingOf(getSelectedSecurity()))) {
				select(underlying);
			}
		}
	};
	
	/**
	 * Initialised after handleSecurityChanged because field initialisers run in order; swapping
	 * them would wrap null.
	 */
	private final WeakObserver<ChangeEvent> weakHandleSecurityChanged = new WeakObserver<>(handleSecurityChanged);
	
	private final Observer<ChangeEvent> handleQuoteChanged = new Observer<ChangeEvent>() {
		@Override
		public void observe(ChangeEvent evt) {
			trigger(new ChangeEvent(SelectedSecurityManager.this, Property.selectedUnderlyingQuote, evt.getOldValue(), evt.getNewValue()));
		}
	};
	
	private final WeakObserver<ChangeEvent> weakHandleQuoteChanged = new WeakObserver<>(handleQuoteChanged);

	/**
	 * Stops following the loading state and releases the selected security's quote.
	 */
	@Override
	public void tearDown() {
		orderEntryLoadingState.removeObserver(OrderEntryLoadingState.Property.underlyingSecurity, weakHandleSecurityChanged);
		orderEntryLoadingState.removeObserver(OrderEntryLoadingState.Property.underlyingQuote, weakHandleQuoteChanged);
		select(null);
	}
}
