/*
 * Each constant names one Cost getter of the statistics. Text and direction both come from the
 * gain field of CostFormatUtil applied to that same cost, so they always describe one value. The
 * key serves as both value key and direction key, so each field observes a single property.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Cost;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.tw.orderchain.OrderChainStatistics;

import java.util.function.Function;

/**
 * Money amounts of an order chain (or of the sum of chains); credits and gains show up, debits
 * and losses down.
 */
public enum UiOrderChainStatisticsDirection implements UiBouleDirectionField<OrderChainStatistics> {
    TOTAL_FEES(OrderChainStatistics.Property.totalFees, OrderChainStatistics::getTotalFees),
    TOTAL_COMMISSIONS(OrderChainStatistics.Property.totalCommissions, OrderChainStatistics::getTotalCommissions),
    REALIZED_GAIN(OrderChainStatistics.Property.realizedGain, OrderChainStatistics::getRealizedGain),
    REALIZED_GAIN_WITH_FEES(OrderChainStatistics.Property.realizedGainWithFees, OrderChainStatistics::getRealizedGainWithFees),
    CURRENT_VALUE(OrderChainStatistics.Property.currentValue, OrderChainStatistics::getCurrentValue),
    CURRENT_VALUE_PER_UNIT(OrderChainStatistics.Property.currentValuePerUnit, OrderChainStatistics::getCurrentValuePerUnit),
    TOTAL_GAIN(OrderChainStatistics.Property.totalGain, OrderChainStatistics::getTotalGain),
    TOTAL_COST(OrderChainStatistics.Property.totalCost, OrderChainStatistics::getTotalCost),
    TOTAL_COST_PER_UNIT(OrderChainStatistics.Property.totalCostPerUnit, OrderChainStatistics::getTotalCostPerUnit),
    ;

    private final Key key;
    private final Function<OrderChainStatistics, Cost> getter;

    UiOrderChainStatisticsDirection(final Key key, final Function<OrderChainStatistics, Cost> getter) {
        this.key = key;
        this.getter = getter;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public Key getDirectionKey() {
        // Returning the same key makes getObservedKeys fall back to a single-key list.
        return key;
    }

    @Override
    public UiFormatter<OrderChainStatistics> getFormatter() {
        // A new formatter is built on each call. It reads the cost through the constant's getter
        // each time it formats.
        return statistics -> CostFormatUtil.Field.gain.format(getter.apply(statistics), null);
    }

    @Override
    public Function<OrderChainStatistics, NumericDirection> getDirectionGetter() {
        // Uses the same getter as the text, so one change of the cost redraws text and direction
        // together.
        return statistics -> CostFormatUtil.Field.gain.direction(getter.apply(statistics));
    }
}
