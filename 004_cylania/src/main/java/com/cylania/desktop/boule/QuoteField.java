/*
 * Defines shared field definitions for quote displays, each tying a quote property key to the text
 * it produces. Price-like fields also carry a direction key and getter used to style the cell.
 * Prices go through the quote price formatter with the quote's security, and exchange codes borrow
 * their own price's direction so both cells style alike. The private constructor keeps the class a
 * holder of constants.
 */
package com.cylania.desktop.boule;

import com.cylania.trade.model.Quote;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.QuotePriceFormatter;

public final class QuoteField {
    private QuoteField() {}

    /**
     * The symbol is re-read whenever the security property changes.
     */
    public static final BouleField<Quote> SYMBOL = new SimpleBouleField<>(Quote.Property.security,
            quote -> quote.getSecurity().getSymbol());
    /**
     * Ask price text follows the ask key, while its direction follows a separate askDirection key,
     * so the styling can change on its own event.
     */
    public static final BouleDirectionField<Quote> ASK = new BouleDirectionField<>(
            Quote.Property.ask,
            quote -> QuotePriceFormatter.format(quote.getAsk(), quote.getSecurity()),
            Quote.Property.askDirection, Quote::getAskDirection);
    /**
     * The ask exchange code is shown as-is but styled by the ask direction, so it matches the ask
     * price beside it.
     */
    public static final BouleDirectionField<Quote> ASK_EXCHANGE_CODE = new BouleDirectionField<>(
            Quote.Property.askExchangeCode,
            Quote::getAskExchangeCode,
            Quote.Property.askDirection, Quote::getAskDirection);
    public static final SimpleBouleField<Quote> ASK_SIZE = new SimpleBouleField<>(
            Quote.Property.askSize,
            quote -> DataFormatUtil.bidAskSize(quote.getAskSize()));
    /**
     * The bid fields mirror the ask fields using the bid keys.
     */
    public static final BouleDirectionField<Quote> BID = new BouleDirectionField<>(
            Quote.Property.bid,
            quote -> QuotePriceFormatter.format(quote.getBid(), quote.getSecurity()),
            Quote.Property.bidDirection, Quote::getBidDirection);
    public static final BouleDirectionField<Quote> BID_EXCHANGE_CODE = new BouleDirectionField<>(
            Quote.Property.bidExchangeCode,
            Quote::getBidExchangeCode,
            Quote.Property.bidDirection, Quote::getBidDirection);
    public static final SimpleBouleField<Quote> BID_SIZE = new SimpleBouleField<>(
            Quote.Property.bidSize,
            quote -> DataFormatUtil.bidAskSize(quote.getBidSize()));
    /**
     * Mid price is a computed field with text only and carries no direction.
     */
    public static final BouleComputedField<Quote> MID_PRICE = new BouleComputedField<>(
            Quote.Property.midPrice,
            quote -> QuotePriceFormatter.format(quote.getMidPrice(), quote.getSecurity()));

    /**
     * Net change and its percent are computed fields that share the change direction key, so both
     * cells turn together.
     */
    public static final BouleDirectionField<Quote> NET_CHANGE_PERCENT = new BouleComputedDirectionField<>(
            Quote.Property.changePercent,
            quote -> DataFormatUtil.netChangePercent(quote.getChangePercent()),
            Quote.Property.changeDirection,
            Quote::getChangeDirection);
    public static final BouleDirectionField<Quote> NET_CHANGE = new BouleComputedDirectionField<>(
            Quote.Property.change,
            quote -> QuotePriceFormatter.format(quote.getChange(), quote.getSecurity()),
            Quote.Property.changeDirection,
            Quote::getChangeDirection);
    /**
     * Shows the symbol again, this time styled by the change direction.
     */
    public static final BouleDirectionField<Quote> SYMBOL_NET_CHANGE = new BouleDirectionField<>(
            Quote.Property.security,
            quote -> quote.getSecurity().getSymbol(),
            Quote.Property.changeDirection,
            Quote::getChangeDirection);
    public static final BouleDirectionField<Quote> LAST_PRICE = new BouleDirectionField<>(
            Quote.Property.last,
            quote -> QuotePriceFormatter.format(quote.getLast(), quote.getSecurity()),
            Quote.Property.lastDirection,
            Quote::getLastDirection);
    public static final BouleDirectionField<Quote> LAST_EXCHANGE_CODE = new BouleDirectionField<>(
            Quote.Property.lastExchangeCode,
            Quote::getLastExchangeCode,
            Quote.Property.lastDirection, Quote::getLastDirection);
    /**
     * Volume uses the magnitude number format instead of a price format, since it is a count
     * rather than a price.
     */
    public static final SimpleBouleField<Quote> VOLUME = new SimpleBouleField<>(
            Quote.Property.volume,
            quote -> NumberFormatUtil.magnitude(quote.getVolume()));
    /**
     * Description and exchange are shown exactly as the quote holds them.
     */
    public static final SimpleBouleField<Quote> DESCRIPTION = new SimpleBouleField<>(
            Quote.Property.description,
            Quote::getDescription);
    public static final SimpleBouleField<Quote> EXCHANGE = new SimpleBouleField<>(
            Quote.Property.exchange,
            Quote::getExchange);
    /**
     * Day high, low, open and close use the same price formatting as bid and ask, with no
     * direction.
     */
    public static final SimpleBouleField<Quote> DAY_HIGH = new SimpleBouleField<>(
            Quote.Property.high,
            quote -> QuotePriceFormatter.format(quote.getHigh(), quote.getSecurity()));
    public static final SimpleBouleField<Quote> DAY_LOW = new SimpleBouleField<>(
            Quote.Property.low,
            quote -> QuotePriceFormatter.format(quote.getLow(), quote.getSecurity()));
    public static final SimpleBouleField<Quote> OPEN = new SimpleBouleField<>(
            Quote.Property.open,
            quote -> QuotePriceFormatter.format(quote.getOpen(), quote.getSecurity()));
    public static final SimpleBouleField<Quote> CLOSE = new SimpleBouleField<>(
            Quote.Property.close,
            quote -> QuotePriceFormatter.format(quote.getClose(), quote.getSecurity()));
}
