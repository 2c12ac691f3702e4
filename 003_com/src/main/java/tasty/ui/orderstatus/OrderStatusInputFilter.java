/*
 * Holds the date range and optional underlying used to load order statuses as observable
 * properties. Each setter fires a change event keyed by Property only when the value actually
 * changes. setDaysBack drives the date setters, so choosing a period can fire up to three events,
 * in the order daysBack, startDate, endDate. Both dates start at today, with the period TODAY.
 */
package tasty.ui.orderstatus;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.trade.model.DaysBack;
import com.cylania.trade.model.Security;

import java.time.LocalDate;
import java.util.Date;
import java.util.Objects;

import tasty.common.util.LocalDateUtil;

/**
 * Which order statuses to load: a date range (start and end day) and, optionally, one underlying.
 * Choosing a look-back period sets the range to that many days up to today.
 */
public class OrderStatusInputFilter extends BouleObject {

    public enum Property implements Key {
        daysBack,
        startDate,
        endDate,
        security,
    }

    private DaysBack daysBack = DaysBack.TODAY;
    private Date startDate;
    private Date endDate;
    private Security security;

    public OrderStatusInputFilter() {
        // Fields are assigned directly, so construction fires no change events.
        final Date today = LocalDateUtil.convertToDate(LocalDate.now());
        this.startDate = today;
        this.endDate = today;
    }

    public DaysBack getDaysBack() {
        return daysBack;
    }

    /**
     * A period with a day count also moves the dates; CUSTOM keeps them for the user to pick.
     */
    public void setDaysBack(final DaysBack daysBack) {
        // The date recalculation below runs even when the period is unchanged, so choosing the
        // same period again moves the range up to the current day.
        if (this.daysBack != daysBack) {
            final ChangeEvent event = willTrigger(Property.daysBack, this.daysBack, daysBack);
            this.daysBack = daysBack;
            trigger(event);
        }
        // A null period or a negative day count leaves the dates as they are. For a count of 7,
        // the range runs from today minus 7 days to today.
        if (null != daysBack && daysBack.getDays() >= 0) {
            final LocalDate today = LocalDate.now();
            final LocalDate start = today.minusDays(daysBack.getDays());
            setStartDate(LocalDateUtil.convertToDate(start));
            // Yesterday is the one period that ends before today.
            setEndDate(LocalDateUtil.convertToDate(DaysBack.YESTERDAY == daysBack ? start : today));
        }
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(final Date startDate) {
        if (Objects.equals(this.startDate, startDate)) {
            return;
        }
        // The event is built while the old value is still in the field and fired after the
        // assignment; the other setters follow the same order.
        final ChangeEvent event = willTrigger(Property.startDate, this.startDate, startDate);
        this.startDate = startDate;
        trigger(event);
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(final Date endDate) {
        if (Objects.equals(this.endDate, endDate)) {
            return;
        }
        final ChangeEvent event = willTrigger(Property.endDate, this.endDate, endDate);
        this.endDate = endDate;
        trigger(event);
    }

    public Security getSecurity() {
        return security;
    }

    public void setSecurity(final Security security) {
        if (Objects.equals(this.security, security)) {
            return;
        }
        final ChangeEvent event = willTrigger(Property.security, this.security, security);
        this.security = security;
        trigger(event);
    }

    /**
     * Whether the range ends today, so live statuses belong to it.
     */
    public boolean isLiveEndDate() {
        // A missing end date counts as live, and so does an end date after today.
        return null == endDate || !LocalDateUtil.convertToLocalDate(endDate).isBefore(LocalDate.now());
    }

    /**
     * Whether the range is a single day.
     */
    public boolean isStartDateEndDateSame() {
        // Without both dates, the range is never treated as a single day.
        if (null == startDate || null == endDate) {
            return false;
        }
        return LocalDateUtil.convertToLocalDate(startDate).equals(LocalDateUtil.convertToLocalDate(endDate));
    }
}
