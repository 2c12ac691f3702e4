/*
 * Keeps only the orders received on or after a start date, derived as a number of days back from
 * today.
 */
package com.cylania.filter.mobile;

import com.cylania.filter.Filter;
import com.cylania.trade.model.OrderStatus;
import com.cylania.util.DateHelper;

import java.util.Date;

public class OrderStatusRangeFilter extends Filter<OrderStatus> {

    public static final int DEFAULT_DAYS_BACK = -1;

    /**
     * -1 stands for no range, and setDaysBack disables the filter for that value.
     */
    private int daysBack = DEFAULT_DAYS_BACK;
    private Date daysBackDate;

    @Override
    public boolean isAcceptable(OrderStatus item) {
        if (null == daysBackDate){
            return true;
        }
        return item.getReceivedAt().compareTo(this.daysBackDate) >= 0;
    }

    @Override
    public void reset() {
        setDaysBack(DEFAULT_DAYS_BACK);
    }

    public int getDaysBack() {
        return daysBack;
    }

    public Date getDaysBackDate() {
        return daysBackDate;
    }

    public void setDaysBack(int daysBack) {
        // Setting the same value again sends no change event.
        if (daysBack == this.daysBack){
            return;
        }

        setEnabled(-1 != daysBack);
        this.daysBack = daysBack;
        // Gives midnight today minus daysBack days; with 7, that is the start of the day seven
        // days ago.
        this.daysBackDate = DateHelper.now().clearTime().addDay(this.daysBack * -1).toDate();

        this.triggerChanged();
    }
}
