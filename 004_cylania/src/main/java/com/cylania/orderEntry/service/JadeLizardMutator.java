/*
 * Moves the strikes of a three-leg jade lizard outward (expand) or inward (contract) within the
 * expiration of its lowest sorted opening leg. The can-methods check whether a move is possible,
 * and the service calls them first. Each mutation splits the sorted legs into a tail, an inner
 * wing at the middle index, and an outer wing. The play decides which end is the tail. For
 * JADE_LIZARD_NORMAL the tail is the lowest leg; otherwise it is the highest leg.
 */
package com.cylania.orderEntry.service;

import com.cylania.orderEntry.util.OrderEntryMutationUtil;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntryLeg;

import java.util.List;

public class JadeLizardMutator extends GenericLegMutator {

    /**
     * True when either gap between neighbouring sorted opening legs is at least 2. Needs at least
     * three sorted opening legs, or get(2) throws.
     */
    @Override
    public boolean canContractLegs(Context context) {

        List<OrderEntryLeg> legs = context.getSortedOpeningLegs();
        OrderEntryLeg leg0 = legs.get(0);
        OrderEntryLeg leg1 = legs.get(1);
        OrderEntryLeg leg2 = legs.get(2);

        OrderEntryMutationUtil.currentExpiration(context.getOptionChain(), leg0);

        return context.distanceBetweenStrikes(leg0, leg1) >= 2 || context.distanceBetweenStrikes(leg1, leg2) >= 2;
    }

    @Override
    public boolean canExpandLegs(Context context) {

        List<OrderEntryLeg> legs = context.getSortedOpeningLegs();
        OrderEntryLeg leg0 = legs.get(0);
        OrderEntryLeg leg1 = legs.get(1);
        OrderEntryLeg leg2 = legs.get(2);

        OptionExpiration expiration = OrderEntryMutationUtil.currentExpiration(context.getOptionChain(), leg0);

        int optionStrikeIndex0 = expiration.indexStrikeClosestTo(leg0.getStrikePrice());
        int optionStrikeIndex2 = expiration.indexStrikeClosestTo(leg2.getStrikePrice());

        boolean normal = context.getStrategyPlay() == StrategyPlay.JADE_LIZARD_NORMAL;

        int wingsDistance = normal ? context.distanceBetweenStrikes(leg1, leg2) : context.distanceBetweenStrikes(leg0, leg1);

        // Expansion is possible while the lowest leg is above the first listed strike, while the
        // highest leg is below the last listed strike, or while the wings are at least 2 apart.
        return optionStrikeIndex0 > 0 || optionStrikeIndex2 < expiration.getStrikes().size() - 1 || wingsDistance >= 2;
    }

    @Override
    public void expandLegs(Context context) {

        List<OrderEntryLeg> legs = context.getSortedOpeningLegs();
        boolean normal = context.getStrategyPlay() == StrategyPlay.JADE_LIZARD_NORMAL;

        OrderEntryLeg tail = normal ? legs.get(0) : legs.get(2);
        OrderEntryLeg innerWing = legs.get(1);
        OrderEntryLeg outerWing = normal ? legs.get(2) : legs.get(0);

        // In the normal play the tail steps down and the wings step up; in the other play the
        // directions flip.
        int tailDirection = normal ? -1 : 1;
        int wingsDirection = tailDirection * -1;

        OptionExpiration expiration = OrderEntryMutationUtil.currentExpiration(context.getOptionChain(), tail);
        OrderEntryMutationUtil.shiftStrike(expiration, tail, context.getAllLegs(), 1 * tailDirection);
        OrderEntryMutationUtil.shiftStrike(expiration, outerWing, context.getAllLegs(), 1 * wingsDirection);

        // This check runs after the outer wing has moved, so the inner wing follows only if the
        // wing distance now exceeds 1.
        if (context.distanceBetweenStrikes(innerWing, outerWing) > 1) {
            OrderEntryMutationUtil.shiftStrike(expiration, innerWing, context.getAllLegs(), 1 * wingsDirection);
        }
    }

    @Override
    public void contractLegs(Context context) {

        List<OrderEntryLeg> legs = context.getSortedOpeningLegs();
        boolean normal = context.getStrategyPlay() == StrategyPlay.JADE_LIZARD_NORMAL;

        OrderEntryLeg tail = normal ? legs.get(0) : legs.get(2);
        OrderEntryLeg innerWing = legs.get(1);
        OrderEntryLeg outerWing = normal ? legs.get(2) : legs.get(0);

        // Contraction reverses the expand directions, so every leg steps toward the inner wing.
        int tailDirection = normal ? 1 : -1;
        int wingsDirection = tailDirection * -1;

        OptionExpiration expiration = OrderEntryMutationUtil.currentExpiration(context.getOptionChain(), tail);
        // Each guard reads the distance again at that moment. After the tail moves, the second
        // check can fail, and the inner wing then stays put.
        if (context.distanceBetweenStrikes(tail, innerWing) > 1) {
            OrderEntryMutationUtil.shiftStrike(expiration, tail, context.getAllLegs(), 1 * tailDirection);
        }

        if (context.distanceBetweenStrikes(tail, innerWing) > 1) {
            OrderEntryMutationUtil.shiftStrike(expiration, innerWing, context.getAllLegs(), 1 * wingsDirection);
        }

        if (context.distanceBetweenStrikes(outerWing, innerWing) > 1) {
            OrderEntryMutationUtil.shiftStrike(expiration, outerWing, context.getAllLegs(), 1 * wingsDirection);
        }
    }
}
