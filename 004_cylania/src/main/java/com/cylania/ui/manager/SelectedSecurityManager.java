package com.cylania.ui.manager;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Exposes the order entry loading state's underlying security and quote under its own property
 * keys.
 */
@Singleton
public class SelectedSecurityManager extends BouleObject {
	public static enum Property implements Key {
		selectedSecurity,
		selectedQuote
	}
	
	private final OrderEntryLoadingState orderEntryLoadingState;
	
	@Inject
	public SelectedSecurityManager(OrderEntryLoadingState orderEntryLoadingState) {
		this.orderEntryLoadingState = orderEntryLoadingState;
		
		// Weak wrappers are registered so the loading state does not strongly hold this manager;
		// the strong observers are kept as fields so they stay alive as long as the manager does.
		orderEntryLoadingState.addObserver(OrderEntryLoadingState.Property.underlyingSecurity, weakHandleSecurityChanged);
		orderEntryLoadingState.addObserver(OrderEntryLoadingState.Property.underlyingQuote, weakHandleQuoteChanged);
	}
	
	public Security getSelectedSecurity() {
		return orderEntryLoadingState.getUnderlyingSecurity();
	}
	
	public UnderlyingQuote getSelectedQuote() {
		return orderEntryLoadingState.getUnderlyingQuote();
	}
	
	/**
	 * Only the security is settable here; the quote changes through the loading state and is
	 * re-announced by the quote observer.
	 */
	public void setSelectedSecurity(Security security) {
		orderEntryLoadingState.setUnderlyingSecurity(security);
	}
	
	private final Observer<ChangeEvent> handleSecurityChanged = new Observer<ChangeEvent>() {
		@Override
		public void observe(ChangeEvent evt) {
			// Re-fires the change with this manager as source, carrying the old and new values
			// through unchanged.
			trigger(new ChangeEvent(SelectedSecurityManager.this, Property.selectedSecurity, evt.getOldValue(), evt.getNewValue()));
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
			trigger(new ChangeEvent(SelectedSecurityManager.this, Property.selectedQuote, evt.getOldValue(), evt.getNewValue()));
		}
	};
	
	private final WeakObserver<ChangeEvent> weakHandleQuoteChanged = new WeakObserver<>(handleQuoteChanged);

}
