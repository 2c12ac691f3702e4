/*
 * Applies an order to an account's local position model: each leg either removes the existing
 * entry for its security or adds a new entry priced from the current quote. Stock legs go to the
 * stock entries and every other asset type to the option entries.
 */
package com.cylania.desktop.util;

import com.cylania.desktop.DesktopApp;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Position;
import com.cylania.trade.model.PositionEntries;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;

public final class FakePositionUtil {

	private FakePositionUtil() {}

	/**
	 * The position is read again for each leg, so if two legs share a security, the first adds an
	 * entry and the second removes it.
	 */
	public static void createPostionsFromOrderEntry(Account account, OrderEntry orderEntry) {
		for (OrderEntryLeg leg : orderEntry.getLegs()) {
			Position position = account.getPosition();
			if (hasPositionForSecurity(position, leg.getSecurity())) {
				closePosition(position, leg.getSecurity());
			} else {
				createPosition(account, leg);
			}
		}
	}

	public static boolean hasPositionForSecurity(Position position, Security security) {
		return null != positionEntriesForSecurity(position, security).findByKey(security);
	}

	public static void closePosition(Position position, Security security) {
		positionEntriesForSecurity(position, security).removeByKey(security);
	}

	public static PositionEntries positionEntriesForSecurity(Position position, Security security) {
		if (AssetType.STOCK == security.getAssetType()) {
			return position.getStocks();
		} else {
			return position.getOptions();
		}
	}

	public static void createPosition(Account account, OrderEntryLeg leg) {
		QuoteService quoteService = DesktopApp.TRADING_CONFIG.getQuoteService();
		Security security = leg.getSecurity();
		PositionEntry fakeEntry = new PositionEntry(account, security);
		fakeEntry.setQuantity(leg.getQuantity());
		Quote quote = quoteService.getQuote(security);
		// Average, close and value all come from this one mid-or-last price, e.g. quantity 10 at
		// 2.5 gives a value equal to the cost built from 2.5 and the leg's cost effect, times 10.
		double price = quote.getMidOrLast();
		fakeEntry.setAveragePrice(price);
		fakeEntry.setClosePrice(price);
		fakeEntry.setCurrentValue(Cost.create(price, leg.getCostEffect()).multiply(leg.getQuantity()));

		if (leg.isLong()) {
			fakeEntry.setPositionType(PositionType.LONG);
		} else {
			fakeEntry.setPositionType(PositionType.SHORT);
		}

		positionEntriesForSecurity(account.getPosition(), security).add(fakeEntry);
	}
}
