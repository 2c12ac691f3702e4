/*
 * Maps each shown bond detail to the key that redraws it and the formatter that gives its text.
 * UiBouleField supplies null handling and drawing, so each constant only pairs a key with a
 * getter.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.model.BondDetails;
import com.cylania.util.DateFormatter;

/**
 * Fields of a bond's reference details.
 */
public enum UiBondDetails implements UiBouleField<BondDetails> {
    SYMBOL(BondDetails.Property.symbol, BondDetails::getSymbol),
    /**
     * A bond without a maturity date gives null text, so the date formatter is never called with
     * null.
     */
    MATURITY_DATE(BondDetails.Property.maturityDate,
                  details -> null == details.getMaturityDate() ? null : DateFormatter.formatShortMonthDayYear(details.getMaturityDate())),
    ;

    private final Key key;
    private final UiFormatter<BondDetails> formatter;

    UiBondDetails(final Key key, final UiFormatter<BondDetails> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public UiFormatter<BondDetails> getFormatter() {
        return formatter;
    }
}
