/*
 * Draws a path that ties the selected table row to its flag on the price overlay. The path runs
 * right from the row's Y plus 45 to half the width, drops or rises to the flag's Y plus 7.5, then
 * runs on to the full width. The row Y follows the controller's selected-row layout Y. The flag Y
 * depends on the kind of row selected: an order-entry row follows the supplied order layout Y, and
 * a working-order row follows its matching slider view. Any other selection hides the line.
 * Selection changes and changes to the given child list go through one debounce into
 * updateAnchors. A CSS pseudo-class marks the line as a working order or a long or short order
 * leg.
 */
package com.cylania.desktop.trade.activetrader.control.overlay;

import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.OrderEntryActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.WorkingOrderActiveTraderRowEntry;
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

import com.cylania.javafx.util.CollectionRenderingAdapter;
import com.cylania.javafx.util.EnumPseudoClassHelper;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Debounce;

public class ActiveTraderFocusLine extends Path {

    public static final String CSS_STYLE = "active-trader-focus-line";

    /**
     * Turns each FocusType into a CSS pseudo-class; clearAndSet keeps at most one of them active
     * on the line.
     */
    static final EnumPseudoClassHelper<FocusType> FOCUS_TYPE = new EnumPseudoClassHelper<>(FocusType.class, FocusType.values());

    private final MoveTo tableRowAnchor = new MoveTo();
    private final HLineTo tableRowHline = new HLineTo();
    private final VLineTo verticalConnector = new VLineTo();
    private final HLineTo flagHLine = new HLineTo();

    /**
     * Mirrors the controller's selected-row Y, which is NaN when nothing is selected.
     */
    private final DoubleProperty tableRowAnchorY = new SimpleDoubleProperty(this, "tableRowAnchorY");
    private final DoubleProperty flagAnchorY = new SimpleDoubleProperty(this, "flagAnchorY");
    private final DoubleProperty width = new SimpleDoubleProperty(this, "width");

    /**
     * Collapses a burst of selection and child-list changes into a single updateAnchors call after
     * a delay of 33.
     */
    private final Debounce updateAnchorsScheduler = JavaFxRunLoop.createDebounce(33, this::updateAnchors);

    private final ActiveTraderController activeTraderController;
    private final CollectionRenderingAdapter<OrderStatus, ? extends ActiveTraderOrderStatusSliderView, ActiveTraderPriceOverlay> orderStatusesRenderer;

    private final ReadOnlyDoubleProperty orderLayoutYProperty;

    /**
     * Kept so the action listener can be removed from this row when the selection moves on.
     */
    private OrderEntryActiveTraderRowEntry previousOrderEntryRow;

    /**
     * A null action clears the focus pseudo-classes; otherwise a long action picks LongOrderLeg
     * and any other picks ShortOrderLeg.
     */
    private final ChangeListener<Action> actionChangeListener = (observable, oldValue, newValue) -> {
        if (null == newValue) {
            FOCUS_TYPE.clearAll(this);
            return;
        }

        final FocusType focusType = newValue.isLong() ? FocusType.LongOrderLeg : FocusType.ShortOrderLeg;
        FOCUS_TYPE.clearAndSet(this, focusType);
    };
    /**
     * The row holds only this weak wrapper, while the strong lambda lives in a field, so it stays
     * alive exactly as long as the line does.
     */
    private final WeakChangeListener<Action> weakActionChangeListener = new WeakChangeListener<>(actionChangeListener);

