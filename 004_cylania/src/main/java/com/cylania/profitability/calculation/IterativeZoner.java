package com.cylania.profitability.calculation;

import com.cylania.math.util.Equation;
import com.cylania.math.util.GainCostEquation;
import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.ListUtil;

import java.util.List;

/**
 * Uses Context method calls to iterate through zones of uncertain size and
 * returns the profitability result. Good for strategies where standard math won't work.
 */
public class IterativeZoner implements Zoner
{
    /**
     * Shared instance; the class holds no state.
     */
    public static final IterativeZoner SINGLETON = new IterativeZoner();

    @Override
    public ProfitabilityResult calculate(Context actx)
    {
        // Expiration gain is only defined when all opening legs expire together.
        if (!SecurityEntriesUtil.haveSameExpirationDate(actx.getOpeningOrderLegs()))
            return ProfitabilityResult.CANNOT_CALCULATE;

        List<ProfitabilityZone> zones = calculateZones(actx);
        if (zones == null)
            return ProfitabilityResult.CANNOT_CALCULATE;

        // Check the extremes at infinity and at the strikes for plotting them on the result graph.
        checkInfiniteZone(actx, ListUtil.getLast(zones));
        checkStrikeValuesForExtremes(actx, zones);
        return new ProfitabilityResult(actx, zones);
    }

    private List<ProfitabilityZone> calculateZones(final Context ctx)
    {
        Equation gain = new GainCostEquation()
        {
            @Override public Cost calcCost(double x)
            {
                return ctx.getExpirationGainAt(x);
            }
        };

        // The search spans spot prices from 0 to twice the last sorted strike, or twice the
        // opening price for stock.
        double min = 0;
        double max;
        OrderEntryLeg leg = ListUtil.getLast(ctx.getOpeningOrderLegs());
        if (leg.isStock())
        {
            max = 2 * ctx.getOrderOpeningPrice();
        }
        else
        {
            max = 2 * leg.getStrikePrice();
        }

        return ZonerUtil.zonesFromEquation(gain, min, max);
    }

    /** Fix the final zone to max infinity, and check how it compares to values before infinity. */
    private void checkInfiniteZone(Context ctx, ProfitabilityZone zone)
    {
        zone.setMaxBound(Double.POSITIVE_INFINITY);
        Cost infinite = ctx.getExpirationGainAtInfinity();
        // ZERO means the tail is flat, so the sampled extreme stands.
        if (infinite != Cost.ZERO)
            fixZoneExtremeValue(zone, infinite);
    }

    /**
     * Fix any {@link ProfitabilityZone}'s {@link Cost} extremes by checking the strike prices
     * available in the {@link Context}.
     * @param ctx       Context to use when checking strike prices.
     * @param zones     List of zones to update.
     */
    protected void checkStrikeValuesForExtremes(Context ctx, List<ProfitabilityZone> zones)
    {
        for (ProfitabilityZone zone : zones)
        {
            for (OrderEntryLeg leg : ctx.getOpeningOrderLegs())
            {
                // Bounds are inclusive, so a strike on a shared boundary is tried in both zones.
                if (leg.isOption() && leg.getStrikePrice() >= zone.getMinBound() && leg.getStrikePrice() <= zone.getMaxBound())
                    fixZoneExtremeValue(zone, ctx.getExpirationGainAt(leg.getStrikePrice()));
            }
        }
    }

    /**
     * Keeps the larger value among costs with the zone's effect, and ignores costs of the opposite
     * effect.
     */
    private void fixZoneExtremeValue(ProfitabilityZone zone, Cost costToTry)
    {
        Cost cost = zone.getExtremeCost();

        // A cost with the opposite effect doesn't belong to this zone.
        if (CostEffect.isOpposite(cost.getEffect(), costToTry.getEffect()))
            return;

        // We are aiming to fill a maximum, so always store the larger value.
        if (costToTry.getValue() > cost.getValue())
            zone.setExtremeCost(costToTry);
    }
}
