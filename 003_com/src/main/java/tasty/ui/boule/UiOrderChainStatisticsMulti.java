/*
 * The duration field lives in a constant body. The shared getKeys observes only the duration
 * property, and formatDuration turns the length in milliseconds into text.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.tw.orderchain.OrderChainStatistics;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Fields of an order chain made from more than its amounts: how long it has run ("3d 4h").
 */
public enum UiOrderChainStatisticsMulti implements UiBouleMultiField<OrderChainStatistics> {
    DURATION {
        @Override
        public UiFormatter<OrderChainStatistics> getFormatter() {
            return statistics -> formatDuration(statistics.getDuration());
        }
    },
    ;

    @Override
    public List<Key> getKeys() {
        return Collections.singletonList(OrderChainStatistics.Property.duration);
    }

    /**
     * Milliseconds as days and hours ("3d 4h"), hours and minutes under a day ("4h 12m"), minutes
     * under an hour; "--" for none.
     */
    public static String formatDuration(final long millis) {
        // Zero and negative lengths both show "--".
        if (millis <= 0) {
            return "--";
        }
        final long days = TimeUnit.MILLISECONDS.toDays(millis);
        // The modulo keeps only the hours left after whole days. For example, 100,000,000 ms is 1
        // day and 27 hours in all, shown as "1d 3h".
        final long hours = TimeUnit.MILLISECONDS.toHours(millis) % 24;
        final long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        if (days > 0) {
            return days + "d " + hours + "h";
        }
        if (hours > 0) {
            return hours + "h " + minutes + "m";
        }
        // Under one minute this gives "0m"; for example, 59,999 ms has zero whole minutes.
        return minutes + "m";
    }
}
