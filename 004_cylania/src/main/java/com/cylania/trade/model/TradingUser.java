/*
 * Read-only accessors for a trading user's name, session id, username and email.
 */
package com.cylania.trade.model;

public interface TradingUser {
	String getName();
	String getSessionId();
	String getUsername();
	String getEmail();
}
