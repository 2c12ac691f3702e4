/*
 * Lists the quote details offered for the active symbol's header, each constant naming the quote
 * field whose text it shows. The enum keeps the interface defaults for alignment, width and
 * comparator. Its getComparator is therefore null, so none of these entries sort.
 */
package tasty.ui.boule.table;

import com.cylania.trade.model.Quote;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiQuote;
import tasty.ui.boule.UiQuoteDirection;
import tasty.ui.boule.UiQuoteMulti;
import tasty.ui.boule.UiUnderlyingQuote;

/**
 * The details the header of the active symbol can show, in the order the settings offer them.
 */
public enum ActiveSymbolDetailsColumnType implements BouleColumnType<Quote> {
    IV_RANK(UiUnderlyingQuote.IV_RANK),
    LAST_PRICE_WITH_SIZE(UiQuoteMulti.LAST_PRICE_WITH_SIZE),
    NET_CHANGE(UiQuoteDirection.NET_CHANGE),
    NET_CHANGE_PERCENT(UiQuoteDirection.NET_CHANGE_PERCENT),
    BID_ASK(UiQuoteMulti.BID_ASK),
    BID_ASK_SIZE(UiQuoteMulti.BID_ASK_SIZE),
    VOLUME(UiQuote.VOLUME),
    ;

    private final UiBouleBaseField<?, Quote> bouleField;

    ActiveSymbolDetailsColumnType(final UiBouleBaseField<?, Quote> bouleField) {
        this.bouleField = bouleField;
    }

    @Override
    public UiBouleBaseField<?, Quote> getBouleField() {
        return bouleField;
    }
}
