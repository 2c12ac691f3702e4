/*
 * Row for a copied order leg whose quantity edits write straight into the leg and then call the
 * changed callback, which the manager wires to schedule a recalculation.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Quote;

/**
 * The row of a simulated position copied from an order entry leg; its quantity can be stepped or
 * typed.
 */
public class OrderEntryLegRowEntry extends SecurityEntryRowEntry<OrderEntryLeg> {

    /**
     * Run after each applied quantity change.
     */
    private final Runnable changed;

    public OrderEntryLegRowEntry(final PriceSliceGroup priceSliceGroup, final OrderEntryLeg leg, final Quote quote,
                                 final OptionExpirationHeaderRowEntry expirationEntry, final Runnable changed) {
        super(priceSliceGroup, leg, quote, expirationEntry);
        this.changed = changed;
    }

    public void incrementQuantity() {
        setQuantity(getSecurityEntry().getQuantity() + 1);
    }

    /**
     * Never below one.
     */
    public void decrementQuantity() {
        setQuantity(Math.max(1, getSecurityEntry().getQuantity() - 1));
    }

    /**
     * Typed text such as "3"; text that is no positive number is ignored.
     */
    public void handleQuantityInput(final String text) {
        if (null == text) {
            return;
        }
        try {
            // Commas are stripped before parsing, so "1,200" sets 1200, while "abc", "0" and "-2"
            // leave the quantity as it was.
            final double quantity = Double.parseDouble(text.replace(",", "").trim());
            if (quantity > 0) {
                setQuantity(quantity);
            }
        } catch (NumberFormatException e) {
            // keeps the quantity
        }
    }

    private void setQuantity(final double quantity) {
        // An unchanged quantity returns early, so the callback runs only on a real change.
        if (quantity == getSecurityEntry().getQuantity()) {
            return;
        }
        getSecurityEntry().setQuantity(quantity);
        changed.run();
    }
}
