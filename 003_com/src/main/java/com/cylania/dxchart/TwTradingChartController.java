/*
 * Extends the trading chart controller with three additions: a labels-pan drawing whose
 * isPointOver always answers false, a TwTradingInputListener for input, and a lazily created
 * observer registry for TwTradingChartEvent. Observers register per event type through
 * addTradingChartEventObserver. Package code, such as the input listener, fires events with
 * triggerTradingChartEvent, and delivery is handed to the JavaFX run loop instead of calling
 * observers directly. The configuration passed at construction is kept so getConfiguration can
 * return it.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.api.trading.integration.ChartTradingPaintStrategy;
import com.devexperts.dxchartpro.drawing.register.Register;
import com.devexperts.dxchartpro.model.ChartConfiguration;
import com.devexperts.dxchartpro.subgraph.priceaxis.PriceAxisConverter;
import com.devexperts.dxchartpro.subgraph.priceaxis.ReferencePriceProvider;
import com.devexperts.dxchartpro.subgraph.timeaxis.TimeAxisConverter;
import com.devexperts.dxchartpro.swing.chart.ChartFactory;
import com.devexperts.dxchartpro.swing.drawing.ActivatableDrawing;
import com.devexperts.dxchartpro.swing.subgraph.SwingSubgraphController;
import com.devexperts.dxchartpro.swing.subgraph.SwingTimeAxis;
import com.devexperts.dxchartpro.trading.drawing.TradingLabelsPanModel;
import com.devexperts.dxchartpro.trading.swing.chart.TradingChartController;
import com.devexperts.dxchartpro.trading.swing.chart.TradingChartSpecification;
import com.devexperts.dxchartpro.trading.swing.chart.mouse.TradingInputListener;
import com.devexperts.dxchartpro.trading.swing.drawing.TradingSwingLabelsPan;
import com.cylania.boule.Observer;
import com.cylania.boule.ObserverRegistry;

import java.util.List;

import com.cylania.javafx.util.JavaFxRunLoop;

public class TwTradingChartController extends TradingChartController {
    /**
     * The same object given to the superclass, stored so getConfiguration can return it.
     */
    private final ChartConfiguration configuration;

    public TwTradingChartController(ChartFactory chartFactory, ChartConfiguration conf) {
        super(chartFactory, conf);
        this.configuration = conf;
    }

    /**
     * Registers the trading labels pan drawing with point hit-testing disabled.
     */
    @Override protected void addRegisters(List<Register<ActivatableDrawing<?>>> registers) {
        super.addRegisters(registers);
        // The drawing factory calls this lambda once per model, and each drawing gets its own
        // painter from the current chart specification. That specification must be a
        // TradingChartSpecification, or the cast throws ClassCastException.
        registers.add(drawingFactory -> drawingFactory.registerDrawingType(TradingLabelsPanModel.DRAWING_TYPE,
            model -> {
                ChartTradingPaintStrategy painter =
                    ((TradingChartSpecification) chartSpecification).createChartTradingPainter();
                return new TradingSwingLabelsPan((TradingLabelsPanModel) model, painter) {
                    @Override public boolean isPointOver(int x, int y, TimeAxisConverter axis, PriceAxisConverter priceAxisConverter,
                        ReferencePriceProvider referencePriceProvider) {

                        return false;
                    }
                };
            }));
    }

    @Override protected TradingInputListener createInputListener(SwingTimeAxis timeAxis,
        List<SwingSubgraphController<?>> panes) {
        // Passes the time axis converter, not the axis itself, along with the inherited viewport
        // controller and chart specification.
        return new TwTradingInputListener(this, timeAxis.getConverter(),
            viewportController, panes, chartSpecification);
    }

    /**
     * Null until the first observer is added; the trigger methods treat null as meaning no one is
     * listening and return at once.
     */
    private ObserverRegistry<TwTradingChartEvent> observerRegistry;

    private ObserverRegistry<TwTradingChartEvent> getObserverRegistry() {
        if(null == observerRegistry) {
            observerRegistry = new ObserverRegistry<>("TwTradingChartController.observerRegistry");
        }

        return observerRegistry;
    }

    /**
     * Creates the registry on first use, registers the observer under the given type, and returns
     * whatever the registry's add returns.
     */
    public Observer<TwTradingChartEvent> addTradingChartEventObserver(TwTradingChartEvent.Type type,
        Observer<TwTradingChartEvent> observer) {

        return getObserverRegistry().add(type, observer);
    }

    void triggerTradingChartEvent(TwTradingChartEvent.Type type) {
        // Checked before building the event, so no event object is created for a chart that has no
        // observers.
        if(null == observerRegistry) {
            return;
        }

        triggerTradingChartEvent(new TwTradingChartEvent (this, type));
    }

    void triggerTradingChartEvent(TwTradingChartEvent event) {
        if(null == observerRegistry) {
            return;
        }

        // Delivery is deferred through JavaFxRunLoop.INSTANCE.next; the registry is read inside
        // the lambda when it runs, not when the event is fired.
        JavaFxRunLoop.INSTANCE.next(() -> observerRegistry.trigger(event));
    }

    public ChartConfiguration getConfiguration() {
        return configuration;
    }
}
