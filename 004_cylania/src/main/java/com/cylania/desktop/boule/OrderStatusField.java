/*
 * Static catalogue of display fields for order status rows. Each constant pairs the key that
 * triggers a refresh with a formatter for the state, time in force, strategy or one of the
 * timestamps.
 */
package com.cylania.desktop.boule;

import com.cylania.desktop.messagecenter.MessageDateTimeFormatter;
import com.cylania.trade.model.OrderStatus;
import com.cylania.util.OrderEntryFormatUtil;
import com.cylania.util.StringUtil;

public final class OrderStatusField {
    private OrderStatusField() {}

    /**
     * The state's enum name is lowercased before capitalize is applied; for example, WORKING is
     * passed in as "working".
     */
    public static final SimpleBouleField<OrderStatus> STATE = new SimpleBouleField<>(OrderStatus.Property.state,
            (s) -> StringUtil.capitalize(s.getState().name().toLowerCase()));

    /**
     * Time in force is summarised from the whole OrderStatus by OrderEntryFormatUtil.
     */
    public static final SimpleBouleField<OrderStatus> TIF = new SimpleBouleField<>(OrderStatus.Property.timeInForce, OrderEntryFormatUtil::formatTimeInForceSummary);

    public static final SimpleBouleField<OrderStatus> RECEIVED_AT = new SimpleBouleField<>(OrderStatus.Property.receivedAt,
            (s) -> MessageDateTimeFormatter.format(s.getReceivedAt()));

    /**
     * Refreshes on fillSize changes, not on a fill-time key, and then formats getFilledAt().
     */
    public static final SimpleBouleField<OrderStatus> FILLED_AT = new SimpleBouleField<>(OrderStatus.Property.fillSize,
            (s) -> MessageDateTimeFormatter.format(s.getFilledAt()));

    public static final SimpleBouleField<OrderStatus> STRATEGY = new SimpleBouleField<>(OrderStatus.Property.strategy,
            (s) -> s.getStrategy());

    /**
     * Keyed on timestampAt and formatted with the message-center date formatter.
     */
    public static final SimpleBouleField<OrderStatus> TIMESTAMP_AT = new SimpleBouleField<>(OrderStatus.Property.timestampAt,
            (s) -> MessageDateTimeFormatter.format(s.getTimestampAt()));
}
