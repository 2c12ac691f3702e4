/*
 * Base for overlay sliders bound to one order: it watches the order property, handles selection,
 * clicks, the context menu and dragging, and lets subclasses fill in the flag. Every change of the
 * order property goes through the final update. When there is no order or no first leg, that
 * update clears the slider and sets the price position to NaN; otherwise it hands the order and
 * its first leg to the subclass. As a cell renderer, setUpRenderer runs before use and
 * tearDownRenderer after, pairing the listener and the binding to the parent overlay.
 */
package com.cylania.desktop.trade.activetrader.control.overlay;

import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.WorkingOrderActiveTraderRowEntry;
import com.cylania.desktop.util.NullSafeUtil;
import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.util.PseudoUtil;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.Security;

import java.util.function.Function;
import java.util.stream.Stream;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public abstract class ActiveTraderOrderStatusSliderView extends ActiveTraderSliderView implements CellRenderer<OrderStatus>  {
    protected final ObjectProperty<OrderStatus> orderStatus = new SimpleObjectProperty<>(this, "orderStatus");
    
    protected final ActiveTraderPriceOverlay parent;
    
    private final OrderStatusActionsContextMenu contextMenu = new OrderStatusActionsContextMenu();
    
    public ActiveTraderOrderStatusSliderView(
        ActiveTraderController controller,
        ActiveTraderPriceOverlay parent,
        Function<ActiveTraderSliderView, ActiveTraderSliderFlag> flagCreator 
    ) {
        super(controller, parent, flagCreator);
        
        this.parent = parent;
        
        // Raw casts let one lambda feed the typed update; passing the old value lets subclasses
        // detach from the previous order.
        orderStatus.addListener((ChangeListener)(observable, oldValue, newValue) -> update(observable, (OrderStatus) oldValue, (OrderStatus)newValue));
        
        // Every slider re-checks on any selection change, so the highlight follows whichever row
        // is selected.
        controller.selectedRowEntryProperty().addListener((ChangeListener) (observable, oldValue, newValue) -> {
            pseudoClassStateChanged(PseudoUtil.HIGHLIGHTED, isSelectedRow());
        });
        setOnMouseClicked(event -> {
            event.consume();
            
            selectRelatedRow();
        });
        setOnContextMenuRequested(event -> {
            event.consume();
            
            contextMenu.setOrderStatus(getOrderStatus());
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
    
    private void selectRelatedRow() {
        // Finds the working-order row whose order is this very object (identity, not equality) and
        // selects it; nothing changes when no row matches.
        controller.getSortedRowEntries().stream()
        .flatMap(entry -> entry instanceof WorkingOrderActiveTraderRowEntry ? Stream.of((WorkingOrderActiveTraderRowEntry) entry) : Stream.empty())
        .filter(entry -> entry.getOrderStatus() == getOrderStatus())
        .findFirst()
        .ifPresent(entry -> controller.setSelectedRowEntry(entry));
    }
    
    protected final void update(ObservableValue<? extends OrderStatus> obsVal, OrderStatus oldVal, OrderStatus newVal) {
        if(null == newVal) {
            clearText();
            setPricePosition(Double.NaN);
            return;
        }
        
        // Only the first leg drives the slider; an order with no legs is shown like no order at
        // all.
        OrderStatusLeg leg = newVal.getOrderStatusLegs().getFirstObject();
        if(null == leg) {
            clearText();
            setPricePosition(Double.NaN);
            return;
        }
        
        update(oldVal, newVal, leg);
    }
    
    protected abstract void update(OrderStatus oldVal, OrderStatus newVal, OrderStatusLeg leg);
    
    protected abstract void clearText();
    
    /**
     * Uses the same identity match as selectRelatedRow; a selected row of any other entry type
     * never highlights a slider.
     */
    protected boolean isSelectedRow() {
        ActiveTraderRowEntry selectedRowEntry = controller.getSelectedRowEntry();
        if(selectedRowEntry instanceof WorkingOrderActiveTraderRowEntry) {
            WorkingOrderActiveTraderRowEntry workingEntry = (WorkingOrderActiveTraderRowEntry) selectedRowEntry;
            if(workingEntry.getOrderStatus() == getOrderStatus()) {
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
    
    @Override
    public void setUpRenderer() {
        // Price moves are reported to the parent so it can update, and the caret offset follows
        // the parent's so all sliders line up.
        pricePositionProperty().addListener(parent.viewUpdateTrigger);
        caretOffsetXProperty().bind(parent.caretOffsetXProperty());
    }
    
    @Override
    public OrderStatus getItem() {
        return getOrderStatus();
    }
    
    @Override
    public void tearDownRenderer() {
        // Clearing the order first still sets the NaN position while the parent listener is
        // attached, so the parent hears about the cleared slider.
        setOrderStatus(null);
        
        pricePositionProperty().removeListener(parent.viewUpdateTrigger);
        caretOffsetXProperty().unbind();
    }
    
    @Override
    protected void handleDragPriceUpdate(double nextPrice) {
        setPricePosition(nextPrice);
    }

    @Override
    public void updateItem(int index, OrderStatus item) {
        setOrderStatus(item);
    }

    @Override
    public Security getUnderlyingSecurity() {
        // Goes through NullSafeUtil because the order is null between teardown and the next item.
        return NullSafeUtil.apply(getOrderStatus(), OrderStatus::getUnderlyingSecurity);
    }
}
