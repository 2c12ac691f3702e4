/*
 * Maps each display mode both to a price read from a Quote and to the Quote property that holds
 * it. This lets the value read and the property observed stay paired.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.Quote;

/**
 * Which price of an option quote the curve cells show.
 */
public enum CurveCellPriceMode {
    /** The ask on the buy side, the bid on the sell side. */
    BID_ASK("Bid/Ask"),
    MID("Mid"),
    LAST("Last");

    /**
     * Label shown for the mode.
     */
    private final String title;

    CurveCellPriceMode(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public double priceOf(Quote quote, boolean buySide) {
        if (null == quote) {
            // NaN is what the quote renderer treats as having no price, so a null quote leaves the
            // cell blank.
            return Double.NaN;
        }
        switch (this) {
            case MID:
                return quote.getMidPrice();
            case LAST:
                return quote.getLast();
            // Reached only by BID_ASK.
            default:
                return buySide ? quote.getAsk() : quote.getBid();
        }
    }

    /**
     * Must follow the same cases as priceOf, and a new mode needs a branch in both.
     */
    public Quote.Property propertyOf(boolean buySide) {
        switch (this) {
            case MID:
                return Quote.Property.midPrice;
            case LAST:
                return Quote.Property.last;
            default:
                return buySide ? Quote.Property.ask : Quote.Property.bid;
        }
    }
}
