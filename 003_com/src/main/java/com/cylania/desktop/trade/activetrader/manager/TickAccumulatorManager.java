package com.cylania.desktop.trade.activetrader.manager;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.Observers;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.activetrader.model.TickRulerHelper;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.Quote;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderUnderlyingEntryManager;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderZoomLevel;

import java.util.Collections;
import java.util.List;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;

/**
 * Manages {@link TickAccumulator} instances by joining a {@link Quote} to {@link TickRulerHelper} etc.
 */
public class TickAccumulatorManager {
    /**
     * Fallback used when a quote arrives without a last price, so the ruler is never left without
     * a zoom level.
     */
    public static final ActiveTraderZoomLevel DEFAULT_ZOOM_LEVEL = ActiveTraderZoomLevel.TWO;
    private final ObjectProperty<Quote> quote;
    private final ObjectProperty<FuturesContract> futuresContract;
    private final Observer<ChangeEvent> lastPriceObserver;
    private final WeakObserver<ChangeEvent> weakLastPriceObserver;
    private final Observers<ChangeEvent> updateObservers;
    private final TickRulerHelper tickRulerHelper;

    private TickAccumulator tickAccumulator;

    public TickAccumulatorManager(ActiveTraderUnderlyingEntryManager activeTraderUnderlyingEntryManager) {
        quote = new SimpleObjectProperty<>(this, "quote");
        futuresContract = new SimpleObjectProperty<>(this, "futuresContract");
        lastPriceObserver = this::lastPriceObserver;
        // The quote holds only this weak wrapper, while lastPriceObserver is kept as a field so
        // the wrapped observer stays reachable as long as this manager lives.
        weakLastPriceObserver = new WeakObserver<>(lastPriceObserver);
        updateObservers = new Observers<>("TickAccumulatorManager.updateObservers", Observers.NO_KEY);
        tickRulerHelper = new TickRulerHelper(activeTraderUnderlyingEntryManager);

        // A null contract resets the tick size to 0.01 instead of leaving the previous contract's
        // size in place.
        futuresContract.addListener((observable, oldValue, newValue) -> {
            // Update the tick size from the new futures contract.
            double tickSize = null == newValue ? 0.01 : newValue.getTickSize();
            tickRulerHelper.setTickSize(tickSize);
        });

        // Watch the futures contract, too.
        activeTraderUnderlyingEntryManager.addObserver(ActiveTraderUnderlyingEntryManager.Property.futuresContract, event -> {
            setFuturesContract(activeTraderUnderlyingEntryManager.getFuturesContract());
        });
        // Applies the current contract once at construction, since the observer above fires only
        // on later changes.
        setFuturesContract(activeTraderUnderlyingEntryManager.getFuturesContract());

        quote.addListener((observable, oldValue, newValue) -> {
            // The old quote is detached and its accumulator dropped before the new quote is set
            // up, so ticks from the old quote never reach the new accumulator.
            if (null != oldValue) {
                oldValue.removeObserver(Quote.Property.last, weakLastPriceObserver);

                // Drop the old tick accumulator.
                tickAccumulator = null;

                // Remove the focus price.
                tickRulerHelper.setFocusPrice(Double.NaN);
            }
            if (null != newValue) {
                double last = newValue.getLast();
                if (!Double.isNaN(last)) {
                    // Since we have a last price, set it as the focus.
                    tickRulerHelper.setFocusPrice(last);

                    // Immediately set the initial zoom level, if that hasn't been done yet.
                    ActiveTraderZoomLevel initialZoomLevel = ActiveTraderZoomLevel.initialZoomLevel(newValue, newValue.getSecurity()); // TODO: Rename this. "initial" has additional meaning in this case.
                    initializeZoomLevel(initialZoomLevel);
                } else {

                    // Read before the default is applied, so null here means no zoom level had
                    // been chosen before this quote arrived.
                    ActiveTraderZoomLevel preferredZoomLevel = getZoomLevel();

                    //  Set a default zoom level
                    initializeZoomLevel(DEFAULT_ZOOM_LEVEL);

                    // We don't have a last price.
                    newValue.addObserverOnce(Quote.Property.last, event -> {
                        // Now we have a last price, calculate the initial zoom level.
                        Quote quote = (Quote) event.getSource();
                        ActiveTraderZoomLevel initialZoomLevel = ActiveTraderZoomLevel.initialZoomLevel(quote, quote.getSecurity());

                        // If the preferred zoom level wasn't set, let's set it now.
                        if (null == preferredZoomLevel) {
                            // Only applied when no zoom level existed before; a level the user
                            // picked, or one kept from an earlier quote, wins over the computed
                            // one.
                            setZoomLevel(initialZoomLevel);
                        }

                    });
                }
                // Registered for every non-null quote, including one with a NaN last price, so
                // later prices still reach the accumulator.
                newValue.addObserver(Quote.Property.last, weakLastPriceObserver);
                // A fresh accumulator per quote; counts never carry over from a previous security.
                tickAccumulator = TickAccumulator.forSecurity(newValue.getSecurity());

                // Try to add the initial value immediately. It might be good to not invoke this synchronously.
                lastPriceObserver(null);
            } else {
                // Notify observers that there is no quote anymore.
                updateObservers.trigger(null);
            }
        });

        // When the focus price OR the zoom level changes, we'll need to trigger an update.
        ChangeListener<Object> changeListener = (observable, oldValue, newValue) -> {
            // Fires with a null event, so observers must read state from this manager rather than
            // from the event.
            updateObservers.trigger(null);
        };
        tickRulerHelper.focusPriceProperty().addListener(changeListener);
        tickRulerHelper.zoomLevelProperty().addListener(changeListener);

        // Keep the ruler's quote in sync with ours.
        tickRulerHelper.quoteProperty().bind(quote);
    }

