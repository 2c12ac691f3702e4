/*
 * Translates position-table column identifiers between PositionRowColumnType and
 * PositionColumnType in both directions. A static initializer fills two EnumMaps through one
 * helper, so each pair is recorded in both maps at once. It then checks the map sizes and aborts
 * class loading if they disagree. The two lookup methods only read these maps, so callers need no
 * setup call: the tables are complete once the class is loaded.
 */
package tasty.desktop.boule;

import com.cylania.desktop.control.position.PositionColumnType;

import java.util.EnumMap;

import tasty.ui.boule.table.PositionRowColumnType;

public enum PositionColumnConverter {

    /**
     * The single constant only makes the type an enum; every member below is static, so callers
     * never go through it.
     */
    $;

    /**
     * Keyed by PositionColumnType and written only by add, which is called only from the static
     * block.
     */
    private static final EnumMap<PositionColumnType, PositionRowColumnType> toBoule = new EnumMap<>(PositionColumnType.class);
    /**
     * Reverse table keyed by PositionRowColumnType. Both maps must be declared above the static
     * block, because static initializers run in source order and the block would otherwise see
     * null maps.
     */
    private static final EnumMap<PositionRowColumnType, PositionColumnType> toFx = new EnumMap<>(PositionRowColumnType.class);

    /**
     * Writes one pair into both maps so the two directions stay aligned. The parameters are row
     * type first and column type second, while toBoule is keyed by the second argument. A repeated
     * key replaces that key's earlier entry.
     */
    private static void add(PositionRowColumnType boule, PositionColumnType fx) {
        toBoule.put(fx, boule);
        toFx.put(boule, fx);
    }

    static {
        // The first argument is always the PositionRowColumnType constant; a new row column type
        // needs a line here, or the size check below throws.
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
        // Several names differ between the enums, for example QUOTE_LAST pairs with EntryQuoteLast
        // and DIVIDEND_DATE with ExDividendDate, so pairs cannot be derived from names.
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
        add(PositionRowColumnType.GAIN_WITH_PERCENT, PositionColumnType.GainWithPercentBar);
        add(PositionRowColumnType.GAIN_CHANGE, PositionColumnType.GainChange);
        add(PositionRowColumnType.DAY_GAIN_WITH_PERCENT, PositionColumnType.DayGainWithPercentBar);
        add(PositionRowColumnType.YTD_GAIN, PositionColumnType.YearGain);
        add(PositionRowColumnType.EXTRINSIC_RATE_OF_RETURN, PositionColumnType.ExtrinsicRateOfReturn);
        add(PositionRowColumnType.OPTION_OPEN_INTEREST, PositionColumnType.OptionOpenInterest);
        add(PositionRowColumnType.VOLUME, PositionColumnType.Volume);
        add(PositionRowColumnType.THEO_PRICE, PositionColumnType.OptionTheoPrice);
        add(PositionRowColumnType.PROB_TOUCH, PositionColumnType.OptionProbTouch);
        add(PositionRowColumnType.IV_PER_EXPIRATION, PositionColumnType.IvPerExpiration);
        add(PositionRowColumnType.IV_30_DAY, PositionColumnType.Iv30Day);
        add(PositionRowColumnType.HV_30_DAY, PositionColumnType.Hv30Day);
        add(PositionRowColumnType.HV_60_DAY, PositionColumnType.Hv60Day);
        add(PositionRowColumnType.HV_90_DAY, PositionColumnType.Hv90Day);
        add(PositionRowColumnType.IV_HV_30_DAY_DIFF, PositionColumnType.IvHv30DayDiff);
        add(PositionRowColumnType.ITM_PERCENT, PositionColumnType.ITMPercentage);
        add(PositionRowColumnType.OTM_PERCENT, PositionColumnType.OTMPercentage);
        add(PositionRowColumnType.OPTION_IMPLIED_VOLATILITY, PositionColumnType.OptionImpliedVolatility);
        add(PositionRowColumnType.IV_INDEX_5_DAY_CHANGE, PositionColumnType.IvIndex5DayChange);
        add(PositionRowColumnType.SECTOR, PositionColumnType.Sector);
        add(PositionRowColumnType.INDUSTRY, PositionColumnType.Industry);

        // every row column type must have exactly one counterpart
        if (toBoule.size() != toFx.size() || toFx.size() != PositionRowColumnType.values().length) {
            throw new IllegalStateException();
        }

    }

    /**
     * Every row type is mapped once the check passes, so this yields null only for a null
     * argument, which EnumMap.get tolerates.
     */
    public static PositionColumnType toFx(PositionRowColumnType boule) {
        return toFx.get(boule);
    }

    /**
     * The check does not require every PositionColumnType to be mapped, so column types without a
     * row counterpart, and null, yield null here.
     */
    public static PositionRowColumnType toBoule(PositionColumnType fx) {
        return toBoule.get(fx);
    }
}
