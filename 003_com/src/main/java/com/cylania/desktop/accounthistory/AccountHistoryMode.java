/*
 * The two display modes that the account history view switches its body between.
 */
package com.cylania.desktop.accounthistory;

public enum AccountHistoryMode {
	Transaction,
	YearToDateSummary,
	;
}
