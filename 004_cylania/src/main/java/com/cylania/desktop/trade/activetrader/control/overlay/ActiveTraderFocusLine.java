/*
 * Draws a connector path from the selected table row to the price overlay, ending at the
 * order-entry flag or at the slider of the selected working order. The path moves to x 0 at the
 * row's layout Y plus 45 and runs across to half the width. It then drops to flagAnchorY plus 7.5
 * and continues to the full width. Changes to the controller's selected row, and to the parent's
 * child list, both schedule updateAnchors through a 33 ms debounce. updateAnchors rebinds
 * flagAnchorY and visibility and tags the node with a FocusType pseudo-class. For order-entry rows
 * it also follows the row's action to choose the long or short leg style.
 */
package com.cylania.desktop.trade.activetrader.control.overlay;

import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.OrderEntryActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.WorkingOrderActiveTraderRowEntry;
import com.cylania.javafx.util.CollectionRenderingAdapter;
import com.cylania.javafx.util.EnumPseudoClassHelper;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Debounce;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderStatus;

import javafx.beans.binding.Bindings;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.shape.HLineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;
import javafx.scene.shape.VLineTo;

public class ActiveTraderFocusLine extends Path {
    public static final String CSS_STYLE = "active-trader-focus-line";
    /**
     * Each value is applied to the node through FOCUS_TYPE, so stylesheets can style the line per
     * case; ActiveTraderFocusLineTable reuses WorkingOrder.
     */
    static enum FocusType {
        WorkingOrder,
        ShortOrderLeg,
        LongOrderLeg
    }
    static final EnumPseudoClassHelper<FocusType> FOCUS_TYPE = new EnumPseudoClassHelper<>(FocusType.class, FocusType.values());

    /**
     * Example with width 200, row Y 100 and flag Y 300: move to (0,145), across to (100,145), down
     * to (100,307.5), then across to (200,307.5). The VLineTo keeps the previous x.
     */
    private final MoveTo tableRowAnchor = new MoveTo();
    private final HLineTo tableRowHline = new HLineTo();
    private final VLineTo verticalConnector = new VLineTo();
    private final HLineTo flagHLine = new HLineTo();

    /**
     * tableRowAnchorY is bound to the selected row's layout Y; flagAnchorY is rebound by
     * updateAnchors to whichever target is focused.
     */
    private final DoubleProperty tableRowAnchorY = new SimpleDoubleProperty(this, "tableRowAnchorY");
    private final DoubleProperty flagAnchorY = new SimpleDoubleProperty(this, "flagAnchorY");
    private final DoubleProperty width = new SimpleDoubleProperty(this, "width");

    /**
     * Changes arriving close together end in one updateAnchors run after the 33 ms delay rather
     * than one per change.
     */
    private final Debounce updateAnchorsScheduler = JavaFxRunLoop.createDebounce(33L, this::updateAnchors);

    private final ActiveTraderController activeTraderController;
    private final CollectionRenderingAdapter<OrderStatus, ? extends ActiveTraderOrderStatusSliderView, ActiveTraderPriceOverlay> orderStatusesRenderer;
    private final ReadOnlyDoubleProperty orderLayoutYProperty;

    /**
     * Kept so that updateAnchors can detach the action listener from the previously focused
     * order-entry row before attaching to a new one.
     */
    private OrderEntryActiveTraderRowEntry previousOrderEntryRow;

    /**
     * A null action clears the focus style; long actions select LongOrderLeg and every other
     * action ShortOrderLeg.
     */
    private final ChangeListener<Action> actionChangeListener = (observable, oldValue, newValue) -> {
        if (null == newValue) {
            FOCUS_TYPE.clearAll(ActiveTraderFocusLine.this);
        } else {
            FocusType focusType = newValue.isLong() ? FocusType.LongOrderLeg : FocusType.ShortOrderLeg;
            FOCUS_TYPE.clearAndSet(ActiveTraderFocusLine.this, focusType);
        }
    };
    /**
     * The row's action property gets this wrapper, and the same instance is needed to remove it
     * later.
     */
    private final WeakChangeListener weakActionChangeListener = new WeakChangeListener(actionChangeListener);

