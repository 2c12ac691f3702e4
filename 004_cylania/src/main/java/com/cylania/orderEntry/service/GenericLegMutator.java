/*
 * Implements the default OrderEntryMutator, which widens or narrows a strategy's strikes around
 * its middle and shifts expirations. minDistance, counted in strike steps, decides when
 * neighbouring legs may move. Each method reads the sorted legs and wings from the given Context
 * and moves single legs with OrderEntryMutationUtil.shiftStrike, passing all of the order's legs.
 * canExpandLegs and canContractLegs report whether the matching move has room.
 */
package com.cylania.orderEntry.service;

import com.cylania.orderEntry.util.OrderEntryMutationUtil;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntryLeg;

import java.util.List;

public class GenericLegMutator implements OrderEntryMutator {

    protected final int minDistance;

    /**
     * The default minimum distance is one strike step.
     */
    public GenericLegMutator() {
        this(1);
    }

    public GenericLegMutator(int minDistance) {
        this.minDistance = minDistance;
    }

    /**
     * A zero minimum allows legs on the same strike; CollisionDetectingLegMutator also skips its
     * overlap pass at zero.
     */
    public static GenericLegMutator canShareSameStrike() {
        return new GenericLegMutator(0);
    }

    @Override
    public boolean canExpandLegs(Context context) {

        List<OrderEntryLeg> legs = context.getSortedOpeningLegs();

        if (legs.size() <= 1) return false;

        OptionExpiration expiration = context.getExpiration();
        int firstIndex = expiration.indexStrikeClosestTo(legs.get(0).getStrikePrice());
        int lastIndex = expiration.indexStrikeClosestTo(legs.get(legs.size() - 1).getStrikePrice());

        // When the outer legs already sit on the first and last strikes, expanding is allowed only
        // if either wing is wider than minDistance. Otherwise it is always allowed.
        if (firstIndex <= 0 && lastIndex >= expiration.getStrikes().size() - 1) {

            return context.widthOfWing(context.getLeftWing()) > minDistance || context.widthOfWing(context.getRightWing()) > minDistance;
        }

        return true;
    }

    @Override
    public boolean canContractLegs(Context context) {

        List<OrderEntryLeg> legs = context.getSortedOpeningLegs();

        if (legs.size() <= 1) return false;

        // Returns true at the first adjacent pair more than minDistance apart. For example, with a
        // minimum of 1 and gaps of 1, 1 and 2, it returns true at the third pair.
        for (int i = 0; i < legs.size() - 1; i++) {

            OrderEntryLeg leg = legs.get(i);
            OrderEntryLeg nextLeg = legs.get(i + 1);

            int distance = context.distanceBetweenStrikes(leg, nextLeg);
            if (distance > minDistance) return true;
        }

        return false;
    }

    @Override
    public void expandLegs(Context context) {

        // Left wing legs are visited from the outermost inward, and each checks the gap to its
        // outer neighbour before moving by -1.
        for (OrderEntryLeg leg : context.getLeftWing()) {

            OrderEntryLeg previousLeg = context.getPreviousLeg(leg);

            if (null == previousLeg || context.distanceBetweenStrikes(previousLeg, leg) > minDistance) {

                OrderEntryMutationUtil.shiftStrike(context.getOptionChain(), leg, context.getAllLegs(), -1);
            }
        }

        // The right wing is walked from its last leg back, so here too the outermost leg comes
        // first and moves by 1.
        for (int i = context.getRightWing().size() - 1; i >= 0; i--) {

            OrderEntryLeg leg = context.getRightWing().get(i);
            OrderEntryLeg nextLeg = context.getNextLeg(leg);

            if (null == nextLeg || context.distanceBetweenStrikes(leg, nextLeg) > minDistance) {

                OrderEntryMutationUtil.shiftStrike(context.getOptionChain(), leg, context.getAllLegs(), 1);
            }
        }
    }

    @Override
    public void contractLegs(Context context) {

        // Contraction starts from the innermost right leg, which moves by -1 only if the gap to
        // its inner neighbour exceeds minDistance.
        for (OrderEntryLeg leg : context.getRightWing()) {

            OrderEntryLeg previousLeg = context.getPreviousLeg(leg);

            if (null == previousLeg || context.distanceBetweenStrikes(previousLeg, leg) > minDistance) {

                OrderEntryMutationUtil.shiftStrike(context.getOptionChain(), leg, context.getAllLegs(), -1);
            }
        }

        // Left wing legs run from the innermost outward, each moving by 1 only when its inner
        // neighbour is more than minDistance away.
        for (int i = context.getLeftWing().size() - 1; i >= 0; i--) {

            OrderEntryLeg leg = context.getLeftWing().get(i);
            OrderEntryLeg nextLeg = context.getNextLeg(leg);

            if (null == nextLeg || context.distanceBetweenStrikes(leg, nextLeg) > minDistance) {

                OrderEntryMutationUtil.shiftStrike(context.getOptionChain(), leg, context.getAllLegs(), 1);
            }
        }
    }

    @Override
    public void shiftExpirations(Context context, int shiftAmount) {

        // Delegates with the context's legs, expirations and shift amount; the context's own
        // expiration is not updated here.
        OrderEntryMutationUtil.shiftExpirations(context.getAllLegs(), context.getExpirations(), context.getLegsForMutation(), shiftAmount);
    }
}
