// Part of the stand-in brokerage server's tests: an order placed, listed as working, and cancelled.
package stubserver;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.mapping.SourceHelper;
import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;
import com.cylania.tw.model.TwAccount;
import com.cylania.tw.service.TwOrderEntryService;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StubServerOrderTest {

    @Test
    void placedOrderWorksUntilCancelled() throws Exception {
        try (StubClient client = new StubClient()) {
            client.signIn();
            TwAccount account = new TwAccount("5WT00001");
            JsonBuilderFactory json = new JsonBuilderFactoryImpl();
            // Placing and cancelling use the HTTP client, the JSON builders and the platform only.
            TwOrderEntryService orders = new TwOrderEntryService(client.httpClient, json, client.platform,
                    null, null, null, null, null, null, null);

            OrderEntry entry = new OrderEntry();
            entry.setOrderType(OrderType.LIMIT);
            entry.setTimeInForce(TimeInForce.DAY);
            entry.setLimitPrice(150.00); // below the ask (190.02): it stays working
            OrderEntryLeg leg = new OrderEntryLeg(Security.stock("AAPL"));
            leg.setAction(Action.BUY_TO_OPEN);
            leg.setQuantity(10);
            entry.getLegs().add(leg);

            StubClient.await(orders.place(account, entry));
            assertTrue(entry.isLoaded(), entry.getErrorMessage());
            String orderId = entry.getOrderId();
            assertNotNull(orderId);
            assertEquals("Live", statusOf(client, orderId));

            RequestState cancelled = StubClient.await(orders.cancel(account, orderId));
            assertTrue(cancelled.isLoaded(), cancelled.getErrorMessage());
            assertEquals("Cancelled", statusOf(client, orderId));
        }
    }

    /** The status of the order in the account's list of today's orders. */
    private static String statusOf(StubClient client, String orderId) {
        WrappedRequestState<SourceHelper> live = StubClient.await(client.httpClient.showAsync("accounts", "5WT00001", "orders", "live"));
        assertTrue(live.isLoaded(), live.getErrorMessage());
        for (SourceHelper order : live.getValue().getChild("data").getChildren("items")) {
            if (orderId.equals(order.get("id"))) {
                return order.get("status");
            }
        }
        return null;
    }
}
