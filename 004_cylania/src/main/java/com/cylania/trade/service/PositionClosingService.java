/*
 * Builds closing and rolling orders for a group of positions. canClose and canRoll check the
 * group: it is not empty, stays within a size limit, shares one underlying and one chain type, and
 * belongs to a single account. close and balancedClose add a closing leg for each option position.
 * closeCoveringStockEntry must run after them, because it sizes the stock leg from option legs
 * already on the order. roll builds a limit day order whose closing legs come first, followed by
 * opening legs passed through OrderEntryMutatorService.shiftExpirations with the requested number
 * of steps.
 */
package com.cylania.trade.service;

import com.cylania.orderEntry.service.OrderEntryMutatorService;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionChainType;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.util.AccountUtil;
import com.cylania.trade.util.PositionClosingUtil;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.NumberUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.cylania.net.AppSession;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PositionClosingService {

    /**
     * Caps rolling at 2 position entries and closing at 4.
     */
    public static final int MAX_ROLLS = 2;

    private final OrderEntryMutatorService orderEntryMutatorService;

    private final OrderEntryPreferenceHelper orderEntryPreferenceHelper;
    private final OrderEntryLegHelper orderEntryLegHelper;
    private final AppSession appSession;

    @Inject
    public PositionClosingService(OrderEntryMutatorService orderEntryMutatorService,
                                  OrderEntryPreferenceHelper orderEntryPreferenceHelper,
                                  OrderEntryLegHelper orderEntryLegHelper,
                                  AppSession appSession) {
        this.orderEntryMutatorService = orderEntryMutatorService;
        this.orderEntryPreferenceHelper = orderEntryPreferenceHelper;
        this.orderEntryLegHelper = orderEntryLegHelper;
        this.appSession = appSession;
    }

    /**
     * Rejects an empty group or more than 4 entries, mixed underlyings or chain types, mixed
     * accounts, or any entry whose isValid is false, checked in that order.
     */
    public boolean canClose(List<PositionEntry> positionEntries) {
        if (positionEntries.isEmpty() || positionEntries.size() > MAX_ROLLS * 2) { // closing allows twice as many entries as rolling
            return false;
        }

        if (!SecurityEntriesUtil.sameUnderlyingAndOptionChainType(positionEntries)) {
            return false;
        }

        if (!AccountUtil.allBelongToTheSameAccount(positionEntries)) {
            return false;
        }

        for (PositionEntry entry : positionEntries) {
            if (!entry.isValid()) {
                return false;
            }
        }

        return true;
    }

    public void close(OrderEntry orderEntry, List<PositionEntry> positionEntries) {
        close(orderEntry, positionEntries, false, 0);
    }

    /**
     * With useDefaultQuantity and at least one option, each option leg is sized from
     * defaultOptionQuantity and the GCD of the option quantities, and a covering stock leg
     * follows. Otherwise, a stock-only group included, every position is closed in full. Legs are
     * appended to whatever the order already holds.
     */
    public void close(OrderEntry orderEntry, List<PositionEntry> positionEntries, boolean useDefaultQuantity, double defaultOptionQuantity) {
        if (useDefaultQuantity && !SecurityEntriesUtil.isStockOnly(positionEntries)) {
            List<PositionEntry> optionEntries = SecurityEntriesUtil.getOptionEntries(positionEntries);
            double quantityGcd = SecurityEntriesUtil.getQuantityGcd(optionEntries);
            for (PositionEntry positionEntry: optionEntries) {
                double quantity = PositionClosingUtil.closingQuantityForPosition(positionEntry, defaultOptionQuantity, quantityGcd);
                OrderEntryLeg closingLeg = PositionClosingUtil.createClosingLeg(positionEntry, quantity);
                orderEntry.getLegs().add(closingLeg);
            }
            closeCoveringStockEntry(positionEntries, orderEntry);
        } else {
            closeAllPositionQuantity(orderEntry, positionEntries);
        }
    }

    /**
     * On failure it sets an error message and adds no legs. On success it adds one leg for each
     * position, each closing the full quantity.
     */
    public void closeAllPositionQuantity(OrderEntry orderEntry, List<PositionEntry> positionEntries) {
        if (!canClose(positionEntries)) {
            orderEntry.setErrorMessage("Failed to setup closing order");
            return;
        }

        for (PositionEntry positionEntry: positionEntries) {
            orderEntry.getLegs().add(PositionClosingUtil.createClosingAllLeg(positionEntry));
        }
    }

    /**
     * Returns a new order. A stock-only group closes in full; otherwise every option leg gets the
     * same quantity, followed by a stock leg sized to cover them.
     */
    public OrderEntry balancedClose(List<PositionEntry> positionEntries) {
        OrderEntry orderEntry = new OrderEntry();
        if (SecurityEntriesUtil.isStockOnly(positionEntries)) {
            closeAllPositionQuantity(orderEntry, positionEntries);
            return orderEntry;
        }

        List<PositionEntry> optionEntries = SecurityEntriesUtil.getOptionEntries(positionEntries);
        PositionEntry stockEntry = SecurityEntriesUtil.getStockEntry(positionEntries);
        double minQuantity = getOrderMinQuantity(optionEntries, stockEntry);

        for (PositionEntry positionEntry: optionEntries) {
            OrderEntryLeg closingLeg = PositionClosingUtil.createClosingLeg(positionEntry, minQuantity);
            orderEntry.getLegs().add(closingLeg);
        }

        closeCoveringStockEntry(positionEntries, orderEntry);
        return orderEntry;
    }

    /**
     * Takes the smallest option quantity, limited by how many whole multiples of the multiplier
     * the stock holds. Example: options at 5, a multiplier of 100 and 350 shares give floor(3.5) =
     * 3, so the result is 3. With 40 shares, floor(0.4) = 0 is raised to 1, giving a result of 1.
     */
    private double getOrderMinQuantity(List<PositionEntry> optionEntries, PositionEntry stockEntry) {
        int optionMinQuantity = SecurityEntriesUtil.getMinQuantity(optionEntries);
        if (null == stockEntry) {
            return optionMinQuantity;
        }

        int multiplier = SecurityEntriesUtil.getMultiplier(optionEntries);
        double stockQuantity = Math.floor(stockEntry.getQuantity() / multiplier);
        if (NumberUtil.isZero(stockQuantity)) {
            stockQuantity = 1;
        }
        return Math.min(optionMinQuantity, stockQuantity);
    }

    /**
     * Closes stock worth the covered option quantity times the multiplier, capped at the
     * deliverable quantity. Example: 3 contracts × 100 against 250 deliverable gives 250 shares.
     * It adds nothing when there is no stock entry.
     */
    private void closeCoveringStockEntry(List<PositionEntry> positionEntries, OrderEntry orderEntry) {
        PositionEntry stockEntry = SecurityEntriesUtil.getStockEntry(positionEntries);

        if (null != stockEntry) {
            int multiplier = SecurityEntriesUtil.getMultiplier(positionEntries);
            double optionClosingQuantity = getCoveredOptionClosingQuantity(orderEntry, stockEntry);
            double stockClosingQuantity = Math.min(optionClosingQuantity * multiplier, stockEntry.getDeliverableQuantity());
            OrderEntryLeg closingLeg = PositionClosingUtil.createClosingLeg(stockEntry, stockClosingQuantity);
            orderEntry.getLegs().add(closingLeg);
        }
    }

    /**
     * When no leg is found as the covered option, falls back to the first leg, so the order must
     * already hold at least one leg.
     */
    private double getCoveredOptionClosingQuantity(OrderEntry orderEntry, PositionEntry stockEntry) {
        OrderEntryLeg coveredOption = SecurityEntriesUtil.getCoveredOptionEntry(orderEntry.getLegs(), stockEntry);

        if (null == coveredOption) { // fall back to the first leg's quantity
            return orderEntry.getLegs().get(0).getQuantity();
        }

        return coveredOption.getQuantity();
    }

    /**
     * Allows at most 2 entries. The chain type must match the one given, all entries must belong
     * to a single account, and any stock entry blocks the roll.
     */
    public boolean canRoll(List<PositionEntry> positionEntries, OptionChainType optionChainType) {
        if (positionEntries.isEmpty() || positionEntries.size() > MAX_ROLLS) {
            return false;
        }

        if (!SecurityEntriesUtil.sameUnderlyingAndOptionChainType(positionEntries, optionChainType)) {
            return false;
        }

        if (!AccountUtil.allBelongToTheSameAccount(positionEntries)) {
            return false;
        }

        // Positions that include a stock entry can't be rolled
        if (null != SecurityEntriesUtil.getStockEntry(positionEntries)) {
            return false;
        }

        return true;
    }

    public OrderEntry roll(List<PositionEntry> positionEntries, OptionChain optionChain, List<OptionExpiration> expirations) {
        return roll(positionEntries, optionChain, expirations, 1);
    }

    /**
     * A failed check returns an order built by orderEntryError instead of null. On success it
     * builds a limit day order from the rolling legs.
     */
    public OrderEntry roll(List<PositionEntry> positionEntries, OptionChain optionChain, List<OptionExpiration> expirations, int stepsOut) {
        if (!canRoll(positionEntries, optionChain.getOptionChainType())) {
            return PositionClosingUtil.orderEntryError("Failed to setup rolling order");
        }

        OrderEntry orderEntry = new OrderEntry();
        orderEntry.setOrderType(OrderType.LIMIT);
        orderEntry.setTimeInForce(TimeInForce.DAY);

        List<OrderEntryLeg> legs = createRollingLegs(positionEntries, expirations, stepsOut);
        orderEntry.getLegs().addAll(legs);
        return orderEntry;
    }

    public List<OrderEntryLeg> createRollingLegs(List<PositionEntry> positionEntries, List<OptionExpiration> expirations) {
        return createRollingLegs(positionEntries, expirations, 1);
    }

    /**
     * Each position yields a full closing leg and an opening leg. Both lists are passed with
     * stepsOut to shiftExpirations before the opening legs are appended, so the result lists all
     * closing legs followed by all opening legs, twice the number of positions.
     */
    public List<OrderEntryLeg> createRollingLegs(List<PositionEntry> positionEntries, List<OptionExpiration> expirations, int stepsOut) {
        List<OrderEntryLeg> legs = new ArrayList<>(positionEntries.size() * 2);
        Collection<OrderEntryLeg> openingLegs = new ArrayList<>(positionEntries.size());
        for (PositionEntry positionEntry: positionEntries) {
            OrderEntryLeg closingLeg = PositionClosingUtil.createClosingAllLeg(positionEntry);
            legs.add(closingLeg);

            OrderEntryLeg openingLeg = PositionClosingUtil.createOpeningLeg(positionEntry);
            openingLegs.add(openingLeg);
        }

        orderEntryMutatorService.shiftExpirations(legs, expirations, openingLegs, null, stepsOut);
        legs.addAll(openingLegs);
        return legs;
    }
}
