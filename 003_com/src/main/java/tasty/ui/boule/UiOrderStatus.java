/*
 * Pairs each order-status text with the status key whose change redraws it and a formatter that
 * reads the status. A missing state, date or underlying gives null. COMPLEX_ORDER_ID instead maps
 * a missing id to an empty string. UNDERLYING_SYMBOL and COMPLEX_ORDER_ID are keyed by state, so
 * they redraw on state changes.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.OrderStatus;
import com.cylania.util.DateFormatter;
import com.cylania.util.OrderEntryFormatUtil;
import com.cylania.util.StringUtil;

import java.util.Date;

/**
 * Text fields of an order status.
 */
public enum UiOrderStatus implements UiBouleField<OrderStatus> {
    /**
     * The state as a word, e.g. "Working" or "Canceled".
     */
    STATE_LONG(OrderStatus.Property.state,
               status -> null == status.getState() ? null : StringUtil.capitalize(status.getState().name().toLowerCase())),
    /**
     * The time-in-force summary comes whole from OrderEntryFormatUtil, which is given the full
     * status.
     */
    TIF(OrderStatus.Property.timeInForce, OrderEntryFormatUtil::formatTimeInForceSummary),
    STRATEGY(OrderStatus.Property.strategy, OrderStatus::getStrategy),
    /**
     * Both dates share formatDate: a null date gives null, and any other date uses the
     * order-status date-time style.
     */
    RECEIVED_AT(OrderStatus.Property.receivedAt, status -> formatDate(status.getReceivedAt())),
    TIMESTAMP_AT(OrderStatus.Property.timestampAt, status -> formatDate(status.getTimestampAt())),
    UNDERLYING_SYMBOL(OrderStatus.Property.state,
                      status -> null == status.getUnderlyingSecurity() ? null : status.getUnderlyingSecurity().getSymbol()),
    /**
     * Id of the complex order (OCO, OTOCO, ...) the order belongs to; empty for plain orders.
     */
    COMPLEX_ORDER_ID(OrderStatus.Property.state, status -> null == status.getComplexOrderId() ? "" : status.getComplexOrderId()),
    ;

    private final Key key;
    private final UiFormatter<OrderStatus> formatter;

    UiOrderStatus(final Key key, final UiFormatter<OrderStatus> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public UiFormatter<OrderStatus> getFormatter() {
        return formatter;
    }

    static String formatDate(final Date date) {
        return null == date ? null : DateFormatter.orderStatusDateTime(date);
    }
}
