/*
 * Simulates the effect of an order on an account's positions without a fill. For each leg, a
 * security that already has an entry is removed; otherwise a new entry is added and priced from
 * the current quote. Stocks and options live in separate collections, and
 * positionEntriesForSecurity picks one by asset type, so lookup, removal and insert all hit the
 * same collection.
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

	private FakePositionUtil() {
	}

	public static void createPostionsFromOrderEntry(Account account, OrderEntry orderEntry){
		for (OrderEntryLeg leg: orderEntry.getLegs()) {
			Position position = account.getPosition();

			// An existing entry is dropped whole, whatever the leg's quantity or side, so a second
			// order on the same security removes the first instead of adjusting it.
			if (hasPositionForSecurity(position, leg.getSecurity())) {
				closePosition(position, leg.getSecurity());
			} else {
				createPosition(account, leg);
			}
		}
	}

	public static boolean hasPositionForSecurity(Position position, Security security){
		PositionEntries positionEntries = positionEntriesForSecurity(position, security);
		return null != positionEntries.findByKey(security);
	}
	public static void closePosition(Position position, Security security){
		PositionEntries entries = positionEntriesForSecurity(position, security);
		entries.removeByKey(security);
	}
	public static PositionEntries positionEntriesForSecurity(Position position, Security security) {
		// Every asset type other than STOCK lands in the options collection.
		if (AssetType.STOCK == security.getAssetType()){
			return position.getStocks();
		} else {
			return position.getOptions();
		}
	}
	public static void createPosition(Account account, OrderEntryLeg leg){
		QuoteService quoteService = DesktopApp.TRADING_CONFIG.getQuoteService();

		Security security = leg.getSecurity();
		PositionEntry fakeEntry = new PositionEntry(account, security);
		fakeEntry.setQuantity(leg.getQuantity());

		Quote quote = quoteService.getQuote(security);
		// One mid-or-last price serves as both the average and the close price; current value is
		// price times leg quantity, e.g. 10 at 2.5 gives 25.0, tagged with the leg's cost effect.
		double price = quote.getMidOrLast();
		fakeEntry.setAveragePrice(price);
		fakeEntry.setClosePrice(price);
		fakeEntry.setCurrentValue(new Cost(price * leg.getQuantity(), leg.getCostEffect()));

		if (leg.isLong()){
			fakeEntry.setPositionType(PositionType.LONG);
		} else {
			fakeEntry.setPositionType(PositionType.SHORT);
		}
		positionEntriesForSecurity(account.getPosition(), security).add(fakeEntry);
	}
}
