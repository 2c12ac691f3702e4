/*
 * Keeps a two-way mapping between desktop PositionColumnType values and PositionRowColumnType
 * values. The mapping is filled once in the static block through add and then read by toFx and
 * toBoule. The class initializer checks that the mapping is one-to-one and covers every
 * PositionRowColumnType. If it does not, the initializer throws, and the class fails to load with
 * ExceptionInInitializerError on first use.
 */
package tasty.desktop.boule;

import com.cylania.desktop.control.position.PositionColumnType;

import java.util.EnumMap;

import tasty.ui.boule.table.PositionRowColumnType;

/**
 * Maps the desktop-specific {@code PositionColumnType} to the corresponding {@code PositionRowColumnType} used by
 * the boule framework, and back.
 */
public enum PositionColumnConverter {

    $;

    /**
     * The maps are declared above the static block so they exist when add runs, because Java runs
     * static initializers in source order.
     */
    private static final EnumMap<PositionColumnType, PositionRowColumnType> toBoule = new EnumMap<>(PositionColumnType.class);
    private static final EnumMap<PositionRowColumnType, PositionColumnType> toFx = new EnumMap<>(PositionRowColumnType.class);

    static {
        // Each pair must be listed once. Names need not match across the two enums, as QUOTE_LAST
        // to EntryQuoteLast and DIVIDEND_DATE to ExDividendDate show.
        add(PositionRowColumnType.POP, PositionColumnType.PoP);
        add(PositionRowColumnType.EXTRINSIC, PositionColumnType.Ext);
        add(PositionRowColumnType.DELTA_NET, PositionColumnType.DeltaNet);
        add(PositionRowColumnType.DELTA_PER_QTY, PositionColumnType.DeltaPerQty);
        add(PositionRowColumnType.THETA_NET, PositionColumnType.ThetaNet);
        add(PositionRowColumnType.THETA_PER_QTY, PositionColumnType.ThetaPerQty);
        add(PositionRowColumnType.GAMMA_NET, PositionColumnType.GammaNet);
        add(PositionRowColumnType.GAMMA_PER_QTY, PositionColumnType.GammaPerQty);
        add(PositionRowColumnType.VEGA_NET, PositionColumnType.VegaNet);
        add(PositionRowColumnType.VEGA_PER_QTY, PositionColumnType.VegaPerQty);
        add(PositionRowColumnType.COST, PositionColumnType.Cost);
        add(PositionRowColumnType.COST_PER_QTY, PositionColumnType.CostPerQty);
        add(PositionRowColumnType.CURRENT_VALUE, PositionColumnType.CurrentValue);
        add(PositionRowColumnType.CURRENT_VALUE_PER_QTY, PositionColumnType.CurrentValuePerQty);
        add(PositionRowColumnType.GAIN, PositionColumnType.Gain);
        add(PositionRowColumnType.GAIN_PER_QTY, PositionColumnType.GainPerQty);
        add(PositionRowColumnType.DAY_GAIN, PositionColumnType.DayGain);
        add(PositionRowColumnType.DAY_GAIN_CHANGE, PositionColumnType.DayGainChange);
        add(PositionRowColumnType.DAY_GAIN_PER_QTY, PositionColumnType.DayGainPerQty);
        add(PositionRowColumnType.CLOSE_PRICE, PositionColumnType.ClosePrice);
        add(PositionRowColumnType.BETA, PositionColumnType.Beta);
        add(PositionRowColumnType.BETA_WEIGHTED_DELTA_NET, PositionColumnType.BetaWeightedDeltaNet);
        add(PositionRowColumnType.REALIZED_DAY_GAIN_CLOSED, PositionColumnType.RealizedDayGainClosed);
        add(PositionRowColumnType.UNREALIZED_DAY_GAIN, PositionColumnType.UnrealizedDayGain);
        add(PositionRowColumnType.REALIZED_DAY_GAIN, PositionColumnType.RealizedDayGain);
        add(PositionRowColumnType.DAYS_TO_EXPIRATION, PositionColumnType.DaysToExpiration);
        add(PositionRowColumnType.MARGIN_REQUIREMENT, PositionColumnType.MarginRequirement);
        add(PositionRowColumnType.DAYS_SINCE_CREATED, PositionColumnType.DaysSinceCreated);
        add(PositionRowColumnType.QUOTE_LAST, PositionColumnType.EntryQuoteLast);
        add(PositionRowColumnType.QUOTE_BID, PositionColumnType.EntryQuoteBid);
        add(PositionRowColumnType.QUOTE_ASK, PositionColumnType.EntryQuoteAsk);
        add(PositionRowColumnType.QUOTE_MID, PositionColumnType.EntryQuoteMid);
        add(PositionRowColumnType.QUOTE_NET_CHANGE, PositionColumnType.EntryQuoteChange);
        add(PositionRowColumnType.QUOTE_NET_CHANGE_PERCENT, PositionColumnType.EntryQuoteChangePercent);
        add(PositionRowColumnType.DIVIDEND_DATE, PositionColumnType.ExDividendDate);
        add(PositionRowColumnType.EARNINGS_DATE, PositionColumnType.EarningsDate);
        add(PositionRowColumnType.IV_RANK, PositionColumnType.IvRank);
        add(PositionRowColumnType.UNDERLYING_INDICATORS, PositionColumnType.UnderlyingIndicators);

        // Check for consistency
        if (toBoule.size() != toFx.size() || toFx.size() != PositionRowColumnType.values().length) {
            throw new IllegalStateException();
        }
    }

    /**
     * Writes both directions together, so the two maps can only differ through overwritten keys.
     */
    private static void add(final PositionRowColumnType boule, final PositionColumnType fx) {
        toBoule.put(fx, boule);
        toFx.put(boule, fx);
    }

    public static PositionColumnType toFx(final PositionRowColumnType boule) {
        // Returns a result for every non-null argument, since the check guarantees full coverage.
        // A null argument yields null from the EnumMap.
        return toFx.get(boule);
    }

    public static PositionRowColumnType toBoule(final PositionColumnType fx) {
        // Returns null for a PositionColumnType with no pair, or for null.
        return toBoule.get(fx);
    }

}
