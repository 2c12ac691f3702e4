/*
 * Formats the theoretical price of a security entry's price cell for its tooltip, binding the
 * cell's property key to that formatter.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.boule.Key;

import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiFormatter;

/**
 * Fields of the price cell of a security entry: its theoretical price, as its tooltip shows it.
 */
public enum UiPriceSliceCell implements UiBouleField<PriceSliceCell> {
    /**
     * NaN, as for an option with no volatility or a slice with no price, shows "Theo: --";
     * otherwise two decimals, so 3.4 gives "Theo: 3.40".
     */
    THEO_PRICE(PriceSliceCell.Property.theoPrice, cell -> Double.isNaN(cell.getTheoPrice())
            ? "Theo: --" : String.format("Theo: %.2f", cell.getTheoPrice())),
    ;

    private final Key key;
    private final UiFormatter<PriceSliceCell> formatter;

    UiPriceSliceCell(final Key key, final UiFormatter<PriceSliceCell> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public UiFormatter<PriceSliceCell> getFormatter() {
        return formatter;
    }
}
