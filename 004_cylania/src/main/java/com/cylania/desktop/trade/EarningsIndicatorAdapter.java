/*
 * Singleton that turns the order entry's loading state into observable earnings-indicator
 * properties. Each change of the ready property re-reads the underlying quote. When a ready stock
 * quote has an expected report date that is visible and relevant, the class publishes the report,
 * its date, a short month-day label and the market timing, then sets visible to true. Otherwise it
 * clears them all. BaseEarningsIndicatorController listens to the read-only views of these
 * properties.
 */
package com.cylania.desktop.trade;

import com.cylania.boule.ChangeEvent;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.model.stock.Earnings;
import com.cylania.trade.model.stock.MarketTiming;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.util.DateFormatter;

import java.util.Date;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class EarningsIndicatorAdapter {
    private final OrderEntryLoadingState loadingState;
    private final ReadOnlyBooleanWrapper visible = new ReadOnlyBooleanWrapper(this, "visible", false);
    private final ReadOnlyObjectWrapper<Earnings> earnings = new ReadOnlyObjectWrapper(this, "earnings");
    private final ReadOnlyObjectWrapper<Date> earningsAt = new ReadOnlyObjectWrapper(this, "earningsAt");
    private final ReadOnlyObjectWrapper<MarketTiming> timeOfDay = new ReadOnlyObjectWrapper(this, "timeOfDay");
    private final ReadOnlyObjectWrapper<String> earningsAtFormatted = new ReadOnlyObjectWrapper(this, "earningsAtFormatted");

    @Inject
    public EarningsIndicatorAdapter(OrderEntryLoadingState loadingState) {
        this.loadingState = loadingState;
        // Registered on the ready property only, so within this class updateEarnings runs only
        // when that property changes.
        loadingState.addObserver(OrderEntryLoadingState.Property.ready, this::updateEarnings);
    }

    private void updateEarnings(ChangeEvent event) {
        final UnderlyingQuote underlyingQuote = loadingState.getUnderlyingQuote();
        // A not-ready state, a missing quote or any underlying that is not a StockQuote hides the
        // indicator.
        if (null == underlyingQuote || !loadingState.isReady() || !(underlyingQuote instanceof StockQuote)) {
            clear();
            return;
        }

        final StockQuote stockQuote = (StockQuote)underlyingQuote;
        final Earnings earnings = stockQuote.getEarnings();
        // An earnings record without an expected report date is treated the same as no earnings at
        // all.
        if (null == earnings || null == earnings.getExpectedReportDate()) {
            clear();
            return;
        }

        // Relevance is judged against the wall-clock time at the moment of this update.
        if (!earnings.areVisibleAndRelevant(new Date())) {
            clear();
            return;
        }

        // The data values are set before visible is raised, so listeners that react to visible
        // turning true already see the new date, label and timing.
        this.earnings.set(earnings);
        this.earningsAt.set(earnings.getExpectedReportDate());
        this.earningsAtFormatted.set(DateFormatter.formatAbbrevMonthDay(earnings.getExpectedReportDate()));
        this.timeOfDay.set(earnings.getTimeOfDay());
        visible.set(true);
    }

    private void clear() {
        // Visible drops first, so listeners see the indicator hidden before its values go to null.
        visible.set(false);
        earnings.set(null);
        earningsAt.set(null);
        earningsAtFormatted.set(null);
        timeOfDay.set(null);
    }

    public boolean isVisible() {
        return visible.get();
    }

    public ReadOnlyBooleanProperty visibleProperty() {
        return visible.getReadOnlyProperty();
    }

    public Date getEarningsAt() {
        return earningsAt.get();
    }

    public ReadOnlyObjectProperty<Date> earningsAtProperty() {
        return earningsAt.getReadOnlyProperty();
    }

    public MarketTiming getTimeOfDay() {
        return timeOfDay.get();
    }

    public ReadOnlyObjectProperty<MarketTiming> timeOfDayProperty() {
        return timeOfDay.getReadOnlyProperty();
    }

    public Earnings getEarnings() {
        return earnings.get();
    }

    public ReadOnlyObjectProperty<Earnings> earningsProperty() {
        return earnings.getReadOnlyProperty();
    }

    public String getEarningsAtFormatted() {
        return earningsAtFormatted.get();
    }

    public ReadOnlyObjectProperty<String> earningsAtFormattedProperty() {
        return earningsAtFormatted.getReadOnlyProperty();
    }
}
