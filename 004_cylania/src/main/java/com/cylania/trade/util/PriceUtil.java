package com.cylania.trade.util;

import org.apache.commons.math3.util.Precision;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.SecurityEntry;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Objects;
import java.util.Set;

/**
 * Rounds prices and picks bid or ask by position direction.
 */
public final class PriceUtil {

    private static final Set<AssetType> ROUND_MID = Collections.unmodifiableSet(EnumSet.of(AssetType.STOCK, AssetType.OPTION, AssetType.INDEX));

    private PriceUtil() {
    }

    public static boolean shouldRound(AssetType assetType) {
        return ROUND_MID.contains(assetType);
    }

    @Deprecated
    public static double roundPrice(double price) {
        return Precision.round(price, 2);
    }

    /**
     * Rounds to cents, tipping ties toward the trader's disadvantage-neutral side: credits round
     * half down and debits round half up. For example, 1.005 becomes 1.00 as a credit and 1.01 as
     * a debit.
     */
    public static double roundEquityPrice(double price, CostEffect costEffect) {
        switch (Objects.requireNonNull(costEffect)) {
            case CREDIT:
                // Credits round half down
                return Precision.round(price, 2, BigDecimal.ROUND_HALF_DOWN);
            case DEBIT:
                // Debits round half up
                return Precision.round(price, 2, BigDecimal.ROUND_HALF_UP);
        }
        // Reached for NO_COST or any other effect without a rounding rule.
        throw new UnsupportedOperationException("Unknown value: " + costEffect);
    }

    public static Cost roundEquityPrice(Cost input) {
        return new Cost(roundEquityPrice(input.getValue(), input.getEffect()), input.getEffect());
    }

    public static double getNaturalPrice(SecurityEntry securityEntry, Quote quote) {
        // Long entries take the ask, short entries the bid
        if (securityEntry.isLong()) {
            return quote.getAsk();
        }
        return quote.getBid();
    }

    /**
     * The price an order with this action would trade at: buying takes the ask, selling the bid.
     */
    public static double getNaturalPrice(Action action, Quote quote) {
        return action.isLong() ? quote.getAsk() : quote.getBid();
    }

    public static double getOppositePrice(SecurityEntry securityEntry, Quote quote) {
        // Long entries take the bid, short entries the ask
        if (securityEntry.isLong()) {
            return quote.getBid();
        }
        return quote.getAsk();
    }

}
