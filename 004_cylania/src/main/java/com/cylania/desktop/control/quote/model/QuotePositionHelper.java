/*
 * Tracks whether the security of a chosen quote has any valid position entries and any working
 * orders, and exposes each answer as a read-only boolean property. Setting the quote repoints two
 * array observers at the arrays the managers return for that security, then schedules both
 * recomputations on the JavaFX run loop. Later changes to either array reach the same scheduled
 * callbacks through their observers. As a result, the flags are recomputed on the run loop rather
 * than inside the array change.
 */
package com.cylania.desktop.control.quote.model;

import com.cylania.boule.BouleArray;
import com.cylania.boule.util.SimpleWeakArrayObserver;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.Quote;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;
import com.cylania.ui.manager.UnderlyingWorkingOrderStatusesManager;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;

public class QuotePositionHelper {

    private final UnderlyingPositionEntriesMapManager positionEntriesMapManager;
    private final UnderlyingWorkingOrderStatusesManager workingOrderStatusesManager;
    private final ObjectProperty<Quote> quote = new SimpleObjectProperty<>(this, "quote");
    private BooleanProperty hasPosition = new SimpleBooleanProperty(this, "hasPosition", false);
    private BooleanProperty hasWorkingOrder = new SimpleBooleanProperty(this, "hasWorkingOrder", false);
    /**
     * Each ScheduleOnce wraps one recompute method and is handed to its observer, so array changes
     * and quote changes share a single recompute path.
     */
    private ScheduleOnce positionsOnce = new ScheduleOnce(JavaFxRunLoop.INSTANCE, this::positionsChanged);
    private final SimpleWeakArrayObserver positionsObserver = new SimpleWeakArrayObserver(positionsOnce);
    private ScheduleOnce ordersOnce = new ScheduleOnce(JavaFxRunLoop.INSTANCE, this::orderStatusesChanged);
    private final SimpleWeakArrayObserver ordersObserver = new SimpleWeakArrayObserver(ordersOnce);

    public QuotePositionHelper(UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager, UnderlyingWorkingOrderStatusesManager underlyingWorkingOrderStatusesManager) {
        this.positionEntriesMapManager = underlyingPositionEntriesMapManager;
        this.workingOrderStatusesManager = underlyingWorkingOrderStatusesManager;
        quoteProperty().addListener((ChangeListener) (observable, oldValue, newValue) -> {
            if (null == newValue) {
                positionsObserver.setSource(null);
                ordersObserver.setSource(null);
            } else {
                // The position source is the manager's valid entries for the quote's security, and
                // the order source is the working order statuses for the same security.
                positionsObserver.setSource(this.positionEntriesMapManager.getValidEntries(((Quote) newValue).getSecurity()));
                ordersObserver.setSource(this.workingOrderStatusesManager.get(((Quote) newValue).getSecurity()));
            }
            // Scheduled explicitly so both flags are recomputed for the new quote, including a
            // null one, even if neither array changes afterwards.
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

    private void positionsChanged() {
        // With no quote, the flag is false whatever the observer's source holds.
        if (null == getQuote()) {
            hasPosition.setValue(false);
            return;
        }
        BouleArray source = positionsObserver.getSource();
        // True only for a non-null, non-empty source; a security for which the manager returns no
        // array reads as having no position.
        hasPosition.setValue(!(null == source || source.isEmpty()));
    }

    private void orderStatusesChanged() {
        if (null == getQuote()) {
            hasWorkingOrder.setValue(false);
            return;
        }
        BouleArray source = ordersObserver.getSource();
        hasWorkingOrder.setValue(!(null == source || source.isEmpty()));
    }
    
}
