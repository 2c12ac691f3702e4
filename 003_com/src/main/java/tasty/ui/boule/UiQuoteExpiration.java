/*
 * Gives one option expiration of a quote its text fields. The single constant is keyed to the
 * expiration's implied volatility property and formats it with DataFormatUtil's option implied
 * volatility format. getKey and getFormatter return the values fixed at construction.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.QuoteExpiration;
import com.cylania.trade.util.DataFormatUtil;

/**
 * Fields of one option expiration of a quote.
 */
public enum UiQuoteExpiration implements UiBouleField<QuoteExpiration> {
    IMPLIED_VOLATILITY(QuoteExpiration.Property.impliedVolatility,
                       expiration -> DataFormatUtil.optionImpliedVolatility(expiration.getImpliedVolatility())),
    ;

    private final Key key;
    private final UiFormatter<QuoteExpiration> formatter;

    UiQuoteExpiration(final Key key, final UiFormatter<QuoteExpiration> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public UiFormatter<QuoteExpiration> getFormatter() {
        return formatter;
    }
}
