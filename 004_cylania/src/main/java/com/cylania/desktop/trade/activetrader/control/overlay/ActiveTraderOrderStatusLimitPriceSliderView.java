/*
 * Shows a working order's limit price as a draggable slider flag and restyles it as the order's
 * state changes. The base class calls update whenever a new order is bound. Update moves the state
 * observer from the old order to the new one, fills in the flag text and price position, and
 * schedules handleStatusStateChanged. State notifications also only schedule that handler on the
 * JavaFX run loop, so a burst of changes is handled in one pass. Ending a drag sends a replace
 * request and then snaps the slider back to the order's limit price.
 */
package com.cylania.desktop.trade.activetrader.control.overlay;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.PseudoUtil;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.OrderStatusState;

public class ActiveTraderOrderStatusLimitPriceSliderView extends ActiveTraderOrderStatusSliderView {
    private final ActiveTraderSliderFullFlag fullFlag;
    
    private final ScheduleOnce scheduleOnce = JavaFxRunLoop.createScheduleOnce(() -> {
        handleStatusStateChanged();
    });
    /**
     * Kept in its own field so the observer stays reachable for as long as this view does; only
     * the wrapper below is registered with orders.
     */
    private final Observer<ChangeEvent> orderStatusStateObserver = event -> scheduleOnce.schedule();
    private final WeakObserver<ChangeEvent> weakOrderStatusStateObserver = new WeakObserver<>(orderStatusStateObserver);
    
    public ActiveTraderOrderStatusLimitPriceSliderView(ActiveTraderController controller, ActiveTraderPriceOverlay parent) {
        super(controller, parent, ActiveTraderSliderFullFlag::new);
        
        fullFlag = (ActiveTraderSliderFullFlag) flag;
    }
    
    private void handleStatusStateChanged() {
        OrderStatus orderStatus = getOrderStatus();
        // The scheduled run can arrive after the view was unbound, when there is no order left to
        // style.
        if(null == orderStatus)
            return;
        OrderStatusState state = orderStatus.getState();
        
        switch(state) {
        case FILLED:
            pseudoClassStateChanged(PseudoUtil.HIGHLIGHTED, false);
            fullFlag.setHeaderText("f");
            EnumPseudo.ORDER_STATUS_STATE.clearAndSet(this, state);
            setDisable(false);
            break;
        case CANCELED:
        case REJECTED:
            pseudoClassStateChanged(PseudoUtil.HIGHLIGHTED, false);
            fullFlag.setHeaderText("\u2715");
            EnumPseudo.ORDER_STATUS_STATE.clearAndSet(this, state);
            setDisable(true);
            break;
        // Other states keep the styling that update already applied.
        default:
            break;
        }
    }
    
    @Override
    protected void update(OrderStatus oldVal, OrderStatus orderStatus, OrderStatusLeg leg) {
        if(null != oldVal) {
            oldVal.removeObserver(OrderStatus.Property.state, weakOrderStatusStateObserver);
        }
        orderStatus.addObserver(OrderStatus.Property.state, weakOrderStatusStateObserver);
        
        fullFlag.setHeaderText(determineActionText(leg.getAction()));
        fullFlag.setBodyText(formatQuantity(leg));
        setPricePosition(determineLimitPrice(orderStatus));
        // A recycled view drops the previous order's styling, then takes on the current state.
        setDisable(false);
        EnumPseudo.ORDER_STATUS_STATE.clearAndSet(this, orderStatus.getState());
        scheduleOnce.schedule();
    }
    
    @Override
    protected void clearText() {
        fullFlag.clearText();
    }
    
    @Override
    protected void handleDragEnd() {
        super.handleDragEnd();
        controller.replaceOrderWithLimitPrice(getOrderStatus(), getPricePosition()).addCompleteListener(rs -> {
            if(!rs.isError()) {
                controller.setSelectedRowEntry(null);
            }
            // Runs on success and on error alike, restoring the position from whatever order the
            // view holds when the reply comes.
            setPricePosition(determineLimitPrice(getOrderStatus()));
        });
    }
}
