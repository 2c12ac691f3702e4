/*
 * Keeps one quote in a property and, whenever the quote is replaced, rebuilds a TickAccumulator
 * for its security. It also resets the ruler helper's tick size, focus price and zoom level. Each
 * change of the quote's last price feeds the accumulator, sets the focus price if none is set yet,
 * and notifies the update observers. Changes to focus price or zoom level also notify those
 * observers. getTickBuckets then buckets the ruler's visible price range for drawing.
 */
package com.cylania.desktop.trade.activetrader.manager;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.Observers;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.activetrader.model.TickRulerHelper;
import com.cylania.trade.model.Quote;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderUnderlyingEntryManager;
import com.cylania.ui.orderEntry.activetrader.ZoomLevel;

import java.util.Collections;
import java.util.List;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;

public class TickAccumulatorManager {
  /**
   * Used when a new quote has no last price yet to derive a zoom level from.
   */
  public static final ZoomLevel DEFAULT_ZOOM_LEVEL = ZoomLevel.TWO;

  private final ObjectProperty<Quote> quote = new SimpleObjectProperty<>(this, "quote");
  /**
   * Held in a field so the weak wrapper stays live while this manager exists.
   */
  private final Observer<ChangeEvent> lastPriceObserver = this::lastPriceObserver;
  private final WeakObserver<ChangeEvent> weakLastPriceObserver = new WeakObserver(lastPriceObserver);
  private final Observers<ChangeEvent> updateObservers = new Observers<>();
  private final TickRulerHelper tickRulerHelper;
  /**
   * Null until a quote is set; replaced for every new quote.
   */
  private TickAccumulator tickAccumulator;

  public TickAccumulatorManager(ActiveTraderUnderlyingEntryManager activeTraderUnderlyingEntryManager) {
    tickRulerHelper = new TickRulerHelper(activeTraderUnderlyingEntryManager);

    quote.addListener( (observable, oldValue, newValue) -> {
      if (null != oldValue) {
        oldValue.removeObserver(Quote.Property.last, weakLastPriceObserver);
        // Dropped with the old quote; a NaN focus lets the next last price re-centre the view.
        tickAccumulator = null;
        tickRulerHelper.setFocusPrice(Double.NaN);
      }
      if (null != newValue) {
        tickRulerHelper.setTickSize(newValue.getSecurity().getTickSize());

        final double last = newValue.getLast();
        if (!Double.isNaN(last)) {
          tickRulerHelper.setFocusPrice(last);
          // initializeZoomLevel only applies when no zoom level is set, so a zoom the user already
          // chose is kept.
          final ZoomLevel initialZoomLevel = ZoomLevel.initialZoomLevel(newValue, newValue.getSecurity());
          initializeZoomLevel(initialZoomLevel);
        } else {
          // Captured before the default is applied. If it was null, the first last-price change
          // replaces the default with a zoom level derived from the quote.
          final ZoomLevel preferredZoomLevel = getZoomLevel();
          initializeZoomLevel(DEFAULT_ZOOM_LEVEL);
          newValue.addObserverOnce(Quote.Property.last, event -> {
            final ChangeEvent changeEvent = (ChangeEvent) event;
            final Quote changedQuote = (Quote) changeEvent.getSource();
            final ZoomLevel initialZoomLevel = ZoomLevel.initialZoomLevel(changedQuote, changedQuote.getSecurity());
            if (null == preferredZoomLevel) {
              setZoomLevel(initialZoomLevel);
            }
          });
        }

        newValue.addObserver(Quote.Property.last, weakLastPriceObserver);

        // Created before the forced update below, which adds to it.
        tickAccumulator = TickAccumulator.forSecurity(newValue.getSecurity());
        // Feeds the quote's current last price right away instead of waiting for the next change.
        lastPriceObserver(null /* force the first update. */);
      } else {
        // With no quote, observers are still notified so views can clear.
        updateObservers.trigger(null);
      }
    } );

    final ChangeListener<Object> changeListener = (observable, oldValue, newValue) -> {
      /// A change to the focus price or zoom level means we just need to rerender.
      updateObservers.trigger(null);
    };
    tickRulerHelper.focusPriceProperty().addListener(changeListener);
    tickRulerHelper.zoomLevelProperty().addListener(changeListener);
    // Bound after the listeners are added, so the helper follows every quote change.
    tickRulerHelper.quoteProperty().bind(quote);
  }

  /**
   * Reads the quote from the property, not from the event, which is why a null event works.
   */
  private void lastPriceObserver(ChangeEvent e) {
    final Quote quote = getQuote();
    final double last = quote.getLast();
    if (Double.isNaN(last)) return;

    tickAccumulator.add(quote);
    if (Double.isNaN(tickRulerHelper.getFocusPrice())) {
      tickRulerHelper.setFocusPrice(last);
    }

    updateObservers.trigger(null);
  }

  public TickAccumulator getTickAccumulator() {
    return tickAccumulator;
  }

  public List<TickAccumulator.Bucket> getTickBuckets() {
    if (null == tickAccumulator) return Collections.emptyList();

    // The upper bound gains one tick because countRange excludes it. Min 10, max 11 and tick 0.25,
    // with 0.25 buckets, give 10 to 11.25 and 5 buckets, including 11.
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

  public boolean addUpdateObserver(Observer<ChangeEvent> observer) {
    return updateObservers.add(observer);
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

  public ZoomLevel getZoomLevel() {
    return tickRulerHelper.getZoomLevel();
  }

  public Property<ZoomLevel> zoomLevelProperty() {
    return tickRulerHelper.zoomLevelProperty();
  }

  public void setZoomLevel(ZoomLevel zoomLevel) {
    tickRulerHelper.setZoomLevel(zoomLevel);
  }

  /**
   * Only sets a zoom level when none is set yet.
   */
  public void initializeZoomLevel(ZoomLevel zoomLevel) {
    if (null == getZoomLevel()) {
      setZoomLevel(zoomLevel);
    }
  }
}
