/*
 * Slider for an order's stop trigger. It sits at the trigger price and shows a fixed STOP flag.
 * The flag's icon depends on the leg's action, the trigger price and the selected quote's last
 * price. On drag end it asks the controller to move the trigger.
 */
package com.cylania.desktop.trade.activetrader.control.overlay;

import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.Quote;

public class ActiveTraderOrderStatusStopTriggerSliderView extends ActiveTraderOrderStatusSliderView {
    private final ActiveTraderSliderStopFlag stopFlag;
    
    public ActiveTraderOrderStatusStopTriggerSliderView(ActiveTraderController controller, ActiveTraderPriceOverlay parent) {
        super(controller, parent, ActiveTraderSliderStopFlag::new);
        
        stopFlag = (ActiveTraderSliderStopFlag) flag;
        
        stopFlag.setText("STOP");
    }
    
    @Override
    protected void update(OrderStatus oldVal, OrderStatus orderStatus, OrderStatusLeg leg) {
        setPricePosition(determineStopTrigger(orderStatus));
        
        Quote quote = controller.getSelectedQuote();
        // Without a selected quote the icon keeps whatever it showed before.
        if(null != quote) {
            stopFlag.setIcon(
                leg.getAction(),
                orderStatus.getStopTriggerPrice(),
                quote.getLast()
            );
        }
    }
    
    /**
     * The flag text is fixed, so there is nothing to clear.
     */
    @Override
    protected void clearText() {}
    
    @Override
    protected void handleDragEnd() {
        super.handleDragEnd();
        controller.replaceOrderWithStopTrigger(getOrderStatus(), getPricePosition()).addCompleteListener(rs -> {
            // Only a failed request snaps back; on success the slider stays where it was dropped.
            if(rs.isError()) {
                setPricePosition(determineStopTrigger(getOrderStatus()));
            }
        });
    }
}
