/*
 * Applies streamed account-balance events to the matching account. The inherited getAccount looks
 * the account up from the event data; when it yields null the event is dropped, otherwise
 * TwBalanceParser writes the data into that account.
 */
package com.cylania.tw.streamer;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.tw.net.event.StreamerEvent;
import com.cylania.tw.parser.TwBalanceParser;
import com.cylania.util.DoughLoggerFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AccountBalanceMessageHandler extends StreamerAccountEventHandler {
	private final TwBalanceParser balanceParser;

	@Inject
	public AccountBalanceMessageHandler(final DoughLoggerFactory loggerFactory
		, final TradeSession tradeSession
		, final TwBalanceParser balanceParser) {

		super(loggerFactory, tradeSession);
		this.balanceParser = balanceParser;
	}

	@Override
	public TwWebSocketStreamer.EventType getEventType() {
		return TwWebSocketStreamer.EventType.AccountBalance;
	}

	@Override
	public void observe(final StreamerEvent event) {
		final SourceHelper data = event.getData();
		final Account account = getAccount(data);
		if (null == account) { return; }
		balanceParser.parse(account, data);
	}
}
