/*
 * Adjusts the quantity and prices of the order currently held by the entry manager, and provides
 * the static stepping rules that the order entry helper also uses to derive stop prices. Each
 * instance method fetches the manager's leg or order entry, does nothing when it is null, and
 * writes back a value computed by the static helpers. Quantity steps snap to multiples of the
 * manager's quantity step. Price steps delegate to the manager's PriceStepConfig and return the
 * price unchanged when that config is null or the multiplier is below one.
 */
package com.cylania.ui.orderEntry.activetrader;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Quote;
import com.cylania.ui.orderEntry.util.PriceStepConfig;

public class ActiveTraderOrderEntryMutator {
    private final ActiveTraderUnderlyingEntryManager manager;

    public ActiveTraderOrderEntryMutator(ActiveTraderUnderlyingEntryManager manager) {
        this.manager = manager;
    }

    /**
     * Increments quantity using quantityStep
     */
    public void incrementQuantity() {
        OrderEntryLeg orderEntryLeg = manager.getOrderEntryLeg();
        if (null == orderEntryLeg) return;

        int quantityStep = manager.getQuantityStep();
        // The leg's double quantity is truncated to an int before stepping.
        int quantity = nextIncrementQuantity((int) orderEntryLeg.getQuantity(), quantityStep);
        orderEntryLeg.setQuantity(quantity);
    }

    /**
     * A step below one leaves the quantity unchanged. Otherwise the result is the next multiple of
     * the step above the quantity: quantity 10 with step 4 gives 14, and 14 % 4 = 2 is subtracted,
     * leaving 12.
     */
    public static int nextIncrementQuantity(int quantity, int quantityStep) {
        if (quantityStep < 1) return quantity;

        // increment quantityStep  3, 4 -> 6, 3 -> 6, 6 -> 9
        int next = quantity + quantityStep ;
        final int mod = next % quantityStep;
        if (mod != 0)
            next -= mod;

        return next;
    }

    public void decrementQuantity() {
        OrderEntryLeg orderEntryLeg = manager.getOrderEntryLeg();
        if (null == orderEntryLeg) return;

        int quantityStep = manager.getQuantityStep();
        int quantity = nextDecrementQuantity((int) orderEntryLeg.getQuantity(), quantityStep);
        orderEntryLeg.setQuantity(quantity);
    }

    /**
     * A decrement that would fall below one leaves the quantity unchanged, and one that lands
     * below a full step returns the step itself. Otherwise the result is rounded up to a multiple
     * of the step: quantity 20 with step 6 gives 14, 14 % 6 = 2, and adding 4 yields 18.
     */
    public static int nextDecrementQuantity(int quantity, int quantityStep) {
        if (quantityStep < 1) return quantity;

        // quantityStep 3, 4 -> 3, 3 -> 3, 6 -> 3, 124 -> 123
        int next = quantity - quantityStep;
        if (next < 1) return quantity;
        if (next < quantityStep) return quantityStep;

        // fix mod
        final int mod = next % quantityStep;
        if (mod != 0)
            next += quantityStep - mod;

        return next;
    }


    /**
     * The TickSize variants move the price by one config step, and the Multiplier variants move it
     * by the manager's price step multiplier in steps.
     */
    public void incrementStopTriggerPriceByTickSize() {
        OrderEntry orderEntry = manager.getOrderEntry();
        if (null == orderEntry) return;

        PriceStepConfig priceStepConfig = manager.getPriceStepConfig();
        double price = nextIncrementPrice(orderEntry.getStopTriggerPrice(), priceStepConfig, 1);
        orderEntry.setStopTriggerPrice(price);
    }
    public void incrementLimitPriceByTickSize() {
        OrderEntry orderEntry = manager.getOrderEntry();
        if (null == orderEntry) return;

        PriceStepConfig priceStepConfig = manager.getPriceStepConfig();
        double price = nextIncrementPrice(orderEntry.getLimitPrice(), priceStepConfig, 1);
        orderEntry.setLimitPrice(price);
    }

    public void incrementStopTriggerPriceByMultiplier() {
        OrderEntry orderEntry = manager.getOrderEntry();
        if (null == orderEntry) return;

        PriceStepConfig priceStepConfig = manager.getPriceStepConfig();
        int priceStepMultiplier = manager.getPriceStepMultiplier();
        double price = nextIncrementPrice(orderEntry.getStopTriggerPrice(), priceStepConfig, priceStepMultiplier);
        orderEntry.setStopTriggerPrice(price);
    }

