/*
 * Builds events for screen views, call-to-action clicks and placed orders, and passes them to the
 * AnalyticsClient. Every public log method ends in logEvent, which holds the sign-in gate through
 * TwLoginManager. Orders first go through logOrder, which bumps a counter in AnalyticsManagerStore
 * and attaches it to the event. The account id comes either from the caller or from the current
 * account in AppTwSession.
 */
package tasty.analytics;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderEntry;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.ui.manager.TwLoginManager;
import com.cylania.util.RequestState;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.analytics.store.AnalyticsManagerStore;

/**
 * The app's entry point for analytics: turns what the user does into events and hands them to the
 * client. Events are only sent while a user is signed in.
 */
@Singleton
public class AnalyticsManager {

    private final AnalyticsClient analyticsClient;
    private final AppTwSession appTwSession;
    private final TwLoginManager loginManager;
    private final AnalyticsManagerStore store;

    @Inject
    public AnalyticsManager(AnalyticsClient analyticsClient,
                            AppTwSession appTwSession,
                            TwLoginManager loginManager,
                            AnalyticsManagerStore store) {
        this.analyticsClient = analyticsClient;
        this.appTwSession = appTwSession;
        this.loginManager = loginManager;
        this.store = store;
    }

    /**
     * Events built while signed out are dropped, not queued, and nothing sends them later.
     */
    public void logEvent(AnalyticsEvent event) {
        if (!loginManager.isSignedIn()) {
            return;
        }
        analyticsClient.logEvent(event);
    }

    public void logScreenDidAppear(String screenName) {
        logEvent(AnalyticsEvent.create(ScreenEventType.ScreenDidAppear).put("screen_name", screenName));
    }

    public void logCallToActionClicked(CallToActionEventType.Action action) {
        logEvent(AnalyticsEvent.create(CallToActionEventType.Clicked).put("action", action.getValue()));
    }

    /**
     * Logs a sent order; the order id is included when the completed request is an order entry.
     */
    public void logOrderPlaced(String screenName, RequestState requestState) {
        AnalyticsEvent event = AnalyticsEvent.create(OrderEventType.OrderPlaced).put("screen_name", screenName);
        // Any other RequestState leaves order_id out, and so does null, because instanceof is
        // false for null.
        if (requestState instanceof OrderEntry) {
            event.put("order_id", ((OrderEntry) requestState).getOrderId());
        }
        Account account = appTwSession.getCurrentAccount();
        // With no current account the event carries no account_id.
        if (null != account) {
            event.put("account_id", account.getExternalId());
        }
        logOrder(event);
    }

    /**
     * A null accountExternalId leaves account_id out, because put removes null values; orderId is
     * a long, so order_id is always set.
     */
    public void logOrderPlaced(String screenName, long orderId, String accountExternalId) {
        logOrder(AnalyticsEvent.create(OrderEventType.OrderPlaced)
                .put("screen_name", screenName)
                .put("order_id", orderId)
                .put("account_id", accountExternalId));
    }

    private void logOrder(AnalyticsEvent event) {
        // The store is written before logEvent checks sign-in, so the count also grows for orders
        // logged while signed out. With the NoOp store bound in AnalyticsModule the read is 0, so
        // every event carries orders_placed_count 1.
        long count = store.getOrdersPlacedCount() + 1;
        store.setOrdersPlacedCount(count);
        logEvent(event.put("orders_placed_count", count));
    }
}
