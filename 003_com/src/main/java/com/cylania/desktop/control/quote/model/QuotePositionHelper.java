/*
 * Derives two flags from arrays supplied by two managers: whether the current quote's security has
 * valid position entries, and whether it has working orders. Setting the quote swaps the sources
 * of two array observers and schedules both recompute methods on the JavaFX run loop. Each
 * recompute sets its flag true only when a quote is set and its array is present and non-empty.
 * The array observers are built around the same ScheduleOnce objects that drive the recompute
 * methods.
 */
package com.cylania.desktop.control.quote.model;

import com.cylania.boule.BouleArray;
import com.cylania.boule.util.SimpleArrayObserver;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;

import javax.inject.Inject;

import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.ui.manager.UnderlyingWorkingOrderStatusesManager;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;

public class QuotePositionHelper {

    private final UnderlyingPositionEntriesMapManager positionEntriesMapManager;
    private final UnderlyingWorkingOrderStatusesManager workingOrderStatusesManager;

    private final ObjectProperty<Quote> quote = new SimpleObjectProperty<>(this, "quote");

    private BooleanProperty hasPosition = new SimpleBooleanProperty(this, "hasPosition", false);
    private BooleanProperty hasWorkingOrder = new SimpleBooleanProperty(this, "hasWorkingOrder",
            false);

    /**
     * Declared before positionsObserver because field initializers run in textual order and the
     * observer is constructed with this scheduler, which must already be non-null.
     */
    private ScheduleOnce positionsOnce = new ScheduleOnce(JavaFxRunLoop.INSTANCE, this::positionsChanged);
    private final SimpleArrayObserver<PositionEntry> positionsObserver = new SimpleArrayObserver<>(positionsOnce);

    private ScheduleOnce ordersOnce = new ScheduleOnce(JavaFxRunLoop.INSTANCE, this::orderStatusesChanged);
    private final SimpleArrayObserver<OrderStatus> ordersObserver = new SimpleArrayObserver<>(ordersOnce);

    @Inject
    public QuotePositionHelper(UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager,
                               UnderlyingWorkingOrderStatusesManager underlyingWorkingOrderStatusesManager) {
        this.positionEntriesMapManager = underlyingPositionEntriesMapManager;
        this.workingOrderStatusesManager = underlyingWorkingOrderStatusesManager;

        // Fires only when the quote actually changes. A new quote looks up both sources by its
        // security; a null quote clears both sources.
        quoteProperty().addListener((ChangeListener<Quote>) (observable, oldValue, newValue) -> {
            if (null == newValue) {
                positionsObserver.setSource(null);
                ordersObserver.setSource(null);
            } else {
                positionsObserver.setSource(positionEntriesMapManager.getValidEntries(
                        newValue.getSecurity()));
                ordersObserver.setSource(workingOrderStatusesManager.get(newValue
                        .getSecurity()));
            }
            // Scheduling both after every swap recomputes the flags for the new source. For
            // example, moving from a quote whose security has two valid entries to null makes
            // positionsChanged set hasPosition to false.
            positionsOnce.schedule();
            ordersOnce.schedule();
        });
    }

    public boolean isHasPosition() {
        return hasPosition.get();
    }

    public ReadOnlyBooleanProperty hasPositionProperty() {
        return hasPosition;
    }

    public boolean isHasWorkingOrder() {
        return hasWorkingOrder.get();
    }

    public ReadOnlyBooleanProperty hasWorkingOrderProperty() {
        return hasWorkingOrder;
    }

    public Quote getQuote() {
        return quote.get();
    }

    public ObjectProperty<Quote> quoteProperty() {
        return quote;
    }

    public void setQuote(Quote quote) {
        this.quote.set(quote);
    }

    /**
     * The quote is checked first, so a cleared quote reports false whatever source the observer
     * holds. Otherwise a null or empty array also gives false.
     */
    private void positionsChanged() {
        if (null == getQuote()) {
            hasPosition.setValue(false);
            return;
        }

        BouleArray<PositionEntry> source = positionsObserver.getSource();
        hasPosition.setValue(null != source && !source.isEmpty());
    }

    private void orderStatusesChanged() {
        if (null == getQuote()) {
            hasWorkingOrder.setValue(false);
            return;
        }

        BouleArray<OrderStatus> source = ordersObserver.getSource();
        hasWorkingOrder.setValue(null != source && !source.isEmpty());
    }
}