    public void incrementLimitPriceByMultiplier() {
        OrderEntry orderEntry = manager.getOrderEntry();
        if (null == orderEntry) return;

        PriceStepConfig priceStepConfig = manager.getPriceStepConfig();
        int priceStepMultiplier = manager.getPriceStepMultiplier();
        double price = nextIncrementPrice(orderEntry.getLimitPrice(), priceStepConfig, priceStepMultiplier);
        orderEntry.setLimitPrice(price);
    }

    /**
     * With no config or a multiplier below one the price is returned as is, so a multiplier of
     * zero makes every stepping call a no-op.
     */
    public static double nextIncrementPrice(double price, PriceStepConfig priceStepConfig, int priceStepMultiplier) {
        if (null == priceStepConfig || priceStepMultiplier < 1)
            return price;

        return priceStepConfig.incrementForUnderlyingOnly(price, priceStepMultiplier);
    }

    public void decrementStopTriggerPriceByTickSize() {
        OrderEntry orderEntry = manager.getOrderEntry();
        if (null == orderEntry) return;

        PriceStepConfig priceStepConfig = manager.getPriceStepConfig();
        double price = nextDecrementPrice(orderEntry.getStopTriggerPrice(), priceStepConfig, 1);
        orderEntry.setStopTriggerPrice(price);
    }
    public void decrementLimitPriceByTickSize() {
        OrderEntry orderEntry = manager.getOrderEntry();
        if (null == orderEntry) return;

        PriceStepConfig priceStepConfig = manager.getPriceStepConfig();
        double price = nextDecrementPrice(orderEntry.getLimitPrice(), priceStepConfig, 1);
        orderEntry.setLimitPrice(price);
    }

    public void decrementStopTriggerPriceByMultiplier() {
        OrderEntry orderEntry = manager.getOrderEntry();
        if (null == orderEntry) return;

        PriceStepConfig priceStepConfig = manager.getPriceStepConfig();
        int priceStepMultiplier = manager.getPriceStepMultiplier();
        double price = nextDecrementPrice(orderEntry.getStopTriggerPrice(), priceStepConfig, priceStepMultiplier);
        orderEntry.setStopTriggerPrice(price);
    }

    public void decrementLimitPriceByMultiplier() {
        OrderEntry orderEntry = manager.getOrderEntry();
        if (null == orderEntry) return;

        PriceStepConfig priceStepConfig = manager.getPriceStepConfig();
        int priceStepMultiplier = manager.getPriceStepMultiplier();
        double price = nextDecrementPrice(orderEntry.getLimitPrice(), priceStepConfig, priceStepMultiplier);
        orderEntry.setLimitPrice(price);
    }


    public static double nextDecrementPrice(double price, PriceStepConfig priceStepConfig, int priceStepMultiplier) {
        if (null == priceStepConfig || priceStepMultiplier < 1)
            return price;

        return priceStepConfig.decrementForUnderlyingOnly(price, priceStepMultiplier);
    }

    /**
     * Debit actions step down and all other actions step up, each by priceOffsetMultiplier steps
     * of the config.
     */
    public static double getOffsetPrice(Action action, double price, PriceStepConfig priceStepConfig, int priceOffsetMultiplier) {
        if (action.isDebit())
            return nextDecrementPrice(price, priceStepConfig, priceOffsetMultiplier);
        return nextIncrementPrice(price, priceStepConfig, priceOffsetMultiplier);
    }

    /**
     * Grabs initial stop trigger price based on passed in action and quote
     */
    public static double getStopTriggerPrice(Action action, Quote quote) {
        // startOrder uses this as the initial trigger, so a debit order starts at the current ask
        // and any other order at the current bid.
        if (action.isDebit()) return quote.getAsk();
        return quote.getBid();
    }

    /**
     * Moves in the opposite direction to getOffsetPrice: debit actions place the limit above the
     * trigger and all others below it, while a multiplier below one returns the trigger itself.
     */
    public static double getStopOffsetPrice(Action action, double stopTriggerPrice, PriceStepConfig priceStepConfig, int priceOffsetMultiplier) {
        if (action.isDebit()) return nextIncrementPrice(stopTriggerPrice, priceStepConfig, priceOffsetMultiplier);
        return nextDecrementPrice(stopTriggerPrice, priceStepConfig, priceOffsetMultiplier);
    }

    public double normalizePrice(double price, boolean roundUp) {
        final PriceStepConfig priceStepConfig = manager.getPriceStepConfig();
        // Normalizes against the config's own step, which is passed for both step arguments.
        return priceStepConfig.normalizeStep(price, priceStepConfig.getStep(), priceStepConfig.getStep(), roundUp);
    }
}
