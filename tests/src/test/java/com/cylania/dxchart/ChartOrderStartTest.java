// Charts: an order started on a chart is placed by a click on the chart's price area.
package com.cylania.dxchart;

import com.devexperts.dxchartpro.api.trading.dataModel.ChartOrderType;
import com.devexperts.dxchartpro.api.trading.integration.ChartTradingListener;
import com.devexperts.dxchartpro.api.trading.integration.OrderEntryBlank;
import com.devexperts.dxchartpro.api.trading.modification.ChartGroupUpdateEvent;
import com.devexperts.dxchartpro.api.trading.modification.ChartOrderCancelEvent;
import com.devexperts.dxchartpro.api.trading.modification.ChartPositionCancelEvent;
import com.devexperts.dxchartpro.dxfeed.DefaultCandleLoaderFactory;
import com.devexperts.dxchartpro.model.ChartConfiguration;
import com.devexperts.dxchartpro.swing.chart.ChartController;
import com.devexperts.dxchartpro.trading.swing.chart.demo.ChartTradingControlsEvent;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * A mini trading chart from the program's own factory and specification (blank configuration, no
 * feed): the user starts a limit order twice from the chart's menu before clicking, as
 * GridTradingChart's "start limit order" does, then moves over the price area and clicks. The chart
 * keeps working and the click asks for one limit order entry.
 */
class ChartOrderStartTest {

    @Test
    void limitOrderStartedTwiceIsStillPlacedByAClick() throws Exception {
        // Collects every order entry the chart asks for; the assertions need exactly one.
        List<OrderEntryBlank> requested = new ArrayList<>();
        // One-element arrays let the lambdas on the Swing thread hand the panel and chart back to
        // the test thread.
        Component[] plotArea = new Component[1];
        TwTradingChartController[] chart = new TwTradingChartController[1];
        // invokeAndWait builds the chart on the Swing event thread and returns only when that is
        // done.
        SwingUtilities.invokeAndWait(() -> {
            TwTradingChartFactory factory = new TwTradingChartFactory(null, new TwMiniDxChartSpecification(), null,
                    new DefaultCandleLoaderFactory(), new TwDxChartInstrumentService(), null, null);
            chart[0] = factory.createChart(new ChartConfiguration());
            // Only openOrderEntryRequested records anything; the other callbacks ignore their
            // events.
            chart[0].createTradingAgent(new ChartTradingListener() {
                public void openOrderEntryRequested(OrderEntryBlank blank) { requested.add(blank); }
                public void editOrderEntryRequested(ChartGroupUpdateEvent event) { }
                public void cancelOrderRequested(ChartOrderCancelEvent event) { }
                public void cancelPositionRequested(ChartPositionCancelEvent event) { }
                public void startBracketOrderRequested() { }
            });
            plotArea[0] = subgraphsPanel(chart[0]);
            // A size of 600 by 400 puts the point 300,200 used below at the centre of the panel.
            plotArea[0].setSize(600, 400);
            // The action is raised twice in a row, as when the user starts a limit order twice
            // before clicking.
            chart[0].getStateModel().raiseAction(ChartTradingControlsEvent.ACTIVATE_ORDER_CREATING);
            chart[0].getStateModel().raiseAction(ChartTradingControlsEvent.ACTIVATE_ORDER_CREATING);
        });

        SwingUtilities.invokeAndWait(() -> {
            Component panel = plotArea[0];
            // The listeners are called directly rather than through the event queue, so the move
            // and the click run in this order within one Swing task; the move comes first so the
            // chart has a mouse position.
            for (MouseMotionListener listener : panel.getMouseMotionListeners()) {
                listener.mouseMoved(new MouseEvent(panel, MouseEvent.MOUSE_MOVED, 0, 0, 300, 200, 0, false));
            }
            for (MouseListener listener : panel.getMouseListeners()) {
                // A single click (clickCount 1) at the same point the mouse moved to.
                listener.mouseClicked(new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, 0, 0, 300, 200, 1, false));
            }
        });
        // The chart is closed before the assertions run.
        SwingUtilities.invokeAndWait(() -> chart[0].close());

        // Exactly one request, although the order was started twice.
        assertEquals(1, requested.size());
        assertEquals(ChartOrderType.LIMIT, requested.get(0).getOrderType());
    }

    private static Component subgraphsPanel(ChartController chart) {
        try {
            // subgraphsPanel is a private field of ChartController read by reflection; a missing
            // field or denied access becomes an IllegalStateException.
            Field field = ChartController.class.getDeclaredField("subgraphsPanel");
            field.setAccessible(true);
            return (Component) field.get(chart);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
