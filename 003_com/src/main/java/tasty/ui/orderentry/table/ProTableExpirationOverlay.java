/*
 * Keeps the underlying's price range for one expiration as an observable property, which views can
 * watch through quotePriceRangeProperty. A change in the last price only schedules a recalculation
 * through a ScheduleOnce on the run loop, and the constructor schedules the first one. updateRange
 * asks the range state for an asynchronous result and, when it completes, stores the value, or
 * null on error. tearDown cancels any pending recalculation and removes the price observer.
 */
package tasty.ui.orderentry.table;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.net.AppSession;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState;
import com.cylania.util.WrappedRequestState;
import com.cylania.trade.model.QuotePriceRange;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

/**
 * What the overlay of one expiration draws besides its rows: the price range (daily low-high or
 * expected move, as the user chose) of the underlying for that expiration, worked out again when
 * the underlying's last price moves.
 */
public class ProTableExpirationOverlay extends BouleObject {

    public enum Property implements Key {
        quotePriceRange
    }

    private final QuotePriceRangeState quotePriceRangeState;
    private final OptionExpiration optionExpiration;
    private final UnderlyingQuote underlyingQuote;
    /**
     * Null until the first calculation completes. It is also null when there is no underlying
     * quote and after a failed calculation.
     */
    private final BouleProperty<QuotePriceRange> quotePriceRange = new BouleProperty<>(this, Property.quotePriceRange);
    /**
     * Recalculations are only ever requested through this object, so they always run later on the
     * run loop and never inside the observer callback.
     */
    private final ScheduleOnce rangeUpdater;
    private final Observer<ChangeEvent> lastObserver;

    @AssistedInject
    public ProTableExpirationOverlay(AppSession appSession,
                                     RunLoop runLoop,
                                     QuotePriceRangeState quotePriceRangeState,
                                     ProTableManager proTableManager,
                                     OrderEntryStatisticsState orderEntryStatisticsState,
                                     @Assisted OptionExpiration optionExpiration,
                                     @Assisted UnderlyingQuote underlyingQuote) {
        this.quotePriceRangeState = quotePriceRangeState;
        this.optionExpiration = optionExpiration;
        this.underlyingQuote = underlyingQuote;
        this.rangeUpdater = new ScheduleOnce(runLoop, this::updateRange);
        this.lastObserver = event -> rangeUpdater.schedule();
        if (null != underlyingQuote) {
            underlyingQuote.addObserver(Quote.Property.last, lastObserver);
        }
        // The first range is requested through the run loop rather than calculated inline, so it
        // runs after construction has finished.
        rangeUpdater.schedule();
    }

    private void updateRange() {
        if (null == underlyingQuote) {
            // With no quote there is nothing to measure, so the range is cleared.
            quotePriceRange.set(null);
            return;
        }
        final WrappedRequestState<QuotePriceRange> rs = quotePriceRangeState.calculateRange(underlyingQuote, optionExpiration);
        // The listener fires when the request completes. An error stores null, so no earlier range
        // stays on display.
        rs.addCompleteListener(state -> quotePriceRange.set(state.isError() ? null : rs.getValue()));
    }

    public OptionExpiration getOptionExpiration() {
        return optionExpiration;
    }

    public QuotePriceRange getQuotePriceRange() {
        return quotePriceRange.get();
    }

    public BouleReadOnlyProperty<QuotePriceRange> quotePriceRangeProperty() {
        return quotePriceRange.getReadOnlyProperty();
    }

    @Override
    public void tearDown() {
        // Cancelling first keeps an update that is already scheduled from running after teardown.
        rangeUpdater.cancel();
        if (null != underlyingQuote) {
            underlyingQuote.removeObserver(Quote.Property.last, lastObserver);
        }
        super.tearDown();
    }
}
