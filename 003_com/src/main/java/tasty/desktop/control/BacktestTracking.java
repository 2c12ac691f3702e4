/*
 * Turns JSON messages from the backtesting web view into analytics events. track parses the
 * message, reads its event field and hands the object to one of two private handlers. Each handler
 * pulls the fields it needs and logs an event through the injected AnalyticsManager. Messages with
 * any other event value, or lacking a handler's fields, log nothing.
 */
package tasty.desktop.control;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;

import tasty.analytics.AnalyticsEvent;
import tasty.analytics.AnalyticsManager;
import tasty.analytics.Backtest;

public class BacktestTracking {
    private static final Gson gson = new GsonBuilder().create();
    private final AnalyticsManager analyticsManager;

    @Inject
    public BacktestTracking(AnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
    }

    /**
     * Example: {"event":"button_click","name":"Run"} reaches trackButtonClick and logs
     * Backtest.ButtonClick with name Run.
     */
    public void track(String jsonMessage) {
        JsonObject json = gson.fromJson(jsonMessage, JsonObject.class);
        String event = json.get("event").getAsString();

        switch (event) {
            case "backtest_complete" : {
                trackBacktestComplete(json);
                break;
            }

            case "button_click" : {
                trackButtonClick(json);
                break;
            }
        }
    }

    private void trackBacktestComplete(JsonObject json) {
        JsonElement id = json.get("id");
        JsonElement symbol = json.get("symbol");

        // Both fields must be present; a message lacking either is dropped without logging.
        if (null == id || null == symbol) {
            return;
        }

        analyticsManager.logEvent(AnalyticsEvent.create(Backtest.CreatedBacktest, Map.of("backtest_id", id.getAsString(), "symbol", symbol.getAsString())));
    }

    private void trackButtonClick(JsonObject json) {
        JsonElement name = json.get("name");

        if (null == name) {
            return;
        }

        analyticsManager.logEvent(AnalyticsEvent.create(Backtest.ButtonClick, Collections.singletonMap("name", name.getAsString())));
    }
}
