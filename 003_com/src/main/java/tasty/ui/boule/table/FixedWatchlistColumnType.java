/*
 * Defines the single symbol column every watchlist keeps. It draws the symbol through
 * UiQuoteDirection.SYMBOL_NET_CHANGE, sorts quotes with QuoteComparator.SYMBOL, aligns left and
 * takes the default width of BouleColumnType.
 */
package tasty.ui.boule.table;

import com.cylania.desktop.control.watchlist.model.QuoteComparator;
import com.cylania.trade.model.Quote;

import java.util.Comparator;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiQuoteDirection;
import tasty.ui.util.TextAlignment;

/**
 * The watchlist columns that are always shown.
 */
public enum FixedWatchlistColumnType implements BouleColumnType<Quote> {
    /**
     * The symbol in the net change colour.
     */
    SYMBOL,
    ;

    @Override
    public UiBouleBaseField<?, Quote> getBouleField() {
        return UiQuoteDirection.SYMBOL_NET_CHANGE;
    }

    @Override
    public Comparator<Quote> getComparator() {
        return QuoteComparator.SYMBOL;
    }

    @Override
    public TextAlignment getTextAlignment() {
        return TextAlignment.LEFT;
    }
}
