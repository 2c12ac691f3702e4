/*
 * Turns a price slice's properties into display text. Each constant binds a property key to a
 * formatter. The move is shown with a forced sign and the underlying's move without one. The price
 * goes through the group's shared formatter.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.boule.Key;
import com.cylania.util.Percent;

import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiFormatter;

/**
 * Fields of a price slice: its move ("+2.50%"), the underlying's own move as the range inputs take
 * it ("2.50%"), and the underlying's price at it.
 */
public enum UiPriceSlice implements UiBouleField<PriceSlice> {
    TARGET_PERCENT(PriceSlice.Property.targetPercent, slice -> signed(slice.getTargetPercent())),
    ADJUSTED_PRICE_CHANGE_PERCENT(PriceSlice.Property.adjustedPriceChangePercent, slice -> input(slice.getAdjustedPriceChangePercent())),
    ADJUSTED_PRICE(PriceSlice.Property.adjustedPrice, slice -> PriceSliceGroup.formatPrice(slice.getAdjustedPrice())),
    ;

    private final Key key;
    private final UiFormatter<PriceSlice> formatter;

    UiPriceSlice(final Key key, final UiFormatter<PriceSlice> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public UiFormatter<PriceSlice> getFormatter() {
        return formatter;
    }

    /**
     * A missing percent shows "--". A positive move gets an explicit plus: 2.5 becomes "+2.50%"
     * and -2.5 becomes "-2.50%".
     */
    static String signed(final Percent percent) {
        if (null == percent || percent.isNaN()) {
            return "--";
        }
        return String.format("%+.2f%%", percent.getPercent());
    }

    /**
     * A missing percent gives an empty string rather than dashes, and no sign is forced: 2.5
     * becomes "2.50%".
     */
    static String input(final Percent percent) {
        if (null == percent || percent.isNaN()) {
            return "";
        }
        return String.format("%.2f%%", percent.getPercent());
    }
}
