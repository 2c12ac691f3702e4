/*
 * Shared state for row entries built around one ActiveTraderUnderlyingEntry. The quote and
 * underlying security are read once in the constructor and kept, while basis and the last-in-group
 * flag are JavaFX properties that views can observe. Subclasses supply quantity, position type,
 * row type and price, and only they can change the basis, through the protected setBasis.
 */
package com.cylania.desktop.trade.activetrader.model;

import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderUnderlyingEntry;

import java.util.Optional;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyDoubleWrapper;
import javafx.beans.property.SimpleBooleanProperty;

/**
 * Base implementation of {@link ActiveTraderRowEntry}; basically, one that contains a common {@link ActiveTraderUnderlyingEntry}
 */
public abstract class BaseActiveTraderRowEntry implements ActiveTraderRowEntry {
	private final Optional<ActiveTraderUnderlyingEntry> activeTraderUnderlyingEntry;
	private final Optional<Quote> quote;
	private final Security underlyingSecurity;
	/**
	 * Starts as NaN, which the interface treats as no basis, until a subclass calls setBasis.
	 */
	private final ReadOnlyDoubleWrapper basis = new ReadOnlyDoubleWrapper(this, "basis", Double.NaN);
	private final BooleanProperty lastInGroup = new SimpleBooleanProperty(this, "lastInGroup");

	/**
	 * Constructor
	 * 
	 * @param activeTraderUnderlyingEntry
	 */
	protected BaseActiveTraderRowEntry(final ActiveTraderUnderlyingEntry activeTraderUnderlyingEntry) {
		// Optional.of throws NullPointerException for a null entry, so every constructed instance
		// holds an underlying entry.
		this.activeTraderUnderlyingEntry = Optional.of(activeTraderUnderlyingEntry);

		// The quote is captured once here; map gives empty if getQuote returns null, and if the
		// underlying entry later returns a different Quote this row keeps the first one.
		this.quote = this.activeTraderUnderlyingEntry.map(ActiveTraderUnderlyingEntry::getQuote);

		this.underlyingSecurity = activeTraderUnderlyingEntry.getUnderlyingSecurity();
	}

	/* (non-Javadoc)
	 * @see com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry#getQuote()
	 */
	@Override
	public Optional<Quote> getQuote() {
		return this.quote;
	}

	/* (non-Javadoc)
	 * @see com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry#getUnderlyingSecurity()
	 */
	@Override
	public Security getUnderlyingSecurity() {
		return this.underlyingSecurity;
	}

	/* (non-Javadoc)
	 * @see com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry#getUnderlyingSymbol()
	 */
	@Override
	public String getUnderlyingSymbol() {
		return this.underlyingSecurity.getSymbol();
	}

	/* (non-Javadoc)
	 * @see com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry#getBasis()
	 */
	@Override
	public double getBasis() {
		return this.basis.get();
	}
	
	/* (non-Javadoc)
	 * @see com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry#basisProperty()
	 */
	@Override
	public ReadOnlyDoubleProperty basisProperty() {
		// Only a read-only view is handed out, so outside code can observe the basis but not set
		// it.
		return this.basis.getReadOnlyProperty();
	}
	
	/**
	 * Sets the basis
	 * @param basis
	 */
	protected void setBasis(final double basis) {
		this.basis.set(basis);
	}

	/* (non-Javadoc)
	 * @see com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry#getActiveTraderUnderlyingEntry()
	 */
	@Override
	public Optional<ActiveTraderUnderlyingEntry> getActiveTraderUnderlyingEntry() {
		return this.activeTraderUnderlyingEntry;
	}

	@Override
	public boolean isLastInGroup() {
		return lastInGroup.get();
	}
	
	@Override
	public BooleanProperty lastInGroupProperty() {
		return lastInGroup;
	}

	@Override
	public void setLastInGroup(final boolean lastInGroup) {
		// Writes the same property that lastInGroupProperty returns, so bound views see the
		// change.
		this.lastInGroup.set(lastInGroup);
	}
}
