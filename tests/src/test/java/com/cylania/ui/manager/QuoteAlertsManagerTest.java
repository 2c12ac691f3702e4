// The price alerts list as the alert streamer reports alerts.
package com.cylania.ui.manager;

import com.cylania.model.QuoteAlert;
import com.cylania.runloop.QueuedRunLoop;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.tw.net.TwQuoteAlertStreamer;
import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.tw.net.event.StreamerEvent;
import com.cylania.tw.service.TwQuoteAlertService;
import com.cylania.util.ArrayProxy;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Checks that one alert streamed twice before the run loop runs shows up once in the manager's
 * list. The service is stubbed to return an empty list on every call, as if stored alerts were
 * still loading. The streamer is fed the same alert event twice, and then the loop settles.
 */
class QuoteAlertsManagerTest {

    @Test
    void anAlertStreamedTwiceBeforeTheLoopRunsIsListedOnce() throws Exception {
        // The stored alerts are still loading.
        TwQuoteAlertService service = new TwQuoteAlertService(null, null) {
            @Override
            public ArrayProxy<QuoteAlert> getAlerts() {
                return new ArrayProxy<>();
            }
        };
        TwQuoteAlertStreamer streamer = new TwQuoteAlertStreamer();
        QueuedRunLoop runLoop = new QueuedRunLoop();
        QuoteAlertsManager manager = new QuoteAlertsManager(service, streamer, runLoop, null, null, null);
        manager.start();

        // Both events arrive before settling, so the first has not been applied when the second
        // comes in.
        for (int i = 0; i < 2; i++) {
            streamer.observe(new StreamerEvent(streamer, TwWebSocketStreamer.EventType.QuoteAlert,
                    new JsonResponseConverterImpl().convert("{\"alert-external-id\":\"a-1\",\"dx-symbol\":\"AAPL\"}")));
        }
        runLoop.settle();
        // Two identical events must give one entry, not two.
        assertEquals(1, manager.getAllAlerts().size());
    }
}
