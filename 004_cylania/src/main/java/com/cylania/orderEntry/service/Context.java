/*
 * Builds a working view of an order's legs for one mutation. The constructor takes the opening
 * option legs from legsForMutation, sorts them, resolves the current expiration from the first
 * leg, and splits the legs into a left wing, an optional center leg and a right wing. Mutators
 * read these lists and measure spacing with distanceBetweenStrikes, which counts strike indexes in
 * the current expiration. Only the expiration can be changed afterwards through setExpiration. The
 * wings and center leg are set once at construction and are not recomputed when legs move.
 */
package com.cylania.orderEntry.service;

import com.cylania.orderEntry.util.OrderEntryMutationUtil;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.util.SecurityEntriesUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Context {

    private final OptionChain optionChain;
    private final StrategyPlay strategyPlay;
    private OptionExpiration expiration;
    /**
     * This comes from the option chain when one is given and otherwise from the constructor
     * argument, so it may be null.
     */
    private final List<OptionExpiration> expirations;
    private final Collection<OrderEntryLeg> allLegs;
    private final Collection<OrderEntryLeg> legsForMutation;
    private final List<OrderEntryLeg> sortedOpeningLegs;
    /**
     * Each wing receives half of the sorted legs, rounded down, from createWings.
     */
    private final List<OrderEntryLeg> leftWing = new ArrayList<>(2);
    private final List<OrderEntryLeg> rightWing = new ArrayList<>(2);
    private OrderEntryLeg centerLeg = null;

    public Context(Collection<OrderEntryLeg> legsForMutation, Collection<OrderEntryLeg> allLegs) {
        this(null, null, legsForMutation, allLegs, null);
    }

    public Context(List<OptionExpiration> expirations, Collection<OrderEntryLeg> legsForMutation, Collection<OrderEntryLeg> allLegs, StrategyPlay strategyPlay) {
        this(null, expirations, legsForMutation, allLegs, strategyPlay);
    }

    public Context(OptionChain optionChain, Collection<OrderEntryLeg> legsForMutation, Collection<OrderEntryLeg> allLegs, StrategyPlay strategyPlay) {
        this(optionChain, null, legsForMutation, allLegs, strategyPlay);
    }

    public Context(OptionChain optionChain, List<OptionExpiration> expirations, Collection<OrderEntryLeg> legsForMutation, Collection<OrderEntryLeg> allLegs, StrategyPlay strategyPlay) {
        this.optionChain = optionChain;
        this.strategyPlay = strategyPlay;
        this.allLegs = allLegs;
        this.legsForMutation = legsForMutation;

        if (null != optionChain)
            this.expirations = optionChain.getExpirations();
        else
            this.expirations = expirations;

        // The returned list is sorted in place below, so it must be mutable.
        sortedOpeningLegs = SecurityEntriesUtil.getOpeningOptionLegs(legsForMutation);

        if (sortedOpeningLegs.size() >= 1) {

            Collections.sort(sortedOpeningLegs);

            // The lowest sorted leg decides the starting expiration; with no opening legs the
            // expiration stays null.
            expiration = OrderEntryMutationUtil.currentExpiration(optionChain, sortedOpeningLegs.get(0));

            createWings();
        } else {

            expiration = null;
        }
    }

    private void createWings() {

        // A single leg gets no wings and is not marked as the center leg either.
        if (sortedOpeningLegs.size() == 1) return;

        // With 5 legs, leftWingEnd is 1 and rightWingStart is 2; the odd branch makes index 2 the
        // center and moves the right start to 3, giving left {0,1}, center 2 and right {3,4}. With
        // 4 legs the split is left {0,1} and right {2,3}, with no center.
        int leftWingEnd = sortedOpeningLegs.size() / 2 - 1;
        int rightWingStart = sortedOpeningLegs.size() / 2;

        if (sortedOpeningLegs.size() % 2 > 0) {
            // we have an ODD number of legs

            centerLeg = sortedOpeningLegs.get(rightWingStart);
            rightWingStart = rightWingStart + 1;
        }


        for (int i = 0; i < sortedOpeningLegs.size(); i++) {

            OrderEntryLeg leg = sortedOpeningLegs.get(i);

            if (i <= leftWingEnd) {

                leftWing.add(leg);
            } else if (i >= rightWingStart) {

                rightWing.add(leg);
            }
        }
    }

    /**
     * Returns how many strike steps separate the strikes closest to each leg's price, or -1 when
     * no expiration is set. For example, indexes 3 and 7 give 4.
     */
    public int distanceBetweenStrikes(OrderEntryLeg leg1, OrderEntryLeg leg2) {

        if (null == expiration) return -1;

        int index1 = expiration.indexStrikeClosestTo(leg1.getStrikePrice());
        int index2 = expiration.indexStrikeClosestTo(leg2.getStrikePrice());

        return Math.abs(index1 - index2);
    }

    /**
     * Only the first two legs count, and a wing of zero or one leg has width 0.
     */
    public int widthOfWing(List<OrderEntryLeg> wing) {

        int distance = 0;
        if (wing.size() <= 1) return distance;

        OrderEntryLeg leg1 = wing.get(0);
        OrderEntryLeg leg2 = wing.get(1);

        return distanceBetweenStrikes(leg1, leg2);
    }

    public OrderEntryLeg getNextLeg(OrderEntryLeg leg) {

        int index = sortedOpeningLegs.indexOf(leg);

        // Returns null for the last leg or for a leg not found by equals in the sorted list.
        if (index < 0 || index + 1 >= sortedOpeningLegs.size()) return null;

        return sortedOpeningLegs.get(index + 1);
    }

    public OrderEntryLeg getPreviousLeg(OrderEntryLeg leg) {

        int index = sortedOpeningLegs.indexOf(leg);

        // A missing leg gives index -1, which also lands here, so it returns null just like the
        // first leg.
        if (index - 1 < 0) return null;

        return sortedOpeningLegs.get(index - 1);
    }


    public OptionChain getOptionChain() {
        return optionChain;
    }

    public List<OptionExpiration> getExpirations() {
        return expirations;
    }

    public List<OrderEntryLeg> getSortedOpeningLegs() {
        return sortedOpeningLegs;
    }

    public List<OrderEntryLeg> getLeftWing() {
        return leftWing;
    }

    public List<OrderEntryLeg> getRightWing() {
        return rightWing;
    }

    public OptionExpiration getExpiration() {
        return expiration;
    }

    public OrderEntryLeg getCenterLeg() {
        return centerLeg;
    }

    public StrategyPlay getStrategyPlay() {
        return strategyPlay;
    }

    public Collection<OrderEntryLeg> getLegsForMutation() {
        return legsForMutation;
    }

    public Collection<OrderEntryLeg> getAllLegs() {
        return allLegs;
    }


    /**
     * This is the only setter; changing the expiration changes what every later
     * distanceBetweenStrikes call measures against.
     */
    public void setExpiration(OptionExpiration expiration) {
        this.expiration = expiration;
    }
}
