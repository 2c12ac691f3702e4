/*
 * Formats one-line summaries of the order being entered, each built from several order properties.
 * Every constant names the keys it depends on, so a change to any of them reformats the summary.
 * Its formatter reads the entry and gives null while the deciding property (order type or time in
 * force) is unset.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.TimeInForce;
import com.cylania.util.DateFormatter;

import java.util.Arrays;
import java.util.List;

/**
 * Summaries of the order being entered.
 */
public enum UiOrderEntryMulti implements UiBouleMultiField<OrderEntry> {
    /**
     * The order type with its price, e.g. "Limit 1.25" or "Market".
     */
    TYPE_SUMMARY(OrderEntry.Property.orderType, OrderEntry.Property.limitPrice, OrderEntry.Property.stopTriggerPrice) {
        @Override
        public UiFormatter<OrderEntry> getFormatter() {
            return entry -> {
                final OrderType type = entry.getOrderType();
                if (null == type) {
                    return null;
                }
                final String name = TextBundle.ORDER_ENTRY.getNestedText(type);
                final double price = entry.getLimitPrice();
                // Market orders and orders whose limit price is NaN show only the type name.
                // Otherwise the price is printed without its sign, with two decimals and the
                // default locale's separator, so -1.5 appears as the name followed by 1.50.
                return Double.isNaN(price) || type == OrderType.MARKET ? name : name + " " + String.format("%.2f", Math.abs(price));
            };
        }
    },
    /**
     * The time in force, with its date when good till a date, e.g. "GTD Jun 21".
     */
    TIME_IN_FORCE_SUMMARY(OrderEntry.Property.timeInForce, OrderEntry.Property.goodTilCanceledAt) {
        @Override
        public UiFormatter<OrderEntry> getFormatter() {
            return entry -> {
                final TimeInForce timeInForce = entry.getTimeInForce();
                if (null == timeInForce) {
                    return null;
                }
                final String name = TextBundle.ORDER_ENTRY.getNestedText(timeInForce);
                // The date is appended only for GTD with a date set. Any other time in force shows
                // the name alone, even when a date is present.
                return null == entry.getGoodTilCanceledAt() || TimeInForce.GTD != timeInForce
                        ? name : name + " " + DateFormatter.formatAbbrevMonthDay(entry.getGoodTilCanceledAt());
            };
        }
    },
    ;

    private final List<Key> keys;

    UiOrderEntryMulti(final Key... keys) {
        this.keys = Arrays.asList(keys);
    }

    @Override
    public List<Key> getKeys() {
        return keys;
    }
}
