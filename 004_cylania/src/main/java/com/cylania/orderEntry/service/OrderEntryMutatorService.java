/*
 * Entry point for order-entry edits: strikes, expirations, option types, actions, quantities and
 * limit prices. Strike expand and contract requests go through getMutator. That method picks a
 * mutator per strategy, wraps the chain, legs and play in a Context, and lets the mutator act only
 * after its can-check passes. Most other operations loop over the given legs and hand each one to
 * OrderEntryMutationUtil or QuantityMutationUtil. The deprecated price methods keep their own tick
 * rules.
 */
package com.cylania.orderEntry.service;

import com.cylania.model.Preference;
import com.cylania.orderEntry.util.OrderEntryMutationUtil;
import com.cylania.orderEntry.util.QuantityMutationUtil;
import com.cylania.strategy.model.Strategy;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.ListUtil;
import com.cylania.util.MapBuilder;
import com.cylania.util.NumberUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class OrderEntryMutatorService {

    /**
     * Shared instances; a single object serves several MUTATORS entries.
     */
    private static final GenericLegMutator GENERIC_LEG_MUTATOR = new GenericLegMutator();
    private static final GenericLegMutator GENERIC_CAN_SHARE_SAME_STRIKE_MUTATOR = GenericLegMutator.canShareSameStrike();
    private static final GenericLegMutator COLLISION_DETECTING_LEG_MUTATOR = new CollisionDetectingLegMutator();

    /**
     * Straddle, strangle and calendar use the same-strike-sharing generic variant. Vertical,
     * butterfly and iron condor use collision detection. Jade lizard gets its own mutator.
     */
    private static final Map<Strategy, OrderEntryMutator> MUTATORS = MapBuilder.enumMap(Strategy.class, OrderEntryMutator.class)
            .map(Strategy.STOCK, GENERIC_LEG_MUTATOR)
            .map(Strategy.FUTURES, GENERIC_LEG_MUTATOR)
            .map(Strategy.OPTION, GENERIC_LEG_MUTATOR)
            .map(Strategy.VERTICAL, COLLISION_DETECTING_LEG_MUTATOR)
            .map(Strategy.COVERED, GENERIC_LEG_MUTATOR)
            .map(Strategy.STRANGLE, GENERIC_CAN_SHARE_SAME_STRIKE_MUTATOR)
            .map(Strategy.STRADDLE, GENERIC_CAN_SHARE_SAME_STRIKE_MUTATOR)
            .map(Strategy.CALENDAR, GENERIC_CAN_SHARE_SAME_STRIKE_MUTATOR)
            .map(Strategy.BUTTERFLY, COLLISION_DETECTING_LEG_MUTATOR)
            .map(Strategy.IRON_CONDOR, COLLISION_DETECTING_LEG_MUTATOR)
            .map(Strategy.JADE_LIZARD, new JadeLizardMutator())
            .map(Strategy.CUSTOM, GENERIC_LEG_MUTATOR)
            .map(Strategy.NONE, GENERIC_LEG_MUTATOR)
            .done();

    @Inject
    public OrderEntryMutatorService() {
    }

    public void shiftExpirationsOut(Collection<OrderEntryLeg> allLegs, List<OptionExpiration> expirations, Collection<OrderEntryLeg> legs, StrategyPlay strategyPlay) {
        shiftExpirations(allLegs, expirations, legs, strategyPlay, 1);
    }

    public void shiftExpirationsIn(Collection<OrderEntryLeg> allLegs, List<OptionExpiration> expirations, Collection<OrderEntryLeg> legs, StrategyPlay strategyPlay) {
        shiftExpirations(allLegs, expirations, legs, strategyPlay, -1);
    }

    /**
     * A positive step moves legs out and a negative step moves them in. Here the Context is built
     * from the expiration list instead of a chain.
     */
    public void shiftExpirations(Collection<OrderEntryLeg> allLegs, List<OptionExpiration> expirations, Collection<OrderEntryLeg> legsToMutate, StrategyPlay strategyPlay, int step) {
        OrderEntryMutator mutator = getMutator(strategyPlay, legsToMutate, allLegs);
        Context context = new Context(expirations, legsToMutate, allLegs, strategyPlay);

        mutator.shiftExpirations(context, step);
    }

    /**
     * Fills a map of each leg to the security it would become after the step.
     */
    public Map<OrderEntryLeg, Security> nextExpirationSecurity(List<OptionExpiration> expirations, Collection<OrderEntryLeg> legs, int step) {
        Map<OrderEntryLeg, Security> res = new HashMap<>();
        for (OrderEntryLeg leg : legs) {
            res.put(leg, OrderEntryMutationUtil.nextExpirationSecurity(expirations, leg, step));
        }
        return res;
    }

    @Deprecated
    public Map<OrderEntryLeg, Double> getQuantities(List<OrderEntryLeg> legs, int increment, NumericDirection direction) {
        // Rejects zero and negative increments. Each leg's next quantity is computed on its own
        // and returned.
        if (increment < 1) {
            throw new IllegalArgumentException();
        }

        Map<OrderEntryLeg, Double> res = new HashMap<>();

        SecurityEntriesUtil.getDeliverableQuantityGcd(legs);
        SecurityEntriesUtil.getMultiplier(legs);

        for (OrderEntryLeg leg : legs) {
            double value = OrderEntryMutationUtil.nextQuantity(leg.getQuantity(), increment, direction);
            res.put(leg, value);
        }
        return res;
    }

    public void shiftStrikesUp(OptionChain optionChain, Collection<OrderEntryLeg> legsToShift, Collection<OrderEntryLeg> allLegs) {
        shiftStrikes(optionChain, legsToShift, allLegs, 1);
    }

    public void shiftStrikesDown(OptionChain optionChain, Collection<OrderEntryLeg> legsToShift, Collection<OrderEntryLeg> allLegs) {
        shiftStrikes(optionChain, legsToShift, allLegs, -1);
    }

    /**
     * The sorted copy is reversed for upward steps. The leg at the end of the sort order then
     * moves first, so the shift always starts from the leg leading in the direction of travel.
     */
    public void shiftStrikes(OptionChain optionChain, Collection<OrderEntryLeg> legsToShift, Collection<OrderEntryLeg> allLegs, int step) {

        List<OrderEntryLeg> sortedLegs = ListUtil.copyAndSort(legsToShift);
        if (step > 0) {
            Collections.reverse(sortedLegs);
        }

        for (OrderEntryLeg leg : sortedLegs) {
            OrderEntryMutationUtil.shiftStrike(optionChain, leg, allLegs, step);
        }
    }

    public Map<OrderEntryLeg, Security> nextStrikeSecurity(OptionChain optionChain, Collection<OrderEntryLeg> legs, Collection<OrderEntryLeg> allLegs, int step) {

        Map<OrderEntryLeg, Security> res = new HashMap<>();
        for (OrderEntryLeg leg : legs) {
            res.put(leg, OrderEntryMutationUtil.nextStrikeSecurity(optionChain, leg, allLegs, step));
        }
        return res;
    }

    public boolean canExpandLegs(OptionChain optionChain, Collection<OrderEntryLeg> legsToMutate, Collection<OrderEntryLeg> allLegs, StrategyPlay strategyPlay) {

        // An empty selection is rejected before any mutator is chosen.
        if (legsToMutate.size() == 0) {
            return false;
        }

        OrderEntryMutator mutator = getMutator(strategyPlay, legsToMutate, allLegs);
        return mutator.canExpandLegs(new Context(optionChain, legsToMutate, allLegs, strategyPlay));
    }

    public void expandLegs(OptionChain optionChain, Collection<OrderEntryLeg> legsToMutate, Collection<OrderEntryLeg> allLegs, StrategyPlay strategyPlay) {

        if (legsToMutate.size() == 0) {
            return;
        }

        OrderEntryMutator mutator = getMutator(strategyPlay, legsToMutate, allLegs);
        Context context = new Context(optionChain, legsToMutate, allLegs, strategyPlay);

        // Expansion runs only when the mutator allows it, so a disallowed request leaves the legs
        // unchanged. contractLegs follows the same rule.
        if (mutator.canExpandLegs(context)) {
            mutator.expandLegs(context);
        }
    }

    public boolean canContractLegs(OptionChain optionChain, Collection<OrderEntryLeg> legsToMutate, Collection<OrderEntryLeg> allLegs, StrategyPlay strategyPlay) {

        if (legsToMutate.size() == 0) {
            return false;
        }

        OrderEntryMutator mutator = getMutator(strategyPlay, legsToMutate, allLegs);
        return mutator.canContractLegs(new Context(optionChain, legsToMutate, allLegs, strategyPlay));
    }

    public void contractLegs(OptionChain optionChain, Collection<OrderEntryLeg> legsToMutate, Collection<OrderEntryLeg> allLegs, StrategyPlay strategyPlay) {

        if (legsToMutate.size() == 0) {
            return;
        }

        OrderEntryMutator mutator = getMutator(strategyPlay, legsToMutate, allLegs);
        Context context = new Context(optionChain, legsToMutate, allLegs, strategyPlay);

        if (mutator.canContractLegs(context)) {
            mutator.contractLegs(context);
        }
    }

    /**
     * Strategy mutators such as JadeLizardMutator pick legs by sorted index, so they are used only
     * when every leg is selected. A missing play, a partial selection, or a strategy with no map
     * entry all fall back to the generic mutator.
     */
    private static OrderEntryMutator getMutator(StrategyPlay strategyPlay, Collection<OrderEntryLeg> legs, Collection<OrderEntryLeg> allLegs) {

        // no strategy play, or legs are a subset: use the generic mutator
        if (null == strategyPlay) {
            return GENERIC_LEG_MUTATOR;
        } else if (legs.size() != allLegs.size()) {
            return GENERIC_LEG_MUTATOR;
        }

        OrderEntryMutator mutator = MUTATORS.get(strategyPlay.getStrategy());
        if (null == mutator) {
            return GENERIC_LEG_MUTATOR;
        } else {
            return mutator;
        }
    }

    public void reverseOptionTypes(OptionChain optionChain, Collection<OrderEntryLeg> legs, Collection<OrderEntryLeg> allLegs) {
        for (OrderEntryLeg leg : legs) {
            OrderEntryMutationUtil.reverseOptionType(optionChain, leg, allLegs);
        }
    }

    public void setOptionTypes(OptionChain optionChain, Collection<OrderEntryLeg> legs, Collection<OrderEntryLeg> allLegs, OptionType optionType) {
        for (OrderEntryLeg leg : legs) {
            OrderEntryMutationUtil.setOptionType(optionChain, leg, allLegs, optionType);
        }
    }

    public void reverseActions(Collection<OrderEntryLeg> legs) {
        for (OrderEntryLeg leg : legs) {
            OrderEntryMutationUtil.reversePositionType(leg);
        }
    }

    @Deprecated
    public void increasePrice(OrderEntry orderEntry) {
        adjustPrice(orderEntry, 1);
    }

    @Deprecated
    public void decreasePrice(OrderEntry orderEntry) {
        adjustPrice(orderEntry, -1);
    }

    @Deprecated
    public void adjustPrice(OrderEntry entry, double amount) {
        // The sign of the current limit is dropped before the amount is added. A result that is
        // zero or negative becomes 0.01; for example, a limit of -0.5 with amount -1 gives 0.01.
        double price = Math.abs(entry.getLimitPrice());
        price += amount;
        if (NumberUtil.isZero(price) || price < 0) {
            price = 0.01;
        }
        entry.setLimitPrice(price);
    }

    @Deprecated
    public void adjustPrice(OrderEntry entry, int steps) {
        double price = getPrice(entry, steps);
        entry.setLimitPrice(price);
    }

    /**
     * Steps a single-leg option price by 0.01 below 3 and by 0.05 at or above 3, splitting the
     * steps where they cross 3. For example, 2.98 with +5 uses 2 steps to reach 3 and gives 3.15.
     * Likewise, 3.10 with -5 uses 2 steps to reach 3 and gives 2.97. Every other entry moves 0.01
     * per step, and the result is floored at 0.01.
     */
    @Deprecated
    public double getPrice(OrderEntry entry, int steps) {

        double price = Math.abs(entry.getLimitPrice());

        if (entry.isSingleLeg() && entry.getFirstLeg().isOption()) {

            if (price < 3) {
                if (price + (steps / 100d) <= 3) {
                    price += steps / 100d;
                } else {
                    steps -= (int) Math.round((3 - price) * 100);
                    price = 3 + steps * .05;
                }
            } else {
                if (price + (steps * .05) < 3) {
                    steps += (int) Math.round((price - 3) / .05);
                    price = 3 + steps / 100d;
                } else {
                    price += steps * 0.05;
                }
            }
        } else {
            price += steps * 0.01;
        }

        if (NumberUtil.isZero(price) || price < 0) {
            price = 0.01;
        }

        return price;
    }

    public void incrementQuantity(List<OrderEntryLeg> legs, Preference preference) {
        QuantityMutationUtil.adjustQuantity(legs, NumericDirection.UP, preference);
    }

    public void decrementQuantity(List<OrderEntryLeg> legs, Preference preference) {
        QuantityMutationUtil.adjustQuantity(legs, NumericDirection.DOWN, preference);
    }

    public void adjustMultiLegOptionToQuantity(List<OrderEntryLeg> legs, double quantity, Preference preference) {

        // A target below 1 throws, while null or empty legs are a no-op.
        if (quantity < 1) throw new IllegalArgumentException();
        if (null == legs || legs.isEmpty()) return;

        int minQuantity = OrderEntryMutationUtil.getMinQuantity(legs);
        double adjustment = getAdjustment(legs, quantity, minQuantity);
        NumericDirection direction = adjustment > 0 ? NumericDirection.UP : NumericDirection.DOWN;

        // A downward adjustment is dropped when the smallest leg quantity is already below the
        // target. A zero adjustment is dropped as well.
        if (minQuantity < quantity && NumericDirection.DOWN == direction) return;
        if (NumberUtil.isZero(adjustment)) return;

        // Two snapshots of the legs: the first keeps the starting quantities and the second is
        // stepped toward the target.
        QuantityMutationUtil.Quantities previousQuantities = new QuantityMutationUtil.Quantities(legs);
        QuantityMutationUtil.Quantities nextQuantities = new QuantityMutationUtil.Quantities(legs);

        for (OrderEntryLeg leg : nextQuantities.getLegs()) {
            int ratio = (int) OrderEntryMutationUtil.getRatio(minQuantity, leg);
            // The counter is a double, so a fractional adjustment rounds up; 1.5 gives two steps.
            // Each step moves a leg by its ratio, which the int cast truncates.
            for (double i = 0; i < Math.abs(adjustment); i++) {
                nextQuantities.setQuantity(leg, OrderEntryMutationUtil.nextQuantity(nextQuantities.getQuantity(leg), ratio, direction));
            }
        }

        // Applies the change from the starting to the stepped quantities, following the given
        // preference.
        QuantityMutationUtil.adjustLegQuantities(previousQuantities, nextQuantities, direction, preference);
    }

    /**
     * Target minus the first leg's quantity divided by its ratio. For example, quantity 4 with
     * ratio 2 and target 3 gives 1, one step up.
     */
    private double getAdjustment(List<OrderEntryLeg> legs, double quantity, int minQuantity) {
        OrderEntryLeg leg = legs.get(0);
        double ratio = OrderEntryMutationUtil.getRatio(minQuantity, leg);
        double currentQuantity = leg.getQuantity() / ratio;
        return quantity - currentQuantity;
    }
}
