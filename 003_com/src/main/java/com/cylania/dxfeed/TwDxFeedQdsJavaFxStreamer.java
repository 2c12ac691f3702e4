/*
 * A session-scoped streamer that moves handling of received market events and IVR trade events
 * onto the JavaFX application thread before the parent class processes them. It also reports stock
 * unsubscribe requests as successful without doing anything.
 */
package com.cylania.dxfeed;

import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.util.RequestState;
import com.cylania.util.SessionScope;
import com.dxfeed.event.market.MarketEvent;
import com.dxfeed.event.market.Trade;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import javafx.application.Platform;

import javax.inject.Inject;

@SessionScope
public class TwDxFeedQdsJavaFxStreamer extends TwDxFeedQdsStreamer {
	@Inject public TwDxFeedQdsJavaFxStreamer(
			DesktopTwSession appTwSession,
			LocalDesktopPreferences desktopPreferences,
			ScheduledExecutorService executor) {
		super(appTwSession, desktopPreferences, executor);
	}

	@Override
	public void eventsReceived(List<MarketEvent> list) {
		// Platform.runLater queues the parent's handling, so listeners update quotes on the JavaFX
		// thread; this call returns before the events are processed.
		Platform.runLater(() -> super.eventsReceived(list));
	}

	@Override
	public RequestState unsubscribeFromStockData(Collection<String> symbols) {
		// No symbols are removed; success is returned for any input.
		return RequestState.success();
	}

	@Override
	protected void handleIvrEvents(List<Trade> ivrEvents) {
		Platform.runLater(() -> super.handleIvrEvents(ivrEvents));
	}
}
