/*
 * Saves a chart's configuration after it changes. The constructor attaches one drawing listener
 * and one model listener to the chart's drawings, its configuration, its chart settings and each
 * subgraph model, and also observes theme-change events on the desktop event bus. Every such event
 * calls doSchedule, which hands save to an InitialDelayThrottle on the Swing run loop with a 1000
 * ms setting. save serialises the configuration and indicators to UTF-8 bytes and passes them to
 * the subclass's save(byte[]). tearDown stops the throttle, optionally saves once more directly,
 * and detaches the listeners.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.base.ModelListener;
import com.devexperts.dxchartpro.chart.settings.ChartSettings;
import com.devexperts.dxchartpro.configuration.chart.ChartConfigurationApi;
import com.devexperts.dxchartpro.core.indicators.symbol.SymbolModel;
import com.devexperts.dxchartpro.drawing.common.DrawingListener;
import com.devexperts.dxchartpro.model.ChartConfiguration;
import com.devexperts.dxchartpro.swing.chart.ChartController;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.desktop.eventbus.DesktopEvent;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.eventbus.DesktopEventType;
import com.cylania.dxchart.swing.SwingRunLoop;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.runloop.InitialDelayThrottle;
import com.cylania.runloop.LoopRunnable;

public abstract class BaseAutoSaveSettingsManager implements TearDownable {
    private static final Logger logger = LoggerFactory.getLogger(
            BaseAutoSaveSettingsManager.class);

    protected final ChartController target;
    private final DesktopEventBus desktopEventBus;
    /**
     * Every change notification goes through this scheduler instead of calling save directly, so
     * saves run on the Swing run loop.
     */
    private final LoopRunnable saveScheduler =
            new InitialDelayThrottle(SwingRunLoop.INSTANCE, 1000L, this::save);
    /**
     * Both listeners are single instances kept in fields, so tearDown can remove the same objects
     * that were added; a fresh lambda would not match the registered one.
     */
    private final DrawingListener drawingListener = this::doSchedule;
    private final ModelListener<?> modelListener = event -> doSchedule();
    private final Observer<DesktopEvent> dxChartThemeChangeListener;

    public BaseAutoSaveSettingsManager(
            final ChartController target,
            final DesktopEventBus desktopEventBus) {
        this.target = target;
        this.desktopEventBus = desktopEventBus;
        target.getDrawings().addDrawingListener(drawingListener);
        final ChartConfiguration configuration = target.getModel().getConfiguration();
        configuration.addModelListener(modelListener);
        final ChartSettings chartSettings = configuration.getChartSettings();
        chartSettings.addModelListener(modelListener);
        // Listeners are added to the subgraph models themselves. tearDown removes them from
        // the same subgraph models.
        Arrays.stream(configuration.getSubgraphModels())
                .forEach(subgraphModel -> subgraphModel.addModelListener(modelListener));
        // The returned observer handle is kept because removeObserver needs it in tearDown.
        dxChartThemeChangeListener = desktopEventBus.addObserver(
                DesktopEventType.DxChartThemeChange, event -> doSchedule());
    }

    private void doSchedule() {
        saveScheduler.schedule();
    }

    @Override
    public void tearDown() {
        tearDown(true);
    }

    /**
     * The scheduler is torn down first, before the optional direct save and before the listeners
     * are detached.
     */
    public void tearDown(boolean doSave) {
        saveScheduler.tearDown();
        if (doSave) {
            save();
        }
        target.getDrawings().removeDrawingListener(drawingListener);
        final ChartConfiguration configuration = target.getModel().getConfiguration();
        configuration.removeModelListener(modelListener);
        final ChartSettings chartSettings = configuration.getChartSettings();
        chartSettings.removeModelListener(modelListener);
        Arrays.stream(configuration.getSubgraphModels())
                .forEach(subgraphModel -> subgraphModel.removeModelListener(modelListener));
        // Also detaches the model listener from every indicator model that is a SymbolModel, in
        // each subgraph.
        Arrays.stream(configuration.getSubgraphModels())
                .forEach(subgraphModel -> Arrays.stream(subgraphModel.getIndicatorModels()).forEach(indicatorModel -> {
                    if (indicatorModel instanceof SymbolModel) {
                        indicatorModel.removeModelListener(modelListener);
                    }
                }));
        desktopEventBus.removeObserver(DesktopEventType.DxChartThemeChange, dxChartThemeChangeListener);
    }

    /**
     * The writer wraps an in-memory buffer. flush is needed so that characters buffered in the
     * OutputStreamWriter reach the stream before toByteArray. Any Throwable, including one from
     * the subclass's save(byte[]), is logged as a warning and not rethrown.
     */
    public void save() {
        try {
            final ByteArrayOutputStream stream = new ByteArrayOutputStream();
            final OutputStreamWriter writer = new OutputStreamWriter(stream, StandardCharsets.UTF_8);
            ChartConfigurationApi.saveChartConfiguration(writer,
                    target.getChartConfiguration(), target.getIndicators());
            writer.flush();
            save(stream.toByteArray());
        } catch (Throwable ex) {
            logger.warn("Failed to save chart config", ex);
        }
    }

    /**
     * Receives the UTF-8 bytes of the serialised configuration; the subclass decides where they
     * are stored.
     */
    protected abstract void save(byte[] config) throws IOException;
}
