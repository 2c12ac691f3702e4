/*
 * Base overlay region that keeps two groups of flag cells: one is fed by the account manager's
 * valid position entries and one by its working order status legs, and each is built by a view
 * factory the caller supplies. A change to either source list, the order entry loading state, the
 * flow's middle Y, the visible expirations, the zoom level or the show-position and show-working
 * preferences calls requestFullLayout. That call schedules a task which sets the shared fullLayout
 * flag and requests layout. A subclass's layout pass then reads isFullLayout and clears the flag
 * with resetFullLayoutRequest.
 */
package com.cylania.desktop.trade.curve.control.flag;

import com.cylania.desktop.manager.UnifiedAccountsManager;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurveVirtualFlow;
import com.cylania.desktop.trade.model.OrderEntryPreferenceAdapter;
import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.PropertyObservableListListener;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.PositionEntry;

import java.util.function.Function;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.layout.Region;

public class BaseFlagsOverlayView<V extends Node & CellRenderer<PositionEntry>, W extends Node & CellRenderer<OrderStatusLeg>>
     extends Region {

    protected final CurveController curveController;
    protected final CurveVirtualFlow curveVirtualFlow;
    protected final UnifiedAccountsManager unifiedAccountsManager;
    
    protected final PropertyObservableListListener positionFlagsSourceListener;
    protected final PropertyObservableListListener workingFlagsSourceListener;
    /**
     * Both source listeners share this callback, so any change in either list's contents triggers
     * the same full relayout.
     */
    protected final ListChangeListener listChangeRequestFullLayout = event -> requestFullLayout();

    private final ChangeListener changeRequestFullLayout = (observable, oldValue, newValue) -> requestFullLayout();
    /**
     * The weak wrapper is what gets registered on the controller and preference properties, so
     * those properties do not hold the overlay strongly. The private field above keeps the
     * delegate reachable for as long as this view is.
     */
    protected final WeakChangeListener weakChangeRequestFullLayout = new WeakChangeListener(changeRequestFullLayout);
    
    /**
     * Starts true so that the first layout pass does a full positioning instead of only moving
     * flags along X.
     */
    private boolean fullLayout = true;
    
    protected final FlagGroup<PositionEntry, V> positionFlags;
    protected final FlagGroup<OrderStatusLeg, W> workingFlags;

    protected final Function<BaseFlagsOverlayView, V> positionViewFactory;
    protected final Function<BaseFlagsOverlayView, W> workingViewFactory;

    private final ScheduleOnce requestFullLayouter = JavaFxRunLoop.createScheduleOnce(() -> {
        fullLayout = true;
        requestLayout();
    });

    protected final OrderEntryPreferenceAdapter orderEntryPreferences;

    public BaseFlagsOverlayView(CurveController curveController, CurveVirtualFlow curveVirtualFlow,
                                Function<BaseFlagsOverlayView, V> positionViewFactory,
                                Function<BaseFlagsOverlayView, W> workingViewFactory) {
        this.curveController = curveController;
        this.curveVirtualFlow = curveVirtualFlow;
        this.unifiedAccountsManager = curveController.getUnifiedAccountsManager();
        this.positionViewFactory = positionViewFactory;
        this.workingViewFactory = workingViewFactory;

        // Unmanaged, so a parent's layout does not size or place this overlay.
        setManaged(false);
        positionFlags = new FlagGroup<>(this, positionViewFactory);
        positionFlags.setSource(unifiedAccountsManager.getValidPositionEntries());
        positionFlagsSourceListener = new PropertyObservableListListener<>(positionFlags.sourceProperty(), listChangeRequestFullLayout);

        workingFlags = new FlagGroup<>(this, workingViewFactory);
        workingFlags.setSource(unifiedAccountsManager.getWorkingOrderStatusLegs());
        workingFlagsSourceListener = new PropertyObservableListListener<>(workingFlags.sourceProperty(), listChangeRequestFullLayout);

        curveController.getOrderEntryController().loadingProperty().addListener(weakChangeRequestFullLayout);
        curveVirtualFlow.middleYProperty().addListener(weakChangeRequestFullLayout);
        curveController.visibleExpirationsProperty().addListener(weakChangeRequestFullLayout);
        curveController.zoomLevelProperty().addListener(weakChangeRequestFullLayout);
        orderEntryPreferences = curveController.getOrderEntryController().getOrderEntryPreferences();
        orderEntryPreferences.showPositionViewProperty().addListener(weakChangeRequestFullLayout);
        orderEntryPreferences.showWorkingViewProperty().addListener(weakChangeRequestFullLayout);
    }

    protected void requestFullLayout() {
        // Only schedules the task; fullLayout turns true when the scheduled task runs, not here.
        requestFullLayouter.schedule();
    }

    public boolean isFullLayout() {
        return fullLayout;
    }

    protected void resetFullLayoutRequest() {
        fullLayout = false;
    }

    /**
     * Redeclared here so classes in this package, such as FlagGroup, can reach the child list.
     * Parent's protected method is otherwise out of reach outside its own package and its
     * subclasses.
     */
    @Override protected ObservableList<Node> getChildren() { return super.getChildren(); }
}
