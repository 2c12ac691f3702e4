/*
 * Adds click-to-order to the trading chart's input handling. After activation, a click turns the
 * price under the pointer into a limit order request. The order side depends on where that price
 * lies relative to the current market price. Leaving the chart fires START_ORDER_CANCELLED through
 * the chart controller, which is why the constructor requires a TwTradingChartController rather
 * than the base controller type.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.api.trading.dataModel.ChartOrderType;
import com.devexperts.dxchartpro.api.trading.dataModel.OrderSide;
import com.devexperts.dxchartpro.api.trading.integration.OrderEntryBlank;
import com.devexperts.dxchartpro.chart.ViewportController;
import com.devexperts.dxchartpro.subgraph.timeaxis.TimeAxisConverter;
import com.devexperts.dxchartpro.swing.chart.ChartControlsContainer;
import com.devexperts.dxchartpro.swing.chart.GuiChartSpecification;
import com.devexperts.dxchartpro.swing.chart.mouse.CrosshairMouseListener;
import com.devexperts.dxchartpro.swing.subgraph.SwingSubgraphController;
import com.devexperts.dxchartpro.trading.swing.chart.mouse.TradingInputListener;
import com.devexperts.dxchartpro.trading.swing.chart.mouse.TradingMouseUtils;

import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Collection;

/**
 * When order creating is activated, swaps in {@link #twDelegate}, which forwards every event to the previous
 * delegate and requests a limit order entry at the clicked price.
 */
public class TwTradingInputListener extends TradingInputListener {
    /**
     * Forwards to {@link #prevDelegate} and handles mouse clicks by requesting a limit order entry
     */
    private final CrosshairMouseListener twDelegate;
    /**
     * Swapped in from {@link #delegate} for {@link #activateOrderCreating(ChartOrderType)}
     */
    private CrosshairMouseListener prevDelegate;


    public TwTradingInputListener(TwTradingChartController chartController, TimeAxisConverter converter,
        ViewportController viewportController, Collection<SwingSubgraphController<?>> subgraphControllers,
        GuiChartSpecification<? extends ChartControlsContainer> chartSpecification) {

        // The raw GuiChartSpecification cast lets the wildcard-typed argument pass to the
        // superclass constructor.
        super(chartController, converter, viewportController, subgraphControllers,
            (GuiChartSpecification) chartSpecification);

        // Built once per listener over the chart model's data. It reads prevDelegate on every
        // event, so it is meant to be installed only by activateOrderCreating, which stores
        // prevDelegate first.
        twDelegate = new CrosshairMouseListener(this, chartController.getModel().getData()) {
            // Each override runs this listener's own crosshair handling first and then sends the
            // same event to prevDelegate, so the wrapped delegate keeps its behaviour.
            @Override public void mouseMoved(MouseEvent e) {
                super.mouseMoved(e);
                prevDelegate.mouseMoved(e);
            }

            @Override public void mouseExited(MouseEvent e) {
                super.mouseExited(e);
                prevDelegate.mouseExited(e);
                // Fired after both listeners have handled the exit; the event is only built and
                // queued when the controller has observers.
                chartController.triggerTradingChartEvent(TwTradingChartEvent.Type.START_ORDER_CANCELLED);
            }

            @Override public void mousePressed(MouseEvent e) {
                super.mousePressed(e);
                prevDelegate.mousePressed(e);
            }

            @Override public void mouseClicked(MouseEvent e) {
                super.mouseClicked(e);
                // Both listeners see the click before the order request, and a request is made on
                // every click while this delegate is installed.
                prevDelegate.mouseClicked(e);

                TradingMouseUtils utils = new TradingMouseUtils(chartController);
                // The price comes from the click's vertical position only; the x coordinate plays
                // no part.
                double mousePrice = utils.getPriceAtY(e.getY());
                double marketPrice = utils.getCurrentMarketPrice();
                OrderSide orderSide = calculateOrderSide(mousePrice, marketPrice);
                // The order type here is always LIMIT, whatever type was passed to
                // activateOrderCreating.
                OrderEntryBlank blank = new OrderEntryBlank(orderSide, ChartOrderType.LIMIT, mousePrice);
                chartController.requestOrderEntryCreating(blank);
            }

            private OrderSide calculateOrderSide(double mousePrice, double marketPrice) {
                // A price strictly above market gives SELL, and one at or below market gives BUY.
                // With a market price of 100.0, a click at 100.5 sells, while a click at 100.0 or
                // 99.5 buys.
                return mousePrice > marketPrice ? OrderSide.SELL : OrderSide.BUY;
            }

            @Override public void mouseReleased(MouseEvent e) {
                super.mouseReleased(e);
                prevDelegate.mouseReleased(e);
            }

            @Override public void mouseDragged(MouseEvent e) {
                super.mouseDragged(e);
                prevDelegate.mouseDragged(e);
            }

            @Override public void finish() {
                // Finishing is passed on as well, so the wrapped delegate's own cleanup still
                // runs.
                super.finish();
                prevDelegate.finish();
            }

            @Override public void keyPressed(KeyEvent e) {
                super.keyPressed(e);
                prevDelegate.keyPressed(e);
            }

            @Override public void keyTyped(KeyEvent e) {
                super.keyTyped(e);
                prevDelegate.keyTyped(e);
            }

            @Override public void keyReleased(KeyEvent e) {
                super.keyReleased(e);
                prevDelegate.keyReleased(e);
            }

            @Override public void focusGained(FocusEvent e) {
                super.focusGained(e);
                prevDelegate.focusGained(e);
            }

            @Override public void focusLost(FocusEvent e) {
                super.focusLost(e);
                prevDelegate.focusLost(e);
            }
        };
    }

    @Override public void activateOrderCreating(ChartOrderType orderType) {
        // The swap below happens after the superclass call, so twDelegate wraps whichever delegate
        // is current once the superclass has finished.
        super.activateOrderCreating(orderType);
        // The current delegate is saved before the swap so twDelegate can keep forwarding to it;
        // when twDelegate is already active, the earlier saved delegate is kept.
        if (delegate != twDelegate) {
            prevDelegate = delegate;
        }
        delegate = twDelegate;
    }
}
