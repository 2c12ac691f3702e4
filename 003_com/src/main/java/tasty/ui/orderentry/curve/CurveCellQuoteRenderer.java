/*
 * Exposes a text and a direction property for one curve cell's quote. setCurveCell changes the
 * quote subscription only when the cell's first security differs from the current quote's. On a
 * change it observes the four price fields and resets the direction. Changes to the quote, the
 * price mode or the side go through scheduleOnce on the run loop, while setCurveCell updates at
 * once. update compares each price with the previous one to set UP or DOWN.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.util.NumberUtil;
import com.cylania.util.QuotePriceFormatterMap;

import javax.inject.Inject;

/**
 * Renders the quote of one curve cell: the price (per the curve's price mode, ask on the buy side
 * and bid on the sell side) of the first strike's option, and the direction of its last move. It
 * subscribes to the quote of the cell it is given and lets go of the previous one.
 */
public class CurveCellQuoteRenderer extends BouleObject {

    public enum Property implements Key {
        text, numericDirection
    }

    /**
     * A single formatter shared by all renderers. It formats a price for the quote's security.
     */
    private static final QuotePriceFormatterMap PRICE_FORMATTER = new QuotePriceFormatterMap();

    private final QuoteService quoteService;
    private final CurveVisibleState visibleState;
    private final ScheduleOnce scheduleOnce;
    private final BouleProperty<String> text = new BouleProperty<>(this, Property.text);
    private final BouleProperty<NumericDirection> numericDirection = new BouleProperty<>(this, Property.numericDirection, NumericDirection.SAME);
    /**
     * The same instance is registered on the quote and on the price mode, so removeObserver can
     * match it.
     */
    private final Observer<ChangeEvent> updateObserver;

    private CurveCell curveCell;
    private Quote quote;
    /**
     * Starts on the buy side, which reads the ask in BID_ASK mode.
     */
    private boolean buySide = true;
    /**
     * NaN until a first price is seen, so the first reading never sets a direction.
     */
    private double lastPrice = Double.NaN;

    @Inject
    public CurveCellQuoteRenderer(RunLoop runLoop, QuoteService quoteService, CurveVisibleState visibleState) {
        this.quoteService = quoteService;
        this.visibleState = visibleState;
        this.scheduleOnce = new ScheduleOnce(runLoop, this::update);
        // Observed changes schedule update through scheduleOnce instead of running it inline.
        this.updateObserver = event -> scheduleOnce.schedule();
        visibleState.addObserver(CurveVisibleState.Property.priceMode, updateObserver);
    }

    public void setBuySide(boolean buySide) {
        this.buySide = buySide;
        // The new side is picked up on the scheduled update.
        scheduleOnce.schedule();
    }

    public void setCurveCell(CurveCell curveCell) {
        // Reassigning the same cell does nothing, not even a refresh.
        if (this.curveCell == curveCell) {
            return;
        }
        this.curveCell = curveCell;
        Security security = null == curveCell ? null : curveCell.getFirstSecurity();
        Security current = null == quote ? null : quote.getSecurity();
        // A null-aware inequality. If the new cell's first option is the one already quoted, the
        // subscription and direction are kept and only the text is refreshed.
        if (null == security ? null != current : !security.equals(current)) {
            if (null != quote) {
                quote.removeObserver(Quote.Property.bid, updateObserver);
                quote.removeObserver(Quote.Property.ask, updateObserver);
                quote.removeObserver(Quote.Property.midPrice, updateObserver);
                quote.removeObserver(Quote.Property.last, updateObserver);
                // The old quote's observers are removed and its subscription released before the
                // next one is obtained.
                quoteService.unsubscribeQuote(quote);
            }
            quote = null == security ? null : quoteService.getQuote(security);
            if (null != quote) {
                quote.addObserver(Quote.Property.bid, updateObserver);
                quote.addObserver(Quote.Property.ask, updateObserver);
                quote.addObserver(Quote.Property.midPrice, updateObserver);
                quote.addObserver(Quote.Property.last, updateObserver);
            }
            // Resetting here stops the new security's first price from being compared with the old
            // one's.
            lastPrice = Double.NaN;
            numericDirection.set(NumericDirection.SAME);
        }
        // Runs at once, so the text matches the new cell without waiting for the run loop.
        update();
    }

    protected void update() {
        if (null == quote) {
            // Without a quote the text clears, while the last direction is kept.
            text.set(null);
            return;
        }
        double price = visibleState.getPriceMode().priceOf(quote, buySide);
        // A direction is set only when both prices are real and they differ. For example, 1.20
        // then 1.25 gives UP. An equal price keeps whatever direction was there.
        if (NumberUtil.isReal(price) && NumberUtil.isReal(lastPrice) && price != lastPrice) {
            numericDirection.set(price > lastPrice ? NumericDirection.UP : NumericDirection.DOWN);
        }
        // Stored even when NaN, which means the next real price sets no direction.
        lastPrice = price;
        // A non-real price shows as no text.
        text.set(NumberUtil.isReal(price) ? PRICE_FORMATTER.toString(price, quote.getSecurity()) : null);
    }

    public CurveCell getCurveCell() {
        return curveCell;
    }

    public String getText() {
        return text.get();
    }

    public ReadOnlyProperty<String> textProperty() {
        return text.getReadOnlyProperty();
    }

    public NumericDirection getNumericDirection() {
        return numericDirection.get();
    }

    public ReadOnlyProperty<NumericDirection> numericDirectionProperty() {
        return numericDirection.getReadOnlyProperty();
    }
}
