/*
 * Binds a field's text to one price of an order entry. setOrderEntry moves a single price observer
 * from the old entry to the new one, and each change of that price, or of the entry itself,
 * reformats the text property. Steps use the price step configuration determined from the whole
 * entry, complex when the entry has an underlying leg or several option legs. Typed input is
 * parsed with the entry's price-format security and written through applyPrice, which subclasses
 * can override. The text is then re-announced so a field showing the raw typed text is reset.
 */
package tasty.ui.orderentry.complex;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.orderEntry.util.PriceStepConfig;
import com.cylania.ui.orderEntry.util.PriceStepConfigUtil;
import com.cylania.util.NumberUtil;
import com.cylania.util.QuotePriceFormatter;

import java.util.List;

/**
 * One price of an advanced order's order entry (its limit price or its stop trigger) as the text a
 * price field shows, stepped up and down by the price steps of the entry's underlying (ten steps
 * at a time with shift) or typed in.
 */
public class AdvancedOrderPriceStepHelper extends BouleObject {

    public enum Property implements Key {
        text,
        orderEntry
    }

    /**
     * Which price of the order entry the helper edits.
     */
    public enum PriceField {
        LIMIT_PRICE(OrderEntry.Property.limitPrice),
        STOP_TRIGGER(OrderEntry.Property.stopTriggerPrice);

        private final OrderEntry.Property key;

        PriceField(OrderEntry.Property key) {
            this.key = key;
        }

        public OrderEntry.Property getKey() {
            return key;
        }

        /**
         * A null entry gives NaN, which updateText shows as the invalid-number text and step
         * treats as 0.
         */
        public double get(OrderEntry orderEntry) {
            if (null == orderEntry) {
                return Double.NaN;
            }
            return this == LIMIT_PRICE ? orderEntry.getLimitPrice() : orderEntry.getStopTriggerPrice();
        }

        /**
         * Expects a non-null entry; applyPrice is only reached after step and updatePriceFromInput
         * have checked it.
         */
        public void set(OrderEntry orderEntry, double price) {
            if (this == LIMIT_PRICE) {
                orderEntry.setLimitPrice(price);
            } else {
                orderEntry.setStopTriggerPrice(price);
            }
        }
    }

    /**
     * The number of steps one large (shift) increment or decrement moves.
     */
    static final int LARGE_MULTIPLE = 10;

    private final PriceField priceField;
    private final BouleProperty<OrderEntry> orderEntry = new BouleProperty<>(this, Property.orderEntry);
    private final BouleProperty<String> text = new BouleProperty<>(this, Property.text, QuotePriceFormatter.INVALID_NUMBER);
    /**
     * Kept as one instance so it can be removed from the previous entry when the entry changes.
     */
    private final Observer<ChangeEvent> priceObserver = event -> updateText();

    public AdvancedOrderPriceStepHelper(PriceField priceField) {
        this.priceField = priceField;
    }

    public PriceField getPriceField() {
        return priceField;
    }

    public OrderEntry getOrderEntry() {
        return orderEntry.get();
    }

    public BouleReadOnlyProperty<OrderEntry> orderEntryProperty() {
        return orderEntry.getReadOnlyProperty();
    }

    public void setOrderEntry(OrderEntry newEntry) {
        final OrderEntry oldEntry = orderEntry.get();
        if (oldEntry == newEntry) {
            // Setting the same entry again only refreshes the text and does not add the observer a
            // second time.
            updateText();
            return;
        }
        if (null != oldEntry) {
            oldEntry.removeObserver(priceField.getKey(), priceObserver);
        }
        orderEntry.set(newEntry);
        if (null != newEntry) {
            newEntry.addObserver(priceField.getKey(), priceObserver);
        }
        updateText();
    }

    public double getPrice() {
        return priceField.get(getOrderEntry());
    }

    public String getText() {
        return text.get();
    }

    public BouleReadOnlyProperty<String> textProperty() {
        return text.getReadOnlyProperty();
    }

    private void updateText() {
        final OrderEntry entry = getOrderEntry();
        final double price = priceField.get(entry);
        // A missing entry or a non-real price shows the invalid-number text instead of being
        // formatted.
        if (null == entry || !NumberUtil.isReal(price)) {
            text.set(QuotePriceFormatter.INVALID_NUMBER);
        } else {
            text.set(QuotePriceFormatter.formatRaw(price, entry));
        }
    }

    public void increment(boolean large) {
        step(true, large ? LARGE_MULTIPLE : 1);
    }

    public void decrement(boolean large) {
        step(false, large ? LARGE_MULTIPLE : 1);
    }

    private void step(boolean up, int multiple) {
        final OrderEntry entry = getOrderEntry();
        // No step is taken without an entry, or for one whose isEmpty() is true, because the step
        // configuration is determined from the entry.
        if (null == entry || entry.isEmpty()) {
            return;
        }
        final PriceStepConfig config = PriceStepConfigUtil.determineConfig(entry);
        // The complex flag is passed to the configuration's increment and decrement along with the
        // multiple.
        final boolean complex = isComplex(entry.getLegs());
        double current = priceField.get(entry);
        if (!NumberUtil.isReal(current)) {
            current = 0;
        }
        // A large step passes 10 as the multiple, so one call moves ten steps of the
        // configuration.
        final double next = up ? config.increment(current, complex, multiple) : config.decrement(current, complex, multiple);
        applyPrice(entry, next);
    }

    /**
     * Takes a typed price; text that is no price puts the current text back.
     *
     * @return true when the price was taken
     */
    public boolean updatePriceFromInput(String input) {
        final OrderEntry entry = getOrderEntry();
        if (null != entry && !entry.isEmpty()) {
            final Security security = QuotePriceFormatter.getPriceFormatSecurity(entry);
            final double price = QuotePriceFormatter.formatToDouble(input, security);
            // Unparseable or negative input is refused; in both cases the text is re-announced so
            // the field drops the typed text when it differs from the stored text.
            if (NumberUtil.isReal(price) && price >= 0) {
                applyPrice(entry, price);
                republishText(input);
                return true;
            }
        }
        republishText(input);
        return false;
    }

    /**
     * A field shows the typed text; announce the formatted one even when it did not change.
     */
    private void republishText(String typed) {
        final String current = getText();
        // Fires only when the stored text differs from the typed text: typed "1.5" with a stored
        // "1.50" announces "1.50" so the field replaces "1.5", and equal texts send nothing.
        if (null != current && !current.equals(typed)) {
            trigger(Property.text, typed, current);
        }
    }

    /**
     * Puts the new price on the entry. Subclasses route it through their manager.
     */
    protected void applyPrice(OrderEntry entry, double price) {
        priceField.set(entry, price);
    }

    /**
     * An underlying leg or more than one option leg steps as a complex order.
     */
    static boolean isComplex(List<OrderEntryLeg> legs) {
        return SecurityEntriesUtil.hasUnderlyingEntry(legs) || SecurityEntriesUtil.getOptionEntries(legs).size() > 1;
    }
}
