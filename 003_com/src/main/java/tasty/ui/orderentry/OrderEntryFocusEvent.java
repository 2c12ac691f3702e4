/*
 * Carries one focus request, an optional security entry and a target price, from the focus manager
 * to its observers. Every request is keyed by the single focus property.
 */
package tasty.ui.orderentry;

import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.trade.model.SecurityEntry;

/**
 * A request to bring a price, and the security entry it belongs to if any, into view in the
 * order entry views (curve and table).
 */
public class OrderEntryFocusEvent extends Event {

    public enum Property implements Key {
        focus
    }

    private final SecurityEntry securityEntry;
    private final double targetPrice;

    public OrderEntryFocusEvent(Object source, SecurityEntry securityEntry, double targetPrice) {
        // Every event uses the focus key, the same key the focus manager's observers register
        // under.
        super(source, Property.focus);
        this.securityEntry = securityEntry;
        this.targetPrice = targetPrice;
    }

    /**
     * The entry to focus; null when only a price was asked for.
     */
    public SecurityEntry getSecurityEntry() {
        return securityEntry;
    }

    public double getTargetPrice() {
        return targetPrice;
    }
}
