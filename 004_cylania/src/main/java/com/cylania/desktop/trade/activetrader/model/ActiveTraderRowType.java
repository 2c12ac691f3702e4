/*
 * Row kinds for an active trader window; isWorking groups the two working-order kinds.
 */
package com.cylania.desktop.trade.activetrader.model;

public enum ActiveTraderRowType {
	WORKING_SHORT,
	POSITION,
	ORDER_ENTRY_ONE,
	ORDER_ENTRY_TWO,
	WORKING_LONG;
	
	public static boolean isWorking(ActiveTraderRowType rowType) {
		return WORKING_LONG == rowType || WORKING_SHORT == rowType;
	}
}
