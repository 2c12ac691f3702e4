// Stand-in for the dxChart library: mouse and key input of a trading chart's plot area, passed to a delegate; while an order is started, the cursor label shows its price.
package com.devexperts.dxchartpro.trading.swing.chart.mouse;

import com.devexperts.dxchartpro.api.trading.dataModel.ChartOrderType;
import com.devexperts.dxchartpro.api.trading.dataModel.OrderSide;
import com.devexperts.dxchartpro.api.trading.integration.OrderEntryBlank;
import com.devexperts.dxchartpro.chart.ViewportController;
import com.devexperts.dxchartpro.subgraph.timeaxis.TimeAxisConverter;
import com.devexperts.dxchartpro.swing.chart.ChartControlsContainer;
import com.devexperts.dxchartpro.swing.chart.GuiChartSpecification;
import com.devexperts.dxchartpro.swing.chart.mouse.CrosshairMouseListener;
import com.devexperts.dxchartpro.swing.subgraph.SwingSubgraphController;
import com.devexperts.dxchartpro.trading.swing.chart.TradingChartController;
import com.devexperts.dxchartpro.trading.swing.chart.TradingChartSpecification;

import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Collection;

/**
 * Events go to {@link #delegate}, the crosshair listener unless a subclass swapped it. A click
 * while an order is started ends the start; when the delegate was not swapped, the click itself
 * asks for an order entry at the clicked price (sell above the market, buy at or below it).
 */
public class TradingInputListener implements MouseListener, MouseMotionListener, KeyListener, FocusListener {
    protected CrosshairMouseListener delegate;

    private final CrosshairMouseListener defaultDelegate;
    private final TradingChartController chartController;
    private final CursorDrawingLabel cursorLabel;
    private ChartOrderType orderCreatingType;

    public TradingInputListener(TradingChartController chartController, TimeAxisConverter timeAxisConverter,
                                ViewportController viewportController, Collection<SwingSubgraphController<?>> subgraphControllers,
                                GuiChartSpecification<? extends ChartControlsContainer> chartSpecification) {
        this.chartController = chartController;
        this.defaultDelegate = new CrosshairMouseListener(this, chartController.getModel().getData());
        this.delegate = defaultDelegate;
        this.cursorLabel = ((TradingChartSpecification<?>) chartSpecification).createTradingCursorLabel();
        cursorLabel.setPriceFormatter(chartController.getMainSubgraphController().getConvertersAndModels()
                .getPriceAxisConverter().getPriceFormatter());
        cursorLabel.setVisible(false);
    }

    /** Starts an order of the type: the next click on the plot area places it. */
    public void activateOrderCreating(ChartOrderType orderType) {
        orderCreatingType = orderType;
        cursorLabel.setType(orderType);
    }

    public boolean isOrderCreating() {
        return null != orderCreatingType;
    }

    private void showCursorLabel(MouseEvent e) {
        if (!isOrderCreating() || !(e.getComponent() instanceof Container)) return;
        Container panel = (Container) e.getComponent();
        if (cursorLabel.getParent() != panel) {
            panel.setLayout(null);
            panel.add(cursorLabel);
        }
        TradingMouseUtils utils = new TradingMouseUtils(chartController);
        double price = utils.getPriceAtY(e.getY());
        cursorLabel.setSide(price > utils.getCurrentMarketPrice() ? OrderSide.SELL : OrderSide.BUY);
        cursorLabel.setPrice(price);
        cursorLabel.setSize(cursorLabel.getPreferredSize());
        cursorLabel.setLocation(e.getX() + 12, e.getY() - cursorLabel.getHeight() - 2);
        cursorLabel.setVisible(true);
    }

    private void endOrderCreating() {
        orderCreatingType = null;
        cursorLabel.setVisible(false);
        delegate.finish();
        delegate = defaultDelegate;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        ChartOrderType type = orderCreatingType;
        boolean ownClick = delegate == defaultDelegate;
        delegate.mouseClicked(e);
        if (null == type) return;
        if (ownClick) {
            TradingMouseUtils utils = new TradingMouseUtils(chartController);
            double price = utils.getPriceAtY(e.getY());
            OrderSide side = price > utils.getCurrentMarketPrice() ? OrderSide.SELL : OrderSide.BUY;
            chartController.requestOrderEntryCreating(new OrderEntryBlank(side, type, price));
        }
        endOrderCreating();
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        delegate.mouseMoved(e);
        showCursorLabel(e);
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        delegate.mouseDragged(e);
        showCursorLabel(e);
    }

    @Override public void mousePressed(MouseEvent e) { delegate.mousePressed(e); }
    @Override public void mouseReleased(MouseEvent e) { delegate.mouseReleased(e); }
    @Override public void mouseEntered(MouseEvent e) { delegate.mouseEntered(e); }

    @Override
    public void mouseExited(MouseEvent e) {
        delegate.mouseExited(e);
        cursorLabel.setVisible(false);
    }

    @Override
    public void keyPressed(KeyEvent e) {
        delegate.keyPressed(e);
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE && isOrderCreating()) endOrderCreating();
    }

    @Override public void keyTyped(KeyEvent e) { delegate.keyTyped(e); }
    @Override public void keyReleased(KeyEvent e) { delegate.keyReleased(e); }
    @Override public void focusGained(FocusEvent e) { delegate.focusGained(e); }
    @Override public void focusLost(FocusEvent e) { delegate.focusLost(e); }
}
