/*
 * Formats fields of a fixed income settlement price. The single constant watches the close yield
 * to maturity property and renders it with NumberFormatUtil.percentWithFraction2. getKey and
 * getFormatter return the key and formatter fixed for the constant.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.model.SettlementPrice;
import com.cylania.util.NumberFormatUtil;

/**
 * Fields of a settlement price of a fixed income security.
 */
public enum UiSettlementPrice implements UiBouleField<SettlementPrice> {
    CLOSE_YIELD_TO_MATURITY(SettlementPrice.Property.closeYieldToMaturity,
                            price -> NumberFormatUtil.percentWithFraction2(price.getCloseYieldToMaturity())),
    ;

    private final Key key;
    private final UiFormatter<SettlementPrice> formatter;

    UiSettlementPrice(final Key key, final UiFormatter<SettlementPrice> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public UiFormatter<SettlementPrice> getFormatter() {
        return formatter;
    }
}
