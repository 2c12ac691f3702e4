/*
 * Holds what one position-table row shows: a position entry, its statistics and a quote. The row's
 * security and account are read through the entry, and a missing entry gives null instead of
 * failing. Subclasses override the security and account getters. They can also drive the
 * multiple-accounts flag through the protected wrapper, while outside code observes only the
 * read-only property.
 */
package com.cylania.desktop.control.position.model;

import com.cylania.desktop.util.NullSafeUtil;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.BelongsToAccount;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.position.BouleablePositionStatistics;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;

public class BasePositionRowEntry implements BelongsToAccount {
	/**
	 * Starts false, and only subclasses can change it, through representsMultipleAccountsWrapper,
	 * for example by binding it.
	 */
	private final ReadOnlyBooleanWrapper representsMultipleAccounts = new ReadOnlyBooleanWrapper( this, "representsMultipleAccounts", false );
	private final BouleablePositionStatistics positionStatistics;
	private final Quote quote;
	private final PositionEntry positionEntry;

	public BasePositionRowEntry( final PositionEntry positionEntry, final BouleablePositionStatistics positionStatistics, final Quote quote ) {
		this.positionStatistics = positionStatistics;
		this.quote = quote;
		this.positionEntry = positionEntry;
	}

	public BouleablePositionStatistics getPositionStatistics() {
		return positionStatistics;
	}

	public PositionEntry getPositionEntry() {
		return positionEntry;
	}

	public Security getSecurity() {
		return null == positionEntry ? null : positionEntry.getSecurity();
	}

	public Security getUnderlyingSecurity() {
		// Goes through getSecurity, so a subclass that overrides getSecurity changes this result
		// too; gives null when there is no security.
		return NullSafeUtil.apply( getSecurity(), Security::getUnderlyingSecurity );
	}

	@Override
	public Account getAccount() {
		return null == positionEntry ? null : positionEntry.getAccount();
	}

	/**
	 * Gives 0.0 when no quote is held, so in lastComparator a row without a quote sorts as if its
	 * price were zero.
	 */
	public double getQuoteLast() {
		if ( null == quote ) {
			return 0.0;
		}
		return quote.getMidOrLast();
	}

	public boolean isRepresentsMultipleAccounts() {
		return representsMultipleAccounts.get();
	}

	public ReadOnlyBooleanProperty representsMultipleAccountsProperty() {
		return representsMultipleAccounts.getReadOnlyProperty();
	}

	protected ReadOnlyBooleanWrapper representsMultipleAccountsWrapper() {
		return representsMultipleAccounts;
	}

	public Quote getQuote() {
		return quote;
	}
}
