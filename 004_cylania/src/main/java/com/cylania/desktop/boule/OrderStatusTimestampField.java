/*
 * Shows a single timestamp for an order status, with the date chosen from the order's state. The
 * field observes both state and fillSize, because either can change which date applies. The
 * formatter is a static function built on getTimestamp.
 */
package com.cylania.desktop.boule;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.desktop.messagecenter.MessageDateTimeFormatter;
import com.cylania.trade.model.OrderStatus;

import java.util.Date;
import java.util.function.Function;

public class OrderStatusTimestampField implements BouleField<OrderStatus> {
    public static Function<OrderStatus, String> FORMATTER = (o) -> MessageDateTimeFormatter.format(getTimestamp(o));

    @Override
    public Key getKey() {
        return OrderStatus.Property.state;
    }

    @Override
    public Function<OrderStatus, String> getFormatter() {
        return FORMATTER;
    }

    @Override
    public Unsubscriber subscribe(OrderStatus target, Observer<ChangeEvent> updater) {
        target.addObserver(this.getKey(), updater);
        // fillSize is observed too, because a working order switches from its received time to its
        // fill time once anything fills.
        target.addObserver(OrderStatus.Property.fillSize, updater);
        return (node) -> {
            target.removeObserver(this.getKey(), updater);
            target.removeObserver(OrderStatus.Property.fillSize, updater);
        };
    }

    public static Date getTimestamp(OrderStatus source) {
        // FILLED uses the fill time. WORKING uses the fill time after a partial fill (for example,
        // 5 filled) and the received time when nothing has filled. CANCELED uses the cancel time,
        // or the received time when that is null. Every other state uses the received time.
        switch(source.getState()) {
            case FILLED:
                return source.getFilledAt();
            case WORKING:
                if (source.getTotalFillQuantity() > 0) {
                    return source.getFilledAt();
                }
                return source.getReceivedAt();
            case CANCELED:
                Date canceledAt = source.getCanceledAt();
                if (null == canceledAt) {
                    return source.getReceivedAt();
                }
                return source.getCanceledAt();
            default:
                return source.getReceivedAt();
        }
    }
}
