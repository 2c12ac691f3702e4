/*
 * A label that counts down to the endAt date, refreshing its text every second and switching to an
 * expiry text once the time has passed. Changing endAt cancels and restarts a one-second interval
 * that calls updateText. The read-only expired property reports whether the last update found the
 * end time reached, and a null endAt hides the label.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.util.CountdownUtil;
import com.cylania.util.DateHelper;

import java.util.Date;

import javafx.beans.Observable;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.scene.control.Label;

import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Interval;

public class CountdownTimer extends Label {

    public static final String STYLE_CLASS = "countdown-timer";

    private final ObjectProperty<Date> endAt = new SimpleObjectProperty<>(this, "endAt");
    private final ReadOnlyBooleanWrapper expired = new ReadOnlyBooleanWrapper(this, "expired");
    /**
     * Plain field read on each update, so a new value appears at the next tick or the next endAt
     * change.
     */
    private String expiredText = "Expired";

    /**
     * Ticks every 1000 ms through the JavaFX run loop. handleEndAtChange schedules it, and it is
     * cancelled once the end time is reached or endAt changes.
     */
    private final Interval interval = JavaFxRunLoop.createInterval(1000, this::updateText);
    private String delimiter = " : ";

    public CountdownTimer() {
        endAt.addListener((ChangeListener<Date>) (observable, oldValue, newValue) -> handleEndAtChange(observable, oldValue, newValue));
        getStyleClass().add(STYLE_CLASS);
    }

    private void handleEndAtChange(Observable observable, Date oldValue, Date newValue)
    {
        // The old schedule is cancelled first so that a schedule for the previous end time does
        // not keep running. The immediate update shows the new value without waiting a tick.
        interval.cancel();

        updateText(newValue);

        if(null == newValue)
        {
            return;
        }
        interval.schedule();
    }

    private void updateText()
    {
        updateText(getEndAt());
    }

    private void updateText(Date endAt)
    {
        // No end time hides the label, and expired keeps its last value.
        if(null == endAt)
        {
            setVisible(false);
            return;
        }
        setVisible(true);

        DateHelper now = DateHelper.now();
        Date nowDate = now.toDate();
        // While now is before the end time, the text is the remaining difference split by the
        // delimiter, read on each tick.
        if(now.isBefore(endAt))
        {
            setExpired(false);
            setText(CountdownUtil.formatDiff(nowDate, endAt, delimiter));
        }
        else
        {
            setExpired(true);
            // Cancelling stops further ticks, so the text stays at expiredText until endAt
            // changes.
            interval.cancel();
            setText(expiredText);
        }
    }

    public Date getEndAt() {
        return endAt.get();
    }

    public ObjectProperty<Date> endAtProperty() {
        return endAt;
    }

    public void setEndAt(Date endAt) {
        this.endAt.set(endAt);
    }

    public String getExpiredText() {
        return expiredText;
    }

    public void setExpiredText(String expiredText) {
        this.expiredText = expiredText;
    }

    public boolean isExpired() {
        return expired.get();
    }

    private void setExpired(boolean value) {
        expired.set(value);
    }

    public ReadOnlyBooleanProperty expiredProperty() {
        return expired.getReadOnlyProperty();
    }

    public String getDelimiter() {
        return delimiter;
    }

    public void setDelimiter(String delimiter) {
        this.delimiter = delimiter;
    }
}
