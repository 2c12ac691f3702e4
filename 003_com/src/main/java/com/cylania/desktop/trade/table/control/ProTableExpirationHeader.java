/*
 * A clickable header view for one expiration row of the option chain table. It observes the
 * entry's expanded property weakly and mirrors it into the EXPANDED pseudo-class, the toggle icon,
 * and the visibility of the calls and puts labels. A click toggles the entry, and when the entry
 * becomes expanded the table scrolls to center on the index the controller returns for it. Futures
 * month headers also show the underlying last price and set the futures-header pseudo-class.
 */
package com.cylania.desktop.trade.table.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.table.OptionChainTableView;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.desktop.trade.table.model.ProTableStrikeColumn;
import com.cylania.trade.model.OptionExpiration;

import javafx.css.PseudoClass;

import tasty.ui.orderentry.table.ProTableExpirationEntry;

public class ProTableExpirationHeader extends BaseProTableExpirationView {
	public static final PseudoClass FUTURES_HEADER = PseudoClass.getPseudoClass("futures-header");
	
	private final ProTableExpirationEntry expirationEntry; 
	/**
	 * The event's new value is cast to Boolean and then unboxed by updateExpandedState, so a null
	 * value would throw NullPointerException.
	 */
	private final Observer<ChangeEvent> expandedChangeListener = event -> updateExpandedState((Boolean) event.getNewValue());
	private final WeakObserver<ChangeEvent> weakExpandedChangeListener = new WeakObserver<>(expandedChangeListener);
	
	public ProTableExpirationHeader(
			final ProTableController proTableController,
			final OptionChainTableView optionChainTableView,
			final ProTableExpirationEntry expirationEntry,
			final ProTableStrikeColumn strikeColumn) {
		super(proTableController, optionChainTableView, strikeColumn);
		
		// The entry goes to the base view through the setter and is also kept in this class's own
		// final field, which getExpirationEntry returns.
		setExpirationEntry(expirationEntry);
		this.expirationEntry = expirationEntry;
		
		this.expirationEntry.addObserver(ProTableExpirationEntry.Property.expanded, weakExpandedChangeListener);
		// The current state is applied immediately because the observer fires only on later
		// changes.
		updateExpandedState(expirationEntry.isExpanded());
		miniExpirationIndicatorsView.detailDataProperty().setValue(expirationEntry.getExpirationDetailData());
		
        setOnMouseClicked(event -> toggleExpirationEntry());
        
        if (expirationEntry.isFuturesMonthHeader()) {
        	lastPriceView.setSource(expirationEntry.getUnderlyingQuote());
        	lastPriceView.setVisible(true);        	
        	pseudoClassStateChanged(FUTURES_HEADER, true);
        } else {
        	lastPriceView.setVisible(false);
        }
	}

	protected void toggleExpirationEntry() {
		expirationEntry.toggle();		
		// Collapsing stops here, and only expanding scrolls the table.
		if (!expirationEntry.isExpanded()) {
			return;
		}
		
		final int index = proTableController.indexOfSomethingInteresting(expirationEntry);
		optionChainTableView.scrollToCenter(index);
	}

	private void updateExpandedState(final boolean expanded) {
		pseudoClassStateChanged(EXPANDED, expanded);
		toggleIcon.setIcon(expanded ? EXPANDED_ICON : COLLAPSED_ICON);	
		callsText.setVisible(expanded);
		putsText.setVisible(expanded);
	}

	public OptionExpiration getOptionExpiration() {
		return expirationEntry.getExpiration();
	}

	@Override 
	public ProTableExpirationEntry getExpirationEntry() {
		return expirationEntry;
	}
}
