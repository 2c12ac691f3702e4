/*
 * Keeps a current-time property and a market-open flag up to date, and plays a bell when the
 * market opens or closes on weekdays. An interval scheduled from the constructor calls update
 * about every 33 ms. update only does work when the epoch second changes, so the properties and
 * the bell check run about once a second. stop and start tear down and reschedule that interval.
 */
package com.cylania.desktop.manager;

import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Interval;
import com.cylania.trade.util.TradeUtil;

import java.time.Clock;
import java.time.DayOfWeek;
import java.time.ZonedDateTime;
import java.util.Date;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Updates time, and provides an alert method for when the market opens / closes M-F.
 */
@Singleton
public class MarketTimeManager {

    private final Clock clock = Clock.systemDefaultZone();
    /**
     * Polls far more often than once a second, so each new second is picked up shortly after it
     * begins.
     */
    private final Interval interval = JavaFxRunLoop.createInterval(33L, this::update);

    /**
     * Epoch second of the last processed update; starting at 0 lets the first real update through.
     */
    private long lastSeconds = 0;

    private final ReadOnlyObjectWrapper<ZonedDateTime> current = new ReadOnlyObjectWrapper<>(this, "current", ZonedDateTime.now());
    private final ReadOnlyBooleanWrapper marketOpen = new ReadOnlyBooleanWrapper(this, "marketOpen");

    private final SoundEffectsManager soundEffectsManager;

    @Inject
    public MarketTimeManager(SoundEffectsManager soundEffectsManager) {
        this.soundEffectsManager = soundEffectsManager;

        // Scheduling starts as soon as the manager is built, with no separate start call needed.
        start();
    }

    public void update() {
        ZonedDateTime now = ZonedDateTime.now(clock);
        update(now);
    }

    public void update(ZonedDateTime now) {
        long seconds = now.toEpochSecond();
        // Ticks at 09:30:00.010 and 09:30:00.043 share one epoch second, so only the first passes
        // this check.
        if (seconds == lastSeconds) return;
        lastSeconds = seconds;

        setCurrent(now);
        // TradeUtil works with Date, so the instant is converted once and reused for the open
        // check and the bell check.
        Date date = Date.from(now.toInstant());
        setMarketOpen(TradeUtil.isMarketOpen(date));

        // This is reached once per new second, so a bell can play at most once for each second.
        checkForBellSound(now, date);
    }

    public void checkForBellSound(ZonedDateTime now, Date date) {
        // don't run bell sounds on weekends
        if (now.getDayOfWeek() == DayOfWeek.SATURDAY || now.getDayOfWeek() == DayOfWeek.SUNDAY) return;

        TradeUtil.TimeRange timeRange = TradeUtil.openCloseRangeForDate(date);
        if (timeRange.isEqualToStart(date)) {
            soundEffectsManager.playMarketOpen();
        } else if (timeRange.isEqualToEnd(date)) {
            soundEffectsManager.playMarketClose();
        }
    }

    public ZonedDateTime getCurrent() {
        return current.get();
    }

    public ReadOnlyObjectProperty<ZonedDateTime> currentProperty() {
        return current.getReadOnlyProperty();
    }

    protected void setCurrent(ZonedDateTime current) {
        this.current.set(current);
    }

    public boolean isMarketOpen() {
        return marketOpen.get();
    }

    public ReadOnlyBooleanProperty marketOpenProperty() {
        return marketOpen.getReadOnlyProperty();
    }

    protected void setMarketOpen(boolean marketOpen) {
        this.marketOpen.set(marketOpen);
    }

    public void stop() {
        interval.tearDown();
    }

    public void start() {
        interval.schedule();
    }
}
