/*
 * Holds the trader list and keeps it current from a streaming topic, publishing an event for each
 * public order seen. The first getTraders call loads the list lazily and also subscribes to the
 * traders topic; messages are ignored until then. A message may carry a public order, a trader
 * update, or both. Each part is handled later on the run loop, where trader fields are overwritten
 * or a newTrade event is triggered.
 */
package com.cylania.ui.net;

import com.cylania.boule.Eventer;
import com.cylania.boule.Key;
import com.cylania.follow.model.Trader;
import com.cylania.follow.model.Traders;
import com.cylania.follow.service.TraderService;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.DoughStreamer;
import com.cylania.net.DoughStreamerSubscription;
import com.cylania.net.StreamerMessage;
import com.cylania.runloop.RunLoop;
import com.cylania.util.AsyncTaskService.Consumer;
import com.cylania.util.Percent;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TraderStreamerManager extends Eventer<TraderEvent> {

    private final TraderService traderService;
    private final DoughStreamer doughStreamer;
    private final RunLoop runLoop;

    public enum Property implements Key {
        newTrade
    }

    private final Consumer<StreamerMessage> tradersConsumer = new Consumer<StreamerMessage>() {
        @Override
        public void accept(final StreamerMessage message) {
            handleTradersMessage(message);
        }
    };

    /**
     * Null until the first getTraders call. Once it is set, message handling is enabled.
     */
    private Traders traders;

    @Inject
    public TraderStreamerManager(final TraderService traderService, final DoughStreamer doughStreamer,
                                 final RunLoop runLoop) {
        this.traderService = traderService;
        this.doughStreamer = doughStreamer;
        this.runLoop = runLoop;
    }

    public Traders getTraders() {
        // Later calls return the cached list and do not subscribe again.
        if (null != traders) {
            return traders;
        }

        // First access loads the traders and starts listening for live updates
        traders = traderService.getTraders();
        final DoughStreamerSubscription tradersSubscription = doughStreamer.subscribe("/topic/traders");
        tradersSubscription.addListener(tradersConsumer);
        return traders;
    }

    public void handleTradersMessage(final StreamerMessage message) {
        if (null == traders) {
            return;
        }

        final SourceHelper body = message.getBody();
        // The two checks run independently, so a message with both a public order and a trader id
        // queues two tasks, the public order first.
        if (body.hasField("public_order")) {
            final SourceHelper publicOrder = body.getChild("public_order");
            runLoop.next(new Runnable() {
                @Override
                public void run() {
                    handleNewPublicOrder(publicOrder);
                }
            });
        }
        if (body.hasField("trader_id")) {
            runLoop.next(new Runnable() {
                @Override
                public void run() {
                    handleTraderUpdate(body);
                }
            });
        }
    }

    private void handleTraderUpdate(final SourceHelper helper) {
        final String traderId = helper.get("trader_id");
        // Calls getTraders, which returns the cached list here because handleTradersMessage queues
        // work only after the list was loaded.
        final Traders traders = getTraders();

        final Trader trader = traders.findByKey(traderId);
        // Updates for traders that are not in the list are dropped.
        if (null != trader) {
            updateTrader(trader, helper);
        }
    }

    /**
     * Only fields present in the message are written; absent ones keep their current values on the
     * trader. The probability arrives as a percent number and is wrapped by Percent.fromPercent,
     * while the other three are stored as raw doubles.
     */
    public static void updateTrader(final Trader trader, final SourceHelper helper) {
        if (helper.hasField("probability_of_success")) {
            final Percent pop = Percent.fromPercent(helper.getDouble("probability_of_success"));
            trader.setProbabilityOfSuccess(pop);
        }
        if (helper.hasField("return_on_capital")) {
            final double roc = helper.getDouble("return_on_capital");
            trader.setReturnOnCapital(roc);
        }
        if (helper.hasField("extrinsic_value")) {
            final double extrinsic = helper.getDouble("extrinsic_value");
            trader.setExtrinsicValue(extrinsic);
        }
        if (helper.hasField("total_delta")) {
            final double delta = helper.getDouble("total_delta");
            trader.setTotalDelta(delta);
        }
    }

    private void handleNewPublicOrder(final SourceHelper helper) {
        // Listeners receive the public_order child itself as the event message, with this manager
        // as the source and newTrade as the key.
        trigger(new TraderEvent(this, Property.newTrade, helper));
    }

}
