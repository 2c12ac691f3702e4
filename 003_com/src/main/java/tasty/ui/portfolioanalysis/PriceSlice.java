/*
 * Observable values of one slice, written only by update, which PriceSliceGroup.recalculateSlices
 * calls. The index fixes the slice's place between the two range ends and never changes.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.util.Percent;

/**
 * One price an underlying is evaluated at: the move of the slice (of the underlying, or of the
 * beta-weighting symbol), the underlying's own move that follows from it, and the resulting
 * underlying price.
 */
public class PriceSlice extends BouleObject {

    public enum Property implements Key {
        targetPercent,
        adjustedPriceChangePercent,
        adjustedPrice,
    }

    private final int index;
    private final BouleProperty<Percent> targetPercent = new BouleProperty<>(this, Property.targetPercent);
    private final BouleProperty<Percent> adjustedPriceChangePercent = new BouleProperty<>(this, Property.adjustedPriceChangePercent);
    private final BouleProperty<Double> adjustedPrice = new BouleProperty<>(this, Property.adjustedPrice, Double.NaN);

    PriceSlice(final int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public Percent getTargetPercent() {
        return targetPercent.get();
    }

    public Percent getAdjustedPriceChangePercent() {
        return adjustedPriceChangePercent.get();
    }

    /**
     * The underlying's price at this slice; NaN while the underlying has no price.
     */
    public double getAdjustedPrice() {
        final Double price = adjustedPrice.get();
        return null == price ? Double.NaN : price;
    }

    void update(final double targetDecimal, final double factor, final double underlyingPrice) {
        targetPercent.set(Percent.fromDecimal(targetDecimal));
        // The slice move times the factor gives the underlying's own move: 0.05 with factor 1.2
        // gives 0.06, and with a price of 100 the adjusted price is 106.
        final double adjusted = targetDecimal * factor;
        adjustedPriceChangePercent.set(Percent.fromDecimal(adjusted));
        // A move below -100%, such as -0.99 with factor 1.5 giving -1.485, would make the price
        // negative, so the price is floored at 0; a NaN underlying price stays NaN.
        adjustedPrice.set(Double.isNaN(underlyingPrice) ? Double.NaN : Math.max(0, underlyingPrice * (1 + adjusted)));
    }
}
