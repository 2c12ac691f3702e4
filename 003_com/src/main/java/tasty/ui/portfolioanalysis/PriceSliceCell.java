/*
 * Extends BasePriceCell with the security entry the cell belongs to and an observable theoretical
 * price. The price starts as NaN and is written through the package-private setTheoPrice. The UI
 * reads it through the getter or the read-only property.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.boule.Key;
import com.cylania.trade.model.SecurityEntry;

/**
 * The theoretical price of one security entry at one price slice, and the change of net
 * liquidating value it makes.
 */
public class PriceSliceCell extends BasePriceCell {

    public enum Property implements Key {
        theoPrice,
    }

    private final SecurityEntry securityEntry;
    private final BouleProperty<Double> theoPrice = new BouleProperty<>(this, Property.theoPrice, Double.NaN);

    public PriceSliceCell(final SecurityEntry securityEntry, final int sliceIndex) {
        super(sliceIndex);
        this.securityEntry = securityEntry;
    }

    @Override
    public SecurityEntry getSecurityEntry() {
        return securityEntry;
    }

    /**
     * Per unit; NaN while it cannot be computed.
     */
    public double getTheoPrice() {
        // A null stored value also reads as NaN, so callers only need to check for NaN.
        final Double price = theoPrice.get();
        return null == price ? Double.NaN : price;
    }

    public BouleReadOnlyProperty<Double> theoPriceProperty() {
        return theoPrice.getReadOnlyProperty();
    }

    void setTheoPrice(final double price) {
        theoPrice.set(price);
    }
}
