/*
 * Holds the start date, end date and optional underlying that scope an order-status query, as
 * JavaFX properties so views can bind to them. One listener on all three calls schedule on the
 * LoopRunnable given to the constructor, so any value change asks the owner to refetch, ignoring
 * old and new values. The two date checks call equals on the stored dates, so both dates must be
 * set first or those checks throw NullPointerException.
 */
package com.cylania.desktop.orderhistory.model;

import com.cylania.runloop.LoopRunnable;
import com.cylania.trade.model.Security;

import java.time.LocalDate;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;

public class OrderStatusInputFilter {

    private final ObjectProperty<LocalDate> startDate = new SimpleObjectProperty<>(this, "startDate");
    private final ObjectProperty<LocalDate> endDate = new SimpleObjectProperty<>(this, "endDate");
    private final ObjectProperty<Security> underlying = new SimpleObjectProperty<>(this, "underlying", null);

    private final ChangeListener<Object> inputChangeListener;

    private final LoopRunnable trigger;

    public OrderStatusInputFilter(LoopRunnable trigger) {
        this.trigger = trigger;

        // Shared by all three properties; setting a property to an equal value fires no change
        // event, so it schedules nothing.
        this.inputChangeListener = (observable, oldValue, newValue) -> this.trigger.schedule();

        this.startDate.addListener(inputChangeListener);
        this.endDate.addListener(inputChangeListener);
        this.underlying.addListener(inputChangeListener);
    }

    public boolean isLiveEndDate() {
        // True only when the end date is today in the system default time zone, as LocalDate.now()
        // reports it.
        return getEndDate().equals(LocalDate.now());
    }

    public boolean isStartDateEndDateSame() {
        return getStartDate().equals(getEndDate());
    }

    public LocalDate getStartDate() {
        return startDate.get();
    }

    public ObjectProperty<LocalDate> startDateProperty() {
        return startDate;
    }

    public void setStartDate(LocalDate startDate) {
        this.startDate.set(startDate);
    }

    public LocalDate getEndDate() {
        return endDate.get();
    }

    public ObjectProperty<LocalDate> endDateProperty() {
        return endDate;
    }

    public void setEndDate(LocalDate endDate) {
        this.endDate.set(endDate);
    }

    public Security getUnderlying() {
        return underlying.get();
    }

    public ObjectProperty<Security> underlyingProperty() {
        return underlying;
    }

    public void setUnderlying(Security underlying) {
        this.underlying.set(underlying);
    }
}
