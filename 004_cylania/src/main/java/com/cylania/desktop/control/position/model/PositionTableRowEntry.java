/*
 * Adds a row manager to the base row so a row can report and change its expanded state. The
 * expansion methods delegate to the manager unless a subclass overrides them. A row is not a
 * header unless a subclass says so.
 */
package com.cylania.desktop.control.position.model;

import com.cylania.desktop.control.position.manager.PositionTableRowManager;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.position.BouleablePositionStatistics;

public abstract class PositionTableRowEntry extends BasePositionRowEntry {
	private final PositionTableRowManager rowManager;

	public PositionTableRowEntry( final PositionEntry positionEntry, final PositionTableRowManager rowManager, final BouleablePositionStatistics stats, final Quote quote ) {
		super( positionEntry, stats, quote );
		this.rowManager = rowManager;
	}

	public PositionTableRowManager getRowManager() {
		return rowManager;
	}

	public boolean isHeader() {
		return false;
	}

	public boolean isExpanded() {
		return rowManager.isExpanded();
	}

	public void expand() {
		rowManager.expand();
	}

	public void collapse() {
		rowManager.collapse();
	}

	/**
	 * Goes through isExpanded, expand and collapse rather than the manager directly, so subclass
	 * overrides of those methods take effect.
	 */
	public void toggle() {
		if ( isExpanded() ) {
			collapse();
		} else {
			expand();
		}
	}
}