    public ActiveTraderFocusLine(ActiveTraderController activeTraderController, CollectionRenderingAdapter<OrderStatus, ? extends ActiveTraderOrderStatusSliderView, ActiveTraderPriceOverlay> orderStatusesRenderer, ObservableList<Node> parentTargetChildren, ReadOnlyDoubleProperty orderLayoutYProperty) {
        getStyleClass().add(CSS_STYLE);

        this.activeTraderController = activeTraderController;
        this.orderStatusesRenderer = orderStatusesRenderer;

        this.orderLayoutYProperty = orderLayoutYProperty;

        tableRowAnchorY.bind(activeTraderController.selectedRowEntryLayoutYProperty());

        /*
         * Start at the left edge, 45 points below the selected table row's layout Y
         */
        tableRowAnchor.setX(0);
        tableRowAnchor.yProperty().bind(tableRowAnchorY.add(45));

        /*
         * Horizontal line from the table row to the middle of the width
         */
        tableRowHline.xProperty().bind(width.divide(2));

        /*
         * From the end of the horizontal line from the table row,
         * use this vertical connector to connect it with the flag horizontal line
         *
         * The offset of 7.5 pixels lower puts the vertical line's bottom at
         * the middle of either the flag line or the orderStatus row height
         */
        verticalConnector.yProperty().bind(flagAnchorY.add(7.5));

        /*
         * The final horizontal line will be against the flag on the top (order status)
         */
        flagHLine.xProperty().bind(width);

        getElements().addAll(tableRowAnchor, tableRowHline, verticalConnector, flagHLine);

        /*
         * On selected row changes, schedule an update of the anchors
         */
        activeTraderController.selectedRowEntryProperty().addListener((observable, oldValue, newValue) -> updateAnchorsScheduler.schedule());

        // Rescheduled on any change to the list, since the slider views the working-order branch
        // searches for may have come or gone.
        parentTargetChildren.addListener((ListChangeListener<Node>) c -> updateAnchorsScheduler.schedule());
    }

    /**
     * Starts from a clean state: it detaches the old row's listener and unbinds visible. Calling
     * setVisible on a bound property throws in JavaFX, so the unbind must come before the branches
     * below.
     */
    protected void updateAnchors() {
        final ActiveTraderRowEntry selectedRowEntry = activeTraderController.getSelectedRowEntry();

        if (null != previousOrderEntryRow) {
            previousOrderEntryRow.actionProperty().removeListener(weakActionChangeListener);
            previousOrderEntryRow = null;
        }
        visibleProperty().unbind();

        if (selectedRowEntry instanceof OrderEntryActiveTraderRowEntry) {
            flagAnchorY.bind(orderLayoutYProperty);
            // The line shows only while the order layout Y is a number; a NaN Y hides it.
            visibleProperty().bind(Bindings.createBooleanBinding(() -> !Double.isNaN(orderLayoutYProperty.doubleValue()), orderLayoutYProperty));

            final OrderEntryActiveTraderRowEntry orderEntryRow = (OrderEntryActiveTraderRowEntry) selectedRowEntry;
            orderEntryRow.actionProperty().addListener(weakActionChangeListener);

            /*
             * Initialize action
             */
            actionChangeListener.changed(null, null, orderEntryRow.getAction());

            previousOrderEntryRow = orderEntryRow;
            return;
        }

        if (selectedRowEntry instanceof WorkingOrderActiveTraderRowEntry) {
            final WorkingOrderActiveTraderRowEntry workingEntry = (WorkingOrderActiveTraderRowEntry) selectedRowEntry;
            // Picks the first managed slider view whose order status is the same object as the
            // row's; equals is not used.
            final ActiveTraderOrderStatusSliderView sliderView = orderStatusesRenderer.getManagedChildren().stream().filter(view -> view.getOrderStatus() == workingEntry.getOrderStatus()).findFirst().orElse(null);

            if (null == sliderView) {
                // Unbound and hidden when no slider shows this order, so the flag Y keeps its last
                // value but nothing is drawn.
                flagAnchorY.unbind();
                FOCUS_TYPE.clearAll(this);
                setVisible(false);
            } else {
                flagAnchorY.bind(sliderView.layoutYProperty());
                FOCUS_TYPE.clearAndSet(this, FocusType.WorkingOrder);
                setVisible(true);
            }

            return;
        }

        // Covers a null selection and every other row type.
        FOCUS_TYPE.clearAll(this);
        flagAnchorY.unbind();
        setVisible(false);
    }

    public double getWidth() {
        return width.get();
    }

    public DoubleProperty widthProperty() {
        return width;
    }

    public void setWidth(double width) {
        this.width.set(width);
    }

    enum FocusType {
        WorkingOrder,
        ShortOrderLeg,
        LongOrderLeg
    }
}
