/*
 * Ties one price field of a bracket's order to a callback. When the base helper applies a price,
 * this subclass does not set the price itself; it forwards the order entry, its own price field
 * and the price to the PriceSetter.
 */
package tasty.ui.orderentry.complex.bracket;

import com.cylania.trade.model.OrderEntry;

import tasty.ui.orderentry.complex.AdvancedOrderPriceStepHelper;

/**
 * A price of one of a bracket's orders (trigger, close at profit, stop loss). Prices the user sets
 * go to the bracket manager, which puts them on the order and works out the bracket again.
 */
public class BracketPriceStepHelper extends AdvancedOrderPriceStepHelper {

    /**
     * Takes a price the user set for an order of the bracket.
     */
    @FunctionalInterface
    public interface PriceSetter {
        void setPrice(OrderEntry orderEntry, PriceField priceField, double price);
    }

    private final PriceSetter priceSetter;

    public BracketPriceStepHelper(PriceField priceField, PriceSetter priceSetter) {
        super(priceField);
        this.priceSetter = priceSetter;
    }

    @Override
    protected void applyPrice(OrderEntry entry, double price) {
        // The field given at construction tells the setter which of the bracket's prices the user
        // changed.
        priceSetter.setPrice(entry, getPriceField(), price);
    }
}
