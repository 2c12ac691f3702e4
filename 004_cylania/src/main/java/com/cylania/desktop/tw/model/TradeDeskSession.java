/*
 * Immutable holder of a user, account number and session token; employee status is worked out from
 * the token on every call, never stored.
 */
package com.cylania.desktop.tw.model;

import com.cylania.tw.model.TwUser;
import com.cylania.tw.util.TwSessionUtil;

public class TradeDeskSession {
	private final TwUser twUser;
	private final String accountNumber;
	private final String token;

	/**
	 * Takes the token before the account number, so swapping these two String arguments still
	 * compiles.
	 */
	public TradeDeskSession(TwUser twUser, String token, String accountNumber) {
		this.twUser = twUser;
		this.accountNumber = accountNumber;
		this.token = token;
	}

	public TwUser getTwUser() {
		return twUser;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public String getToken() {
		return token;
	}

	public boolean isEmployee() {
		return TwSessionUtil.isEmployee(getToken());
	}

}
