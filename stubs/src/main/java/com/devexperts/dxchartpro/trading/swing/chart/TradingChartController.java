// Stand-in for the dxChart library: a chart with trading: orders started by clicking the chart go to the host's trading listener.
package com.devexperts.dxchartpro.trading.swing.chart;

import com.devexperts.dxchartpro.api.trading.dataModel.ChartOrderType;
import com.devexperts.dxchartpro.api.trading.integration.ChartTradingAgent;
import com.devexperts.dxchartpro.api.trading.integration.ChartTradingListener;
import com.devexperts.dxchartpro.api.trading.integration.OrderEntryBlank;
import com.devexperts.dxchartpro.api.trading.integration.WaterMarkPaintStrategy;
import com.devexperts.dxchartpro.drawing.register.DrawingFactory;
import com.devexperts.dxchartpro.drawing.register.Register;
import com.devexperts.dxchartpro.indicator.api.Alert;
import com.devexperts.dxchartpro.model.ChartConfiguration;
import com.devexperts.dxchartpro.swing.chart.ChartFactory;
import com.devexperts.dxchartpro.swing.chart.ChartController;
import com.devexperts.dxchartpro.swing.drawing.ActivatableDrawing;
import com.devexperts.dxchartpro.swing.subgraph.SwingSubgraphController;
import com.devexperts.dxchartpro.swing.subgraph.SwingTimeAxis;
import com.devexperts.dxchartpro.trading.drawing.TradingLabelsPanModel;
import com.devexperts.dxchartpro.trading.statemodel.TradingChartStateKeys;
import com.devexperts.dxchartpro.trading.swing.chart.demo.ChartTradingControlsEvent;
import com.devexperts.dxchartpro.trading.swing.chart.mouse.TradingInputListener;
import com.devexperts.dxchartpro.trading.swing.drawing.TradingSwingLabelsPan;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Alerts come from indicators; the stand-in computes no indicators, so no alerts are emitted.
 */
public class TradingChartController extends ChartController {
    private final PublishSubject<List<Alert>> alerts = PublishSubject.create();
    private final WaterMarkPaintStrategy waterMark;
    private final ActivatableDrawing<?> labelsPan;
    private final TradingInputListener inputListener;
    private final rx.Subscription orderCreatingSubscription;
    private volatile ChartTradingAgent tradingAgent;

    public TradingChartController(ChartFactory chartFactory, ChartConfiguration configuration) {
        super(chartFactory, configuration);
        TradingChartSpecification<?> specification = (TradingChartSpecification<?>) chartSpecification;
        waterMark = specification.createWaterMarkPaintStrategy(getStateModel());
        subgraphsPanel.setWaterMarkPaintStrategy(waterMark);

        List<Register<ActivatableDrawing<?>>> registers = new ArrayList<>();
        addRegisters(registers);
        DrawingFactory<ActivatableDrawing<?>> drawingFactory = new DrawingFactory<>();
        registers.forEach(register -> register.register(drawingFactory));
        labelsPan = drawingFactory.create(TradingLabelsPanModel.DRAWING_TYPE, new TradingLabelsPanModel(
                () -> Math.max(0, subgraphsPanel.getWidth() - configuration.getChartSettings().getTradingLabelsPanelWidth()),
                () -> configuration.getChartSettings().getTradingLabelsPanelWidth()));
        if (null != labelsPan) subgraphsPanel.addDrawing(labelsPan);

        inputListener = createInputListener(timeAxis, List.of(getMainSubgraphController()));
        subgraphsPanel.addMouseListener(inputListener);
        subgraphsPanel.addMouseMotionListener(inputListener);
        subgraphsPanel.addKeyListener(inputListener);
        subgraphsPanel.addFocusListener(inputListener);

        orderCreatingSubscription = getStateModel().observeActions(ChartTradingControlsEvent.ACTIVATE_ORDER_CREATING)
                .subscribe(action -> SwingUtilities.invokeLater(() -> {
                    ChartOrderType type = getStateModel().getProperty(TradingChartStateKeys.ORDER_TYPE_KEY);
                    inputListener.activateOrderCreating(null == type ? ChartOrderType.LIMIT : type);
                }));
    }

    /** Registers the drawing types of the chart; the trading labels panel is painted by the specification's painter. */
    protected void addRegisters(List<Register<ActivatableDrawing<?>>> registers) {
        registers.add(drawingFactory -> drawingFactory.registerDrawingType(TradingLabelsPanModel.DRAWING_TYPE,
                model -> new TradingSwingLabelsPan((TradingLabelsPanModel) model,
                        ((TradingChartSpecification<?>) chartSpecification).createChartTradingPainter())));
    }

    protected TradingInputListener createInputListener(SwingTimeAxis timeAxis, List<SwingSubgraphController<?>> panes) {
        return new TradingInputListener(this, timeAxis.getConverter(), viewportController, panes, chartSpecification);
    }

    /** The agent through which the host hands over its orders and positions and hears the chart's requests. */
    public ChartTradingAgent createTradingAgent(ChartTradingListener listener) {
        tradingAgent = new ChartTradingAgent(listener);
        return tradingAgent;
    }

    /** Hands an order started on the chart to the trading listener; ignored before an agent exists. */
    public void requestOrderEntryCreating(OrderEntryBlank blank) {
        ChartTradingAgent agent = tradingAgent;
        if (null != agent) agent.getListener().openOrderEntryRequested(blank);
    }

    public Observable<List<Alert>> getAlertsObservable() {
        return alerts;
    }

    @Override
    public void close() {
        super.close();
        orderCreatingSubscription.unsubscribe();
        alerts.onComplete();
        if (null != waterMark) waterMark.close();
    }
}
