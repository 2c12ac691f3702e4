/*
 * Shows how long a chain has been open, or was open. A listener on the chain property moves the
 * updater's subscription to the open and duration properties from the old chain to the new one,
 * then refreshes the text. An open chain shows whole days since it opened; a closed chain shows
 * its stored duration in hours when under a day, else in days. The totals row shows nothing.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.util.OptionUtil;
import com.cylania.tw.orderchain.ComputedData;
import com.cylania.tw.orderchain.OrderChain;

import java.util.Date;
import java.util.concurrent.TimeUnit;

class DurationCell extends OrderChainRowEntryCell {

    private static final double MILLISECONDS_PER_DAY = TimeUnit.DAYS.toMillis(1);
    private static final double MILLISECONDS_PER_HOUR = TimeUnit.HOURS.toMillis(1);

    private final JavaFxLoopUpdater updater = JavaFxLoopUpdater.createScheduleOnce();

    public DurationCell() {
        orderChainProperty().addListener((observable, oldValue, newValue) -> {

            if (null != oldValue) updater.off(oldValue, ComputedData.Property.open, ComputedData.Property.duration);
            if (null != newValue) updater.on(newValue, ComputedData.Property.open, ComputedData.Property.duration);

            updateCell(newValue);
        });
    }

    @Override
    protected void updateTotalCell(ChainsTotalsRowEntry rowEntry) {
        setText(null);
    }

    private void updateCell(OrderChain orderChain) {
        if (null == orderChain) {
            setText(null);
            return;
        }

        ComputedData computedData = orderChain.getComputedData();

        if (null != computedData) {
            String duration = computedData.isOpen()
                ? getDaysBetweenOpenedAtAndNow(computedData.getOpenedAt())
                : convertDurationToDays(computedData.getDuration());

            setText(duration);
        } else {
            setText(null);
        }
    }

    private static String getDaysBetweenOpenedAtAndNow(Date openedAt) {
        // The absolute value is taken so the sign of the day count from now back to the opening
        // does not matter; zero days gives "<1d".
        long days = Math.abs(OptionUtil.daysToExpiration(
            System.currentTimeMillis(), openedAt, false));

        if (days < 1) return "<1d";
        return days + "d";
    }

    private static String convertDurationToDays(long duration) {
        // The duration is in milliseconds; 2.5 days gives "2d", because whole days are truncated.
        double timeInDays = duration / MILLISECONDS_PER_DAY;

        // returns the time in hours if the duration is less than one day
        if (timeInDays < 1) {
            // For example 5,400,000 ms is 1.5 hours and shows "1h"; anything under an hour shows
            // "<1h".
            long timeInHours = (long)(duration / MILLISECONDS_PER_HOUR);

            if (timeInHours == 0) return "<1h";

            return timeInHours + "h";
        }

        return (long)timeInDays + "d";
    }
}
