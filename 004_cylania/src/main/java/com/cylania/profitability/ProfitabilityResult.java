package com.cylania.profitability;

import com.cylania.profitability.calculation.Context;
import com.cylania.trade.model.Cost;

import java.util.Collections;
import java.util.List;

/**
 * The POJO that contains the per order entry results: an optional opening result
 * and an optional closing result.
 * <br/><br/>
 * When a result cannot be produced, one of the shared states is used instead:
 * CANNOT_CALCULATE or NEEDS_DATA
 */
public class ProfitabilityResult {
    /**
     * These shared states are compared by identity and carry no opening or closing result.
     */
    public static final ProfitabilityResult CANNOT_CALCULATE = new ProfitabilityResult();
    public static final ProfitabilityResult NEEDS_DATA = new ProfitabilityResult();

    private final ProfitabilityOpeningResult openingResult;
    private final ProfitabilityClosingResult closingResult;

    private ProfitabilityResult() {
        //Constructor for the static states
        this.openingResult = null;
        this.closingResult = null;
    }

    /**
     * A null zone list means no opening result; an opening order entry never gets a closing
     * result.
     */
    public ProfitabilityResult(Context context, List<ProfitabilityZone> openingZones) {
        //Opening result can be null, closing can be null as well
        this.openingResult = null == openingZones ? null : new ProfitabilityOpeningResult(openingZones);
        this.closingResult = context.getOrderEntry().isOpening() ? null : new ProfitabilityClosingResult(context);
    }

    public ProfitabilityOpeningResult getOpeningResult() {
        return openingResult;
    }

    public ProfitabilityClosingResult getClosingResult() {
        return closingResult;
    }

    public boolean hasOpeningResult() {
        return this.openingResult != null;
    }

    public boolean hasClosingResult() {
        return this.closingResult != null;
    }

    /**
     * @deprecated use {@link #getOpeningResult()} and its getZones() instead.
     */
    @Deprecated
    public List<ProfitabilityZone> getZones() {
        if (hasOpeningResult()) {
            return getOpeningResult().getZones();
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Determine the max gain.<br/><br/>
     *
     * Goes through the opening and closing results and adds up their {@link Cost}.<br/><br/>
     *
     * This is the summed result, not the max result.
     */
    public Cost getMaxGain() {
        // Opening max gain and realized gain or loss are added, not compared; with both present,
        // opening gain 100 and realized 20 give 120.
        Cost maxGain = Cost.ZERO;

        if (hasOpeningResult()) {
            maxGain = maxGain.adjust(getOpeningResult().getMaxGain());
        }

        if (hasClosingResult()) {
            maxGain = maxGain.adjust(getClosingResult().getRealizedGainLoss());
        }
        return maxGain;
    }

    /**
     * Determine the max loss.<br/><br/>
     *
     * Goes through the opening and closing results and adds up their {@link Cost}.<br/><br/>
     *
     * This is the summed result, not the max result.
     */
    public Cost getMaxLoss() {
        // The realized gain or loss is added here too, so a realized gain reduces the summed loss.
        Cost maxLoss = Cost.ZERO;

        if (hasOpeningResult()) {
            maxLoss = maxLoss.adjust(getOpeningResult().getMaxLoss());
        }

        if (hasClosingResult()) {
            maxLoss = maxLoss.adjust(getClosingResult().getRealizedGainLoss());
        }
        return maxLoss;
    }
}
