// The follow feed's order list: the orders shown are those of the filters last chosen.
package tasty.follow.ui;

import com.cylania.follow.model.PublicOrderDateRange;
import com.cylania.follow.model.PublicOrderType;
import com.cylania.follow.model.PublicOrders;
import com.cylania.follow.model.Trader;
import com.cylania.follow.service.TraderService;
import com.cylania.runloop.QueuedRunLoop;
import com.cylania.strategy.model.Strategy;
import com.cylania.trade.model.Security;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;

import tasty.follow.net.FollowSession;

import static org.junit.jupiter.api.Assertions.assertSame;

/**
 * Drives FollowManager with a hand-made TraderService and a run loop that is never run, so each
 * answer's arrival is chosen by the test.
 */
class FollowManagerTest {

    @Test
    void ordersOfAnEarlierFilterAnsweringLastDoNotReplaceTheCurrentOnes() {
        List<PublicOrders> requested = new ArrayList<>();
        // The superclass is given null. Every call records and returns a new, unloaded
        // PublicOrders, in call order, so index 0 is the first request's answer and index 1 the
        // second's.
        TraderService service = new TraderService(null) {
            @Override
            public PublicOrders getPublicOrders(Collection<Trader> traders, List<Security> securities, PublicOrderType type,
                                               PublicOrderDateRange range, Strategy strategy) {
                PublicOrders orders = new PublicOrders();
                requested.add(orders);
                return orders;
            }
        };
        // Filter changes are fetched by hand below; the debounced refresh never runs.
        QueuedRunLoop runLoop = new QueuedRunLoop();
        // The streamer manager and FollowManager share the one run loop. Since it is never run,
        // only the direct fetch calls below request orders.
        FollowManager manager = new FollowManager(new TraderStreamerManager(service, null, runLoop), service,
                new FollowSession(), runLoop, null, null);

        manager.fetchPublicOrders();
        // The first fetch uses the default filter; changing the order type and fetching again
        // makes the second request.
        manager.setOrderType(PublicOrderType.CLOSING_ONLY);
        manager.fetchPublicOrders();
        PublicOrders allOrders = requested.get(0);
        PublicOrders closingOnly = requested.get(1);

        // The answers load in reverse order, the newer one first. The manager must keep the answer
        // to its latest request even though the older one loads last.
        closingOnly.setLoaded();
        allOrders.setLoaded();
        assertSame(closingOnly, manager.getPublicOrders(), "the list shows the closing orders that were asked for last");
    }
}
