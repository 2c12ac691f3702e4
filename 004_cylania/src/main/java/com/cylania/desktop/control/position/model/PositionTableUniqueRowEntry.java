/*
 * Header row for a group of position entries that share an underlying. It carries the group's
 * summary statistics and the underlying's quote but no single position entry. Its security is the
 * underlying, its account comes from the first entry, and its multiple-accounts flag is bound to
 * the row manager.
 */
package com.cylania.desktop.control.position.model;

import com.cylania.desktop.control.position.manager.PositionTableRowManager;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.position.SummaryPositionStatistics;
import com.cylania.ui.manager.UniquePositionEntries;

public class PositionTableUniqueRowEntry extends PositionTableRowEntry {
	private final UniquePositionEntries uniquePositionEntries;
	/**
	 * Adapter over the group's entries, filled in the constructor.
	 */
	private final ObservableListAdapter<PositionEntry> positionEntriesAdapter = new ObservableListAdapter<>();

	public PositionTableUniqueRowEntry( final PositionTableRowManager rowManager, final UniquePositionEntries uniquePositionEntries, final SummaryPositionStatistics summaryPositionStatistics, final Quote quote ) {
		// Passes null as the entry, so base getters that read the entry return null, and the
		// summary statistics serve as the row's statistics for sorting.
		super( null, rowManager, summaryPositionStatistics, quote );
		this.uniquePositionEntries = uniquePositionEntries;
		positionEntriesAdapter.setBouleArray( uniquePositionEntries.getEntries() );
		// The binding keeps the flag in step with the manager; after this the flag cannot be set
		// directly.
		representsMultipleAccountsWrapper().bind( rowManager.hasMoreThanOneAccount() );
	}

	@Override
	public Security getSecurity() {
		if ( null == uniquePositionEntries ) {
			return null;
		}
		return uniquePositionEntries.getUnderlyingSecurity();
	}

	@Override
	public PositionEntry getPositionEntry() {
		return null;
	}

	@Override
	public boolean isHeader() {
		return true;
	}

	@Override
	public Account getAccount() {
		// Takes the account of the group's first entry and gives null when the group has no
		// entries.
		final PositionEntry firstObject = uniquePositionEntries.getEntries().getFirstObject();
		if ( null != firstObject ) {
			return firstObject.getAccount();
		}
		return null;
	}
}