    public ActiveTraderFocusLine(ActiveTraderController activeTraderController, CollectionRenderingAdapter<OrderStatus, ? extends ActiveTraderOrderStatusSliderView, ActiveTraderPriceOverlay> orderStatusesRenderer,
                                 ObservableList<javafx.scene.Node> parentTargetChildren,
                                 ReadOnlyDoubleProperty orderLayoutYProperty) {
        getStyleClass().add(CSS_STYLE);

        this.activeTraderController = activeTraderController;
        this.orderStatusesRenderer = orderStatusesRenderer;
        this.orderLayoutYProperty = orderLayoutYProperty;

        tableRowAnchorY.bind(activeTraderController.selectedRowEntryLayoutYProperty());
        tableRowAnchor.setX(0);
        // The 45 offset here and the 7.5 offset below are fixed shifts added to the bound Y
        // values.
        tableRowAnchor.yProperty().bind(tableRowAnchorY.add(45));

        tableRowHline.xProperty().bind(width.divide(2));
        verticalConnector.yProperty().bind(flagAnchorY.add(7.5d));
        flagHLine.xProperty().bind(width);
        getElements().addAll(tableRowAnchor, tableRowHline, verticalConnector, flagHLine);

        activeTraderController.selectedRowEntryProperty().addListener((ChangeListener<ActiveTraderRowEntry>) (observable, oldValue, newValue) -> {
            updateAnchorsScheduler.schedule();
        });
        // Slider views may be added or removed in this list, so a working order that had no slider
        // can be matched on the next run.
        parentTargetChildren.addListener((ListChangeListener<Node>) event -> {
            updateAnchorsScheduler.schedule();
        });
    }

    protected void updateAnchors() {
        ActiveTraderRowEntry selectedRowEntry = activeTraderController.getSelectedRowEntry();
        // Detach first, so a row that is no longer selected stops changing the focus style.
        if (null != previousOrderEntryRow) {
            previousOrderEntryRow.actionProperty().removeListener(weakActionChangeListener);
            previousOrderEntryRow = null;
        }

        // Clear any existing visibility binding
        visibleProperty().unbind();

        // The order-entry branch binds visibility, while the other branches call setVisible, which
        // JavaFX rejects on a bound property; that is why the binding is cleared beforehand.
        if (selectedRowEntry instanceof OrderEntryActiveTraderRowEntry) {
            flagAnchorY.bind(orderLayoutYProperty);
            visibleProperty().bind(Bindings.createBooleanBinding(() -> !Double.isNaN(orderLayoutYProperty.doubleValue()), orderLayoutYProperty));

            OrderEntryActiveTraderRowEntry orderEntryRow = (OrderEntryActiveTraderRowEntry) selectedRowEntry;
            orderEntryRow.actionProperty().addListener(weakActionChangeListener);
            // Applies the row's current action now, since the listener only reacts to later
            // changes.
            actionChangeListener.changed(null, null, orderEntryRow.getAction());
            previousOrderEntryRow = orderEntryRow;
        } else if (selectedRowEntry instanceof WorkingOrderActiveTraderRowEntry) {
            WorkingOrderActiveTraderRowEntry workingOrderRowEntry = (WorkingOrderActiveTraderRowEntry) selectedRowEntry;
            // Matches by OrderStatus identity (==) and takes the first slider found; no match
            // gives null.
            ActiveTraderOrderStatusSliderView matchedView = this.orderStatusesRenderer.getManagedChildren().stream().filter(view -> view.getOrderStatus() == workingOrderRowEntry.getOrderStatus())
                    .findFirst().orElse(null);
            // No slider for this order yet: unbind and hide. A later child-list change reschedules
            // the update and may find it.
            if (null == matchedView) {
                flagAnchorY.unbind();
                FOCUS_TYPE.clearAll(ActiveTraderFocusLine.this);
                setVisible(false);
            } else {
                flagAnchorY.bind(matchedView.layoutYProperty());
                FOCUS_TYPE.clearAndSet(ActiveTraderFocusLine.this, FocusType.WorkingOrder);
                setVisible(true);
            }
        } else {
            // Reached for any other row type and for no selection, since instanceof is false for
            // null.
            FOCUS_TYPE.clearAll(ActiveTraderFocusLine.this);
            flagAnchorY.unbind();
            setVisible(false);
        }
    }

    /**
     * The width is set from outside and drives both the midpoint x of the first segment and the
     * end x of the last.
     */
    public double getWidth() {
        return width.get();
    }

    public DoubleProperty widthProperty() {
        return width;
    }

    public void setWidth(double width) {
        this.width.set(width);
    }
}
