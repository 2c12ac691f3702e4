/*
 * Base for slider views bound to one OrderStatus, reused as cell renderers. updateItem and
 * setOrderStatus write the orderStatus property, and its listener sends each change to the final
 * update. That update clears the view when the order or its first leg is missing, and otherwise
 * calls the subclass update. The view and the controller's selected row entry are tied together by
 * the identity of the OrderStatus. Clicking the view or starting a drag selects the matching
 * working-order row, and any change of selection highlights the matching view and brings it to the
 * front. setUpRenderer and tearDownRenderer attach and detach the listener and binding that
 * connect the view to the parent overlay.
 */
package com.cylania.desktop.trade.activetrader.control.overlay;

import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.WorkingOrderActiveTraderRowEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.Security;

import java.util.function.Function;
import java.util.stream.Stream;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;

import com.cylania.desktop.util.NullSafeUtil;
import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.util.PseudoUtil;

public abstract class ActiveTraderOrderStatusSliderView extends ActiveTraderSliderView implements CellRenderer<OrderStatus> {
    protected final ObjectProperty<OrderStatus> orderStatus = new SimpleObjectProperty<>(this, "orderStatus");
    protected final ActiveTraderPriceOverlay parent;

    private final OrderStatusActionsContextMenu contextMenu = OrderStatusActionsContextMenu.create();

    public ActiveTraderOrderStatusSliderView(ActiveTraderController controller, ActiveTraderPriceOverlay parent, Function<ActiveTraderSliderView, ActiveTraderSliderFlag> flagCreator) {
        super(controller, parent, flagCreator);
        this.parent = parent;

        // Fires on every change, including a change to null, which takes the clearing path below.
        orderStatus.addListener((obsVal, oldVal, newVal) -> update(obsVal, oldVal, newVal));
        // Every view gets every selection change and works out its own highlight, so at most the
        // views showing the selected order light up.
        controller.selectedRowEntryProperty().addListener((observable, oldValue, newValue) -> {
            boolean selectedRow = isSelectedRow();
            pseudoClassStateChanged(PseudoUtil.HIGHLIGHTED, selectedRow);
            if (selectedRow) {
                toFront();
            }
        });

        // Consuming the event keeps the click from reaching nodes under the slider.
        setOnMouseClicked(event -> {
            event.consume();
            selectRelatedRow();
        });
        setOnContextMenuRequested(event -> {
            event.consume();
            // The menu is pointed at the current order each time it opens, because the view may
            // now be showing a different order.
            contextMenu.setOrderStatus(this, getOrderStatus());
            contextMenu.show(this, event.getScreenX(), event.getScreenY());
        });

        getStyleClass().add("active-trader-slider-order-status");
    }

    @Override
    protected void handleDragStart() {
        startGhostNode();
        selectRelatedRow();
    }

    @Override
    protected void handleDragEnd() {
        endGhostNode();
    }

    /**
     * Only WorkingOrderActiveTraderRowEntry rows are searched, and they are matched by instance
     * identity (==), not equals. If no row matches, the selection is left as it was.
     */
    private void selectRelatedRow() {
        controller.getSortedRowEntries().stream()
                .flatMap(entry -> entry instanceof WorkingOrderActiveTraderRowEntry
                    ? Stream.of((WorkingOrderActiveTraderRowEntry)entry)
                    : Stream.<WorkingOrderActiveTraderRowEntry>empty())
                .filter(entry -> entry.getOrderStatus() == getOrderStatus())
                .findFirst().ifPresent(entry -> controller.setSelectedRowEntry(entry));
    }

    protected abstract void clearText();

    protected abstract void update(OrderStatus oldVal, OrderStatus newVal, OrderStatusLeg leg);

    /**
     * Only the first leg is used. With no order or no first leg, the view clears its text and sets
     * the price position to NaN.
     */
    protected final void update(ObservableValue<? extends OrderStatus> obsVal, OrderStatus oldVal, OrderStatus newVal) {
        if (null == newVal) {
            clearText();
            setPricePosition(Double.NaN);
            return;
        }

        OrderStatusLeg leg = newVal.getOrderStatusLegs().getFirstObject();
        if (null == leg) {
            clearText();
            setPricePosition(Double.NaN);
            return;
        }

        update(oldVal, newVal, leg);
    }

    /**
     * Returns false when nothing is selected, when a row of another kind is selected, or when the
     * selected row holds a different OrderStatus instance.
     */
    protected boolean isSelectedRow() {
        ActiveTraderRowEntry selectedRowEntry = controller.getSelectedRowEntry();
        if (selectedRowEntry instanceof WorkingOrderActiveTraderRowEntry) {
            WorkingOrderActiveTraderRowEntry workingEntry = (WorkingOrderActiveTraderRowEntry) selectedRowEntry;
            if (workingEntry.getOrderStatus() == getOrderStatus()) {
                return true;
            }
        }

        return false;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus.get();
    }

    public ObjectProperty<OrderStatus> orderStatusProperty() {
        return orderStatus;
    }

    public void setOrderStatus(OrderStatus orderStatus) {
        this.orderStatus.set(orderStatus);
    }

    /**
     * After this, every price position change notifies the parent's viewUpdateTrigger, and the
     * caret offset follows the parent's caret offset.
     */
    public void setUpRenderer() {
        pricePositionProperty().addListener(parent.viewUpdateTrigger);
        caretOffsetXProperty().bind(parent.caretOffsetXProperty());
    }

    @Override
    public OrderStatus getItem() {
        return getOrderStatus();
    }

    public void tearDownRenderer() {
        // The order is cleared while the listener is still attached, so the parent is told about
        // the move to NaN before the listener is removed.
        setOrderStatus(null);
        pricePositionProperty().removeListener(parent.viewUpdateTrigger);
        caretOffsetXProperty().unbind();
    }

    /**
     * During a drag only the local position moves; subclasses act on the new price in
     * handleDragEnd.
     */
    @Override protected void handleDragPriceUpdate(double nextPrice) {
        setPricePosition(nextPrice);
    }

    @Override
    public void updateItem(int index, OrderStatus item) {
        setOrderStatus(item);
    }

    @Override
    public Security getUnderlyingSecurity() {
        // Returns null when no order is bound.
        return NullSafeUtil.apply(getOrderStatus(), OrderStatus::getUnderlyingSecurity);
    }
}
