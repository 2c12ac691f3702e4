/*
 * Extends GenericLegMutator so that shifting expirations is followed by a pass that pushes apart
 * legs whose strikes ended up closer than minDistance. After the shift, the context's expiration
 * is re-pointed to the one nearest the last left leg. Neighbouring legs are then compared: each
 * wing edge against the center leg, the two legs inside each two-leg wing, and finally the left
 * wing against the right wing.
 */
package com.cylania.orderEntry.service;

import com.cylania.orderEntry.util.OrderEntryMutationUtil;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntryLeg;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class CollisionDetectingLegMutator extends GenericLegMutator {

    @Override
    public void shiftExpirations(Context context, int shiftAmount) {

        super.shiftExpirations(context, shiftAmount);

        fixOverlappingLegs(context);
    }

    private void fixOverlappingLegs(Context context) {

        // A zero minimum lets legs share a strike, so no overlap can need fixing.
        if (minDistance == 0) return;

        // With fewer than two opening legs both wings are empty, and the get calls below would
        // fail.
        if (context.getSortedOpeningLegs().size() < 2) return;

        List<OrderEntryLeg> leftWing = context.getLeftWing();
        OrderEntryLeg lastLeftLeg = leftWing.get(leftWing.size() - 1);

        List<OrderEntryLeg> rightWing = context.getRightWing();
        OrderEntryLeg firstRightLeg = rightWing.get(0);

        OrderEntryLeg centerLeg = context.getCenterLeg();


        // Distances are measured in the context's expiration, so it is pointed at the one nearest
        // the shifted legs before any comparison.
        OptionExpiration expiration = OrderEntryMutationUtil.findNearestExpiration(context.getExpirations(), lastLeftLeg.getDaysToExpiration());
        context.setExpiration(expiration);

        if (null != centerLeg) {

            checkForLegOverlap(context, leftWing, lastLeftLeg, centerLeg, -1);
            checkForLegOverlap(context, rightWing, firstRightLeg, centerLeg, 1);
        }

        if (leftWing.size() == 2) {

            OrderEntryLeg firstLeg = leftWing.get(0);
            // Only the outer left leg is moved, using direction -1.
            checkForLegOverlap(context, Collections.singleton(firstLeg), firstLeg, lastLeftLeg, -1);
        }

        if (rightWing.size() == 2) {

            OrderEntryLeg lastLeg = rightWing.get(1);
            // Only the outer right leg is moved, using direction 1.
            checkForLegOverlap(context, Collections.singleton(lastLeg), firstRightLeg, lastLeg, 1);
        }

        // This runs whether or not there is a center leg, and moves the whole left wing with
        // direction -1 when it is too close to the right wing.
        checkForLegOverlap(context, leftWing, lastLeftLeg, firstRightLeg, -1);
    }

    /**
     * Measures the strike index gap between leg and compareLeg. When the gap is below minDistance,
     * every leg in legs is shifted in direction within the context's expiration, and legs is
     * passed as the collection the shift considers.
     */
    protected void checkForLegOverlap(Context context, Collection<OrderEntryLeg> legs, OrderEntryLeg leg, OrderEntryLeg compareLeg, int direction) {

        int distance = context.distanceBetweenStrikes(leg, compareLeg);

        if (distance < minDistance) {

            // shift out!

            for (OrderEntryLeg l : legs) {
                OrderEntryMutationUtil.shiftStrike(context.getExpiration(), l, legs, direction);
            }


        }
    }
}
