/*
 * Each constant pairs an Integer getter with a function that maps the count to a direction. The
 * formatter and the direction getter both call the same getter, and the key doubles as the
 * direction key.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.NumericDirection;

import java.util.function.Function;

import tasty.ui.orderchains.OrderChainsSummaryStatistics;

/**
 * Counts of the totals row of the order chains table: winners (up) and closed chains.
 */
public enum UiOrderChainsSummaryStatistics implements UiBouleDirectionField<OrderChainsSummaryStatistics> {
    /**
     * Any winner shows up and none shows same; this field never shows down.
     */
    WINNER_COUNT(OrderChainsSummaryStatistics.Property.winnerCount, OrderChainsSummaryStatistics::getWinnerCount,
                 count -> count > 0 ? NumericDirection.UP : NumericDirection.SAME),
    /**
     * Closed counts ignore their value and always look neutral.
     */
    CLOSED_COUNT(OrderChainsSummaryStatistics.Property.closedCount, OrderChainsSummaryStatistics::getClosedCount,
                 count -> NumericDirection.SAME),
    ;

    private final Key key;
    private final Function<OrderChainsSummaryStatistics, Integer> getter;
    private final Function<Integer, NumericDirection> direction;

    UiOrderChainsSummaryStatistics(final Key key, final Function<OrderChainsSummaryStatistics, Integer> getter,
                                   final Function<Integer, NumericDirection> direction) {
        this.key = key;
        this.getter = getter;
        this.direction = direction;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public Key getDirectionKey() {
        return key;
    }

    @Override
    public UiFormatter<OrderChainsSummaryStatistics> getFormatter() {
        // The getter's Integer is unboxed here, so the count must not be null.
        return statistics -> Integer.toString(getter.apply(statistics));
    }

    @Override
    public Function<OrderChainsSummaryStatistics, NumericDirection> getDirectionGetter() {
        return statistics -> direction.apply(getter.apply(statistics));
    }
}
