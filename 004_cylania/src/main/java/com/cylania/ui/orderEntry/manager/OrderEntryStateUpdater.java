package com.cylania.ui.orderEntry.manager;

/**
 * update() computes the state immediately; schedule() asks for it to be computed later, and
 * repeated requests may be merged.
 */
public interface OrderEntryStateUpdater {
	/**
	 * Calculates the state.
	 */
	public void update();
	
	/**
	 * Schedules calculation of the state.
	 */
	public void schedule();
}
