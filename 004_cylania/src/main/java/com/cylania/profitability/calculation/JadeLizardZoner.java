/*
 * Prices a jade lizard as three zones around two breakevens, reading the sorted opening legs as
 * naked leg then spread in the normal play and as spread then naked leg otherwise. Both branches
 * price the low zone at spot 0 and the middle zone at the opening cost; they differ in how the
 * high zone is priced.
 */
package com.cylania.profitability.calculation;

import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.OrderEntryLeg;

import java.util.List;

public class JadeLizardZoner implements Zoner
{
    @Override
    public ProfitabilityResult calculate(Context actx)
    {
        List<OrderEntryLeg> firstLegs = actx.getOpeningOrderLegs();
        if (firstLegs.size() != 3)
            return ProfitabilityResult.CANNOT_CALCULATE;

        // Any play other than JADE_LIZARD_NORMAL takes the reverse branch.
        if (actx.getStrategyPlay() == StrategyPlay.JADE_LIZARD_NORMAL)
        {
            // naked leg first, then the spread
            OrderEntryLeg nakedLeg = firstLegs.get(0);
            OrderEntryLeg spreadLower = firstLegs.get(1);
            OrderEntryLeg spreadHigher = firstLegs.get(2);

            // Example: naked strike 40, spread 45/50 and opening price 3 give breakevens 37 and
            // 48.
            double leftInflection = nakedLeg.getStrikePrice() - actx.getOrderOpeningPrice();
            double rightInflection = spreadLower.getStrikePrice() + actx.getOrderOpeningPrice();
            List<ProfitabilityZone> zones;
            zones = ProfitabilityZone.fromInflections(leftInflection, rightInflection);
            zones.get(0).setExtremeCost(actx.getExpirationGainAt(0));
            zones.get(1).setExtremeCost(actx.getOpeningTotalOrderCost());
            zones.get(2).setExtremeCost(actx.getExpirationGainAt(2 * rightInflection));
            return new ProfitabilityResult(actx, zones);
        }
        else // reverse
        {
            // the spread first, then the naked leg
            OrderEntryLeg spreadLower = firstLegs.get(0);
            OrderEntryLeg spreadHigher = firstLegs.get(1);
            OrderEntryLeg nakedLeg = firstLegs.get(2);

            // Example: spread 40/45, naked strike 50 and opening price 3 give breakevens 42 and
            // 53.
            double leftInflection = spreadHigher.getStrikePrice() - actx.getOrderOpeningPrice();
            double rightInflection = nakedLeg.getStrikePrice() + actx.getOrderOpeningPrice();
            List<ProfitabilityZone> zones;
            zones = ProfitabilityZone.fromInflections(leftInflection, rightInflection);
            zones.get(0).setExtremeCost(actx.getExpirationGainAt(0));
            zones.get(1).setExtremeCost(actx.getOpeningTotalOrderCost());
            // The reverse play's high zone takes the direction at infinity, not a finite probe.
            zones.get(2).setExtremeCost(actx.getExpirationGainAtInfinity());
            return new ProfitabilityResult(actx, zones);
        }
    }
}
