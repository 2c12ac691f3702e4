/*
 * Runs the lifecycle around the trader feed. start subscribes once through FollowStreamer and
 * connects on every call. Streamed messages reach handleTradersMessage, which posts all work to
 * the run loop, so trader updates and newTrade events happen there. getTraders loads lazily and
 * streamed fields change that loaded collection in place. stop closes the streamer and clears the
 * traders and the started flag, so a later start subscribes and loads afresh.
 */
package tasty.follow.ui;

import com.cylania.boule.Eventer;
import com.cylania.boule.Key;
import com.cylania.follow.model.Trader;
import com.cylania.follow.model.Traders;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.StreamerMessage;
import com.cylania.runloop.RunLoop;
import com.cylania.ui.net.TraderEvent;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.Percent;
import com.cylania.util.RequestState;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.follow.net.FollowStreamer;
import com.cylania.follow.service.TraderService;

/**
 * Keeps the follow feed's traders current: loads them once, then applies the trader updates the
 * follow streamer pushes on TRADERS_TOPIC and announces each newly published order as a newTrade
 * event on the run loop.
 */
@Singleton
public class TraderStreamerManager extends Eventer<TraderEvent> {

    public static final String TRADERS_TOPIC = "/topic/traders";

    public enum Property implements Key {
        newTrade
    }

    private final TraderService traderService;
    private final FollowStreamer followStreamer;
    private final RunLoop runLoop;
    /**
     * One consumer for the manager's lifetime; it forwards every message on the traders topic to
     * handleTradersMessage.
     */
    private final AsyncTaskService.Consumer<StreamerMessage> tradersConsumer = this::handleTradersMessage;

    /**
     * Null until getTraders is first called after start; until then streamed messages are dropped.
     */
    private Traders traders;
    /**
     * Repeated starts reconnect but add no second listener. stop resets the flag so the next start
     * subscribes again.
     */
    private boolean started;

    @Inject
    public TraderStreamerManager(TraderService traderService, FollowStreamer followStreamer, RunLoop runLoop) {
        this.traderService = traderService;
        this.followStreamer = followStreamer;
        this.runLoop = runLoop;
    }

    /**
     * Connects the follow streamer and listens to the traders topic.
     */
    public RequestState start() {
        if (!started) {
            started = true;
            // After stop has closed the streamer, this subscribe runs on a new streamer, which is
            // why the listener has to be added again.
            followStreamer.subscribe(TRADERS_TOPIC).addListener(tradersConsumer);
        }
        // Runs on every start, even when already started, and hands back the streamer's
        // RequestState.
        return followStreamer.connect();
    }

    /**
     * Closes the streamer and forgets the traders, so the next start loads them again.
     */
    public void stop() {
        started = false;
        // Closing shuts the streamer down with its subscriptions, which is why started is reset
        // beside it.
        followStreamer.close();
        // Updates that reach handleTraderUpdate after this are dropped until getTraders loads
        // again.
        traders = null;
    }

    /**
     * The first call loads the traders; later calls return the same, streamed-to collection.
     */
    public Traders getTraders() {
        if (null == traders) {
            // The service's collection is kept as is; streamed updates change its Trader objects
            // in place.
            traders = traderService.getTraders();
        }
        return traders;
    }

    /**
     * One message may hold both a public order and a trader update; each is posted to the run loop
     * separately.
     */
    public void handleTradersMessage(StreamerMessage message) {
        // Only reads the body here. The event and the update are deferred to runLoop.next, so
        // trader state changes on the run loop, not in the streamer callback.
        final SourceHelper body = message.getBody();
        if (body.hasField("public_order")) {
            final SourceHelper publicOrder = body.getChild("public_order");
            // publicOrder is captured before posting and travels in the event as the newTrade
            // value.
            runLoop.next(() -> trigger(new TraderEvent(this, Property.newTrade, publicOrder)));
        }
        // The trader fields sit beside trader_id at the top level of the body.
        if (body.hasField("trader_id")) {
            // Example: a body with trader_id and total_delta but no public_order posts only an
            // update, which changes that trader's total delta.
            runLoop.next(() -> handleTraderUpdate(body));
        }
    }

    /**
     * Updates for traders that are not loaded are ignored.
     */
    private void handleTraderUpdate(SourceHelper helper) {
        // Covers messages that arrive after start but before getTraders, and updates still queued
        // when stop ran.
        if (null == traders) {
            return;
        }
        // Looked up by the raw trader_id value from the body.
        final Trader trader = traders.findByKey(helper.get("trader_id"));
        if (null != trader) {
            updateTrader(trader, helper);
        }
    }

    /**
     * Only the fields present in the message change. probability_of_success arrives as a percent,
     * for example 65.0.
     */
    public static void updateTrader(Trader trader, SourceHelper helper) {
        if (helper.hasField("probability_of_success")) {
            trader.setProbabilityOfSuccess(Percent.fromPercent(helper.getDouble("probability_of_success")));
        }
        if (helper.hasField("return_on_capital")) {
            // Unlike probability_of_success, the remaining three fields are stored as plain
            // doubles with no conversion.
            trader.setReturnOnCapital(helper.getDouble("return_on_capital"));
        }
        if (helper.hasField("extrinsic_value")) {
            trader.setExtrinsicValue(helper.getDouble("extrinsic_value"));
        }
        if (helper.hasField("total_delta")) {
            trader.setTotalDelta(helper.getDouble("total_delta"));
        }
    }
}
