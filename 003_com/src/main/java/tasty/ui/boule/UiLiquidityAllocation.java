/*
 * Each constant maps one pool value to text through a currency, percent or date formatter. Three
 * constants are keyed by another property: remaining allocation and percent allocated redraw on
 * allocatedToTakers, and the order id redraws on placedAt.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.LiquidityPool;
import com.cylania.util.DateFormatter;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.Percent;

import java.util.Date;

/**
 * Fields of a working liquidity pool allocation: amounts as currency, the share taken as a
 * percent, times as dates.
 */
public enum UiLiquidityAllocation implements UiBouleField<LiquidityPool> {
    ALLOCATION_AMOUNT(LiquidityPool.Property.allocationAmount, pool -> NumberFormatUtil.currency(pool.getAllocationAmount())),
    ALLOCATED_TO_TAKERS(LiquidityPool.Property.allocatedToTakers, pool -> NumberFormatUtil.currency(pool.getAllocatedToTakers())),
    REMAINING_ALLOCATION(LiquidityPool.Property.allocatedToTakers, pool -> NumberFormatUtil.currency(pool.getRemainingAllocation())),
    /**
     * The share from getPercentAllocatedToTakers is turned into a Percent with fromDecimal before
     * NumberFormatUtil.percent formats it.
     */
    PERCENT_ALLOCATED_TO_TAKERS(LiquidityPool.Property.allocatedToTakers,
                                pool -> NumberFormatUtil.percent(Percent.fromDecimal(pool.getPercentAllocatedToTakers()))),
    MAX_FILL_PER_ROUND(LiquidityPool.Property.maxFillPerRound, pool -> NumberFormatUtil.currency(pool.getMaxFillPerRound())),
    TIME_PLACED_AT(LiquidityPool.Property.placedAt, pool -> date(pool.getPlacedAt())),
    EXPIRATION_DATE(LiquidityPool.Property.expiresAt, pool -> date(pool.getExpiresAt())),
    ORDER_ID(LiquidityPool.Property.placedAt, LiquidityPool::getOrderId),
    ;

    private final Key key;
    private final UiFormatter<LiquidityPool> formatter;

    UiLiquidityAllocation(final Key key, final UiFormatter<LiquidityPool> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public UiFormatter<LiquidityPool> getFormatter() {
        return formatter;
    }

    /**
     * A null time shows "--" instead of reaching the date formatter. Placed and expiry times both
     * use the order status date-time layout.
     */
    private static String date(final Date date) {
        return null == date ? "--" : DateFormatter.orderStatusDateTime(date);
    }
}
