/*
 * Keeps the list of expiration and option type pairs that the curve shows, along with the mode
 * that chooses them. A readiness change, a change to the selected expirations, a change to the
 * order structure and a mode change all schedule one coalesced update. update clears the list when
 * loading is not ready or nothing is selected. Otherwise it asks the current mode for the visible
 * pairs in the background and publishes them on the run loop. The index lookups search that
 * published list.
 */
package com.cylania.ui.orderEntry.curve;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.StructureChangedEvent;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.manager.OrderEntryStateUpdater;
import com.cylania.util.AsyncTaskService;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CurveVisibleState extends BouleObject implements OrderEntryStateUpdater {

  public static enum Property implements Key {
    visibleExpirations, currentMode
  }

  private final OrderEntryLoadingState loadingState;
  private final OrderEntryOptionChainState optionChainState;
  private final AsyncTaskService asyncTaskService;
  private final StructureChangedTracker structureChangedTracker;
  private final ScheduleOnce scheduleOnce;
  private final CurveDistributionState distributionState;

  private List<OptionExpirationTuple> visibleExpirations = Collections.emptyList();
  /**
   * Starts in LEGS mode with an empty list, so the lookups return -1 until the first update
   * publishes.
   */
  private ExpirationVisibilityMode currentMode = ExpirationVisibilityMode.LEGS;

  @Inject
  public CurveVisibleState(OrderEntryLoadingState loadingState,
      OrderEntryOptionChainState optionChainState,
      AsyncTaskService asyncTaskService,
      final StructureChangedTracker structureChangedTracker,
      CurveDistributionState distributionState) {
    this.loadingState = loadingState;
    this.optionChainState = optionChainState;
    this.asyncTaskService = asyncTaskService;
    this.structureChangedTracker = structureChangedTracker;
    this.scheduleOnce = asyncTaskService.createScheduleOnce(new Runnable() {
      @Override
      public void run() {
        update();
      }
    });
    this.distributionState = distributionState;
    loadingState.addObserver(OrderEntryLoadingState.Property.ready, new Observer<ChangeEvent>() {
          @Override
          public void observe(ChangeEvent event) {
            schedule();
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
    structureChangedTracker.addObserver(new Observer<StructureChangedEvent>() {
      @Override
      public void observe(StructureChangedEvent event) {
        schedule();
      }
    });
  }

  @Override
  public void schedule() {
    scheduleOnce.schedule();
  }

  @Override
  public void update() {
    if (!loadingState.isReady()) {
      setVisibleExpirations(Collections.<OptionExpirationTuple>emptyList());
      return;
    }
    List<OptionExpiration> selectedExpirations = optionChainState.getSelectedExpirations();
    if (null == selectedExpirations || selectedExpirations.isEmpty()) {
      setVisibleExpirations(Collections.<OptionExpirationTuple>emptyList());
      return;
    }
    final OrderEntry orderEntry = structureChangedTracker.getOrderEntry();
    // Without an order entry, the method returns without publishing, so the previously visible
    // list stays in place.
    if (null == orderEntry) {
      return;
    }
    asyncTaskService.inBackground(new Runnable() {
      @Override
      public void run() {

        // currentMode is read when the background task runs, not when update was called.
        final List<OptionExpirationTuple> optionExpirationTuples = currentMode
            .determineVisibleExpirations(orderEntry, optionChainState);
        asyncTaskService.onRunLoop(new Runnable() {
          @Override
          public void run() {
            setVisibleExpirations(optionExpirationTuples);
          }
        });
      }

    });
  }

  public List<OptionExpirationTuple> getVisibleExpirations() {
    return visibleExpirations;
  }

  /**
   * Returns the position of the first pair whose expiration date equals the given date, or -1.
   * Matching is by date alone, so the call and put pairs of one expiration both match and the
   * first one wins.
   */
  public int findOptionExpirationIndexBy(Date expiration) {
    int i = 0;
    for (OptionExpirationTuple tuple : visibleExpirations) {
      if (tuple.getOptionExpiration().getDate().equals(expiration)) {
        return i;
      }
      ++i;
    }
    return -1;
  }

  /**
   * Matches both the option type and the expiration date of the security, so it can tell the call
   * and put pairs apart.
   */
  public int findOptionExpirationIndexBy(Security security) {
    int i = 0;
    for (OptionExpirationTuple tuple : visibleExpirations) {
      if (tuple.getOptionType() == security.getCallOrPut()
          && tuple.getOptionExpiration().getDate().equals(security.getExpirationDate())) {
        return i;
      }
      ++i;
    }
    return -1;
  }

  public void setVisibleExpirations(List<OptionExpirationTuple> visibleExpirations) {
    // Null is rejected because the lookups iterate the list directly; pass an empty list to clear
    // it.
    if (null == visibleExpirations) {
      throw new IllegalArgumentException();
    }
    ChangeEvent event = willTrigger(Property.visibleExpirations,
        this.visibleExpirations, visibleExpirations);
    // Listeners get the caller's list as the new value, while later getters see an unmodifiable
    // view of it.
    this.visibleExpirations = Collections.unmodifiableList(visibleExpirations);
    trigger(event);
  }

  public ExpirationVisibilityMode getCurrentMode() {
    return currentMode;
  }

  public void setCurrentMode(ExpirationVisibilityMode currentMode) {
    if (null == currentMode) {
      throw new IllegalArgumentException();
    }
    ChangeEvent event = willTrigger(Property.currentMode, this.currentMode, currentMode);
    this.currentMode = currentMode;
    trigger(event);
    // Returning to LEGS mode clears the hovered expiration in the distribution state.
    if (currentMode == ExpirationVisibilityMode.LEGS) {
      distributionState.setHoverOptionExpiration(null);
    }
    // Every call fires an event and reschedules, even when the mode did not change.
    schedule();
  }

  /**
   * Delegates to the mode, so the option type shown follows whichever mode is current.
   */
  public OptionType getShowCallOrPut() {
    return currentMode.getOptionType();
  }
}
