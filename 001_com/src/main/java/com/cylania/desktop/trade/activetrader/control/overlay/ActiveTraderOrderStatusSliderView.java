/*
 * Abstract overlay slider that shows one OrderStatus at its price and doubles as a reusable cell
 * for a rendering adapter. updateItem sets the status, and setUpRenderer and tearDownRenderer
 * attach it to and detach it from the parent overlay. Each status change goes through update,
 * which clears the view when there is no status or no first leg and otherwise hands the first leg
 * to the subclass. A click or drag start selects the working-order row holding the same status.
 * Selecting that row highlights the slider and brings it to the front.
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

        // Every status change, including a change to null, runs through update.
        this.orderStatus.addListener((observable, oldValue, newValue) -> update(observable, oldValue, newValue));

        // Re-checked on every selection change; toFront draws the selected slider above any
        // sliders it overlaps.
        controller.selectedRowEntryProperty().addListener((observable, oldValue, newValue) -> {
            final boolean selectedRow = isSelectedRow();
            pseudoClassStateChanged(PseudoUtil.HIGHLIGHTED, selectedRow);

            if (selectedRow) {
                toFront();
            }
        });

        setOnMouseClicked(event -> {
            // Consumed so the click doesn't also reach the overlay beneath.
            event.consume();

            selectRelatedRow();
        });

        setOnContextMenuRequested(event -> {
            event.consume();

            // The shared menu gets this view's current status right before each showing.
            contextMenu.setOrderStatus(this, getOrderStatus());
            contextMenu.show(this, event.getScreenX(), event.getScreenY());
        });

        getStyleClass().add("active-trader-slider-order-status");
    }

    @Override
    protected void handleDragStart() {
        // The ghost node is started before the row selection moves to this order.
        startGhostNode();
        selectRelatedRow();
    }

    @Override
    protected void handleDragEnd() {
        endGhostNode();
    }

    /**
     * Scans the sorted rows in order, keeps working-order rows and selects the first whose status
     * is this same object. If none matches, the selection stays as it was.
     */
    private void selectRelatedRow() {
        controller.getSortedRowEntries().stream()
                .flatMap(entry -> entry instanceof WorkingOrderActiveTraderRowEntry ? Stream.of((WorkingOrderActiveTraderRowEntry) entry) : Stream.empty())
                .filter(entry -> entry.getOrderStatus() == getOrderStatus())
                .findFirst()
                .ifPresent(entry -> controller.setSelectedRowEntry(entry));
    }

    /**
     * Only the first leg is passed on; a status without legs is cleared just like a null status,
     * with the price position set to NaN.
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

    protected abstract void update(OrderStatus oldVal, OrderStatus newVal, OrderStatusLeg leg);

    protected abstract void clearText();

    /**
     * True only when the selected row is a working-order row that holds this exact status object.
     */
    protected boolean isSelectedRow() {
        final ActiveTraderRowEntry selectedRowEntry = controller.getSelectedRowEntry();
        if (selectedRowEntry instanceof WorkingOrderActiveTraderRowEntry) {
            final WorkingOrderActiveTraderRowEntry workingEntry = (WorkingOrderActiveTraderRowEntry) selectedRowEntry;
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

    public void setUpRenderer() {
        // The parent's trigger fires on every price-position change, including those made while
        // dragging.
        pricePositionProperty().addListener(parent.viewUpdateTrigger);
        caretOffsetXProperty().bind(parent.caretOffsetXProperty());
    }

    @Override
    public OrderStatus getItem() {
        return getOrderStatus();
    }

    public void tearDownRenderer() {
        // Cleared while the price listener is still attached, so a move to a NaN position reaches
        // the parent before detaching.
        setOrderStatus(null);
        pricePositionProperty().removeListener(parent.viewUpdateTrigger);
        caretOffsetXProperty().unbind();
    }

    @Override
    protected void handleDragPriceUpdate(double nextPrice) {
        // A drag moves the price position directly and does not change the order status.
        setPricePosition(nextPrice);
    }

    @Override
    public void updateItem(int index, OrderStatus item) {
        setOrderStatus(item);
    }

    @Override
    public Security getUnderlyingSecurity() {
        return NullSafeUtil.apply(getOrderStatus(), OrderStatus::getUnderlyingSecurity);
    }
}
