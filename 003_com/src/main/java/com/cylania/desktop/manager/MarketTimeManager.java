/*
 * Mirrors the injected market clock into JavaFX properties. A weakly registered observer calls
 * update whenever the clock's current time changes, and the constructor calls it once so the
 * properties hold real values at once. update ignores repeats within one epoch second; otherwise
 * it sets the current time, recomputes market-open through TradeUtil and checks whether that
 * second matches the day's open or close. start and stop only forward to the injected clock.
 */
package com.cylania.desktop.manager;

import com.cylania.trade.util.TradeUtil;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;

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
 * Publishes the shared market clock's current time and market-open state as JavaFX properties,
 * ringing bells at open and close.
 */
@SuppressWarnings("WeakerAccess")
@Singleton
public class MarketTimeManager {

    private final tasty.ui.MarketTimeManager marketTimeManager;
    private final SoundEffectsManager soundEffectsManager;
    /**
     * Registered through a weak wrapper; this field keeps it alive as long as the manager lives.
     */
    private final Observer<ChangeEvent> currentObserver = event -> update();

    /**
     * Starting at zero lets the first update pass unless the clock reads exactly epoch second 0.
     */
    private long lastSeconds = 0;

    private final ReadOnlyObjectWrapper<ZonedDateTime> current = new ReadOnlyObjectWrapper<>(this, "current", ZonedDateTime.now());
    private final ReadOnlyBooleanWrapper marketOpen = new ReadOnlyBooleanWrapper(this, "marketOpen");

    @Inject
    public MarketTimeManager(tasty.ui.MarketTimeManager marketTimeManager, SoundEffectsManager soundEffectsManager) {
        this.marketTimeManager = marketTimeManager;
        this.soundEffectsManager = soundEffectsManager;
        // The clock ticks once a second from its own construction on.
        marketTimeManager.addObserver(tasty.ui.MarketTimeManager.Property.current, new WeakObserver<>(currentObserver));
        update();
    }

    public void update() {
        update(marketTimeManager.getCurrent());
    }

    public void update(ZonedDateTime now) {
        long seconds = now.toEpochSecond();
        // Readings at 09:30:00.2 and 09:30:00.7 share one epoch second, so the second one returns
        // here and the open bell cannot sound twice for the same second.
        if (seconds == lastSeconds) {
            return;
        }
        lastSeconds = seconds;

        setCurrent(now);

        // TradeUtil works on java.util.Date, so the instant is converted once and reused for both
        // the open check and the bell check.
        Date date = Date.from(now.toInstant());
        setMarketOpen(TradeUtil.isMarketOpen(date));
        checkForBellSound(now, date);
    }

    public void checkForBellSound(ZonedDateTime now, Date date) {
        // Weekends are skipped before the open/close range is computed, so no bell sounds on
        // Saturday or Sunday whatever the range reports.
        if (now.getDayOfWeek() == DayOfWeek.SATURDAY
                || now.getDayOfWeek() == DayOfWeek.SUNDAY) {
            return;
        }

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
        marketTimeManager.stop();
    }

    public void start() {
        marketTimeManager.start();
    }
}
