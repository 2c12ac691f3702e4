/*
 * Drives a limit-price slider for one order. Each time the bound order changes, update moves the
 * state observer from the old order to the new one, shows the first leg's action and quantity in
 * the full flag, and places the slider at the order's limit price. State events and update both go
 * through one ScheduleOnce into handleStatusStateChanged, which restyles the view only once the
 * order is FILLED, CANCELED or REJECTED. Ending a drag asks the controller to replace the order at
 * the dragged price, and the slider is then reset to the order's limit price.
 */
package com.cylania.desktop.trade.activetrader.control.overlay;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.OrderStatusState;

import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.PseudoUtil;
import com.cylania.runloop.ScheduleOnce;

public class ActiveTraderOrderStatusLimitPriceSliderView extends ActiveTraderOrderStatusSliderView {
    private final ActiveTraderSliderFullFlag fullFlag;

    /**
     * handleStatusStateChanged is reached only through this scheduler, both from state events and
     * from the end of update.
     */
    private final ScheduleOnce scheduleOnce = JavaFxRunLoop.createScheduleOnce(this::handleStatusStateChanged);
    private final Observer<ChangeEvent> orderStatusStateObserver = event -> scheduleOnce.schedule();
    /**
     * The order holds only this wrapper, while the field above keeps a strong reference to the
     * lambda the wrapper is built from, for as long as the view exists.
     */
    private final WeakObserver<ChangeEvent> weakOrderStatusStateObserver = new WeakObserver<>(orderStatusStateObserver);

    public ActiveTraderOrderStatusLimitPriceSliderView(ActiveTraderController controller, ActiveTraderPriceOverlay parent) {
        super(controller, parent, ActiveTraderSliderFullFlag::new);
        // The cast holds because the superclass builds flag with the
        // ActiveTraderSliderFullFlag::new creator passed just above.
        this.fullFlag = (ActiveTraderSliderFullFlag)flag;
    }

    private void handleStatusStateChanged() {
        OrderStatus orderStatus = getOrderStatus();
        if (null == orderStatus) {
            return;
        }

        OrderStatusState state = orderStatus.getState();
        // Only terminal states go on; any other state returns and keeps the header and body text
        // that update set.
        switch (state) {
            case FILLED:
            case CANCELED:
            case REJECTED:
                break;
            default:
                return;
        }

        // The highlight is dropped even when this order's row is still selected.
        pseudoClassStateChanged(PseudoUtil.HIGHLIGHTED, false);
        switch (state) {
            case FILLED:
                fullFlag.setHeaderText("f");
                break;
            case CANCELED:
            case REJECTED:
                fullFlag.setHeaderText("\u2715");
                break;
        }
        EnumPseudo.ORDER_STATUS_STATE.clearAndSet(this, state);
        // A filled order stays enabled; a canceled or rejected one is disabled.
        setDisable(state != OrderStatusState.FILLED);
    }

    /**
     * The base class calls this only with a non-null order and its non-null first leg, and oldVal
     * may be null on first use. The scheduled call at the end styles an order that is already
     * terminal, because no state event would arrive for it.
     */
    @Override protected void update(OrderStatus oldVal, OrderStatus orderStatus, OrderStatusLeg leg) {
        if (null != oldVal) {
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

    @Override protected void clearText() {
        fullFlag.clearText();
    }

    @Override
    protected void handleDragEnd() {
        super.handleDragEnd();
        // The position is reset to the limit price whether or not the request fails; the selected
        // row is cleared only on success.
        controller.replaceOrderWithLimitPrice(getOrderStatus(), getPricePosition()).addCompleteListener(rs -> {
            if (!rs.isError()) {
                controller.setSelectedRowEntry(null);
            }
            setPricePosition(determineLimitPrice(getOrderStatus()));
        });
    }
}
