/*
 * Publishes the wall-clock time and the market-open state as observable properties. An Interval on
 * the run loop calls update() at RunLoop.FPS_30. update() turns the run loop's millisecond clock
 * into a zoned time and hands it to update(ZonedDateTime). That method fires current only when the
 * epoch second changes, and marketOpen only when its value flips.
 */
package tasty.ui;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.runloop.Interval;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.util.TradeUtil;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The current time, once a second, and whether the market is open at it. Polls the run loop's
 * clock about 30 times a second, but publishes only when the second changes.
 */
@Singleton
public class MarketTimeManager extends BouleObject {
    public enum Property implements Key {
        current,
        marketOpen
    }

    private final RunLoop runLoop;
    private final Interval interval;

    /**
     * Zero means no second has been processed yet, so the first tick always publishes.
     */
    private long lastSeconds = 0;
    /**
     * Starts at the system time so getCurrent() is never null before the first tick.
     */
    private ZonedDateTime current = ZonedDateTime.now();
    private boolean marketOpen;

    @Inject
    public MarketTimeManager(RunLoop runLoop) {
        this.runLoop = runLoop;
        this.interval = runLoop.interval(RunLoop.FPS_30, this::update);
        // Polling starts during construction, so the manager runs as soon as it is injected.
        start();
    }

    public void update() {
        // Uses the run loop's clock rather than the system clock, interpreted in the system
        // default zone.
        update(ZonedDateTime.ofInstant(Instant.ofEpochMilli(runLoop.getCurrentTimeMillis()), ZoneId.systemDefault()));
    }

    public void update(ZonedDateTime now) {
        // Whole seconds since the epoch. For example, 12:00:00.100 and 12:00:00.900 share one
        // second, so only the first of them publishes.
        final long seconds = now.toEpochSecond();
        if (seconds == lastSeconds) {
            return;
        }
        lastSeconds = seconds;

        // The event is built from the old and new value before the field is written, then fired
        // after it, so observers read the new value.
        final ChangeEvent currentEvent = willTrigger(Property.current, current, now);
        current = now;
        trigger(currentEvent);

        // Evaluated once per published second, so a change of open state is noticed within about a
        // second.
        final boolean open = TradeUtil.isMarketOpen(Date.from(now.toInstant()));
        if (open != marketOpen) {
            final ChangeEvent openEvent = willTrigger(Property.marketOpen, marketOpen, open);
            marketOpen = open;
            trigger(openEvent);
        }
    }

    public ZonedDateTime getCurrent() {
        return current;
    }

    public boolean isMarketOpen() {
        return marketOpen;
    }

    public void start() {
        interval.schedule();
    }

    /**
     * Stops the ticks; current and marketOpen keep their last values until start() runs again.
     */
    public void stop() {
        interval.cancel();
    }
}
