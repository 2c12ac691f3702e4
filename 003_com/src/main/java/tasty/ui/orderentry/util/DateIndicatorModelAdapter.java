/*
 * Each subclass picks the event date out of a StockQuote and names the quote keys that announce a
 * change of it; the base class does the rest. Construction, readiness changes and changes of those
 * keys all schedule update on the run loop. update finds the current stock quote and, when it
 * differs from the old one, moves quoteObserver from the old quote to the new one. It then
 * recomputes the date, its short month-day text and the visible flag.
 */
package tasty.ui.orderentry.util;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.util.DateFormatter;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

/**
 * A date the order entry marks across the expirations (the next earnings report or the dividend
 * date of the underlying): the date, its text, and whether it is shown (known and not past).
 */
public abstract class DateIndicatorModelAdapter extends BouleObject {

    public enum Property implements Key {
        indicatorHappensAt, indicatorHappensAtFormatted, stockQuote, visible
    }

    private final OrderEntryLoadingState loadingState;
    private final ScheduleOnce scheduleOnce;
    /**
     * A single stored observer instance, so removeObserver detaches exactly the reference that
     * addObserver attached.
     */
    private final Observer<ChangeEvent> quoteObserver;
    private final BouleProperty<Date> indicatorHappensAt = new BouleProperty<>(this, Property.indicatorHappensAt);
    private final BouleProperty<String> indicatorHappensAtFormatted = new BouleProperty<>(this, Property.indicatorHappensAtFormatted);
    /**
     * The stock quote currently observed, kept so that update can tell when it changes and unhook
     * the old one.
     */
    private final BouleProperty<StockQuote> stockQuote = new BouleProperty<>(this, Property.stockQuote);
    private final BouleBooleanProperty visible = new BouleBooleanProperty(this, Property.visible, false);

    protected DateIndicatorModelAdapter(RunLoop runLoop, OrderEntryLoadingState loadingState) {
        this.loadingState = loadingState;
        this.scheduleOnce = new ScheduleOnce(runLoop, this::update);
        this.quoteObserver = event -> scheduleOnce.schedule();
        loadingState.addObserver(OrderEntryLoadingState.Property.ready, event -> scheduleOnce.schedule());
        // Runs a first update without waiting for a readiness change.
        scheduleOnce.schedule();
    }

    /** The date of the event in the quote, null when unknown. */
    protected abstract Date dateOf(StockQuote quote);

    /** The keys under which the quote announces a change of that date. */
    protected abstract Key[] dateKeys();

    protected void update() {
        // Before ready, the quote is treated as absent, so the indicator is cleared and hidden.
        UnderlyingQuote underlyingQuote = loadingState.isReady() ? loadingState.getUnderlyingQuote() : null;
        // An underlying quote that is not a StockQuote gives no date.
        StockQuote quote = underlyingQuote instanceof StockQuote ? (StockQuote) underlyingQuote : null;
        StockQuote old = stockQuote.get();
        // Compared by identity, so the same quote object keeps its observers and is not registered
        // twice.
        if (old != quote) {
            for (Key key : dateKeys()) {
                if (null != old) {
                    old.removeObserver(key, quoteObserver);
                }
                if (null != quote) {
                    quote.addObserver(key, quoteObserver);
                }
            }
            stockQuote.set(quote);
        }
        Date date = null == quote ? null : dateOf(quote);
        indicatorHappensAt.set(date);
        indicatorHappensAtFormatted.set(null == date ? null : DateFormatter.formatShortMonthDay(date));
        // Example: a date at midnight today is not before the start of today, so it is shown; one
        // at 23:59 yesterday is hidden. Visibility is recomputed only when update runs, not when
        // the day changes.
        visible.setValue(null != date && !date.before(startOfToday()));
    }

    private static Date startOfToday() {
        // Midnight of the current day in the JVM's default time zone and calendar.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public Date getIndicatorHappensAt() {
        return indicatorHappensAt.get();
    }

    public String getIndicatorHappensAtFormatted() {
        return indicatorHappensAtFormatted.get();
    }

    public StockQuote getStockQuote() {
        return stockQuote.get();
    }

    public boolean isVisible() {
        return visible.getValue();
    }

    /** The next expected earnings report. */
    public static class Earnings extends DateIndicatorModelAdapter {

        @Inject
        public Earnings(RunLoop runLoop, OrderEntryLoadingState loadingState) {
            super(runLoop, loadingState);
        }

        @Override
        protected Date dateOf(StockQuote quote) {
            // A quote with no earnings object gives no date.
            com.cylania.trade.model.stock.Earnings earnings = quote.getEarnings();
            return null == earnings ? null : earnings.getExpectedReportDate();
        }

        @Override
        protected Key[] dateKeys() {
            // Both keys are registered on the StockQuote, so update runs when either is announced
            // there.
            return new Key[]{StockQuote.Property.earnings, com.cylania.trade.model.stock.Earnings.Property.expectedReportDate};
        }
    }

    /** The dividend date. */
    public static class Dividends extends DateIndicatorModelAdapter {

        @Inject
        public Dividends(RunLoop runLoop, OrderEntryLoadingState loadingState) {
            super(runLoop, loadingState);
        }

        @Override
        protected Date dateOf(StockQuote quote) {
            // A null dividend date leaves the indicator hidden and its text null.
            return quote.getDividendDate();
        }

        @Override
        protected Key[] dateKeys() {
            return new Key[]{StockQuote.Property.dividendDate};
        }
    }
}
