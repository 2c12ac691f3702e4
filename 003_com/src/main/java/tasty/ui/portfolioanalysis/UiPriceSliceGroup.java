/*
 * Formats an underlying's evaluation price for the input that shows it, binding the group's
 * underlyingLastPrice key to a formatter.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.boule.Key;

import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiFormatter;

/**
 * Fields of an underlying's price slices: the evaluation price, as its input shows it.
 */
public enum UiPriceSliceGroup implements UiBouleField<PriceSliceGroup> {
    /**
     * Uses the same formatPrice as the slice's adjusted price in UiPriceSlice, so the evaluation
     * price and the slice prices render alike.
     */
    UNDERLYING_LAST_PRICE(PriceSliceGroup.Property.underlyingLastPrice, group -> PriceSliceGroup.formatPrice(group.getUnderlyingLastPrice())),
    ;

    private final Key key;
    private final UiFormatter<PriceSliceGroup> formatter;

    UiPriceSliceGroup(final Key key, final UiFormatter<PriceSliceGroup> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public UiFormatter<PriceSliceGroup> getFormatter() {
        return formatter;
    }
}
