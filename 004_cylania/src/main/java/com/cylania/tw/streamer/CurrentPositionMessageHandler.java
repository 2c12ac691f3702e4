/*
 * Applies streamed current-position events to the matching account's Position, then notifies the
 * statistics manager. The inherited getAccount resolves the account from the event data; when it
 * returns null the event is dropped before anything changes.
 */
package com.cylania.tw.streamer;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Position;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.tw.net.event.StreamerEvent;
import com.cylania.tw.parser.TwPositionParser;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.util.DoughLoggerFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CurrentPositionMessageHandler extends StreamerAccountEventHandler {
	/**
	 * Told of every applied entry, so the account's statistics follow the new quantities.
	 */
	private final AccountStatisticsUpdateManager accountStatisticsUpdateManager;

	@Inject
	public CurrentPositionMessageHandler(final DoughLoggerFactory loggerFactory
		, final TradeSession tradeSession
		, final AccountStatisticsUpdateManager accountStatisticsUpdateManager) {

		super(loggerFactory, tradeSession);
		this.accountStatisticsUpdateManager = accountStatisticsUpdateManager;
	}

	@Override
	public TwWebSocketStreamer.EventType getEventType() {
		return TwWebSocketStreamer.EventType.CurrentPosition;
	}

	@Override
	public void observe(final StreamerEvent event) {
		final SourceHelper data = event.getData();
		final Account account = getAccount(data);
		if (null == account) { return; }

		// Update the account's own Position object with the streamed entry:
		final Position position = account.getPosition();
		// Parsing has to come before the notification below, otherwise the manager would be told
		// of a change not yet applied to the Position.
		TwPositionParser.parseEntry(position, data);
		accountStatisticsUpdateManager.positionChanged(account);
	}
}
