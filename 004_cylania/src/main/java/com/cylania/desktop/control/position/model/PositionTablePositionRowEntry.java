/*
 * One row per position entry. The entry is passed to the superclass both as the row's entry and as
 * its statistics, so the statistic comparators read values straight from it. Security and account
 * come from this entry.
 */
package com.cylania.desktop.control.position.model;

import com.cylania.desktop.control.position.manager.PositionTableRowManager;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;

public class PositionTablePositionRowEntry extends PositionTableRowEntry {
	private final PositionEntry positionEntry;

	public PositionTablePositionRowEntry( final PositionTableRowManager rowManager, final PositionEntry positionEntry, final Quote quote ) {
		// The same object fills both the entry and statistics slots of the superclass.
		super( positionEntry, rowManager, positionEntry, quote );
		this.positionEntry = positionEntry;
	}

	@Override
	public Security getSecurity() {
		if ( null == positionEntry ) {
			return null;
		}
		return positionEntry.getSecurity();
	}

	@Override
	public PositionEntry getPositionEntry() {
		return positionEntry;
	}

	@Override
	public Account getAccount() {
		return positionEntry.getAccount();
	}
}
