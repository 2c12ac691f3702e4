/*
 * Keeps the user's selection of position entries, at most four at a time, all from one account and
 * one underlying security. Selecting an entry from another account or underlying starts the
 * selection over. While an account is held, an observer on that account's stock and option
 * position arrays deselects entries just before those arrays remove them.
 */
package com.cylania.ui.manager;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Observer;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Position;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.util.ArrayProxy;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SelectedPositionsManager {
	private static final int SELECTED_COUNT_LIMIT = 4;
	
	private final BouleArray<PositionEntry> selectedPositions = new ArrayProxy<>(SELECTED_COUNT_LIMIT);
	private Account account;
	private Security underlingSecurity;
	
	@Inject
	public SelectedPositionsManager() {
		
	}
	
	public void toggle(PositionEntry positionEntry) {
		if(contains(positionEntry)) {
			deselect(positionEntry);
		}
		else {
			select(positionEntry);
		}
	}
	
	/**
	 * Example: with four entries of account A selected, selecting a fifth entry of A drops the
	 * oldest one at index 0, so four stay selected. Selecting an entry of account B instead clears
	 * all four, leaving only the new entry.
	 */
	public void select(PositionEntry positionEntry) {
		if(null == account || !account.equals(positionEntry.getAccount())
				|| null == underlingSecurity || !underlingSecurity.equals(positionEntry.getUnderlyingSecurity())) {
			selectedPositions.clear();
			setAccount(positionEntry.getAccount());
			this.underlingSecurity = positionEntry.getUnderlyingSecurity();
		}
		
		if(selectedPositions.size() == SELECTED_COUNT_LIMIT) {
			selectedPositions.remove(0);
		}
		
		selectedPositions.add(positionEntry);
	}
	
	public void deselect(PositionEntry positionEntry) {
		selectedPositions.remove(positionEntry);
		
		// Only the last deselect releases the account. underlingSecurity keeps its value, but
		// select tests for a null account first, so the next select starts over.
		if(selectedPositions.isEmpty()) {
			setAccount(null);
		}
	}
	
	public void clear() {
		selectedPositions.clear();
		setAccount(null);
	}
	
	public BouleArray<PositionEntry> getSelectedPositions() {
		return selectedPositions;
	}
	
	public boolean contains(PositionEntry positionEntry) {
		return selectedPositions.contains(positionEntry);
	}
	
	/**
	 * The observer is unhooked from the old account before it is hooked to the new one. It is
	 * therefore never registered twice, even when select passes the same account with a new
	 * underlying.
	 */
	private void setAccount(Account account) {
		if(null != this.account) {
			Position position = this.account.getPosition();
			position.getStocks().removeArrayBeforeObserver(arrayBeforeObserver);
			position.getOptions().removeArrayBeforeObserver(arrayBeforeObserver);
		}
		
		this.account = account;
		
		if(null != this.account) {
			Position position = this.account.getPosition();
			position.getStocks().addArrayBeforeObserver(arrayBeforeObserver);
			position.getOptions().addArrayBeforeObserver(arrayBeforeObserver);
		}
		
	}
	
	private final Observer<ArrayEvent> arrayBeforeObserver = new Observer<ArrayEvent>() {
		@Override
		public void observe(ArrayEvent event) {
			@SuppressWarnings("unchecked")
			Iterable<PositionEntry> entriesToRemove = event.toRemovedIterable((BouleArray<PositionEntry>) event.getSource());
			for(PositionEntry positionEntry : entriesToRemove) {
				deselect(positionEntry);
			}
		}
	};
}
