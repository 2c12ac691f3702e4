/*
 * Keeps the strike ruler range and the strike matrix for the selected option expirations, and
 * rebuilds both when the selected expirations or the zoom level change. Change notifications go
 * through a ScheduleOnce, so a burst of changes runs update once. update builds the ruler and one
 * row of interpolated ticks per expiration in the background, then publishes them on the run loop.
 * When loading becomes ready, the zoom level is seeded from the underlying's last price; if that
 * changes the level, it also schedules a rebuild.
 */
package com.cylania.ui.orderEntry.curve;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.manager.OrderEntryStateUpdater;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.ListUtil;
import com.cylania.util.NumberUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CurveTicksState extends BouleObject implements OrderEntryStateUpdater {

  public static enum Property implements Key {
    zoomLevel, rulerRange, strikeMatrix
  }

  private final OrderEntryLoadingState loadingState;
  private final OrderEntryOptionChainState optionChainState;
  private final AsyncTaskService asyncTaskService;
  private final ScheduleOnce scheduleOnce;

  private ZoomLevel zoomLevel = ZoomLevel.DEFAULT;
  private StrikeRulerRange rulerRange;
  private StrikeMatrix strikeMatrix;

  @Inject
  public CurveTicksState(final OrderEntryLoadingState loadingState,
      OrderEntryOptionChainState optionChainState,
      AsyncTaskService asyncTaskService) {
    this.loadingState = loadingState;
    this.optionChainState = optionChainState;
    this.asyncTaskService = asyncTaskService;
    this.scheduleOnce = asyncTaskService.createScheduleOnce(new Runnable() {
      @Override
      public void run() {
        update();
      }
    });
    optionChainState.addObserver(
        OrderEntryOptionChainState.Property.selectedExpirations,
        new Observer<ChangeEvent>() {
          @Override
          public void observe(ChangeEvent event) {
            schedule();
          }
        });
    loadingState.addObserver(OrderEntryLoadingState.Property.ready, new Observer<ChangeEvent>() {
      @Override
      public void observe(ChangeEvent event) {
        // Only a change into the ready state seeds the zoom; setZoomLevel then schedules the
        // rebuild itself if the level differs.
        if (loadingState.isReady()) {
          double last = loadingState.getUnderlyingQuote().getLast();
          setZoomLevel(initialZoomLevel(last));
        }
      }
    });
  }

  protected void clear() {
    setStrikeMatrix(null);
    setRulerRange(null);
  }

  @Override
  public void schedule() {
    scheduleOnce.schedule();
  }

  @Override
  public void update() {
    final List<OptionExpiration> expirations = optionChainState.getSelectedExpirations();
    // With no selected expirations, both published values are reset to null, so readers must
    // handle a null ruler range and a null matrix.
    if (!ListUtil.isPresent(expirations)) {
      clear();
      return;
    }
    // Zoom and last price are read here on the calling thread, so the background task works from
    // one snapshot even if they change in the meantime.
    final ZoomLevel currentZoomLevel = zoomLevel;
    final double last = loadingState.getUnderlyingQuote().getLast();
    asyncTaskService.inBackground(new Runnable() {
      @Override
      public void run() {

        StrikeRulerUtil.Result result = StrikeRulerUtil.extractStrikeMetaResult(expirations);
        final List<StrikeMeta> sortedStrikes = result.strikeMetas;
        final Map<Date, List<StrikeTuple>> expirationMap = result.expirationMap;

        final StrikeRulerRange strikeRulerRange = StrikeRulerUtil
            .createRulerRange(sortedStrikes, currentZoomLevel, last);

        List<ExpirationRow> rows = new ArrayList<ExpirationRow>(expirations.size());
        for (OptionExpiration expiration : expirations) {
          List<StrikeTuple>
              strikeTuples = expirationMap.get(expiration.getDate());
          // Every row's ticks are laid out on the shared ruler's lowest price, zoom and step
          // count, so the columns line up across expirations.
          List<CurveTick> ticks = StrikeRulerUtil.interpolateTicks(strikeTuples,
              strikeRulerRange.getLowestPrice(), strikeRulerRange.getZoom(),
              strikeRulerRange.getStepCount());
          ExpirationRow row = new ExpirationRow(ticks, expiration);
          rows.add(row);
        }
        final StrikeMatrix strikeMatrix = new StrikeMatrix(rows);
        asyncTaskService.onRunLoop(new Runnable() {
          @Override
          public void run() {
            // Both values are set together on the run loop, the range first, so an observer of the
            // matrix can already read the range it was built for.
            setRulerRange(strikeRulerRange);
            setStrikeMatrix(strikeMatrix);
          }
        });
      }
    });
  }

  /**
   * Maps a price to a starting zoom by bands: 120 gives TWO, 600 gives SIX, and 1500 or more gives
   * TEN. Prices that NumberUtil does not count as real fall back to DEFAULT.
   */
  public static ZoomLevel initialZoomLevel(double price) {
    if (!NumberUtil.isReal(price))
      return ZoomLevel.DEFAULT;
    if (price < 10)
      return ZoomLevel.ZERO;
    else if (price < 50)
      return ZoomLevel.ONE;
    else if (price < 150)
      return ZoomLevel.TWO;
    else if (price < 200)
      return ZoomLevel.THREE;
    else if (price < 500)
      return ZoomLevel.FOUR;
    else if (price < 750)
      return ZoomLevel.SIX;
    else if (price < 1000)
      return ZoomLevel.SEVEN;
    else if (price < 1500)
      return ZoomLevel.EIGHT;
    return ZoomLevel.TEN;
  }

  public ZoomLevel getZoomLevel() {
    return zoomLevel;
  }

  public void setZoomLevel(ZoomLevel zoomLevel) {
    // Setting the same level again fires no event and schedules no rebuild.
    if (zoomLevel == this.zoomLevel) {
      return;
    }
    ChangeEvent event = willTrigger(Property.zoomLevel, this.zoomLevel, zoomLevel);
    this.zoomLevel = zoomLevel;
    trigger(event);
    schedule();
  }

  public StrikeRulerRange getRulerRange() {
    return rulerRange;
  }

  public void setRulerRange(StrikeRulerRange rulerRange) {
    // Unlike setZoomLevel, this setter always fires an event, even for an unchanged value.
    ChangeEvent event = willTrigger(Property.rulerRange, this.rulerRange, rulerRange);
    this.rulerRange = rulerRange;
    trigger(event);
  }

  public StrikeMatrix getStrikeMatrix() {
    return strikeMatrix;
  }

  public void setStrikeMatrix(StrikeMatrix strikeMatrix) {
    ChangeEvent event = willTrigger(Property.strikeMatrix, this.strikeMatrix, strikeMatrix);
    this.strikeMatrix = strikeMatrix;
    trigger(event);
  }
}
