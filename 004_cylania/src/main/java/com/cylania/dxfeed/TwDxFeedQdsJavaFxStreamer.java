/*
 * Variant of TwDxFeedQdsStreamer that moves incoming market-event batches onto the JavaFX
 * application thread before the parent class processes them. It also answers stock unsubscribe
 * requests with success.
 */
package com.cylania.dxfeed;

import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.net.AppSession;
import com.cylania.tw.net.AppTwSession;
import com.cylania.util.RequestState;
import com.dxfeed.event.market.MarketEvent;

import java.util.Collection;
import java.util.List;

import javafx.application.Platform;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TwDxFeedQdsJavaFxStreamer extends TwDxFeedQdsStreamer {

    @Inject
    public TwDxFeedQdsJavaFxStreamer(AppTwSession appTwSession,
                                     AppSession appSession,
                                     DesktopPreferences desktopPreferences) {
        super(appTwSession, appSession, desktopPreferences);
    }

    /**
     * The call returns at once; the parent's handling runs later on the JavaFX thread, with the
     * same list reference the feed passed in.
     */
    @Override
    public void eventsReceived(final List<MarketEvent> events) {
        // hand the events over to the JavaFX application thread
        Platform.runLater(() -> super.eventsReceived(events));
    }

    @Override
    public RequestState unsubscribeFromStockData(Collection<String> symbols) {
        // Always returns success, whatever symbols are passed.
        return RequestState.success();
    }
}
