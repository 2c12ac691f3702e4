package com.cylania.trade.model;

/**
 * The type of this transaction
 *
 */
public enum TransactionType {
	/**
	 * a trade transaction
	 */
	TRADE,
	
	/**
	 * A cash transfer of money between accounts
	 */
	CASH_TRANSFER,
	
	/**
	 * Receive and deliver similar to trade transaction
	 */
	RECEIVE_DELIVER,
	
	/**
	 * a cash dividend
	 */
	DIVIDEND,
	
	/**
	 * an interest payment
	 */
	INTEREST,
	
	/**
	 * other type of transaction
	 */
	OTHER
}
