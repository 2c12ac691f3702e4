package com.cylania.dxfeed;

import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.util.RequestState;
import com.cylania.util.SessionScope;
import com.dxfeed.event.market.MarketEvent;
import com.dxfeed.event.market.TradeBase;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import javafx.application.Platform;

import javax.inject.Inject;

/**
 * A component responsible for quote streaming via {@link com.dxfeed.api.DXFeed}.
 */
@SessionScope
public class TwDxFeedQdsJavaFxStreamer extends TwDxFeedQdsStreamer {
	@Inject
	public TwDxFeedQdsJavaFxStreamer(DesktopTwSession appTwSession,
										 LocalDesktopPreferences desktopPreferences,
										 ScheduledExecutorService executor) {
		super(appTwSession, desktopPreferences, executor);
	}

	// Defer to JavaFX thread to avoid multi-threading issues
	@Override
	public void eventsReceived(List<MarketEvent> list) {
		// The list is handed to the JavaFX thread as it stands, so the base class loop runs there
		// rather than on the feed's executor thread.
		Platform.runLater(() -> super.eventsReceived(list));
	}

	/**
	 * No symbols are removed from either subscription here, so stock symbols stay subscribed once
	 * added.
	 */
	@Override
	public RequestState unsubscribeFromStockData(Collection<String> symbols) {
		return RequestState.success();
	}

	// Defer to JavaFX thread to avoid multi-threading issues
	@Override
	protected void handleIvrEvents(List<TradeBase> ivrEvents) {
		// IVR trades reach the listener on the JavaFX thread, in the same way as market events.
		Platform.runLater(() -> super.handleIvrEvents(ivrEvents));
	}
}
