/*
 * Pairs quote prices with the quote's own direction properties, so a field can be drawn as text
 * and coloured by the last move. Each constant holds a text key and formatter, plus a separate
 * direction key and getter. The constructor builds a list of observed keys once: the text key,
 * then the direction key, then any extra keys. getObservedKeys hands out that list, so a caller
 * watching it sees a change of price, direction or exchange code.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Quote;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.QuotePriceFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/**
 * Quote prices that also colour their view by the way the price last moved.
 */
public enum UiQuoteDirection implements UiBouleDirectionField<Quote> {
    /**
     * Plain prices observe only their price key and direction key; the exchange code is neither
     * shown nor watched.
     */
    BID(Quote.Property.bid,
        quote -> QuotePriceFormatter.format(quote.getBid(), quote.getSecurity()),
        Quote.Property.bidDirection, Quote::getBidDirection),
    /**
     * The exchange code is written after the price and takes the price's colour.
     */
    BID_WITH_EXCHANGE(Quote.Property.bid,
        quote -> QuotePriceFormatter.format(quote.getBid(), quote.getSecurity(), quote.getBidExchangeCode()),
        Quote.Property.bidDirection, Quote::getBidDirection,
        Quote.Property.bidExchangeCode),
    ASK(Quote.Property.ask,
        quote -> QuotePriceFormatter.format(quote.getAsk(), quote.getSecurity()),
        Quote.Property.askDirection, Quote::getAskDirection),
    ASK_WITH_EXCHANGE(Quote.Property.ask,
        quote -> QuotePriceFormatter.format(quote.getAsk(), quote.getSecurity(), quote.getAskExchangeCode()),
        Quote.Property.askDirection, Quote::getAskDirection,
        Quote.Property.askExchangeCode),
    LAST_PRICE(Quote.Property.last,
        quote -> QuotePriceFormatter.format(quote.getLast(), quote.getSecurity()),
        Quote.Property.lastDirection, Quote::getLastDirection),
    LAST_PRICE_WITH_EXCHANGE(Quote.Property.last,
        quote -> QuotePriceFormatter.format(quote.getLast(), quote.getSecurity(), quote.getLastExchangeCode()),
        Quote.Property.lastDirection, Quote::getLastDirection,
        Quote.Property.lastExchangeCode),
    /**
     * Absolute and percent change share changeDirection, so both always show the same colour.
     */
    NET_CHANGE(Quote.Property.change,
        quote -> QuotePriceFormatter.format(quote.getChange(), quote.getSecurity()),
        Quote.Property.changeDirection, Quote::getChangeDirection),
    NET_CHANGE_PERCENT(Quote.Property.changePercent,
        quote -> DataFormatUtil.netChangePercent(quote.getChangePercent()),
        Quote.Property.changeDirection, Quote::getChangeDirection),
    /**
     * The symbol itself in the net change colour.
     */
    SYMBOL_NET_CHANGE(Quote.Property.security,
        quote -> null == quote.getSecurity() ? null : quote.getSecurity().getSymbol(),
        Quote.Property.changeDirection, Quote::getChangeDirection),
    ;

    private final Key key;
    private final UiFormatter<Quote> formatter;
    /**
     * Kept apart from key because a price and its direction are distinct quote properties, such as
     * bid and bidDirection.
     */
    private final Key directionKey;
    private final Function<Quote, NumericDirection> directionGetter;
    /**
     * The order is fixed: text key, direction key, then the extra keys. The list is unmodifiable,
     * so callers cannot add to it.
     */
    private final List<Key> observedKeys;

    UiQuoteDirection(final Key key, final UiFormatter<Quote> formatter,
                     final Key directionKey, final Function<Quote, NumericDirection> directionGetter,
                     final Key... extraKeys) {
        this.key = key;
        this.formatter = formatter;
        this.directionKey = directionKey;
        this.directionGetter = directionGetter;
        // A mutable copy is made first because Arrays.asList returns a fixed-size list whose
        // addAll would throw UnsupportedOperationException.
        final List<Key> keys = new ArrayList<>(Arrays.asList(key, directionKey));
        keys.addAll(Arrays.asList(extraKeys));
        this.observedKeys = Collections.unmodifiableList(keys);
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public UiFormatter<Quote> getFormatter() {
        return formatter;
    }

    @Override
    public Key getDirectionKey() {
        return directionKey;
    }

    @Override
    public Function<Quote, NumericDirection> getDirectionGetter() {
        return directionGetter;
    }

    @Override
    public List<Key> getObservedKeys() {
        return observedKeys;
    }
}
