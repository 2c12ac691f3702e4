package com.cylania.profitability.calculation;

import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.util.NumberUtil;

import java.util.List;

public class ButterflyZoner implements Zoner
{
    @Override
    public ProfitabilityResult calculate(Context actx)
    {
        List<OrderEntryLeg> firstLegs = actx.getOpeningOrderLegs();
        if (firstLegs.size() != 3)
            return ProfitabilityResult.CANNOT_CALCULATE; // two errors: Too many, or too few.

        // Unequal wing widths break the symmetric inflection math below, so skewed butterflies
        // fall back to the root-finding zoner.
        if (isSkewed(actx))
            return IterativeZoner.SINGLETON.calculate(actx);

        OrderEntryLeg left = firstLegs.get(0);
        OrderEntryLeg middle = firstLegs.get(1);
        OrderEntryLeg right = firstLegs.get(2);

        // Breakevens sit one opening price inside each outer strike, e.g. strikes 90/100/110 with
        // price 2 give 92 and 108.
        double leftInflection = left.getStrikePrice() + actx.getOrderOpeningPrice();
        double rightInflection = right.getStrikePrice() - actx.getOrderOpeningPrice();
        List<ProfitabilityZone> zones = ProfitabilityZone.fromInflections(leftInflection, rightInflection);
        zones.get(0).setExtremeCost(actx.getExpirationGainAt(0));
        // The middle strike is where the butterfly's payoff peaks, so it gives the extreme for the
        // middle zone.
        zones.get(1).setExtremeCost(actx.getExpirationGainAt(middle.getStrikePrice()));
        zones.get(2).setExtremeCost(actx.getExpirationGainAt(2*right.getStrikePrice()));
        return new ProfitabilityResult(actx, zones);
    }

    /**
     * Check if strikes have a consistent width. A skewed butterfly has inconsistent strike width,
     * so basic math will no longer work.
     * @param actx       Context to check.
     * @return          True when a skewed butterfly is detected.
     */
    private boolean isSkewed(Context actx)
    {
        // Widths are compared with a tolerance, so tiny floating-point differences still count as
        // evenly spaced.
        return !NumberUtil.isEqual(legStrikeWidth(actx, 0, 1), legStrikeWidth(actx, 1, 2));
    }

    /**
     * Legs are sorted, so this is negative when left precedes right; only equality of the two
     * widths matters.
     */
    private double legStrikeWidth(Context actx, int left, int right)
    {
        List<OrderEntryLeg> legs = actx.getOpeningOrderLegs();
        return legs.get(left).getStrikePrice() - legs.get(right).getStrikePrice();
    }

}
