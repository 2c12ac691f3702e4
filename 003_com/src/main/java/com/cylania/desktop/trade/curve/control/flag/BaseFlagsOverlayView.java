/*
 * Unmanaged overlay pane holding two FlagGroups, one rendered from the valid position entries and
 * one from the working order legs of the unified accounts manager. Changes to either source list,
 * the order entry loading state, the flow's middle Y, visible expirations, zoom level and the two
 * show-view preferences all go to requestFullLayout. That schedules a ScheduleOnce task on the
 * JavaFX run loop which sets fullLayout and calls requestLayout. isFullLayout reports the flag and
 * resetFullLayoutRequest clears it; nothing in this class clears it, so it stays true until a
 * caller resets it.
 */
package com.cylania.desktop.trade.curve.control.flag;

import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurveVirtualFlow;
import com.cylania.desktop.trade.model.OrderEntryPreferenceAdapter;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.PositionEntry;

import java.util.function.Function;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.ListChangeListener;
import javafx.scene.Node;
import javafx.scene.layout.Pane;

import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.PropertyObservableListListener;
import com.cylania.runloop.ScheduleOnce;

public class BaseFlagsOverlayView<V extends Node & CellRenderer<PositionEntry>, W extends Node & CellRenderer<OrderStatusLeg>>
        extends Pane {
  protected final CurveController curveController;
  protected final CurveVirtualFlow curveVirtualFlow;
  protected final UnifiedAccountsController unifiedAccountsManager;

  protected final PropertyObservableListListener<PositionEntry> positionFlagsSourceListener;
  protected final PropertyObservableListListener<OrderStatusLeg> workingFlagsSourceListener;

  /**
   * Strongly held list listener; both PropertyObservableListListeners use it for the source lists.
   */
  protected final ListChangeListener<Object> listChangeRequestFullLayout = event -> requestFullLayout();
  private final ChangeListener<Object> changeRequestFullLayout = (observable, oldValue, newValue) -> requestFullLayout();
  /**
   * The weak wrapper keeps the controller and preference properties from holding this view alive;
   * the changeRequestFullLayout field holds the strong reference, and without it the wrapped
   * listener could be collected and stop firing.
   */
  protected final WeakChangeListener<Object> weakChangeRequestFullLayout = new WeakChangeListener<>(changeRequestFullLayout);

  /**
   * Starts true, so the first layout is treated as full.
   */
  private boolean fullLayout = true;
  protected final FlagGroup<PositionEntry, V> positionFlags;
  protected final FlagGroup<OrderStatusLeg, W> workingFlags;
  protected final Function<Pane, V> positionViewFactory;
  protected final Function<Pane, W> workingViewFactory;

  /**
   * Every trigger only calls schedule(); setting the flag and requesting layout happen in the
   * scheduled task on the run loop.
   */
  private final ScheduleOnce requestFullLayouter = JavaFxRunLoop.createScheduleOnce(() -> {
    fullLayout = true;
    requestLayout();
  });

  protected final OrderEntryPreferenceAdapter orderEntryPreferences;

  public BaseFlagsOverlayView(CurveController curveController, CurveVirtualFlow curveVirtualFlow,
          Function<Pane, V> positionViewFactory, Function<Pane, W> workingViewFactory) {
    this.curveController = curveController;
    this.curveVirtualFlow = curveVirtualFlow;
    this.unifiedAccountsManager = curveController.getUnifiedAccountsManager();
    this.positionViewFactory = positionViewFactory;
    this.workingViewFactory = workingViewFactory;

    // Unmanaged, so the parent neither sizes nor positions this overlay.
    this.setManaged(false);

    positionFlags = new FlagGroup<>(this, positionViewFactory);
    // Each group's source is set before its list listener is created on sourceProperty.
    positionFlags.setSource(unifiedAccountsManager.getValidPositionEntries());
    positionFlagsSourceListener = new PropertyObservableListListener<>(positionFlags.sourceProperty(), listChangeRequestFullLayout);

    workingFlags = new FlagGroup<>(this, workingViewFactory);
    workingFlags.setSource(unifiedAccountsManager.getWorkingOrderStatusLegs());
    workingFlagsSourceListener = new PropertyObservableListListener<>(workingFlags.sourceProperty(), listChangeRequestFullLayout);

    // These observables belong to longer-lived objects, so they get the weak listener.
    curveController.getOrderEntryController().loadingProperty().addListener(weakChangeRequestFullLayout);
    curveVirtualFlow.middleYProperty().addListener(weakChangeRequestFullLayout);
    curveController.visibleExpirationsProperty().addListener(weakChangeRequestFullLayout);
    curveController.zoomLevelProperty().addListener(weakChangeRequestFullLayout);

    this.orderEntryPreferences = curveController.getOrderEntryController().getOrderEntryPreferences();
    orderEntryPreferences.showPositionViewProperty().addListener(weakChangeRequestFullLayout);
    orderEntryPreferences.showWorkingViewProperty().addListener(weakChangeRequestFullLayout);
  }

  protected void requestFullLayout() {
    requestFullLayouter.schedule();
  }

  public boolean isFullLayout() {
    return fullLayout;
  }

  protected void resetFullLayoutRequest() {
    fullLayout = false;
  }
}