    /**
     * Also called directly with a null event when a quote is set, so the event argument must not
     * be used here.
     */
    private void lastPriceObserver(ChangeEvent event) {
        // We know that the latest info is always in the quote.
        Quote quote = getQuote();
        // Assumes a quote is set; the quote listener removes this observer from the old quote
        // before the property holds null.
        double last = quote.getLast();
        if (Double.isNaN(last) || null == tickAccumulator) {
            // Don't add NaN prices to the tick accumulator; they are considered invalid input.
            // Also, if there's no TickAccumulator in place, we cannot process last prices.
            return;
        }
        // Add the price.
        tickAccumulator.add(quote);

        // If we have not yet set the focus price, then let's do that now.
        if (Double.isNaN(tickRulerHelper.getFocusPrice())) {
            // Covers a quote that had no last price when it was set: the first real price becomes
            // the focus.
            tickRulerHelper.setFocusPrice(last);
        }

        // Trigger update...
        updateObservers.trigger(null); // TODO: Do something better than this. Perhaps just pass the last price...
    }

    public TickAccumulator getTickAccumulator() {
        return tickAccumulator;
    }

    /**
     * Returns an empty list when no quote has been set.
     */
    public List<TickAccumulator.Bucket> getTickBuckets() {
        if (null == tickAccumulator) {
            return Collections.emptyList();
        }
        // The upper bound is widened by one tick so the bucket at the max price is included, e.g.
        // min 100.00, max 100.50, tick 0.25 gives the range 100.00 to 100.75.
        return tickAccumulator.countRange(tickRulerHelper.getMinPrice(), tickRulerHelper.getMaxPrice() + tickRulerHelper.getTickSize(), tickRulerHelper.getBucketTickSize());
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

    public Observer<ChangeEvent> addUpdateObserver(Observer<ChangeEvent> observer) {
        updateObservers.add(observer);
        return observer;
    }

    public boolean removeUpdateObserver(Observer<ChangeEvent> observer) {
        return updateObservers.remove(observer);
    }

    public TickRulerHelper getTickRulerHelper() {
        return tickRulerHelper;
    }

    public double priceToY(double price) {
        return tickRulerHelper.priceToY(price);
    }

    public double getViewHeight() {
        return tickRulerHelper.getViewHeight();
    }

    public DoubleProperty viewHeightProperty() {
        return tickRulerHelper.viewHeightProperty();
    }

    public void setViewHeight(double viewHeight) {
        tickRulerHelper.setViewHeight(viewHeight);
    }

    public double getTickSize() {
        return tickRulerHelper.getTickSize();
    }

    public DoubleProperty tickSizeProperty() {
        return tickRulerHelper.tickSizeProperty();
    }

    public void setTickSize(double tickSize) {
        tickRulerHelper.setTickSize(tickSize);
    }

    public ActiveTraderZoomLevel getZoomLevel() {
        return tickRulerHelper.getZoomLevel();
    }

    public Property<ActiveTraderZoomLevel> zoomLevelProperty() {
        return tickRulerHelper.zoomLevelProperty();
    }

    public void setZoomLevel(ActiveTraderZoomLevel zoomLevel) {
        tickRulerHelper.setZoomLevel(zoomLevel);
    }

    /**
     * Initializes the {@link ActiveTraderZoomLevel}, but only if the zoom level is null.
     * @param zoomLevel The zoom level to initialize (if there's no zoom level in-place).
     */
    public void initializeZoomLevel(ActiveTraderZoomLevel zoomLevel) {
        // Never overrides an existing zoom level; callers use this for defaults, and setZoomLevel
        // for explicit changes.
        if (null == getZoomLevel()) {
            setZoomLevel(zoomLevel);
        }
    }

    public FuturesContract getFuturesContract() {
        return futuresContract.get();
    }

    public ObjectProperty<FuturesContract> futuresContractProperty() {
        return futuresContract;
    }

    public void setFuturesContract(FuturesContract futuresContract) {
        this.futuresContract.set(futuresContract);
    }

}
